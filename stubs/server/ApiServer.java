// Stands in for the app's REST server (the endpoints of SyncServerService): HTTP on this machine,
// data in memory (Store), answers {"code","message","data"}. The endpoints are in Routes.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    interface Handler {
        Object on(Req r) throws Exception;
    }

    /** A failure answer: its code and the message the app shows. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: body fields, path parameters, the caller's account, uploaded files' URLs. */
    static class Req {
        final List<String> p = new ArrayList<>(), urls = new ArrayList<>();
        JsonObject b = new JsonObject(), me;
        String raw, uid;

        /** The first non-empty body field among the keys. */
        String s(String... keys) {
            for (String k : keys) {
                String v = Store.str(b, k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int i(String key, int def) {
            return s(key) == null ? def : (int) Double.parseDouble(s(key));
        }

        String p(int i) {
            return p.get(i);
        }

        JsonObject me() {
            if (me == null) throw new Fail(403, "请先登录");
            return me;
        }

    }

    private static final Gson GSON = new Gson();
    final Store db = new Store();
    final List<Object[]> routes = new ArrayList<>();
    private final Routes api;
    private final HttpServer http;

    private ApiServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            for (JsonElement o : e.getValue().getAsJsonArray()) db.add(e.getKey(), o.getAsJsonObject());
        api = new Routes(this);
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port). */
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

    /** The data, for tests (e.g. to mark an order or a knowledge purchase paid). */
    public Store data() {
        return db;
    }

    /** The last SMS code sent to a phone and not used yet. */
    public String smsCode(String phone) {
        synchronized (db) {
            return db.sms.get(phone);
        }
    }

    /** An admin-side call by name (doctor, shop, goods, sitting, knowledge, wiki), as POST /admin/{action} does. */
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

    void on(String path, boolean pub, Handler h) {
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
            synchronized (db) {
                Req r = read(x);
                if (path.startsWith("/admin/")) data = api.admin(path.substring(7), r.b);
                else {
                    Object[] route = match(path.replaceFirst("^/rest/(rest/)?", ""), r);
                    if (route == null) throw new Fail(404, "无此接口: " + path);
                    String token = x.getRequestHeaders().getFirst("token");
                    if (token != null && !token.isEmpty() && (r.me = db.get("accounts", r.uid = db.tokens.get(token))) == null)
                        throw new Fail(403, "登录已失效，请重新登录");
                    if (r.me == null && !(Boolean) route[1]) throw new Fail(403, "请先登录");
                    data = ((Handler) route[2]).on(r);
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
        String s = GSON.toJson(Store.obj("code", code, "message", msg, "data", Store.json(data)));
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
            boolean ok = pat.length == seg.length;
            for (int i = 0; ok && i < pat.length; i++) ok = pat[i].equals("*") || pat[i].equals(seg[i]);
            for (int i = 0; ok && i < pat.length; i++) if (pat[i].equals("*")) r.p.add(seg[i]);
            if (ok) return route;
        }
        return null;
    }

    private Req read(HttpExchange x) throws Exception {
        Req r = new Req();
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), host = "http://" + x.getRequestHeaders().getFirst("Host");
        if (type.startsWith("multipart/")) {
            // each part with a file name is kept and answered by its URL; plain parts are body fields
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(type.substring(type.indexOf("boundary=") + 9).replace("\"", "")))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(;\\s*filename=\"([^\"]*)\")?").matcher(part.substring(0, head));
                byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (!name.find()) continue;
                if (name.group(3) != null) {
                    String n = db.nextId() + name.group(3).replaceAll("^.*?(\\.[^.]*)?$", "$1");
                    db.files.put(n, content);
                    r.urls.add(host + "/files/" + n);
                } else r.b.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            System.out.println("[server] body " + (text.length() > 500 ? text.substring(0, 500) + "…" : text));
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) r.b = e.getAsJsonObject();
            else if (e.isJsonPrimitive()) r.raw = e.getAsString();
        }
        return r;
    }

    private static void send(HttpExchange x, int status, byte[] b, String type) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
        x.close();
    }

    /** Runs the server by itself: port from args[0] (default 8080). */
    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] serving http://127.0.0.1:" + s.port() + "/rest/ (the app's yaya.api.server)");
    }
}
