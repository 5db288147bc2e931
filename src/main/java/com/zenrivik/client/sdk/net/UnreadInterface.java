package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.model.user.StatusTagUnread;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrofit 1 declarations for the unread counters ("remind" in DaggerModule.provideRemindInterface).
 */
public interface UnreadInterface {

    /**
     * Unread counts of the message centre (at, comment, favor, chat).
     */
    @GET("/remind/unread_count")
    void getUnRead(@Query("access_token") String token,
                   Callback<UnRead> callback);

    /**
     * Number of new statuses in the current user's subscribed status tags.
     */
    @GET("/remind/status_tag_unread")
    void getStatusTagUnRead(@Query("access_token") String token,
                            Callback<StatusTagUnread> callback);
}
