/*
 * Delivers one page of comment feeds or an error. mComments stays null on the error path, and the
 * list constructor always passes a null error, whatever success is.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class StatusesCommentsDoneEvent extends BaseDoneEvent {

	public ValidableArrayList<Feed> mComments = null;

	public StatusesCommentsDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public StatusesCommentsDoneEvent(boolean success, ValidableArrayList<Feed> comments) {
		super(success, null);
		this.mComments = comments;
	}

}
