package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the app's own server (which can't be had), JDK only. It listens where the app's
 * base_url setting points and does the work of the five endpoints of net/APIService from the data
 * files beside it (versions.tsv, questions.json, system_config.json), answering each in the
 * {error, msg, data} envelope the app reads. It also serves the files under public/: the
 * agreement and policy pages, the share QR image and the update downloads.
 * Feedback is stored under the system temp dir (FEEDBACK_DIR), one folder per submission.
 *
 * Alone: mvn -B -q compile && java -cp target/classes server.ApiServer [base_url]
 */
public class ApiServer {

    public static final File FEEDBACK_DIR = new File(System.getProperty("java.io.tmpdir"), "watermarkcamera-server/feedback");
    private static final String DATA = "server/";
    /** Set while a server runs in this JVM, whichever class loader started it. */
    private static final String RUNNING = "watermarkcamera.server.base";
    private static String base;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : baseUrlSetting());
        System.out.println("listening at " + base);
    }

    /**
     * Starts the server at the given base URL (e.g. http://127.0.0.1:18080/); nothing happens when
     * it already runs.
     */
    public static synchronized void start(String baseUrl) throws IOException {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        URI uri = URI.create(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        base = uri.toString();
        HttpServer s = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        s.createContext(uri.getPath(), exchange -> {
            try {
                handle(exchange, exchange.getRequestURI().getPath().substring(uri.getPath().length()));
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        s.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        s.start();
        System.setProperty(RUNNING, base);
    }

    /** The app's base_url string, read from its values when run from the project's root. */
    private static String baseUrlSetting() throws IOException {
        String values = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"base_url\">([^<]*)</string>").matcher(values);
        if (!m.find()) {
            throw new IOException("no base_url in src/main/res/values/strings.xml");
        }
        return m.group(1).trim();
    }

    private static void handle(HttpExchange ex, String path) throws IOException {
        if (!path.startsWith("api/")) {
            boolean plainName = !path.isEmpty() && !path.endsWith("/") && !path.contains("..");
            byte[] file = plainName ? resource(DATA + "public/" + path) : null;
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, contentType(path), file);
            }
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String answer;
        switch (path) {
            case "api/v1.version/index":
                answer = version(form(body));
                break;
            case "api/v1.user/add_feedback":
                answer = feedback(type, body);
                break;
            case "api/v1.home/questionlist":
                answer = envelope(0, "", dataFile("questions.json"));
                break;
            case "api/v1.home/systemConfig":
                answer = envelope(0, "", dataFile("system_config.json"));
                break;
            case "api/v1.home/sharefriends":
                answer = envelope(0, "", "{\"url\":" + quote(base + "share_qrcode.png") + "}");
                break;
            default:
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The newest version of versions.tsv (version_code, version, force, file, update_info a line)
     * when it is newer than the client's code; it is forced when any version past the client's is.
     */
    private static String version(Map<String, String> form) throws IOException {
        int code;
        try {
            code = Integer.parseInt(form.get("code").trim());
        } catch (RuntimeException e) {
            return envelope(1, "版本号无效", "null");
        }
        String[] newest = null;
        boolean force = false;
        for (String line : new String(resource(DATA + "versions.tsv"), StandardCharsets.UTF_8).split("\n")) {
            String[] cols = line.split("\t");
            if (line.startsWith("#") || cols.length < 5) {
                continue;
            }
            int lineCode = Integer.parseInt(cols[0].trim());
            if (lineCode > code) {
                force |= !"0".equals(cols[2].trim());
                if (newest == null || lineCode > Integer.parseInt(newest[0].trim())) {
                    newest = cols;
                }
            }
        }
        if (newest == null) {
            return envelope(0, "已是最新版本", "null");
        }
        return envelope(0, "", "{\"version\":" + quote(newest[1].trim())
                + ",\"version_code\":" + newest[0].trim()
                + ",\"update_info\":" + quote(newest[4].trim())
                + ",\"force\":" + (force ? 1 : 0)
                + ",\"down_url\":" + quote(base + "download/" + newest[3].trim()) + "}");
    }

    /** Stores desc, phone and uid in feedback.txt and every file part beside it. */
    private static String feedback(String contentType, byte[] body) throws IOException {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/form-data") || !m.find()) {
            return envelope(1, "请以表单提交", "false");
        }
        Map<String, String> fields = new HashMap<>();
        List<String[]> fileNames = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        for (byte[] part : split(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1))) {
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd < 0) {
                continue;
            }
            String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(part, headerEnd + 4, Math.max(headerEnd + 4, part.length - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                fileNames.add(new String[]{name.find() ? name.group(1) : "", new File(filename.group(1)).getName()});
                files.add(content);
            } else if (name.find()) {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        String desc = fields.get("desc");
        if (desc == null || desc.trim().isEmpty()) {
            return envelope(1, "请填写问题或意见描述", "false");
        }
        File dir;
        synchronized (ApiServer.class) {
            FEEDBACK_DIR.mkdirs();
            long now = System.currentTimeMillis();
            int n = 1;
            while (new File(FEEDBACK_DIR, now + "_" + n).exists()) {
                n++;
            }
            dir = new File(FEEDBACK_DIR, now + "_" + n);
            if (!dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
        }
        String text = "uid: " + fields.get("uid") + "\ndesc: " + desc + "\nphone: " + fields.get("phone") + "\n";
        write(new File(dir, "feedback.txt"), text.getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < files.size(); i++) {
            write(new File(dir, (i + 1) + "_" + fileNames.get(i)[1]), files.get(i));
        }
        return envelope(0, "", "true");
    }

    private static List<byte[]> split(byte[] body, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int from = start + boundary.length + 2; // the CRLF after the boundary
            int next = indexOf(body, boundary, from);
            if (next < 0) {
                break;
            }
            parts.add(java.util.Arrays.copyOfRange(body, from, next));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String dataFile(String name) throws IOException {
        byte[] data = resource(DATA + name);
        if (data == null) {
            throw new IOException("missing data file " + name);
        }
        return new String(data, StandardCharsets.UTF_8).trim();
    }

    private static String envelope(int error, String msg, String dataJson) {
        return "{\"error\":" + error + ",\"msg\":" + quote(msg) + ",\"data\":" + dataJson + "}";
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = ApiServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            return null;
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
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

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
