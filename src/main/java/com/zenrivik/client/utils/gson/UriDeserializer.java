/*
 * Turns a JSON string into an android.net.Uri by passing the element's string value to Uri.parse.
 */
package com.zenrivik.client.utils.gson;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {
        return deserializeUri(json, typeOfT, context);
    }

    public Uri deserializeUri(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {


        // The result is always a Uri, whatever type Gson requested; Uri.parse does not validate
        // the string.
        return Uri.parse(json.getAsString());
    }
}
