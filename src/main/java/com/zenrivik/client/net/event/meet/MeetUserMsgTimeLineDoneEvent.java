/*
 * Reports a page of timeline messages. The success constructor records whether the page came from
 * the network and echoes the pageflag it was asked for, so receivers can tell which request and
 * source a list belongs to.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class MeetUserMsgTimeLineDoneEvent extends BaseDoneEvent {
	private List<Message> mMessageList;
	private int mPageflag;
	private boolean mFromNet;

	/**
	 * The success flag is always true here. The list is stored by reference without a copy.
	 */
	public MeetUserMsgTimeLineDoneEvent(boolean fromNet, int pageflag,
			List<Message> messageList) {
		super(true, null);

		this.mFromNet = fromNet;
		this.mPageflag = pageflag;
		this.mMessageList = messageList;

	}

	/**
	 * On this path the list is null, the page flag is 0 and fromNet is false.
	 */
	public MeetUserMsgTimeLineDoneEvent(boolean success, NetError netError) {
		super(success, netError);
	}

	public List<Message> getMessageList() {
		return mMessageList;
	}

	public int getPageflag() {
		return mPageflag;
	}

	public boolean isFromNet() {
		return mFromNet;
	}

}
