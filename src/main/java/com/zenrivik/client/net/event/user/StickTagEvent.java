/*
 * Request to stick a tag, identified by its text.
 */
package com.zenrivik.client.net.event.user;

public class StickTagEvent {

	String	mTag;

	public StickTagEvent(String tag) {
		mTag = tag;
	}

	public String getTag() {
		return mTag;
	}

}
