/*
 * Wraps the short-URL service: shortening a long URL, expanding a short one, and fetching counts
 * for a short URL, all asynchronous through a Callback with the access token in the query.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.Token;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ShotUrlInterface {

    @GET("/short_url/shorten")
    public void shorten(@Query("access_token") String accessToken,
                        @Query("long_url")String longUrl,
                        Callback<Token> stringResultCallback);

    @GET("/short_url/expand")
    public void expand(@Query("access_token") String accessToken,
                        @Query("short_url")String shortUrl,
                        Callback<Token> stringResultCallback);
    /**
     * type is a boxed Integer, unlike the int parameters elsewhere.
     */
    @GET("/short_url/counts")
    public void counts(@Query("access_token") String accessToken,
                       @Query("short_url")String shortUrl,
                       @Query("type")Integer type,
                       Callback<Token> stringResultCallback);

}
