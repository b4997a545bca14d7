// Stands in for the app's REST server: its in-memory data, lists of JSON objects per collection.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** token -> account id; phone -> last SMS code; captchaId -> phone */
    public final Map<String, String> tokens = new HashMap<>(), sms = new HashMap<>(), captchas = new HashMap<>();
    /** uploaded files by name */
    public final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;

    public synchronized List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public synchronized JsonObject add(String table, JsonObject o) {
        if (str(o, "id") == null) o.addProperty("id", nextId());
        list(table).add(o);
        return o;
    }

    public synchronized JsonObject get(String table, String id) {
        return first(table, "id", id);
    }

    public synchronized JsonObject first(String table, String key, String value) {
        for (JsonObject o : list(table)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return list(table).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized List<JsonObject> find(String table, String key, String value) {
        return where(table, o -> value != null && value.equals(str(o, key)));
    }

    public synchronized boolean remove(String table, Predicate<JsonObject> p) {
        return list(table).removeIf(p);
    }

    /** A field as a string (numbers and booleans too), null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (Exception e) {
            return 0;
        }
    }

    public static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (Exception e) {
            return 0;
        }
    }

    /** A JSON object from key/value pairs (values: JsonElement, String, Number, Boolean, or a List of these). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    public static JsonElement json(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
