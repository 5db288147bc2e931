/*
 * Serializable holder for a new-follow notification, pairing the custom payload object with its
 * content text.
 */
package com.zenrivik.client.net.event.receiver;

import com.zenrivik.client.utils.receiver.XGCustom;

import java.io.Serializable;

public class NewFollowEvent implements Serializable{
    private XGCustom mCustomObj;
    private String mContent;
    public NewFollowEvent(XGCustom customObj,String content){
        mCustomObj = customObj;
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public XGCustom getCustomObj() {
        return mCustomObj;
    }
}
