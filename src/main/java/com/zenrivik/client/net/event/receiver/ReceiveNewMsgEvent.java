package com.zenrivik.client.net.event.receiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Parsed by Gson from the custom content of an XG "message" push; the display text is set
 * afterwards with setContent. id is the message id, uid the sender.
 */
public class ReceiveNewMsgEvent implements Serializable {

    private long id;
    private long uid;
    private String name;
    @SerializedName("is_stranger")
    private boolean stranger;
    private String mContent;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public boolean isStranger() {
        return stranger;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
