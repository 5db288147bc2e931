/*
 * Completion event with only a success flag and an error, and no payload.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;

public class UnknownDoneEvent extends BaseDoneEvent {

	public UnknownDoneEvent(boolean success, NetError error) {
		super(success, error);

	}

}
