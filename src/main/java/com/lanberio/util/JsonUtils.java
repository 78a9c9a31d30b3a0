/*
 * Thin Gson wrappers sharing one Gson instance: JSON to bean, object to JSON, and reading one
 * top-level field as a string.
 */
package com.lanberio.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static String getJsonObjectValue(String json, String key) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement value = object.get(key);
        // Returns null for an absent field or a JSON null. A root that is not an object throws
        // IllegalStateException.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
