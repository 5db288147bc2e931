package com.zenrivik.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import timber.log.Timber;

/**
 * Lenient JSON parsing with a shared plain Gson. Malformed input gives null.
 */
public class JsonHelper {

    private static final Gson gson = new Gson();

    private JsonHelper() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Timber.d(e, "bad json: %s", json);
            return null;
        }
    }
}
