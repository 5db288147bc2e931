/*
 * Describes an outgoing message to one receiver, as text with an optional picture, or as a URL
 * message. The constructor used decides which fields are set, and isPlain and isUrlMsg tell
 * consumers which kind it is.
 */
package com.zenrivik.client.net.event.message;

import android.net.Uri;

public class SendMsgEvent {
    private Long mReceiverId;
    private String mText;
    private Uri mPicUri;
    private boolean mIsPlain;
    private boolean mIsUrlMsg;
    private String mUrl;

    public Long getReceiverId() {
        return mReceiverId;
    }

    public String getText() {
        return mText;
    }

    public Uri getPicUri() {
        return mPicUri;
    }

    public String getUrl() {
        return mUrl;
    }

    public SendMsgEvent(Long receiverId, String text, Uri picUri){
        mReceiverId = receiverId;
        mText = text;
        mPicUri = picUri;
        // A message counts as plain only when no picture is attached.
        mIsPlain = (picUri == null);
    }

    /**
     * URL variant sets no text or picture and leaves mIsPlain false, so a URL message never
     * reports itself as plain.
     */
    public SendMsgEvent(Long receiverId, String url,boolean isUrlMsg){
        mReceiverId = receiverId;
        mUrl = url;
        mIsUrlMsg = isUrlMsg;
    }

    /**
     * Text-only shortcut passes a null picUri, so isPlain returns true.
     */
    public SendMsgEvent(Long receiverId, String text){
        this(receiverId, text, null);
    }

    public boolean isPlain() {
        return mIsPlain;
    }

    public boolean isUrlMsg() {
        return mIsUrlMsg;
    }

}
