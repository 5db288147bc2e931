/*
 * Serializable holder for the content text of an invitation-used notification.
 */
package com.zenrivik.client.net.event.receiver;

import java.io.Serializable;

public class InvitationUsedEvent implements Serializable{
    private String mContent;
    public InvitationUsedEvent(String content){
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
