/*
 * Delivers a page of repost feeds or an error. mReposts stays null on the error path, and the list
 * constructor always passes a null error, whatever success is.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class StatusesRepostDoneEvent extends BaseDoneEvent {

	public ValidableArrayList<Feed> mReposts = null;

	public StatusesRepostDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public StatusesRepostDoneEvent(boolean success, ValidableArrayList<Feed> reposts) {
		super(success, null);
		this.mReposts = reposts;
	}

}
