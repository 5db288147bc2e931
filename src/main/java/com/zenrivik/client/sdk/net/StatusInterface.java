/*
 * Declares the Retrofit 1 HTTP contract for status posts. It covers commenting, replying,
 * reporting, reposting, favoring and deleting, paging through a status's favors, reposts and
 * comments, publishing text or picture statuses with optional location and tags, and reading and
 * managing status tags. A RestAdapter builds the implementation from the annotations, and each
 * method maps to exactly one request whose path is resolved against the adapter's endpoint. Most
 * operations come in several shapes on the same path: a return-typed form that blocks the calling
 * thread, a void form that hands the result to a trailing Callback, and an Rx form returning an
 * Observable that sends the request when subscribed. Nothing is stored between calls, so every
 * call carries its own credential, either as the access_token query parameter or, in the *Basic
 * variants, as an Authorization header.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.model.search.SearchUsers;
import com.zenrivik.client.model.status.Favor;
import com.zenrivik.client.model.status.Report;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.statustag.StatusTagCreationResult;
import com.zenrivik.client.model.statustag.StatusTagDetail;
import com.zenrivik.client.model.statustag.StatusTagItem;
import com.zenrivik.client.model.statustag.StatusTagItemListWrapper;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.Observable;

public interface StatusInterface {

    /**
     * Posts a comment on the status identified by reid and blocks until the server answers.
     * Because the method is form-encoded, content, client_ip and reid travel in the request body
     * while the token stays in the URL query.
     */
    @FormUrlEncoded
    @POST("/statuses/comment")
    Statuses comment(final @Query("access_token") String token,
                     final @Field("content") String commentStr,
                     final @Field("client_ip") String ip,
                     final @Field("reid") Long id);

    /**
     * Same comment request with the commenter's position added as longitude and latitude fields.
     * Keep the argument order lon then lat: both are Float, so swapping them would still compile
     * but send the values under the wrong field names.
     */
    @FormUrlEncoded
    @POST("/statuses/comment")
    Statuses comment(final @Query("access_token") String token,
                     final @Field("content") String commentStr,
                     final @Field("client_ip") String ip,
                     final @Field("reid") Long id,
                     final @Field("longitude") Float lon,
                     final @Field("latitude") Float lat);

    /**
     * Asynchronous located comment. The call returns at once and Retrofit delivers the parsed
     * Statuses or the failure to callback. The callback has to stay the last parameter, because
     * that is how Retrofit 1 recognizes an async method.
     */
    @FormUrlEncoded
    @POST("/statuses/comment")
    void comment(final @Query("access_token") String token,
                 final @Field("content") String commentStr,
                 final @Field("client_ip") String ip,
                 final @Field("reid") Long id,
                 final @Field("longitude") Float lon,
                 final @Field("latitude") Float lat,
                 final Callback<Statuses> callback);

    /**
     * Asynchronous comment without location, so the form body has only content, client_ip and
     * reid.
     */
    @FormUrlEncoded
    @POST("/statuses/comment")
    void comment(final @Query("access_token") String token,
                 final @Field("content") String commentStr,
                 final @Field("client_ip") String ip,
                 final @Field("reid") Long id,
                 final Callback<Statuses> callback);

    /**
     * Blocking reply to status reid without location. The response body is parsed into a
     * BooleanResult, because Retrofit takes the target type from the declared return type.
     */
    @FormUrlEncoded
    @POST("/statuses/reply")
    BooleanResult reply(final @Query("access_token") String token,
                        final @Field("content") String replyStr,
                        final @Field("client_ip") String ip,
                        final @Field("reid") Long replyId);

    /**
     * Blocking reply with coordinates. This overload parses the response into Statuses, and lon
     * precedes lat as in the comment methods.
     */
    @FormUrlEncoded
    @POST("/statuses/reply")
    Statuses reply(final @Query("access_token") String token,
                   final @Field("content") String replyStr,
                   final @Field("client_ip") String ip,
                   final @Field("reid") Long replyId,
                   final @Field("longitude") Float lon,
                   final @Field("latitude") Float lat);

    /**
     * Asynchronous reply with coordinates. Retrofit reads the Statuses type argument of callback
     * to decide how to parse the body.
     */
    @FormUrlEncoded
    @POST("/statuses/reply")
    void reply(final @Query("access_token") String token,
               final @Field("content") String replyStr,
               final @Field("client_ip") String ip,
               final @Field("reid") Long replyId,
               final @Field("longitude") Float lon,
               final @Field("latitude") Float lat,
               final Callback<Statuses> callback);

    /**
     * Asynchronous reply without location. The BooleanResult type argument of the callback fixes
     * the parse type for this overload.
     */
    @FormUrlEncoded
    @POST("/statuses/reply")
    void reply(final @Query("access_token") String token,
               final @Field("content") String commentStr,
               final @Field("client_ip") String ip,
               final @Field("reid") Long id,
               final Callback<BooleanResult> callback);

    /**
     * Reports status id with a free-text reason, blocking until the response is parsed into a
     * Report.
     */
    @FormUrlEncoded
    @POST("/statuses/report")
    Report report(final @Query("access_token") String token,
                  final @Field("id") Long statusId,
                  final @Field("reason") String reason);

    /**
     * Asynchronous report. The result handed to callback is parsed as BooleanResult, because the
     * Callback's type argument, not the blocking overload's return type, governs parsing here.
     */
    @FormUrlEncoded
    @POST("/statuses/report")
    void report(final @Query("access_token") String token,
                final @Field("id") Long statusId,
                final @Field("reason") String reason,
                final Callback<BooleanResult> callback);

    /**
     * Blocking repost of status reid with optional added text. is_comment is a boxed Integer form
     * field passed through as given, and client_ip comes after it in this overload.
     */
    @FormUrlEncoded
    @POST("/statuses/repost")
    Statuses repost(final @Query("access_token") String token,
                    final @Field("content") String repost,
                    final @Field("reid") Long id, @Field("is_comment") final Integer isComment,
                    final @Field("client_ip") String ip);

    /**
     * Blocking repost with coordinates and a poi string field added after client_ip. The result is
     * parsed into Statuses.
     */
    @FormUrlEncoded
    @POST("/statuses/repost")
    Statuses repost(final @Query("access_token") String token,
                    final @Field("content") String repost,
                    final @Field("reid") Long id,@Field("is_comment") final Integer isComment,
                    final @Field("client_ip") String ip,
                    final @Field("longitude") Float lon,
                    final @Field("latitude") Float lat,
                    final @Field("poi") String poi);

    /**
     * Asynchronous form of the located repost with poi. It has the same field set as the blocking
     * one, with the result delivered to callback.
     */
    @FormUrlEncoded
    @POST("/statuses/repost")
    void repost(final @Query("access_token") String token,
                final @Field("content") String repost,
                final @Field("reid") Long id,@Field("is_comment") final Integer isComment,
                final @Field("client_ip") String ip,
                final @Field("longitude") Float lon,
                final @Field("latitude") Float lat,
                final @Field("poi") String poi,
                final Callback<Statuses> callback);

    /**
     * Asynchronous repost with poi but without longitude and latitude, for callers that have a
     * place name but no coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/repost")
    void repost(final @Query("access_token") String token,
                final @Field("content") String repost,
                final @Field("reid") Long id,@Field("is_comment") final Integer isComment,
                final @Field("client_ip") String ip,
                final @Field("poi") String poi,
                final Callback<Statuses> callback);

    /**
     * Asynchronous repost that has no is_comment parameter, so that field is not part of this
     * request's form body; the other fields match the located overload above.
     */
    @FormUrlEncoded
    @POST("/statuses/repost")
    void repost(final @Query("access_token") String token,
                final @Field("content") String repost,
                final @Field("reid") Long id,
                final @Field("client_ip") String ip,
                final @Field("longitude") Float lon,
                final @Field("latitude") Float lat,
                final @Field("poi") String poi,
                final Callback<Statuses> callback);

    /**
     * Removes the caller's favor from status id, blocking. The reply is parsed into Statuses.
     */
    @FormUrlEncoded
    @POST("/statuses/unfavor")
    Statuses unFavor(final @Query("access_token") String token, final @Field("id") Long id);

    /**
     * Blocking delete on /statuses/del. This overload declares the id as a String form field, so
     * it is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("/statuses/del")
    BooleanResult delete(final @Query("access_token") String token, final @Field("id") String id);

    /**
     * Asynchronous delete taking the id as a Long; the outcome reaches callback as a
     * BooleanResult.
     */
    @FormUrlEncoded
    @POST("/statuses/del")
    void delete(final @Query("access_token") String token,
                final @Field("id") Long id,
                final Callback<BooleanResult> callback);

    /**
     * Asynchronous unfavor on the same path as unFavor, with the parsed Statuses delivered to
     * callback.
     */
    @FormUrlEncoded
    @POST("/statuses/unfavor")
    void unfavor(final @Query("access_token") String token,
                 final @Field("id") Long id,
                 final Callback<Statuses> callback);

    /**
     * Marks status id as favored by the token's owner, blocking until the Statuses reply is
     * parsed.
     */
    @FormUrlEncoded
    @POST("/statuses/favor")
    Statuses favor(final @Query("access_token") String token, final @Field("id") Long id);

    /**
     * Asynchronous favor, same path and fields as the blocking form.
     */
    @FormUrlEncoded
    @POST("/statuses/favor")
    void favor(final @Query("access_token") String token,
               final @Field("id") Long id,
               final Callback<Statuses> callback);

    /**
     * Fetches one page of favors on the status rootid as GET query parameters. Paging combines
     * pageflag, pagetime and lastid with count, and the user_type query parameter is filled from
     * the argument named authorId. Every paging value here is a boxed Long.
     */
    @GET("/statuses/favors")
    ValidableArrayList<Favor> getFavors(final @Query("access_token") String token,
                                        final @Query("rootid") Long rootid,
                                        final @Query("pageflag") Long pageflag,
                                        final @Query("pagetime") Long pagetime,
                                        final @Query("lastid") Long lastid,
                                        final @Query("count") Long count,
                                        final @Query("user_type") Long authorId);

    /**
     * Asynchronous favors page. pageflag, count and user_type are primitive ints here, so a value
     * is always written into the query, while rootid, pagetime and lastid stay boxed Longs.
     */
    @GET("/statuses/favors")
    void getFavors(final @Query("access_token") String token,
                   final @Query("rootid") Long rootid,
                   final @Query("pageflag") int pageflag,
                   final @Query("pagetime") Long pagetime,
                   final @Query("lastid") Long lastid,
                   final @Query("count") int count,
                   final @Query("user_type") int authorId,
                   final Callback<ValidableArrayList<Favor>> callback);

    /**
     * Asynchronous page of reposts of rootid. It uses the same paging parameters as getFavors, but
     * the results are parsed as Feed items.
     */
    @GET("/statuses/reposts")
    void getReposts(final @Query("access_token") String token,
                    final @Query("rootid") Long rootid,
                    final @Query("pageflag") int pageflag,
                    final @Query("pagetime") Long pagetime,
                    final @Query("lastid") Long lastid,
                    final @Query("count") int count,
                    final @Query("user_type") int authorId,
                    final Callback<ValidableArrayList<Feed>> callback);

    /**
     * Blocking page of reposts with the same parameters as the asynchronous form; the list is
     * returned to the caller directly.
     */
    @GET("/statuses/reposts")
    ValidableArrayList<Feed> getReposts(final @Query("access_token") String token,
                                        final @Query("rootid") Long rootid,
                                        final @Query("pageflag") int pageflag,
                                        final @Query("pagetime") Long pagetime,
                                        final @Query("lastid") Long lastid,
                                        final @Query("count") int count,
                                        final @Query("user_type") int authorId);

    /**
     * Asynchronous page of comments on rootid, with paging identical to the reposts call and Feed
     * items as results.
     */
    @GET("/statuses/comments")
    void getComments(final @Query("access_token") String token,
                     final @Query("rootid") Long rootid,
                     final @Query("pageflag") int pageflag,
                     final @Query("pagetime") Long pagetime,
                     final @Query("lastid") Long lastid,
                     final @Query("count") int count,
                     final @Query("user_type") int authorId,
                     final Callback<ValidableArrayList<Feed>> callback);

    /**
     * Blocking page of comments on rootid.
     */
    @GET("/statuses/comments")
    ValidableArrayList<Feed> getComments(final @Query("access_token") String token,
                                         final @Query("rootid") Long rootid,
                                         final @Query("pageflag") int pageflag,
                                         final @Query("pagetime") Long pagetime,
                                         final @Query("lastid") Long lastid,
                                         final @Query("count") int count,
                                         final @Query("user_type") int authorId);

    /**
     * Fetches counters for several statuses in one request. ids is a single query string that the
     * caller must assemble, because no separator or joining is done here, and each result arrives
     * as a Feed.
     */
    @GET("/statuses/counts")
    void getCounts(final @Query("access_token") String token,
                   final @Query("ids") String ids,
                   final Callback<ValidableArrayList<Feed>> callback);

    /**
     * Blocking counterpart of the counts request.
     */
    @GET("/statuses/counts")
    ValidableArrayList<Feed> getCounts(final @Query("access_token") String token,
                                       final @Query("ids") String ids);

    /**
     * Publishes a new text status asynchronously with coordinates and a poi string. All fields are
     * form-encoded in the body.
     */
    @FormUrlEncoded
    @POST("/statuses/update")
    void sendStatuse(final @Query("access_token") String token,
                     final @Field("content") String statuse,
                     final @Field("client_ip") String ip,
                     final @Field("longitude") Float lon,
                     final @Field("latitude") Float lat,
                     final @Field("poi") String poi,
                     final Callback<Statuses> callback);

    /**
     * Asynchronous text status without longitude and latitude fields.
     */
    @FormUrlEncoded
    @POST("/statuses/update")
    void sendStatuse(final @Query("access_token") String token,
                     final @Field("content") String statuse,
                     final @Field("client_ip") String ip,
                     final @Field("poi") String poi,
                     final Callback<Statuses> callback);

    /**
     * Blocking text status with coordinates; the created status is returned as Statuses.
     */
    @FormUrlEncoded
    @POST("/statuses/update")
    Statuses sendStatuse(final @Query("access_token") String token,
                         final @Field("content") String statuse,
                         final @Field("client_ip") String ip,
                         final @Field("longitude") Float lon,
                         final @Field("latitude") Float lat,
                         final @Field("poi") String poi);

    /**
     * Observable form of the located text status. Nothing is sent until subscription, and each new
     * subscription runs the request again, so subscribing twice publishes two statuses.
     */
    @FormUrlEncoded
    @POST("/statuses/update")
    Observable<Statuses> sendStatuseRx(final @Query("access_token") String token,
                                       final @Field("content") String statuse,
                                       final @Field("client_ip") String ip,
                                       final @Field("longitude") Float lon,
                                       final @Field("latitude") Float lat,
                                       final @Field("poi") String poi);

    /**
     * Blocking text status without coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/update")
    Statuses sendStatuse(final @Query("access_token") String token,
                         final @Field("content") String statuse,
                         final @Field("client_ip") String ip,
                         final @Field("poi") String poi);

    /**
     * Publishes a text status together with tags on the update_tag path. tags is one form field
     * whose format is left to the caller. Being an Observable, it posts once per subscription.
     */
    @FormUrlEncoded
    @POST("/statuses/update_tag")
    Observable<Statuses> sendStatuseWithTagRx(final @Query("access_token") String token,
                                              final @Field("content") String statuse,
                                              final @Field("client_ip") String ip,
                                              final @Field("longitude") Float lon,
                                              final @Field("latitude") Float lat,
                                              final @Field("poi") String poi, @Field("tags") String tags);

    /**
     * Observable tagged status without coordinates, posted once per subscription.
     */
    @FormUrlEncoded
    @POST("/statuses/update_tag")
    Observable<Statuses> sendStatuseWithTagRx(final @Query("access_token") String token,
                                              final @Field("content") String statuse,
                                              final @Field("client_ip") String ip,
                                              final @Field("poi") String poi, @Field("tags") String tags);

    /**
     * Asynchronous tagged status with coordinates and poi.
     */
    @FormUrlEncoded
    @POST("/statuses/update_tag")
    void sendStatuseWithTag(final @Query("access_token") String token,
                            final @Field("content") String statuse,
                            final @Field("client_ip") String ip,
                            final @Field("longitude") Float lon,
                            final @Field("latitude") Float lat,
                            final @Field("poi") String poi, @Field("tags") String tags,
                            final Callback<Statuses> callback);

    /**
     * Asynchronous tagged status without coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/update_tag")
    void sendStatuseWithTag(final @Query("access_token") String token,
                            final @Field("content") String statuse,
                            final @Field("client_ip") String ip,
                            final @Field("poi") String poi, @Field("tags") String tags,
                            final Callback<Statuses> callback);

    /**
     * Publishes a status whose pictures are referenced by pic_urls instead of uploaded bytes, so
     * the request stays form-encoded rather than multipart. This is the asynchronous form with
     * coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/upload_url_text")
    void sendStatuseUrlText(final @Query("access_token") String token,
                            final @Field("content") String statuse,
                            final @Field("client_ip") String ip,
                            final @Field("pic_urls") String url,
                            final @Field("longitude") Float lon,
                            final @Field("latitude") Float lat,
                            final @Field("poi") String poi,
                            final Callback<Statuses> callback);

    /**
     * Asynchronous URL-picture status without coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/upload_url_text")
    void sendStatuseUrlText(final @Query("access_token") String token,
                            final @Field("content") String statuse,
                            final @Field("client_ip") String ip,
                            final @Field("pic_urls") String url,
                            final @Field("poi") String poi,
                            final Callback<Statuses> callback);

    /**
     * Blocking URL-picture status with coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/upload_url_text")
    Statuses sendStatuseUrlText(final @Query("access_token") String token,
                                final @Field("content") String statuse,
                                final @Field("client_ip") String ip,
                                final @Field("pic_urls") String url,
                                final @Field("longitude") Float lon,
                                final @Field("latitude") Float lat,
                                final @Field("poi") String poi);

    /**
     * Blocking URL-picture status without coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/upload_url_text")
    Statuses sendStatuseUrlText(final @Query("access_token") String token,
                                final @Field("content") String statuse,
                                final @Field("client_ip") String ip,
                                final @Field("pic_urls") String url,
                                final @Field("poi") String poi);

    /**
     * Observable URL-picture status with coordinates; it posts once per subscription.
     */
    @FormUrlEncoded
    @POST("/statuses/upload_url_text")
    Observable<Statuses> sendStatuseUrlTextRx(final @Query("access_token") String token,
                                              final @Field("content") String statuse,
                                              final @Field("client_ip") String ip,
                                              final @Field("pic_urls") String url,
                                              final @Field("longitude") Float lon,
                                              final @Field("latitude") Float lat,
                                              final @Field("poi") String poi);

    /**
     * URL-picture status with tags on its own path, asynchronous with coordinates.
     */
    @FormUrlEncoded
    @POST("/statuses/upload_url_text_tag")
    void sendStatuseUrlTextWithTag(final @Query("access_token") String token,
                                   final @Field("content") String statuse,
                                   final @Field("client_ip") String ip,
                                   final @Field("pic_urls") String url,
                                   final @Field("longitude") Float lon,
                                   final @Field("latitude") Float lat,
                                   final @Field("poi") String poi,
                                   final @Field("tags") String tags,
                                   final Callback<Statuses> callback);

    /**
     * Observable form of the tagged URL-picture status.
     */
    @FormUrlEncoded
    @POST("/statuses/upload_url_text_tag")
    Observable<Statuses> sendStatuseUrlTextWithTagRx(final @Query("access_token") String token,
                                                     final @Field("content") String statuse,
                                                     final @Field("client_ip") String ip,
                                                     final @Field("pic_urls") String url,
                                                     final @Field("longitude") Float lon,
                                                     final @Field("latitude") Float lat,
                                                     final @Field("poi") String poi,
                                                     final @Field("tags") String tags);

    /**
     * Uploads an image with the status as a multipart request, blocking. content and client_ip are
     * TypedString parts, and pic is a TypedFile whose file and mime type come from the caller. The
     * coordinate and poi arguments are not TypedOutput, so Retrofit 1 makes the parts itself: the
     * String becomes a text part and each Float goes through the adapter's converter.
     */
    @Multipart
    @POST("/statuses/upload")
    Statuses sendStatuseWithRawPic(final @Query("access_token") String token,
                                   final @Part("content") TypedString statuse,
                                   final @Part("client_ip") TypedString ip,
                                   final @Part("pic") TypedFile pic,
                                   final @Part("longitude") Float lon,
                                   final @Part("latitude") Float lat,
                                   final @Part("poi") String poi);

    /**
     * Blocking picture upload without coordinates. Here poi is already a TypedString, so it is
     * added as a part unchanged.
     */
    @Multipart
    @POST("/statuses/upload")
    Statuses sendStatuseWithRawPic(final @Query("access_token") String token,
                                   final @Part("content") TypedString statuse,
                                   final @Part("client_ip") TypedString ip,
                                   final @Part("pic") TypedFile pic,
                                   final @Part("poi") TypedString poi);

    /**
     * Asynchronous picture upload with coordinates. Its part handling is the same as in the
     * blocking located form.
     */
    @Multipart
    @POST("/statuses/upload")
    void sendStatuseWithRawPic(final @Query("access_token") String token,
                               final @Part("content") TypedString statuse,
                               final @Part("client_ip") TypedString ip,
                               final @Part("pic") TypedFile pic,
                               final @Part("longitude") Float lon,
                               final @Part("latitude") Float lat,
                               final @Part("poi") String poi,
                               final Callback<Statuses> callback);

    /**
     * Asynchronous picture upload without coordinates, with every part given as a TypedString or
     * TypedFile.
     */
    @Multipart
    @POST("/statuses/upload")
    void sendStatuseWithRawPic(final @Query("access_token") String token,
                               final @Part("content") TypedString statuse,
                               final @Part("client_ip") TypedString ip,
                               final @Part("pic") TypedFile pic,
                               final @Part("poi") TypedString poi,
                               final Callback<Statuses> callback);

    /**
     * Observable picture upload without coordinates. The file is read and sent again on each
     * subscription.
     */
    @Multipart
    @POST("/statuses/upload")
    Observable<Statuses> sendStatuseWithRawPicRx(final @Query("access_token") String token,
                                                 final @Part("content") TypedString statuse,
                                                 final @Part("client_ip") TypedString ip,
                                                 final @Part("pic") TypedFile pic,
                                                 final @Part("poi") TypedString poi);

    /**
     * Picture upload with tags on the upload_tag path, asynchronous with coordinates. tags is a
     * plain String, so Retrofit wraps it as a text part like poi.
     */
    @Multipart
    @POST("/statuses/upload_tag")
    void sendStatuseWithRawPicAndTag(final @Query("access_token") String token,
                                     final @Part("content") TypedString statuse,
                                     final @Part("client_ip") TypedString ip,
                                     final @Part("pic") TypedFile pic,
                                     final @Part("longitude") Float lon,
                                     final @Part("latitude") Float lat,
                                     final @Part("poi") String poi,
                                     final @Part("tags") String tags,
                                     final Callback<Statuses> callback);

    /**
     * Observable tagged picture upload in which poi and tags are already TypedString parts.
     */
    @Multipart
    @POST("/statuses/upload_tag")
    Observable<Statuses> sendStatuseWithRawPicAndTagRx(final @Query("access_token") String token,
                                                       final @Part("content") TypedString statuse,
                                                       final @Part("client_ip") TypedString ip,
                                                       final @Part("pic") TypedFile pic,
                                                       final @Part("poi") TypedString poi,
                                                       final @Part("tags") TypedString tags);

    /**
     * Asynchronous tagged picture upload without coordinates.
     */
    @Multipart
    @POST("/statuses/upload_tag")
    void sendStatuseWithRawPicAndTag(final @Query("access_token") String token,
                                     final @Part("content") TypedString statuse,
                                     final @Part("client_ip") TypedString ip,
                                     final @Part("pic") TypedFile pic,
                                     final @Part("poi") TypedString poi,
                                     final @Part("tags") TypedString tags,
                                     final Callback<Statuses> callback);

    /**
     * Pages through the newest statuses under tag, asynchronously, using pageflag and lastid.
     * lastid is a primitive long, so the query always carries it and the caller has to pick a
     * value even for the first page.
     */
    @GET("/statuses/tag_newest_timeline")
    void getStatusTagLatestTimeLine(@Query("access_token") String token,
                                    @Query("tag") String tag,
                                    @Query("pageflag") int pageFlag,
                                    @Query("lastid") long lastFlag,
                                    @Query("count") int count,
                                    @Query("user_type") int userType,
                                    Callback<ValidableArrayList<StatusTagItem>> cb);

    /**
     * Observable form of the newest-in-tag page with the same query parameters.
     */
    @GET("/statuses/tag_newest_timeline")
    Observable<ValidableArrayList<StatusTagItem>> getStatusTagLatestTimeLineRx(@Query("access_token") String token,
                                                                               @Query("tag") String tag,
                                                                               @Query("pageflag") int pageFlag,
                                                                               @Query("lastid") long lastFlag,
                                                                               @Query("count") int count,
                                                                               @Query("user_type") int userType);

    /**
     * Same newest-in-tag page, but the credential travels in the Authorization header and no
     * access_token parameter is added. The header value is sent verbatim, so the caller supplies
     * the complete string, scheme included.
     */
    @GET("/statuses/tag_newest_timeline")
    Observable<ValidableArrayList<StatusTagItem>> getStatusTagLatestTimeLineRxBasic(@retrofit.http.Header("Authorization") String authorization,
                                                                                    @Query("tag") String tag,
                                                                                    @Query("pageflag") int pageFlag,
                                                                                    @Query("lastid") long lastFlag,
                                                                                    @Query("count") int count,
                                                                                    @Query("user_type") int userType);

    /**
     * Hot timeline of a tag, paged by page number instead of lastid. The body is parsed into a
     * StatusTagItemListWrapper rather than a bare list.
     */
    @GET("/statuses/tag_hottest_timeline")
    void getStatusTagHotTimeLine(@Query("access_token") String token,
                                 @Query("tag") String tag,
                                 @Query("page") int page,
                                 @Query("count") int count,
                                 @Query("user_type") int userType,
                                 Callback<StatusTagItemListWrapper> cb);

    /**
     * Observable hot-tag timeline with the token as a query parameter.
     */
    @GET("/statuses/tag_hottest_timeline")
    Observable<StatusTagItemListWrapper> getStatusTagHotTimeLineRx(@Query("access_token") String token,
                                                                      @Query("tag") String tag,
                                                                      @Query("page") int page,
                                                                      @Query("count") int count,
                                                                      @Query("user_type") int userType);

    /**
     * Observable hot-tag timeline authenticated by the Authorization header value the caller
     * passes.
     */
    @GET("/statuses/tag_hottest_timeline")
    Observable<StatusTagItemListWrapper> getStatusTagHotTimeLineRxBasic(@retrofit.http.Header("Authorization") String authorization,
                                                                            @Query("tag") String tag,
                                                                            @Query("page") int page,
                                                                            @Query("count") int count,
                                                                            @Query("user_type") int userType);

    /**
     * Fetches a tag's details by name, asynchronously, parsed into StatusTagDetail.
     */
    @GET("/status_tags/show")
    void getStatusTagDetail(@Query("access_token") String token,
                            @Query("tag") String tagName,
                            Callback<StatusTagDetail> callback);

    /**
     * Looks up a tag by numeric tag_id on the same show path. Java picks this overload over the
     * by-name one from the long versus String second argument.
     */
    @GET("/status_tags/show")
    Observable<StatusTag> getStatusTagDetailRx(@Query("access_token") String token,
                                                            @Query("tag_id") long tagId);

    /**
     * Looks up a tag by name as an Observable, parsed into StatusTag.
     */
    @GET("/status_tags/show")
    Observable<StatusTag> getStatusTagDetailRx(@Query("access_token") String token,
                                               @Query("tag") String tagName);

    /**
     * By-id tag lookup authenticated through the Authorization header.
     */
    @GET("/status_tags/show")
    Observable<StatusTag> getStatusTagDetailRxBasic(@retrofit.http.Header("Authorization") String authorization,
                                               @Query("tag_id") long tagId);

    /**
     * By-name tag lookup authenticated through the Authorization header.
     */
    @GET("/status_tags/show")
    Observable<StatusTag> getStatusTagDetailRxBasic(@retrofit.http.Header("Authorization") String authorization,
                                               @Query("tag") String tagName);

    /**
     * Fetches the statuses whose ids are packed into the ids string, asynchronously. user_type is
     * a primitive int and is always sent.
     */
    @GET("/statuses/list")
    void getStatusList(final @Query("access_token") String token,
                       final @Query("ids") String ids,
                       final @Query("user_type") int userType,
                       final Callback<ValidableArrayList<Feed>> cb);

    /**
     * Blocking form of the status list lookup.
     */
    @GET("/statuses/list")
    ValidableArrayList<Feed> getStatusList(final @Query("access_token") String token,
                                           final @Query("ids") String ids,
                                           final @Query("user_type") int userType);

    /**
     * Observable form of the status list lookup, which queries again on each subscription.
     */
    @GET("/statuses/list")
    Observable<ValidableArrayList<Feed>> getStatusListRx(final @Query("access_token") String token,
                                                         final @Query("ids") String ids,
                                                         final @Query("user_type") int userType);

    /**
     * Creates a status tag from the tag and desc form fields, asynchronously; the server's answer
     * is parsed into StatusTagCreationResult.
     */
    @FormUrlEncoded
    @POST("/status_tags")
    void createStatusTag(@Query("access_token") String token,
                         @Field("tag") String tagMae, @Field("desc") String desc,
                         Callback<StatusTagCreationResult> cb);

    /**
     * Replaces the description of the named tag, asynchronously; the updated tag comes back as
     * StatusTag.
     */
    @FormUrlEncoded
    @POST("/status_tags/edit_desc")
    void editStatusTagDesc(@Query("access_token") String token,
                           @Field("tag") String tagMae,
                           @Field("desc") String desc,
                           Callback<StatusTag> cb);

    /**
     * Removes status statusId from the named tag, asynchronously, with the outcome parsed as
     * BooleanResult.
     */
    @FormUrlEncoded
    @POST("/status_tags/delete_status")
    void deleteInYoung(@Query("access_token") String token,
                       @Field("tag") String tagMae, @Field("status_id") Long statusId,
                       Callback<BooleanResult> cb);

    /**
     * Pages through a tag's subscribers by page and count. The results are parsed as SearchUsers.
     */
    @GET("/status_tags/subscribers")
    void getYoungSubscribers(@Query("access_token") String token,
                                    @Query("tag") String tagName, @Query("count") int count,
                                    @Query("page") int page, @Query("user_type") int userType,
                                    Callback<SearchUsers> cb);

    /**
     * Reads the newest-status unread state for the tags listed in the tag_ids string with a GET,
     * delivering UserTagRelations to cb.
     */
    @GET("/status_tags/newest_status_unread")
    void updateStatusTagLatestUnRead(@Query("access_token") String token,
                                     @Query("tag_ids") String tagIds,
                                     Callback<UserTagRelations> cb);


}
