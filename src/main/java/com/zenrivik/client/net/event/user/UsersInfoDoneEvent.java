/*
 * Result of looking up several users: a success holds the list of User objects as passed in, and a
 * failure leaves it null with a flag and an error.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.util.ArrayList;

public class UsersInfoDoneEvent extends BaseDoneEvent {

	private ArrayList<User>	mUsers;

	public UsersInfoDoneEvent(boolean isSucceed, NetError error) {
		super(isSucceed, error);
	}

	public UsersInfoDoneEvent(ArrayList<User> users) {
		super(true, null);
		mUsers = users;
	}

	public ArrayList<User> getUsers() {
		return mUsers;
	}
}
