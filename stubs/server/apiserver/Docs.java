/*
 * Documents made by the stand-in API server (see ApiServer): the HTML pages the app's WebViews load, the
 * contract PDF (a minimal one-page PDF written by hand, Chinese text in the standard STSong-Light CID font),
 * the banner images and the small update "APK" (a zip holding a note; the stand-in has no real build to offer).
 */
package apiserver;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Docs {

    private Docs() {
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 一个给 WebView 的简单页面；body 是 HTML。 */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;font-size:15px;line-height:1.6;padding:12px;color:#333}"
                + "table{border-collapse:collapse;width:100%}td{border:1px solid #ddd;padding:6px}"
                + "td:first-child{width:32%;color:#666}button{width:100%;padding:10px;background:#2E7D5B;color:#fff;border:0}"
                + "</style></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String table(List<String[]> rows) {
        StringBuilder sb = new StringBuilder("<table>");
        for (String[] row : rows) {
            sb.append("<tr><td>").append(esc(row[0])).append("</td><td>").append(esc(row[1])).append("</td></tr>");
        }
        return sb.append("</table>").toString();
    }

    /** 一页 A4 的 PDF，每行一段文字。 */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT 16 TL 50 790 Td\n");
        for (String line : lines) {
            // ASCII 用 Helvetica，其余用 STSong-Light（UCS-2 十六进制串）
            for (String run : line.split("(?<=[\\x20-\\x7e])(?=[^\\x20-\\x7e])|(?<=[^\\x20-\\x7e])(?=[\\x20-\\x7e])")) {
                if (run.isEmpty()) {
                    continue;
                }
                if (run.charAt(0) >= 0x20 && run.charAt(0) <= 0x7e) {
                    content.append("/F2 12 Tf (").append(run.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj ");
                } else {
                    content.append("/F1 12 Tf <");
                    for (byte b : run.getBytes(StandardCharsets.UTF_16BE)) {
                        content.append(String.format("%02X", b));
                    }
                    content.append("> Tj ");
                }
            }
            content.append("T*\n");
        }
        content.append("ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R /F2 8 0 R >> >> /Contents 4 0 R >>");
        objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) "
                + "/Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R /DW 1000 /W [1 95 500] >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 "
                + "/Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** 首页轮播图：750x300 的渐变色块。 */
    static byte[] png(String color) {
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.decode(color);
        g.setPaint(new GradientPaint(0, 0, c, 750, 300, c.brighter()));
        g.fillRect(0, 0, 750, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** 更新包：代用服务器没有真正的新版本，给一个带说明的小 zip。 */
    static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in update package served by the stand-in API server; not an installable build."
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
