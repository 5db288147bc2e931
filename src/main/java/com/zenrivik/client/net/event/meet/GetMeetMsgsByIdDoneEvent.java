/*
 * Reports the messages fetched by id. The list constructor always marks success with a null error.
 * The flag constructor passes success and error through and leaves the list null.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class GetMeetMsgsByIdDoneEvent extends BaseDoneEvent {
	private List<Message> mMessageList;

	public GetMeetMsgsByIdDoneEvent(List<Message> messageList) {
		super(true, null);
		this.mMessageList = messageList;
	}

	/**
	 * The list stays null here, so callers must not iterate it without checking success first.
	 */
	public GetMeetMsgsByIdDoneEvent(boolean success, NetError netError) {
		super(success, netError);
	}

	public List<Message> getMessageList() {
		return mMessageList;
	}
	
}
