/*
 * Stand-in for the shop's server (the real one can't be had here): a small working HTTP server on the
 * JDK's com.sun.net.httpserver, on this machine's loopback address. It routes on the act/op query
 * parameters of mobile/?act=..&op=.., reads query, form and multipart parameters, keeps its state in
 * memory (Store) and answers in the JSON shapes the app reads. Area handlers register their routes.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Logger;

public class ShopServer {
    public static final Logger LOG = Logger.getLogger("stubserver");
    private static ShopServer shared;

    public final Store store = new Store();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer http;

    /** One server per test JVM, started on first use. */
    public static synchronized ShopServer shared() {
        if (shared == null) shared = start(0);
        return shared;
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        ShopApi.register(this);
        MemberApi.register(this);
        OrderApi.register(this);
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** The seller ships the next package of a paid order (OrderApi.ship); false if it can't. */
    public boolean ship(String orderId) {
        return OrderApi.ship(store, orderId);
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for act/op ("index" when op is absent). */
    public void route(String act, String op, Function<Req, Object> handler) {
        routes.put(act + "/" + op, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                InputStream in = ShopServer.class.getResourceAsStream(path);
                byte[] up;
                synchronized (store) {
                    up = store.uploads.get(path.substring(5));
                }
                if (in == null && up != null) {
                    out = up;
                    type = "image/png";
                } else if (in == null) {
                    status = 404;
                    out = new byte[0];
                } else {
                    out = in.readAllBytes();
                    type = "image/png";
                }
            } else {
                Req req = parse(ex);
                String act = req.p("act"), op = req.p("op");
                Function<Req, Object> h = routes.get(act + "/" + (op == null || op.isEmpty() ? "index" : op));
                Object result = h == null ? Json.err("unknown act=" + act + " op=" + op) : h.apply(req);
                out = String.valueOf(result).getBytes(StandardCharsets.UTF_8);
                LOG.fine(act + "/" + op + " " + req.params + " -> " + result);
            }
        } catch (Exception e) {
            LOG.warning("stand-in server failed: " + e);
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req(this);
        req.baseUrl = baseUrl();
        addQuery(req.params, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            parseMultipart(req, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            addQuery(req.params, new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    static void addQuery(Map<String, String> into, String raw) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delim))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** One request: its parameters (query, form, multipart fields) and uploaded files. */
    public static class Req {
        public final ShopServer server;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String baseUrl;

        Req(ShopServer server) {
            this.server = server;
        }

        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The member whose login key is sent, or null. */
        public Store.Member member() {
            return server.store.memberByKey(p("key"));
        }

        /** An image's address on this server. */
        public String img(String name) {
            return baseUrl + "img/" + name;
        }
    }

    static List<String> split(String s, String sep) {
        List<String> out = new ArrayList<>();
        if (s == null || s.isEmpty()) return out;
        for (String x : s.split(sep)) if (!x.isEmpty()) out.add(x);
        return out;
    }
}
