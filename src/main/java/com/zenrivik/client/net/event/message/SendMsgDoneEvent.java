/*
 * Completion event for sending a message. The success constructor stores the message and passes
 * true with no error, while the failure constructor forwards the given flag and error.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class SendMsgDoneEvent extends BaseDoneEvent {
    private Message mMessage;

    public SendMsgDoneEvent(boolean success, NetError netError) {
        super(success, netError);
    }

    public SendMsgDoneEvent(Message message){
        super(true, null);
        mMessage = message;
    }

    public Message getMessage() {
        return mMessage;
    }
}
