/*
 * Uploads one image as the multipart part pic to /multimedia/img, with the access token in the
 * query, in three calling styles: a blocking return, a Callback, and an RxJava Observable.
 */
package com.zenrivik.client.sdk.net;

import com.zenrivik.client.model.MMediaSendPic;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * All three methods share one path and part name, so a change to either must be made in each.
 */
public interface MultiMediaInterface {

    /**
     * sync
     * */
    @Multipart
    @POST("/multimedia/img")
    public MMediaSendPic sendMessageWithPic(@Query("access_token") String access_token,
                                   @Part("pic") TypedFile pic);

    /**
     * asyn
     * */
    @Multipart
    @POST("/multimedia/img")
    public void sendMessageWithPic(@Query("access_token") String access_token,
                                   @Part("pic") TypedFile pic,
                                   Callback<MMediaSendPic> mMediaSendPicCallback);

    /**
     * 上传图片 rx
     * */
    @Multipart
    @POST("/multimedia/img")
    public Observable<MMediaSendPic> uploadImgRx(@Query("access_token") String access_token,
                                        @Part("pic") TypedFile pic
    );
}
