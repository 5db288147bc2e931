/*
 * Asks whether the given tag text is subscribed.
 */
package com.zenrivik.client.net.event.user;

public class HasSubTagEvent {

	String	mTag;

	public String getmTag() {
		return mTag;
	}

	public HasSubTagEvent(String mTag) {
		super();
		this.mTag = mTag;
	}

}
