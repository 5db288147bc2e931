/*
 * Result of a password reset: a success exposes the BooleanResult in a public field, and a failure
 * leaves it null.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class ResetPwdDoneEvent extends BaseDoneEvent {

	public BooleanResult	result;

	public ResetPwdDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public ResetPwdDoneEvent(BooleanResult result) {
		super(true, null);
		this.result = result;
	}

}
