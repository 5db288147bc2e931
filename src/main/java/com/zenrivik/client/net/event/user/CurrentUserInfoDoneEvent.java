/*
 * Result of loading the current user: a success with a User, or a flag and an error passed to the
 * base class.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class CurrentUserInfoDoneEvent extends BaseDoneEvent {

	private User	mUser;

	/**
	 * No User is set here, so getUser returns null.
	 */
	public CurrentUserInfoDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public CurrentUserInfoDoneEvent(User user) {
		super(true, null);
		mUser = user;
	}

	public User getUser() {
		return mUser;
	}
}
