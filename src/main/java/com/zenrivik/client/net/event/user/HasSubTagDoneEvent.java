/*
 * Result of checking whether a tag is subscribed: a success wraps the server's BooleanResult, and
 * a failure leaves it null with a flag and an error.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class HasSubTagDoneEvent extends BaseDoneEvent {

	BooleanResult result;

	public HasSubTagDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public HasSubTagDoneEvent(BooleanResult result) {
		super(true, null);
		this.result = result;
	}

	public BooleanResult getResult() {
		return result;
	}

}
