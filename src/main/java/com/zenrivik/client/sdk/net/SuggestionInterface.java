/*
 * Declares the Retrofit 1 GET requests that fetch suggestions: popular users and statuses, latest
 * and hot status tags, hot tags, and a single user chosen by the shake endpoint. Callback forms
 * return at once and deliver the parsed result later, Rx forms send nothing until subscribed, and
 * *RxBasic forms carry the credential in an Authorization header instead of the access_token query
 * parameter.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.User;
import com.zenrivik.client.model.search.HotTagsResult;
import com.zenrivik.client.model.search.SuggestedStatusTags;
import com.zenrivik.client.model.timeline.WanderFeedWrapper;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;

public interface SuggestionInterface {

    /**
     * Paged list of popular users. page, count and user_type are boxed Integers, so the caller has
     * to supply objects rather than primitive values.
     */
    @GET("/suggestions/hot_users")
    void hotUsers(final @Query("access_token") String token,
                  final @Query("page") Integer page,
                  final @Query("count") Integer count,
                  final @Query("user_type") Integer type,
                  final Callback<ValidableArrayList<User>> callback);

    /**
     * Paged popular statuses, parsed into a WanderFeedWrapper instead of a bare list.
     */
    @GET("/suggestions/hot_statuses")
    void hotStatuses(final @Query("access_token") String token,
                     final @Query("page") Integer page,
                     final @Query("count") Integer count,
                     final @Query("user_type") Integer type,
                     final Callback<WanderFeedWrapper> callback);

    /**
     * Observable form of the popular statuses page, which queries again on each subscription.
     */
    @GET("/suggestions/hot_statuses")
    Observable<WanderFeedWrapper> hotStatusesRx(final @Query("access_token") String token,
                                                final @Query("page") Integer page,
                                                final @Query("count") Integer count,
                                                final @Query("user_type") Integer type);

    /**
     * Popular statuses authenticated by basicToken, which is sent verbatim as the Authorization
     * header.
     */
    @GET("/suggestions/hot_statuses")
    Observable<WanderFeedWrapper> hotStatusesRxBasic(
                                     final @Header("Authorization") String basicToken,
                                     final @Query("page") Integer page,
                                     final @Query("count") Integer count,
                                     final @Query("user_type") Integer type);

    /**
     * Pages through the most recent status tags, delivered as SuggestedStatusTags.
     */
    @GET("/status_tags/latest")
    void suggestedLatestStatusTags(final @Query("access_token") String token,
                                    final @Query("page") Integer page,
                                    final @Query("count") Integer count,
                                    final Callback<SuggestedStatusTags> callback);

    @GET("/status_tags/latest")
    Observable<SuggestedStatusTags> suggestedLatestStatusTagsRx(final @Query("access_token") String token,
                                                   final @Query("page") Integer page,
                                                   final @Query("count") Integer count);

    @GET("/status_tags/latest")
    Observable<SuggestedStatusTags> suggestedLatestStatusTagsRxBasic(final @Header("Authorization") String basicToken,
                                                                final @Query("page") Integer page,
                                                                final @Query("count") Integer count);

    /**
     * Pages through hot status tags. random is passed to the server as an integer query parameter,
     * next to page and count.
     */
    @GET("/status_tags/hot")
    void suggestedHotStatusTags(final @Query("access_token") String token,
                                final @Query("random") Integer random,
                                final @Query("page") Integer page,
                                final @Query("count") Integer count,
                                final Callback<SuggestedStatusTags> callback);

    @GET("/status_tags/hot")
    Observable<SuggestedStatusTags> suggestedHotStatusTagsRx(final @Query("access_token") String token,
                                                         final @Query("random") Integer random,
                                                         final @Query("page") Integer page,
                                                         final @Query("count") Integer count);

    /**
     * Hot status tags with the Authorization header in place of access_token.
     */
    @GET("/status_tags/hot")
    Observable<SuggestedStatusTags> suggestedHotStatusTagsRxBasic(final @Header("Authorization") String basicToken,
                                                               final @Query("random") Integer random,
                                                               final @Query("page") Integer page,
                                                               final @Query("count") Integer count);

    /**
     * Paged hot tags, parsed into HotTagsResult.
     */
    @GET("/suggestions/hot_tags")
    void hotTags(final @Query("access_token") String token,
                 final @Query("page") Integer page,
                 final @Query("count") Integer count,
                 final Callback<HotTagsResult> callback);

    /**
     * Requests one User from the shake endpoint. user_type is a primitive int, so it is always
     * present in the query.
     */
    @GET("/suggestions/shake_shake")
    void shake(@Query("access_token") String token,
               @Query("user_type") int type,
               Callback<User> cb);
}
