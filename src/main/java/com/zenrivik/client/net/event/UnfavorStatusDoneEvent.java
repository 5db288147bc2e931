/*
 * Reports the result of removing a favor. mStatuses stays null on the error path; the other
 * constructor passes a null error.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Statuses;

public class UnfavorStatusDoneEvent extends BaseDoneEvent {

	public Statuses mStatuses = null;

	public UnfavorStatusDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public UnfavorStatusDoneEvent(boolean success, Statuses statuses) {
		super(success, null);
		this.mStatuses = statuses;
	}

}
