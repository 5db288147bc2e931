/*
 * Reports a delete-location result. The error constructor leaves mBooleanResult null.
 */
package com.zenrivik.client.net.event.lbs;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class DelLocationDoneEvent extends BaseDoneEvent{

	public BooleanResult mBooleanResult;

	public DelLocationDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	/**
	 * The success flag is passed through unchanged, while the error is always set to null.
	 */
	public DelLocationDoneEvent(boolean success, BooleanResult booleanResult) {
		super(success, null);
		this.mBooleanResult = booleanResult;
	}

}
