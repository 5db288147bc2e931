/*
 * Result event for a hot status-tag request, carrying SuggestedStatusTags and an int receiver code
 * that handlers read through getReceiver.
 */
package com.zenrivik.client.net.event.suggestion;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SuggestedStatusTags;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class HotStatusTagDoneEvent extends BaseDoneEvent {

	public HotStatusTagDoneEvent(boolean success, NetError error) {
		super(success, error);
		
	}

	private SuggestedStatusTags mTags = null;
	
	/**
	 * The error constructor leaves this at HotStatusTagsEvent.RECEIVER_UNKNOWN and mTags null; the
	 * other constructor stores whatever type it is given, unchecked.
	 */
	int receiver = HotStatusTagsEvent.RECEIVER_UNKNOWN;
	public SuggestedStatusTags getSuggestedStatusTags() {
		return mTags;
	}
	
	public HotStatusTagDoneEvent(boolean success, SuggestedStatusTags tags, int type) {
		super(success, null);
		mTags = tags;
		receiver = type;
	}

	public int getReceiver() {
		return receiver;
	}

	

}
