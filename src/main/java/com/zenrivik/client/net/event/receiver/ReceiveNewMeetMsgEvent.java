package com.zenrivik.client.net.event.receiver;

import java.io.Serializable;

/**
 * Parsed by Gson from the custom content of an XG "meet_message" push. Only the message id is
 * used; the body is fetched with GetMeetMsgsByIdEvent. The display text is set with setContent.
 */
public class ReceiveNewMeetMsgEvent implements Serializable {

    private long id;
    private String mContent;

    public long getId() {
        return id;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
