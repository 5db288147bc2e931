/*
 * Result of a user update: a flag and an error, a flag with the updated User, or a success
 * carrying both the User and an int type that setType can change afterwards.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class UserUpdateDoneEvent extends BaseDoneEvent {

	private User	mUser;
	
	private int mType;

	public UserUpdateDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	/**
	 * Leaves mType at 0 and passes a null error even when isSucceed is false.
	 */
	public UserUpdateDoneEvent(boolean isSucceed, User user) {
		super(isSucceed, null);
		mUser = user;
	}

	public UserUpdateDoneEvent(User user, int type) {
		super(true, null);
		mUser = user;
		mType = type;
	}

	public User getUser() {
		return mUser;
	}
	
	public void setType(int type) {
		mType = type;
	}
	
	public int getType() {
		return mType;
	}

}
