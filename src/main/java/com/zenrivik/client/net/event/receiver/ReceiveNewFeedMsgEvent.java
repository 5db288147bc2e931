/*
 * Serializable holder for a new feed message notification, pairing its custom payload object with
 * the content text.
 */
package com.zenrivik.client.net.event.receiver;

import com.zenrivik.client.utils.receiver.XGCustom;

import java.io.Serializable;

public class ReceiveNewFeedMsgEvent implements Serializable{
    private XGCustom mXGCustom;
    private String mContent;
    public ReceiveNewFeedMsgEvent(XGCustom xgCustom,String content){
        mXGCustom = xgCustom;
        mContent = content;
    }

    public XGCustom getXGCustom() {
        return mXGCustom;
    }

    public String getContent() {
        return mContent;
    }
}
