/*
 * Reads and writes the user's settings, each in a Callback form and a blocking form, with the
 * token in the query.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.Settings;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SettingsInterface {

    @GET("/settings")
    public void getSettings(@Query("access_token") String accessToken, Callback<Settings> settingsCallback);

    @GET("/settings")
    public Settings getSettings(@Query("access_token") String accessToken);

    /**
     * An update sends the settings as one string in the form field settings, and the reply is
     * decoded as Settings again.
     */
    @FormUrlEncoded
    @POST("/settings")
    public void updateSettings(@Query("access_token") String accessToken,
                               @Field("settings") String settingsInString,
                               Callback<Settings> settingsCallback);

    @FormUrlEncoded
    @POST("/settings")
    public Settings updateSettings(@Query("access_token") String accessToken,
                               @Field("settings") String settingsInString
    );
}
