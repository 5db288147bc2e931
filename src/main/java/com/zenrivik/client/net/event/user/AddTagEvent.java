/*
 * Request to add a tag, holding the user id and the tag text as given.
 */
package com.zenrivik.client.net.event.user;

public class AddTagEvent {

	long	mUid;
	String	mContent;

	public String getContent() {
		return mContent;
	}

	public long getUid() {
		return mUid;
	}

	public AddTagEvent(long uid, String content) {
		mUid = uid;
		mContent = content;
	}
}
