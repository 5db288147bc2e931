/*
 * Result of fetching subscribed and created tags: a success holds the tags and the receiver code
 * of the request, and a failure holds a flag and an error.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SubscribedStatusTags;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class GetSubCreateTagsDoneEvent extends BaseDoneEvent {

	SubscribedStatusTags	mTags;
	
	/**
	 * Stays RECEIVER_UNKNOWN with the failure constructor, which also leaves mTags null.
	 */
	private int receiver = GetSubCreateTagsEvent.RECEIVER_UNKNOWN;

	public GetSubCreateTagsDoneEvent(SubscribedStatusTags tags, int receiver) {
		super(true, null);
		mTags = tags;
		this.receiver = receiver;
	}

	public GetSubCreateTagsDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public SubscribedStatusTags getTags() {
		return mTags;
	}

	public int getReceiver() {
		return receiver;
	}
}
