/*
 * Produces a blurred, downscaled copy of a bitmap. doBlur shrinks the image, makes sure it has a
 * mutable ARGB_8888 bitmap, reads the pixels into an array and runs three rounds of horizontal
 * then vertical box passes, alternating between two arrays, before writing the pixels back.
 */
package com.belmenix.zimanduo.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊(用作背景)
 */
public class FastBlur {

    /**
     * 返回模糊后的新图, 原图不变。先把图缩小 scale 倍(越小越快、越模糊), 再做三遍
     * 半径为 radius 的横竖方框模糊(三遍方框模糊接近高斯模糊)。
     *
     * @param src    原图
     * @param radius 模糊半径(像素, 缩小后的图上), 小于 1 时只缩小不模糊
     * @param scale  缩小倍数, 小于 1 按 1
     * @return 模糊后的图; src 为 null 时返回 null
     */
    public static Bitmap doBlur(Bitmap src, int radius, int scale) {
        if (src == null) {
            return null;
        }
        int s = Math.max(1, scale);
        // Integer division may give 0 for small images, so each side is held at 1 or more; for
        // example 100x3 with scale 4 becomes 25x1.
        int w = Math.max(1, src.getWidth() / s);
        int h = Math.max(1, src.getHeight() / s);
        Bitmap bitmap = Bitmap.createScaledBitmap(src, w, h, true);
        // createScaledBitmap can return src itself when the size is unchanged; copying then keeps
        // the original untouched and gives setPixels a mutable ARGB_8888 target.
        if (bitmap == src || !bitmap.isMutable() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each round blurs rows from pixels into temp, then columns from temp back into pixels, so
        // the result ends up in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一遍方框模糊: 每个像素取同一行(horizontal)或同一列里前后 radius 个像素的平均值,
     * 边缘外按边缘像素计
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        // div is the window size; radius 2 averages 5 pixels.
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // The first window of each line is summed with edge clamping; for example radius 2
                // at index 0 reads indices 0, 0, 0, 1, 2.
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // The window slides by subtracting the pixel leaving at i-radius and adding the
                // one entering at i+radius+1, so each step costs the same whatever the radius.
                int pOut = in[base + clamp(i - radius, len) * step];
                int pIn = in[base + clamp(i + radius + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
