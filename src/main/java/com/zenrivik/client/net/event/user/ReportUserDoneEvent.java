/*
 * Result of reporting a user: either a flag with an error, or a flag with the server's
 * BooleanResult.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class ReportUserDoneEvent extends BaseDoneEvent {

	BooleanResult mBooleanResult;

	public ReportUserDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}
	
	/**
	 * The error is null here even when isSucceed is false.
	 */
	public ReportUserDoneEvent(boolean isSucceed, BooleanResult result) {
		super(isSucceed, null);
		mBooleanResult = result;
	}
	
	public BooleanResult getBooleanResult() {
		return mBooleanResult;
	}
	
}
