/*
 * Stand-in API server of the app (NOT the app's real backend, which can't be had here): a small working
 * replacement written for this project with the JDK's com.sun.net.httpserver and Gson. It listens on 127.0.0.1,
 * serves the AppZmApi endpoints, the LoaderAppByApi calls the screens use, the WebView pages, uploaded files,
 * the contract PDFs and the update APK. State lives in memory (Store), seeded from stubs/server/seed.json.
 * Its SMS gateway is a stand-in: codes are printed on this server's console (System.out and drainConsole()).
 * Start: java -cp <classes>:<gson.jar> apiserver.ApiServer [port]   (or ApiServer.start(0) in-process).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    /** 一次请求：路径、参数（查询串 + 表单 + multipart 文本字段合在一起）、上传的文件。 */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        /** 字段名 -> 已保存文件的绝对 URL。 */
        public final Map<String, String> files = new HashMap<>();

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** 非 JSON 的回复（HTML 页面、文件、跳转）。 */
    public static class Raw {
        final int mCode;
        final String mType;
        final byte[] mBody;
        final String mLocation;

        Raw(int code, String type, byte[] body, String location) {
            mCode = code;
            mType = type;
            mBody = body;
            mLocation = location;
        }

        static Raw json(int code, Object body) {
            return new Raw(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }

        static Raw file(String type, byte[] body) {
            return new Raw(200, type, body, null);
        }

        static Raw redirect(String location) {
            return new Raw(303, "text/plain", new byte[0], location);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Path mUploadDir;
    private final Store mStore;
    private final List<String> mConsole = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mUploadDir = Files.createTempDirectory("apiserver-upload");
        mStore = new Store(this, Store.loadSeed());
        mExecutor = Executors.newFixedThreadPool(4);
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    /** 在 127.0.0.1 上启动；port 为 0 时取一个空闲端口。 */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.mServer.start();
            server.println("[server] stand-in API server listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        java.io.File[] files = mUploadDir.toFile().listFiles();
        for (java.io.File f : files == null ? new java.io.File[0] : files) {
            f.delete();
        }
        mUploadDir.toFile().delete();
    }

    /** 自上次读取以来服务器“打印”的行（短信验证码等），读后清空。 */
    public synchronized List<String> drainConsole() {
        List<String> lines = new ArrayList<>(mConsole);
        mConsole.clear();
        return lines;
    }

    synchronized void println(String line) {
        mConsole.add(line);
        System.out.println(line);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
    }

    /*////////////////////////////////////////// 请求处理 //////////////////////////////////////////*/

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = parse(ex);
            Object reply;
            try {
                if (req.path.startsWith("upload/") && req.path.indexOf('/', 7) < 0) {
                    reply = serveUpload(req.path.substring(7));
                } else {
                    synchronized (mStore) {
                        reply = mStore.dispatch(req);
                    }
                }
            } catch (Store.Denied e) {
                reply = Raw.json(401, Store.envelope("401", "登录已失效，请重新登录", null));
            } catch (Store.Fail e) {
                reply = Store.envelope("0", e.getMessage(), null);
            }
            if (reply == null) {
                reply = Raw.json(404, Store.envelope("404", "接口不存在: " + req.path, null));
            }
            send(ex, reply instanceof Raw ? (Raw) reply : Raw.json(200, reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Raw.json(500, Store.envelope("500", "服务器错误: " + e, null)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.mType);
        if (raw.mLocation != null) {
            ex.getResponseHeaders().set("Location", raw.mLocation);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.mCode, head || raw.mBody.length == 0 ? -1 : raw.mBody.length);
        if (!head && raw.mBody.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.mBody);
            }
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        req.path = path.startsWith("/") ? path.substring(1) : path;
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return req;
        }
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            if (b >= 0) {
                String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
                parseMultipart(body, boundary, req);
            }
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseUrlEncoded(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data：文本字段进 params，带 filename 的字段存成文件，URL 进 files。 */
    private void parseMultipart(byte[] body, String boundary, Req req) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) {
                break;
            }
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    if (data.length > 0) {
                        req.files.put(name, saveUpload(fileName, data));
                    }
                } else {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /*////////////////////////////////////////// 上传文件 //////////////////////////////////////////*/

    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("pdf", "application/pdf");
    }

    /** 保存上传的文件，返回它的绝对 URL。 */
    String saveUpload(String fileName, byte[] data) throws IOException {
        String ext = "";
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
        if (!TYPES.containsKey(ext)) {
            ext = "jpg";
        }
        String name = randomHex(12) + "." + ext;
        Files.write(mUploadDir.resolve(name), data);
        return baseUrl() + "upload/" + name;
    }

    private Raw serveUpload(String name) throws IOException {
        if (!name.matches("[0-9a-f]+\\.[a-z0-9]+")) {
            return null;
        }
        Path file = mUploadDir.resolve(name);
        if (!Files.exists(file)) {
            return null;
        }
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream");
        return Raw.file(type, Files.readAllBytes(file));
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
