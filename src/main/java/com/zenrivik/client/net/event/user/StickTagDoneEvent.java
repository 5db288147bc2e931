/*
 * Result of sticking a tag: either a flag and an error, or a flag with the BooleanResult and the
 * tag text it concerns.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class StickTagDoneEvent extends BaseDoneEvent {

	BooleanResult	mBooleanResult;
	private String mTag;

	public StickTagDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	/**
	 * Passes a null error even when isSucceed is false.
	 */
	public StickTagDoneEvent(boolean isSucceed, BooleanResult result, String stickTag) {
		super(isSucceed, null);
		mBooleanResult = result;
		mTag = stickTag;
	}

	public BooleanResult getBooleanResult() {
		return mBooleanResult;
	}

	public String getTag() {
		return mTag;
	}

}
