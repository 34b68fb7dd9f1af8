/* Stand-in shop server: answer envelopes in the shape the app reads ({code, datas}). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** {"code":200,"datas":datas} (datas: a JsonElement, a map/list/bean, or a String). */
    public static String ok(Object datas) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("datas", tree(datas));
        return GSON.toJson(o);
    }

    /** {"code":200,"hasmore":hasmore,"datas":datas}, the paged list shape. */
    public static String page(Object datas, boolean hasmore) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("hasmore", hasmore);
        o.add("datas", tree(datas));
        return GSON.toJson(o);
    }

    /** {"code":400,"datas":{"error":message}}. */
    public static String err(String message) {
        JsonObject d = new JsonObject();
        d.addProperty("error", message);
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.add("datas", d);
        return GSON.toJson(o);
    }

    public static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    /** A JsonObject from alternating key/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), tree(kv[i + 1]));
        }
        return o;
    }
}
