/*
 * Result of subscribing to tags: a success carries a tag list, a from code and a creator id,
 * matching the fields of SubTagsEvent. A failure leaves these at null, 0 and 0.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.List;

public class SubTagsDoneEvent extends BaseDoneEvent {
	private int				from;
	private long			created_by	= 0;
	List<String>	mTags;

	/**
	 * The list is stored by reference, so later changes the caller makes to it show through
	 * getTags.
	 */
	public SubTagsDoneEvent(List<String> tags, int from, long created_by) {
		super(true, null);
		mTags = tags;
		this.from = from;
		this.created_by = created_by;
	}

	public SubTagsDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public List<String> getTags() {
		return mTags;
	}

	public int getFrom() {
		return from;
	}

	public long getCreated_by() {
		return created_by;
	}
}
