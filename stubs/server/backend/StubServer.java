// Part of the stand-in for the app's backend, which can't be had (see StubServer and the README).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver. It answers the app's form posts (UTF-8) to the "*Action/*.do" paths with
 * JSON computed from what the app has sent (kept in a {@link Store}) and from the seed file
 * seed.json beside this class. "status" "0" is success, "1" no data, "2" server fault and "3" a
 * refusal (wrong password, unknown user, missing field...); refusals carry a "message". Paths under
 * img/ serve uploaded pictures, or a tiny generated PNG for the seed's picture names.
 * Run by hand: java -cp ... backend.StubServer [port]; tests: StubServer.start(0).
 */
public final class StubServer {

    /** One endpoint: reads the request, returns the reply (a Map for JSON, a String for XML). */
    interface Action {
        Object run(Req r);
    }

    /** A refusal: answered as {"status": status, "message": message}. */
    static final class Refused extends RuntimeException {
        final String status;

        Refused(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The parameters of one request, the state, and the server's own address for picture URLs. */
    static final class Req {
        final Map<String, String> params;
        final Store store;
        final String base;
        final String body;

        Req(Map<String, String> params, Store store, String base, String body) {
            this.params = params;
            this.store = store;
            this.base = base;
            this.body = body;
        }

        /** The parameter, or null when absent or empty. */
        String param(String key) {
            String v = params.get(key);
            return v == null || v.length() == 0 ? null : v;
        }

        String need(String key) {
            String v = param(key);
            if (v == null) throw refuse("缺少参数：" + key);
            return v;
        }

        int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** A picture path of the seed or of an upload as an absolute URL on this server. */
        String img(Object path) {
            String s = path == null ? "" : path.toString();
            return s.length() == 0 || s.startsWith("http") ? s : base + s;
        }

        List<Object> imgs(Object paths) {
            List<Object> l = new ArrayList<Object>();
            if (paths instanceof List) for (Object o : (List<?>) paths) l.add(img(o));
            return l;
        }

        /** The user named by the parameter (its UserId), or a refusal. */
        Map<String, Object> user(String key) {
            Map<String, Object> u = store.userById(need(key));
            if (u == null) throw refuse("用户不存在");
            return u;
        }
    }

    private static final Map<String, Action> ACTIONS = new HashMap<String, Action>();

    static {
        UserActions.register(ACTIONS);
        OrderActions.register(ACTIONS);
        ShopActions.register(ACTIONS);
        ServiceActions.register(ACTIONS);
    }

    private final HttpServer http;
    private final Store store;
    private boolean verbose;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server with fresh state from the seed on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final StubServer server = new StubServer(http, new Store(Store.loadSeed()));
            http.createContext("/", ex -> server.handle(ex));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's AppConfig.baseUrl takes, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        System.out.println("stand-in backend at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (path.startsWith("img/")) {
                byte[] data;
                synchronized (store) {
                    data = store.uploads.get(path);
                }
                boolean jpeg = data != null && data.length > 1 && (data[0] & 0xff) == 0xff;
                send(ex, 200, jpeg ? "image/jpeg" : "image/png", data != null ? data : png(path));
                return;
            }
            Action action = ACTIONS.get(path);
            if (action == null) {
                send(ex, 404, "text/plain; charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("form")) form(body, params);
            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(params, store, "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/", body);
            Object reply;
            synchronized (store) {
                try {
                    reply = action.run(req);
                } catch (Refused e) {
                    reply = Json.obj("status", e.status, "message", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Json.obj("status", "2", "message", "服务器异常");
                }
            }
            String text = reply instanceof String ? (String) reply : Json.write(reply);
            if (verbose) System.out.println(path + " -> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
            send(ex, 200, (reply instanceof String ? "text/xml" : "application/json") + "; charset=UTF-8",
                    text.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void form(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.length() == 0) return;
        for (String pair : text.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    /** A 16x16 PNG in one colour taken from the name, so each picture name looks different. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(idat);
        z.write(raw.toByteArray());
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(int4(data.length));
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---- helpers shared by the action classes ----

    static Refused refuse(String message) {
        return new Refused("3", message);
    }

    /** {"status":"0", ...pairs}. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = Json.obj("status", "0");
        m.putAll(Json.obj(kv));
        return m;
    }

    /** {"status":"1", "message": message, ...pairs}: no data. */
    static Map<String, Object> none(String message, Object... kv) {
        Map<String, Object> m = Json.obj("status", "1", "message", message);
        m.putAll(Json.obj(kv));
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<Map<String, Object>>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Double ? Json.write(o) : o.toString();
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies the listed keys; absent text keys become "" and absent number keys 0. */
    static Map<String, Object> pick(Map<String, Object> src, String textKeys, String numberKeys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : textKeys.split(" ")) if (k.length() > 0) m.put(k, str(src.get(k)));
        for (String k : numberKeys.split(" ")) if (k.length() > 0) m.put(k, src.get(k) instanceof Number ? src.get(k) : (Object) 0);
        return m;
    }

    /** The 1-based page of the list; pages past the end are empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page, 1) * size - size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** Condition groups as the app reads them: title plus items with ID and flName only. */
    static List<Object> groups(List<Map<String, Object>> seedGroups) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> g : seedGroups) {
            List<Object> items = new ArrayList<Object>();
            for (Map<String, Object> it : list(g.get("data"))) items.add(Json.obj("ID", it.get("ID"), "flName", it.get("flName")));
            out.add(Json.obj("title", g.get("title"), "data", items));
        }
        return out;
    }

    /**
     * Applies one condition item of the seed: "field" with "eq", "min" or "max" filters; "sort"
     * ("-" first for descending) sorts. Items without either leave the list as it is.
     */
    static List<Map<String, Object>> apply(List<Map<String, Object>> items, Map<String, Object> cond) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        final String field = (String) cond.get("field");
        for (Map<String, Object> it : items) {
            if (field != null) {
                Object v = it.get(field);
                if (cond.containsKey("eq") && !str(cond.get("eq")).equals(str(v))) continue;
                if (cond.containsKey("min") && num(v) < num(cond.get("min"))) continue;
                if (cond.containsKey("max") && num(v) > num(cond.get("max"))) continue;
            }
            out.add(it);
        }
        String sort = (String) cond.get("sort");
        if (sort != null) sortBy(out, sort.replace("-", ""), sort.startsWith("-"));
        return out;
    }

    static void sortBy(List<Map<String, Object>> items, final String key, boolean descending) {
        Comparator<Map<String, Object>> c = (a, b) -> Double.compare(num(a.get(key)), num(b.get(key)));
        Collections.sort(items, descending ? c.reversed() : c);
    }
}
