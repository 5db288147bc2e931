/*
 * Reports the result of sending a status. The error constructor leaves mStatuses null; the other
 * constructor passes a null error and keeps the status.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Statuses;

public class SendStatuseDoneEvent extends BaseDoneEvent {

	public Statuses mStatuses = null;

	public SendStatuseDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public SendStatuseDoneEvent(boolean success, Statuses statuses) {
		super(success, null);
		this.mStatuses = statuses;
	}

}
