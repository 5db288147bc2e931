package com.zenrivik.client.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.utils.gson.CustomizedTypeAdapterFactory;

import timber.log.Timber;

/**
 * Converts the json image field between a string and a json array.
 */
public class StatuseListTypeAdapterFactory extends CustomizedTypeAdapterFactory<ValidableArrayList<Statuses>> {

    public StatuseListTypeAdapterFactory() {
        super(new TypeToken<ValidableArrayList<Statuses>>() {});
    }

    /**
     * Inverse of beforeWrite: when the image value fails the isJsonNull() test, it is taken by
     * toString() and written back under the same key, with the object logged before and after.
     */
    @Override
    protected void afterRead(JsonElement ele) {
        final JsonObject jsonObject = (JsonObject) ele;
        if (jsonObject.has("image")){
            final JsonElement ti = jsonObject.get("image");
            if (!ti.isJsonNull()) {
                final String oldImage = jsonObject.get("image").toString();

                Timber.i(jsonObject.toString());

                jsonObject.remove("image");

                jsonObject.addProperty("image", oldImage);

                Timber.i(jsonObject.toString());
            }
        }
    }

    /**
     * Removes any statusesType entry first. Then, when image fails the isJsonNull() test, its text is
     * parsed by JsonHelper into a JsonArray, which replaces the old value under the same key.
     */
    @Override
    protected void beforeWrite(ValidableArrayList<Statuses> statusesArrayList, JsonElement elt) {
        final JsonObject jsonObject = (JsonObject) elt;
        if (jsonObject.has("statusesType")){
            jsonObject.remove("statusesType");
            Timber.i(jsonObject.toString());
        }

        if (jsonObject.has("image")){
            final JsonElement ti = jsonObject.get("image");
            if (!ti.isJsonNull()) {
                final String oldImage = jsonObject.get("image").getAsString();

                final JsonArray jsonArray = JsonHelper.fromJson(oldImage, JsonArray.class);

                jsonObject.remove("image");

                jsonObject.add("image", jsonArray);

                Timber.i(jsonObject.toString());
            }
        }
    }
}
