package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.message.SessionMessage;
import com.zenrivik.client.net.utils.ValidableArrayList;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Private message endpoints. Most calls come in pairs on the same path: the overload taking a
 * callback is asynchronous, and the one returning a value blocks and throws RetrofitError on
 * network or HTTP failure, so it belongs off the main thread. Paging is driven by pageflag,
 * pagetime and lastid, which the server interprets. The home timelines limit by user_count, while
 * the user timeline limits by count. Sends are multipart with TypedString parts. deleteMessage is
 * form-encoded, so its id travels in the body. clearMsgWithUid and delChatInList put with_uid in
 * the query and send no body.
 */
public interface MessageInterface {

    /*sync*/
    @GET("/messages/home_timeline")
    public ValidableArrayList<SessionMessage> getHomeTimeLine(@Query("access_token")String access_token,
                                              @Query("pageflag") int pageflag,
                                              @Query("pagetime") long pagetime,
                                              @Query("user_count") int user_count,
                                              @Query("lastid") long lastid);

    /*async*/
    @GET("/messages/home_timeline")
    public void getHomeTimeLine(@Query("access_token")String access_token,
                                              @Query("pageflag") int pageflag,
                                              @Query("pagetime") long pagetime,
                                              @Query("user_count") int user_count,
                                              @Query("lastid") long lastid,
                                    Callback<ValidableArrayList<SessionMessage>> sessionMessageValidableArrayListCallback);

    /*sync*/
    @Multipart
    @POST("/messages/send")
    public Message sendMessage(@Query("access_token")String access_token,
                               @Part("receiver_id")TypedString receiver_id,
                               @Part("type")TypedString text_type,
                               @Part("text")TypedString text);

    /*async*/
    @Multipart
    @POST("/messages/send")
    public void sendMessage(@Query("access_token")String access_token,
                               @Part("receiver_id")TypedString receiver_id,
                               @Part("type")TypedString text_type,
                               @Part("text")TypedString text,
                               Callback<Message> messageCallback);

    /*sync*/
    @Multipart
    @POST("/messages/send_url_text")
    public Message sendUrlMessage(@Query("access_token")String access_token,
                               @Part("receiver_id")TypedString receiver_id,
                               @Part("text")TypedString text,
                               @Part("pic_url") TypedString picUrl);

    /*async*/
    @Multipart
    @POST("/messages/send_url_text")
    public void sendUrlMessage(@Query("access_token")String access_token,
                                  @Part("receiver_id")TypedString receiver_id,
                                  @Part("text")TypedString text,
                            @Part("pic_url") TypedString picUrl,
                            Callback<Message> messageCallback);
    /*async*/
    @Multipart
    @POST("/messages/send")
    public void sendMessageWithPic(@Query("access_token")String access_token,
                               @Part("receiver_id")TypedString receiver_id,
                               @Part("type")TypedString text_type,
                               @Part("pic")TypedFile pic,
                               Callback<Message> messageCallback);
    /*sync*/
    @Multipart
    @POST("/messages/send")
    public Message sendMessageWithPic(@Query("access_token")String access_token,
                               @Part("receiver_id")TypedString receiver_id,
                               @Part("type")TypedString text_type,
                               @Part("text")TypedString text,
                               @Part("pic") TypedFile pic);
    /**
     * aysc
     * */
    @GET("/messages/user_timeline")
    public void getUserTimeLine(@Query("access_token")String access_token,
                                @Query("id")long id,
                                @Query("pageflag") int pageflag,
                                @Query("pagetime") long pagetime,
                                @Query("count") int count,
                                @Query("lastid") long lastid,
                                Callback<ValidableArrayList<Message>> messageValidableArrayListCallback);

    /*sync*/
    @GET("/messages/user_timeline")
    public ValidableArrayList<Message> getUserTimeLine(@Query("access_token")String access_token,
                                       @Query("id")long id,
                                       @Query("pageflag") int pageflag,
                                       @Query("pagetime") long pagetime,
                                       @Query("count") int count,
                                       @Query("lastid") long lastid);


    /**
     * aysc
     * */
    @FormUrlEncoded
    @POST("/messages/del")
    public void deleteMessage(@Query("access_token")String access_token,
                              @Field("id") String id,Callback<Message> messageCallback);
    /**
     * sync
     * */
    @FormUrlEncoded
    @POST("/messages/del")
    public Message deleteMessage(@Query("access_token")String access_token,
                              @Field("id") String id);

    /**
     * aysc
     * truncate "thisuid" with 'with_uid'
     * */
    @POST("/messages/truncate_with_user")
    public void clearMsgWithUid(@Query("access_token")String access_token,
                                      @Query("with_uid") long with_uid,
                                      Callback<BooleanResult> booleanResultCallback);

    /**
     * aysc
     * */
    @GET("/messages/get")
    public void getMsgsById(
            @Query("access_token")String access_token,
            @Query("ids")String id,
            Callback<ValidableArrayList<Message>> messageValidableArrayListCallback);

    /**
     * sync
     * get private msgs
     * */
    @GET("/messages/get")
    public ValidableArrayList<Message> getMsgsById(
            @Query("access_token")String access_token,
            @Query("ids")String id);

    /*aysc*/
    @GET("/messages/stranger_home_timeline")
    public void getStrangerHomeTimeLine(
            @Query("access_token")String access_token,
            @Query("pageflag") int pageflag,
            @Query("pagetime") long pagetime,
            @Query("user_count") int user_count,
            @Query("lastid") long lastid,
            Callback<ValidableArrayList<SessionMessage>> sessionMessageCallback);

    /**
     * aysc
     * remove from list
     *
     * */
    @POST("/messages/del_user_from_home")
    public void delChatInList(@Query("access_token")String access_token,
                              @Query("with_uid")long with_uid,
                              Callback<BooleanResult> booleanResultCallback);
}
