/*
 * Carries a UserTagRelations and a type code from the UPDATE_ constants below. The constructor
 * stores any int as given, which replaces the UPDATE_NONE default.
 */
package com.zenrivik.client.net.event.user;

import com.zenrivik.client.model.user.UserTagRelations;

public class UpdateStatusTagCacheEvent {
	
	private UserTagRelations mTag;
	private int mType = UPDATE_NONE;

	public UpdateStatusTagCacheEvent(UserTagRelations tag, int type) {
		mTag = tag;
		mType = type;
	}

	public UserTagRelations getTag() {
		return mTag;
	}

	public int getType() {
		return mType;
	}

	public static final int UPDATE_NONE = 0;
	public static final int UPDATE_SUB = 1;
	public static final int UPDATE_SUB_CREATE = 2;

}
