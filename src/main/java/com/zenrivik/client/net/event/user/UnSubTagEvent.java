/*
 * Request to unsubscribe a tag by its text, with an int from code stored as given.
 */
package com.zenrivik.client.net.event.user;

public class UnSubTagEvent {

	String	mTag;
	private int	from;

	public UnSubTagEvent(String tag, int from) {
		mTag = tag;
		this.from = from;
	}

	public String getTag() {
		return mTag;
	}
	
	public int getFrom() {
		return from;
	}

}
