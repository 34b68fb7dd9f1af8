/*
 * Reads and writes one private preferences file, share_data. Plain values are kept as strings and
 * lists as JSON arrays. Every call opens the file through sp, and writes use apply, which saves in
 * the background but makes the new value visible to later reads in the same process.
 */
package com.zendeza.petmall.Tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SharePreferenceUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Values are stored as their text; every caller reads them back as String. */
    public static void put(Context context, String key, Object object) {
        // String.valueOf turns null into the text "null", so storing null writes that text rather
        // than removing the key.
        sp(context).edit().putString(key, String.valueOf(object)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // defaultObject must be a String or null because it is cast before use; the result is the
        // stored text or that default.
        return sp(context).getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        // Removes every key in share_data, not only those one caller wrote.
        sp(context).edit().clear().apply();
    }

    public static <T> void putListData(Context context, String key, List<T> list) {
        sp(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Nothing stored gives an empty list.
     */
    public static <T> List<T> getListData(Context context, String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = sp(context).getString(key, null);
        if (json != null) {
            Gson gson = new Gson();
            // Each element is converted to cls on its own, which keeps the element type that
            // generic erasure would lose in a single fromJson of the whole list.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }
}
