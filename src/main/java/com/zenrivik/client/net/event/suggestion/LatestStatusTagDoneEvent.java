/*
 * Result event for a latest status-tag request, built like HotStatusTagDoneEvent with tags,
 * receiver code and getters.
 */
package com.zenrivik.client.net.event.suggestion;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SuggestedStatusTags;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class LatestStatusTagDoneEvent extends BaseDoneEvent {

	public LatestStatusTagDoneEvent(boolean success, NetError error) {
		super(success, error);
		
	}

	private SuggestedStatusTags mTags = null;
	
	/**
	 * The error constructor leaves this at 0, the same value as
	 * HotStatusTagsEvent.RECEIVER_UNKNOWN, and mTags null.
	 */
	int receiver = 0;
	public SuggestedStatusTags getSuggestedStatusTags() {
		return mTags;
	}
	
	public LatestStatusTagDoneEvent(boolean success, SuggestedStatusTags tags, int type) {
		super(success, null);
		mTags = tags;
		receiver = type;
	}

	public int getReceiver() {
		return receiver;
	}

	

}
