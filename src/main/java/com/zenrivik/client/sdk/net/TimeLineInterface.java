/*
 * Declares the five GET timelines that Retrofit turns into asynchronous calls. Each one takes the
 * access token as a query parameter and delivers a ValidableArrayList of its own entry type to the
 * Callback. The methods differ only in path and element type, except getUserTimeline, which adds a
 * uid.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.timeline.AtMe.AtFeed;
import com.zenrivik.client.model.timeline.CommentMe.Comment;
import com.zenrivik.client.model.timeline.FavorMe.FavorMe;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrofit 1 declarations for the feed timelines. All of them page with pageflag, pagetime and
 * lastid like /statuses/comments and /statuses/favors: pagetime and lastid are boxed, so null
 * leaves them out of the query; pageflag, count and user_type are always sent.
 */
public interface TimeLineInterface {

    /**
     * The signed-in user's home feed. It has no uid because the access token identifies the user.
     */
    @GET("/statuses/home_timeline")
    void getHomeTimeline(@Query("access_token") String token,
                         @Query("pageflag") int pageflag,
                         @Query("pagetime") Long pagetime,
                         @Query("count") int count,
                         @Query("lastid") Long lastid,
                         @Query("user_type") int userType,
                         Callback<ValidableArrayList<Feed>> callback);

    /**
     * uid is a primitive long, so it is always sent and cannot be dropped the way the boxed paging
     * values can.
     */
    @GET("/statuses/user_timeline")
    void getUserTimeline(@Query("access_token") String token,
                         @Query("uid") long uid,
                         @Query("pageflag") int pageflag,
                         @Query("pagetime") Long pagetime,
                         @Query("count") int count,
                         @Query("lastid") Long lastid,
                         @Query("user_type") int userType,
                         Callback<ValidableArrayList<Feed>> callback);

    /**
     * Statuses that @ the current user.
     */
    @GET("/statuses/mentions")
    void getAtTimeline(@Query("access_token") String token,
                       @Query("pageflag") int pageflag,
                       @Query("pagetime") Long pagetime,
                       @Query("count") int count,
                       @Query("lastid") Long lastid,
                       @Query("user_type") int userType,
                       Callback<ValidableArrayList<AtFeed>> callback);

    /**
     * Comments on the current user's statuses.
     */
    @GET("/statuses/comments_to_me")
    void getCommentTimeline(@Query("access_token") String token,
                            @Query("pageflag") int pageflag,
                            @Query("pagetime") Long pagetime,
                            @Query("count") int count,
                            @Query("lastid") Long lastid,
                            @Query("user_type") int userType,
                            Callback<ValidableArrayList<Comment>> callback);

    /**
     * Favors on the current user's statuses.
     */
    @GET("/statuses/favors_to_me")
    void getFavorTimeline(@Query("access_token") String token,
                          @Query("pageflag") int pageflag,
                          @Query("pagetime") Long pagetime,
                          @Query("count") int count,
                          @Query("lastid") Long lastid,
                          @Query("user_type") int userType,
                          Callback<ValidableArrayList<FavorMe>> callback);
}
