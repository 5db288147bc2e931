/*
 * Routes Statuses through the base factory's tree hooks. Before writing it drops statusesType and
 * passes the listed array fields to GsonUtils.parseArrayFields; after reading it passes another
 * field list to GsonUtils.stringifyFields.
 */
package com.zenrivik.client.utils.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.utils.GsonUtils;

import timber.log.Timber;

public class StatusTypeAdapterFactory extends CustomizedTypeAdapterFactory<Statuses> {

    public StatusTypeAdapterFactory() {
        super(Statuses.class);
    }

    @Override protected void beforeWrite(Statuses source, JsonElement toSerialize) {
        if (!toSerialize.isJsonNull()) {
            JsonObject object = (JsonObject) toSerialize;
            if(object.has("statusesType")) {
                object.remove("statusesType");
                Timber.i(  object.toString());
            }
            String[] arrays = { "image", "music", "video","tags","local_img" };
            // This uses the base class's shared static Gson, not the one Gson passes to create.
            GsonUtils.parseArrayFields(gson,object,arrays);
        }
    }
    @Override protected void afterRead(JsonElement deserialized) {
        if (!deserialized.isJsonNull()) {
            // Runs on the raw tree before the delegate builds the Statuses, so any change here
            // shapes the fields of the returned object.
            GsonUtils.stringifyFields((JsonObject) deserialized, "image", "music", "video","root","following_comments","following_favors","tags","local_img","user");
        }
    }
}
