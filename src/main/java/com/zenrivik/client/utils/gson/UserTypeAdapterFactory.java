/*
 * Routes User through the base factory's tree hooks. Before writing, listed array and object
 * fields go to GsonUtils.parseArrayFields and parseObjectFields; after reading, one combined field
 * list goes to GsonUtils.stringifyFields before the delegate builds the User.
 */
package com.zenrivik.client.utils.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrivik.client.model.User;
import com.zenrivik.client.utils.GsonUtils;

public class UserTypeAdapterFactory extends CustomizedTypeAdapterFactory<User> {

    public UserTypeAdapterFactory() {
        super(User.class);
    }

    @Override protected void beforeWrite(User source, JsonElement toSerialize) {
        if (!toSerialize.isJsonNull()) {
            JsonObject object = (JsonObject) toSerialize;
            String[] arrays = { "feature_imgs", "tags", "user_tag_relations" };
            String[] objects = { "province", "city", "school", "department", "latest_status" };
            // Both helpers receive the base class's shared static Gson.
            GsonUtils.parseArrayFields(gson,object,arrays);
            GsonUtils.parseObjectFields(gson,object,objects);
        }
    }

    @Override protected void afterRead(JsonElement deserialized) {
        if (!deserialized.isJsonNull()) {
            GsonUtils.stringifyFields((JsonObject) deserialized, "feature_imgs", "tags", "province", "city", "school", "department", "latest_status", "user_tag_relations");
        }
    }
}
