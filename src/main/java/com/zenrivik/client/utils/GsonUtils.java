package com.zenrivik.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import timber.log.Timber;

/**
 * Some model fields hold JSON text in a String. These helpers turn such fields into real JSON
 * (before writing) and back into text (after reading).
 */
public class GsonUtils {

    private GsonUtils() {
    }

    /**
     * Each named field holding a JSON array as a string is replaced by that array.
     */
    public static void parseArrayFields(Gson gson, JsonObject object, String... fields) {
        parseFields(gson, object, JsonArray.class, fields);
    }

    /**
     * Each named field holding a JSON object as a string is replaced by that object.
     */
    public static void parseObjectFields(Gson gson, JsonObject object, String... fields) {
        parseFields(gson, object, JsonObject.class, fields);
    }

    private static void parseFields(Gson gson, JsonObject object, Class<? extends JsonElement> type, String... fields) {
        if (object == null || fields == null) return;
        for (String field : fields) {
            JsonElement value = object.get(field);
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                try {
                    JsonElement parsed = gson.fromJson(value.getAsString(), type);
                    if (parsed != null) {
                        object.add(field, parsed);
                    }
                } catch (JsonSyntaxException e) {
                    Timber.d(e, "field %s is not json", field);
                }
            }
        }
    }

    /**
     * Each named field holding a JSON array or object is replaced by its text.
     */
    public static void stringifyFields(JsonObject object, String... fields) {
        if (object == null || fields == null) return;
        for (String field : fields) {
            JsonElement value = object.get(field);
            if (value != null && (value.isJsonArray() || value.isJsonObject())) {
                object.add(field, new JsonPrimitive(value.toString()));
            }
        }
    }
}
