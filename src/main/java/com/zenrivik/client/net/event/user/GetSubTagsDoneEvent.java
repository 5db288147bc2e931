/*
 * Result of fetching subscribed tags: a success holds the tags and a receiver code, and a failure
 * leaves the tags null and the receiver at 0.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SubscribedStatusTags;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class GetSubTagsDoneEvent extends BaseDoneEvent {

	SubscribedStatusTags	mTags;
	
	/**
	 * The value 0 matches GetSubCreateTagsEvent.RECEIVER_UNKNOWN, though this class does not
	 * reference that constant.
	 */
	private int receiver = 0;

	public GetSubTagsDoneEvent(SubscribedStatusTags tags, int receiver) {
		super(true, null);
		mTags = tags;
		this.receiver = receiver;
	}

	public GetSubTagsDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public SubscribedStatusTags getTags() {
		return mTags;
	}

	public int getReceiver() {
		return receiver;
	}
}
