/*
 * Declares the Retrofit endpoints of the meet feature: asking for a match, polling its status, the
 * other party's info and the time left, giving up, liking or unliking, checking for a mutual like,
 * and reading or sending meet messages. Every call carries the OAuth access token as the
 * access_token query parameter. Methods that take a Callback run asynchronously and report through
 * it. The overloads that return a value block the calling thread and throw RetrofitError on
 * failure. Text and picture sends share /meet/send_message and differ only in whether a text or a
 * pic part goes with the type part.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.SecondResult;
import com.zenrivik.client.model.meet.MeetStatus;
import com.zenrivik.client.model.meet.MeetingResult;
import com.zenrivik.client.model.meet.TheOtherInfo;
import com.zenrivik.client.model.meet.UidResult;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method's path,
 * verb and parameter annotations are its whole contract with the server.
 */
public interface MeetInterface {

    /*POST
    *匹配
    * */
    @POST("/meet")
    void meet(@Query("access_token") String accessToken,
              Callback<MeetingResult> meetingResultCallback
    );

    /**
     * A read-only poll that sends nothing but the token and decodes the reply as MeetStatus.
     */
    @GET("/meet/status")
    void getMeetStatus(@Query("access_token") String accessToken,
                            Callback<MeetStatus> meetStatusCallback
                              );
    @GET("/meet/the_other_info")
    void theOtherInfo(@Query("access_token") String accessToken,
                      Callback<TheOtherInfo> theOtherInfoCallback
    );

    @GET("/meet/time_left")
    void timeLeft(@Query("access_token") String accessToken,
                  Callback<SecondResult> secondResultCallback);

    /**
     * give_up, like and unlike are POSTs with no body, so the token in the query is the only input
     * they send.
     */
    @POST("/meet/give_up")
    void giveup(@Query("access_token") String accessToken,
                Callback<BooleanResult> resultCallback);

    @POST("/meet/like")
    void like(@Query("access_token") String accessToken,
              Callback<BooleanResult> resultCallback);

    @POST("/meet/unlike")
    void unlike(@Query("access_token") String accessToken,
                Callback<BooleanResult> resultCallback);

    /**
     * peek有没有互相喜欢
     *
     */
    @GET("/meet/has_liked_each_other")
    void hasLikedEachOther(@Query("access_token") String accessToken,
                Callback<UidResult> uidResultCallback);


    /*GET
    *获取所有消息
    * */
    @GET("/meet/get_messages")
    void getMessages(@Query("access_token") String accessToken,
                     @Query("ids") String ids,
                     Callback<ValidableArrayList<Message>> messageValidableArrayListCallback
                     );

    /*GET
    *获取自己邂逅的所有消息
    * */
    @GET("/meet/user_timeline")
    void getUserTimeLine(@Query("access_token") String accessToken,
                     @Query("pageflag") int pageflag,
                     @Query("pagetime") long pagetime,
                     @Query("count") int count,
                     @Query("lastid") long lastid,
                     Callback<ValidableArrayList<Message>> messageValidableArrayListCallback);

    /*sync*/
    @GET("/meet/user_timeline")
    ValidableArrayList<Message> getUserTimeLine(@Query("access_token") String accessToken,
                     @Query("pageflag") int pageflag,
                     @Query("pagetime") long pagetime,
                     @Query("count") int count,
                     @Query("lastid") long lastid);

    /**
     * Multipart body with two TypedString parts, type and text; the picture send below posts to
     * this same path.
     */
    @Multipart
    @POST("/meet/send_message")
    void sendMessage(@Query("access_token") String accessToken,
                     @Part("type") TypedString type,
                     @Part("text") TypedString text,
                     Callback<Message> messageCallback);

    /**
     * Uses its own path and sends no type part; pic_url goes up as a string, not as an uploaded
     * file.
     */
    @Multipart
    @POST("/meet/send_url_text_message")
    void sendUrlMessage(@Query("access_token") String accessToken,
                        @Part("text")TypedString text,
                       @Part("pic_url") TypedString picUrl,
                       Callback<Message> messageCallback);

    /**
     * Same path as sendMessage, but the second part is named pic and carries a TypedFile, whose
     * mime type and file content form the upload.
     */
    @Multipart
    @POST("/meet/send_message")
    void sendMessageWithPic(@Query("access_token") String accessToken,
                            @Part("type") TypedString type,
                            @Part("pic") TypedFile pic,
                            Callback<Message> messageCallback);

    /*sync*/
    @Multipart
    @POST("/meet/send_message")
    Message sendMessage(@Query("access_token") String accessToken,
                     @Part("type") TypedString type,
                     @Part("text") TypedString text);

    /**
     * Blocking twin of sendMessageWithPic: it waits for the whole upload and throws RetrofitError
     * on failure, so call it off the Android main thread.
     */
    @Multipart
    @POST("/meet/send_message")
    Message sendMessageWithPic(@Query("access_token") String accessToken,
                            @Part("type") TypedString type,
                            @Part("pic") TypedFile pic);
}
