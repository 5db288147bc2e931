/*
 * Reports a sent message. The message constructor always sets success with a null error. The flag
 * constructor passes its values through and leaves the message null.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class MeetSendMsgDoneEvent extends BaseDoneEvent{
	
	private Message mMessage;

	public MeetSendMsgDoneEvent(Message message) {
		super(true, null);
		this.mMessage = message;
	}

	public MeetSendMsgDoneEvent(boolean success, NetError netError) {
		super(success, netError);
	}

	public Message getMessage() {
		return mMessage;
	}
	
}
