/*
 * Result of a shake-user request. The User constructor always marks success with no error, while
 * the error constructor leaves getUser() returning null.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.User;

public class ShakeUserDoneEvent extends BaseDoneEvent {

	private User mUser;

	public ShakeUserDoneEvent(boolean success, NetError error) {
		super(success, error);
	}
	
	public ShakeUserDoneEvent(User user) {
		super(true, null);
		mUser=user;
	}

	public User getUser() {
		return mUser;
	}
	

}
