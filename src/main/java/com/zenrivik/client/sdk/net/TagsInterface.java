package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Tag;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Retrofit 1 declarations for the profile tags shown on a user's home page.
 */
public interface TagsInterface {

    /**
     * Adds one tag with the given content to the user; the created tag comes back.
     */
    @FormUrlEncoded
    @POST("/tags/add")
    void addTag(@Query("access_token") String token,
                @Field("uid") long uid,
                @Field("content") String content,
                Callback<Tag> callback);

    @FormUrlEncoded
    @POST("/tags/del")
    void delTag(@Query("access_token") String token,
                @Field("id") long tagId,
                Callback<BooleanResult> callback);
}
