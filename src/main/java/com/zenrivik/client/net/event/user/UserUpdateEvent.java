/*
 * Request to update a user, with a type code from UpdateType. The one-argument constructor keeps
 * ANY (0), and setType can change the code afterwards.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.User;

public class UserUpdateEvent {

	private User	mUser;
	
	private int mType = UpdateType.ANY;

	public User getUser() {
		return mUser;
	}

	public UserUpdateEvent(User user) {
		mUser = user;
	}
	
	public UserUpdateEvent(User user, int type) {
		mUser = user;
		mType = type;
	}
	
	public void setType(int type) {
		mType = type;
	}
	
	public int getType() {
		return mType;
	}
	
	public interface UpdateType {
		
		public int ANY = 0;
		public int DESC = 1;
		public int AVATAR = 2;
		public int FEATURE_IMG = 3;
	}

}
