/*
 * Result of unsubscribing a tag: either a flag and an error, or a flag with the BooleanResult, the
 * tag text and an int from code like the one in UnSubTagEvent.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class UnSubTagDoneEvent extends BaseDoneEvent {

	BooleanResult	mBooleanResult;
	private String mTag;
	private int from;

	public UnSubTagDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	/**
	 * Passes a null error even when isSucceed is false.
	 */
	public UnSubTagDoneEvent(boolean isSucceed, BooleanResult result, String unStickTag, int from) {
		super(isSucceed, null);
		mBooleanResult = result;
		mTag = unStickTag;
		this.from = from;
	}

	public BooleanResult getBooleanResult() {
		return mBooleanResult;
	}

	public String getTag() {
		return mTag;
	}

	public int getFrom() {
		return from;
	}
}
