/*
 * Declares the Retrofit calls behind TopicAPI. Every call sends the access_token query parameter,
 * except getBannersRxBasic, which uses the Authorization header. Most calls return through a
 * Callback. The banner list is also offered as an Observable in two variants, and
 * TopicAPI.getBannersRx chooses between them by whether an access token exists.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.topic.BannerDetail;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.model.topic.TopicDetailListWrapper;
import com.zenrivik.client.model.topic.TopicItem;
import com.zenrivik.client.model.topic.TopicItemListWrapper;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit 1 declarations for official topics and the Discover banners. Topics are addressed by
 * name. The hot timeline pages by page number; the following and latest timelines page with
 * pageflag and lastid, like /statuses/tag_newest_timeline.
 */
public interface TopicInterface {

    /**
     * Pages by page number and count, and returns a wrapper around the list rather than a bare
     * array.
     */
    @GET("/topics/official")
    void getOfficialTopics(@Query("access_token") String token,
                           @Query("page") int page,
                           @Query("count") int count,
                           Callback<TopicDetailListWrapper> callback);

    /**
     * name is sent as a query value. Retrofit URL-encodes it, so names with spaces or CJK
     * characters are fine.
     */
    @GET("/topics/show")
    void getTopicDetail(@Query("access_token") String token,
                        @Query("name") String name,
                        Callback<TopicDetail> callback);

    /**
     * The only topic timeline paged by page number. Its reply is a wrapper type, not a
     * ValidableArrayList.
     */
    @GET("/topics/timeline")
    void getTopicTimeline(@Query("access_token") String token,
                          @Query("name") String name,
                          @Query("page") int page,
                          @Query("count") int count,
                          @Query("user_type") int userType,
                          Callback<TopicItemListWrapper> callback);

    /**
     * pagetime and lastid are boxed, so null omits them from the query, while pageflag, count and
     * user_type are always sent.
     */
    @GET("/topics/following_timeline")
    void getTopicFollowingTimeline(@Query("access_token") String token,
                                   @Query("name") String name,
                                   @Query("pageflag") int pageflag,
                                   @Query("pagetime") Long pagetime,
                                   @Query("count") int count,
                                   @Query("lastid") Long lastid,
                                   @Query("user_type") int userType,
                                   Callback<ValidableArrayList<TopicItem>> callback);

    /**
     * There is no pagetime here. lastid comes before count, so a caller ported from the following
     * timeline must reorder its arguments.
     */
    @GET("/topics/newest_timeline")
    void getTopicLatestTimeline(@Query("access_token") String token,
                                @Query("name") String name,
                                @Query("pageflag") int pageflag,
                                @Query("lastid") Long lastid,
                                @Query("count") int count,
                                @Query("user_type") int userType,
                                Callback<ValidableArrayList<TopicItem>> callback);

    /**
     * The same path is declared three times. This form needs an access token and answers through a
     * Callback.
     */
    @GET("/topics/banners")
    void getBanners(@Query("access_token") String token,
                    @Query("count") int count,
                    Callback<ValidableArrayList<BannerDetail>> callback);

    /**
     * An Observable form with the same query as getBanners. Under Retrofit 1 the request is made
     * when the Observable is subscribed to.
     */
    @GET("/topics/banners")
    Observable<ValidableArrayList<BannerDetail>> getBannersRx(@Query("access_token") String token,
                                                              @Query("count") int count);

    /**
     * The Discover page is shown before login, so the banners can also be fetched with the Basic
     * Authorization header.
     */
    @GET("/topics/banners")
    Observable<ValidableArrayList<BannerDetail>> getBannersRxBasic(@Header("Authorization") String authorization,
                                                                   @Query("count") int count);
}
