/*
 * Result of logging out, carrying only success or failure; the no-argument form reports success
 * with no error.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class LogoutDoneEvent extends BaseDoneEvent {

	public LogoutDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public LogoutDoneEvent() {
		super(true, null);
	}
}
