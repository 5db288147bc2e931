/*
 * Request for the current user's info, carrying a user type limited to 0..2.
 */
package com.zenrivik.client.net.event.user;

public class CurrentUserInfoEvent {

	private int	mUserType;

	public CurrentUserInfoEvent(int userType) {
		// Values outside 0..2 fall back to 0, so 5 or -1 both give 0.
		if (userType >= 0 && userType <= 2) {
			mUserType = userType;
		} else {
			mUserType = 0;
		}
	}

	public CurrentUserInfoEvent() {
		mUserType = 0;
	}

	public int getUserType() {
		return mUserType;
	}
}
