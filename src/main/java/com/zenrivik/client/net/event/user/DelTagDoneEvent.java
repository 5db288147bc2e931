/*
 * Result of deleting a tag: a success holds the server's BooleanResult and the deleted tag's id,
 * and a failure holds only a flag and an error.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class DelTagDoneEvent extends BaseDoneEvent {
	private BooleanResult	mResult;

	private long			mTagId;

	public DelTagDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public BooleanResult getTag() {
		return mResult;
	}

	/**
	 * tagId is unboxed into a long field, so a null argument throws NullPointerException.
	 */
	public DelTagDoneEvent(BooleanResult resultData, Long tagId) {
		super(true, null);
		mResult = resultData;
		this.mTagId = tagId;
	}

	public long getTagId() {
		return mTagId;
	}
}
