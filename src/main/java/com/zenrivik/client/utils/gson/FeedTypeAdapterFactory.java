/*
 * Lets Gson handle Feed objects through the base factory's tree hooks and drops the statusesType
 * key from each Feed's JSON before it is written; reading is left unchanged.
 */
package com.zenrivik.client.utils.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrivik.client.model.timeline.Feed;

import timber.log.Timber;

public class FeedTypeAdapterFactory extends CustomizedTypeAdapterFactory<Feed> {

    public FeedTypeAdapterFactory() {
        super(Feed.class);
    }

    @Override protected void beforeWrite(Feed source, JsonElement toSerialize) {
        // Only a JSON object is edited; any other tree is written exactly as the delegate produced
        // it.
        if (!toSerialize.isJsonNull()&&toSerialize.isJsonObject()) {
            Timber.i("FeedTypeAdapterFactory beforeWrite   "+toSerialize);

            JsonObject object = (JsonObject) toSerialize;
            if(object.has("statusesType")) {
                object.remove("statusesType");
            }
        }
    }

    @Override protected void afterRead(JsonElement deserialized) {
    }
}
