// Stands in for the app's REST server (the endpoints of SyncServerService): HTTP on this machine,
// data in memory (Store), answers {"code","message","data"}. Routes are in Routes.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    interface H {
        Object on(Req r) throws Exception;
    }

    /** An answer with a failure code and the message the app shows. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: body fields, path parameters, the caller's account, uploaded file URLs. */
    static class Req {
        final List<String> p = new ArrayList<>();
        final Map<String, String> q = new LinkedHashMap<>();
        final List<String> urls = new ArrayList<>();
        JsonObject b = new JsonObject(), me;
        String raw, host;

        /** The first non-empty body field among keys (forms may name a value in several ways). */
        String s(String... keys) {
            for (String k : keys) {
                String v = Store.str(b, k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int i(String key, int def) {
            String v = s(key);
            return v == null ? def : (int) Double.parseDouble(v);
        }

        String p(int i) {
            return p.get(i);
        }

        JsonObject me() {
            if (me == null) throw new Fail(403, "请先登录");
            return me;
        }

        String meId() {
            return me == null ? null : Store.str(me, "id");
        }
    }

    static final Gson GSON = new Gson();
    final Store db = new Store();
    final List<Object[]> routes = new ArrayList<>();
    final Routes api;
    private final HttpServer http;

    private ApiServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            for (JsonElement o : e.getValue().getAsJsonArray()) db.add(e.getKey(), o.getAsJsonObject());
        api = new Routes(this);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The data store, for tests (e.g. to mark an order or a knowledge purchase paid). */
    public Store data() {
        return db;
    }

    /** The last SMS code sent to a phone. */
    public String smsCode(String phone) {
        synchronized (db) {
            return db.sms.get(phone);
        }
    }

    /** Admin side: an admin call by name (doctor, shop, goods, sitting, knowledge, wiki) with its JSON body. */
    public JsonElement admin(String action, JsonObject body) {
        synchronized (db) {
            return Store.json(api.admin(action, body));
        }
    }

    public void reviewDoctor(String accountId, boolean pass, String message) {
        admin("doctor", Store.obj("accountId", accountId, "pass", pass, "message", message));
    }

    public void reviewShop(String shopId, boolean pass, String remark) {
        admin("shop", Store.obj("id", shopId, "pass", pass, "remark", remark));
    }

    public void reviewGoods(String goodsId, boolean pass, String remark) {
        admin("goods", Store.obj("id", goodsId, "pass", pass, "remark", remark));
    }

    void on(String path, boolean pub, H h) {
        routes.add(new Object[]{path.split("/"), pub, h});
    }

    private void handle(HttpExchange x) {
        String path = x.getRequestURI().getPath();
        Object data = null;
        int code = 0;
        String msg = "成功";
        try {
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (db) {
                    f = db.files.get(path.substring(7));
                }
                send(x, f == null ? 404 : 200, f == null ? new byte[0] : f, "application/octet-stream");
                return;
            }
            Req r = read(x);
            synchronized (db) {
                if (path.startsWith("/admin/")) {
                    data = api.admin(path.substring(7), r.b);
                } else {
                    String rest = path.startsWith("/rest/") ? path.substring(6) : path.substring(1);
                    if (rest.startsWith("rest/")) rest = rest.substring(5);
                    Object[] route = match(rest, r);
                    if (route == null) throw new Fail(404, "无此接口: " + path);
                    String token = x.getRequestHeaders().getFirst("token");
                    if (token != null && !token.isEmpty()) {
                        r.me = db.get("accounts", db.tokens.get(token));
                        if (r.me == null) throw new Fail(403, "登录已失效，请重新登录");
                    } else if (!(Boolean) route[1]) throw new Fail(403, "请先登录");
                    data = ((H) route[2]).on(r);
                }
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器错误: " + e;
        }
        JsonObject out = Store.obj("code", code, "message", msg, "data", Store.json(data instanceof JsonElement
                || data == null || data instanceof String ? data : GSON.toJsonTree(data)));
        String s = GSON.toJson(out);
        System.out.println("[server] " + x.getRequestMethod() + " " + path + " -> " + (s.length() > 300 ? s.substring(0, 300) + "…" : s));
        try {
            send(x, 200, s.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (Exception ignored) {
        }
    }

    private Object[] match(String rest, Req r) {
        String[] seg = rest.split("/");
        for (Object[] route : routes) {
            String[] pat = (String[]) route[0];
            if (pat.length != seg.length) continue;
            List<String> params = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("*")) params.add(seg[i]);
                else ok = pat[i].equals(seg[i]);
            }
            if (ok) {
                r.p.addAll(params);
                return route;
            }
        }
        return null;
    }

    private Req read(HttpExchange x) throws Exception {
        Req r = new Req();
        r.host = "http://" + x.getRequestHeaders().getFirst("Host");
        String query = x.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            String[] a = kv.split("=", 2);
            r.q.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
            r.b.addProperty(URLDecoder.decode(a[0], "UTF-8"), r.q.get(URLDecoder.decode(a[0], "UTF-8")));
        }
        byte[] body;
        try (InputStream in = x.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            System.out.println("[server] body " + (text.length() > 500 ? text.substring(0, 500) + "…" : text));
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) r.b = e.getAsJsonObject();
            else if (e.isJsonPrimitive()) r.raw = e.getAsString();
        }
        return r;
    }

    /** Keeps each uploaded file part and lists its URL; plain fields go into the body. */
    private void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            boolean isFile = file.find();
            if (isFile || headers.toLowerCase().contains("content-type: image") || headers.toLowerCase().contains("content-type: video")) {
                String fn = isFile ? file.group(1) : "";
                String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "";
                synchronized (db) {
                    String n = db.nextId() + ext;
                    db.files.put(n, content.getBytes(StandardCharsets.ISO_8859_1));
                    r.urls.add(r.host + "/files/" + n);
                }
            } else if (name.find()) {
                r.b.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange x, int status, byte[] b, String type) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
        x.close();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] serving http://127.0.0.1:" + s.port() + "/rest/ (set yaya.api.server to it)");
    }
}
