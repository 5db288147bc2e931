/*
 * Completion event for fetching messages by id, carrying either the fetched message list on
 * success or a flag and error on failure.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class GetMsgsByIdDoneEvent extends BaseDoneEvent {
    private List<Message> mMessageList;
    public GetMsgsByIdDoneEvent(List<Message> messageList) {
        super(true, null);
        mMessageList = messageList;
    }

    /**
     * Failure path leaves the list unset, so getMessageList returns null after it.
     */
    public GetMsgsByIdDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public List<Message> getMessageList() {
        return mMessageList;
    }
}
