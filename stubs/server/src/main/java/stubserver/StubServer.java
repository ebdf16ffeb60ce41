// Stand-in for the app's REST backend (no real backend is available): answers every RetroficService call from state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend (no real backend is available): a small server that answers every call of
 * RetroficService from state kept in memory, seeded from seed.json (what no app screen can create). Always HTTP 200
 * with the envelope {status, msg, data}; the token arrives in X-AUTH-TOKEN. Verification codes are printed on the
 * console (no SMS). A payment is never confirmed: orders stay unpaid and a new account's balance is 0.
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args=PORT  (seed override: -Dstubserver.seed=FILE)
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer inProcess;

    private final State st;
    private final Api api;
    private final HttpServer http;

    private StubServer(JsonObject seed, int port) throws IOException {
        st = new State(seed);
        api = new Api(st);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the seed data. */
    public static StubServer start(int port) throws IOException {
        String path = System.getProperty("stubserver.seed");
        try (Reader in = path != null ? Files.newBufferedReader(Paths.get(path))
                : new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new StubServer(GSON.fromJson(in, JsonObject.class), port);
        }
    }

    /** The one server of this process, started on a free port on first use (in-process runs such as tests). */
    public static synchronized StubServer inProcess() throws IOException {
        if (inProcess == null) inProcess = start(0);
        return inProcess;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The state; hold its lock while touching it. */
    public State state() {
        return st;
    }

    /** The latest verification code sent to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (st) {
            State.Code c = st.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stubserver] listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    /** A parsed request: text fields (form, query, multipart text parts) and file parts. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String token, base;
        State.User me;

        String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static class Part {
        String filename, type;
        byte[] bytes;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("selfsturoom/")) path = path.substring("selfsturoom/".length());
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req();
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            if (path.startsWith("upload/") || path.startsWith("clause/")) {
                byte[][] file;
                synchronized (st) {
                    file = api.file(path, r);
                }
                send(ex, file == null ? 404 : 200, file == null ? "text/plain" : new String(file[1], StandardCharsets.UTF_8),
                        file == null ? new byte[0] : file[0]);
                return;
            }
            r.token = ex.getRequestHeaders().getFirst("X-AUTH-TOKEN");
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct, r);
            else parseForm(new String(body, StandardCharsets.UTF_8), r);
            Object[] out;
            synchronized (st) {
                out = api.call(path, r);
            }
            if (out == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("status", out[0]);
            env.put("msg", out[1]);
            env.put("data", out[2]);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            r.p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Every part without a filename is UTF-8 text, whatever its own Content-Type says. */
    private static void parseMultipart(byte[] body, String ct, Req r) {
        String boundary = ct.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename == null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            } else if ("file".equals(name)) {
                Part f = new Part();
                f.filename = filename;
                f.bytes = content;
                String type = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1");
                f.type = type.equals(head) ? "application/octet-stream" : type.trim();
                r.files.add(f);
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
