/*
 * Result of an add-tag request: a success carrying the new Tag, or a flag and a NetError passed to
 * the base class.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class AddTagDoneEvent extends BaseDoneEvent {
	private Tag	mTag;

	/**
	 * Leaves mTag null, so getTag returns null.
	 */
	public AddTagDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public Tag getTag() {
		return mTag;
	}

	public AddTagDoneEvent(Tag tag) {
		super(true, null);
		mTag = tag;
	}
	
}
