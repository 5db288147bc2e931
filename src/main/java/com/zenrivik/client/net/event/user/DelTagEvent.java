/*
 * Request to delete a tag, identified by its id and also carrying its text.
 */
package com.zenrivik.client.net.event.user;

public class DelTagEvent {

	private long	mTagId;

	private String	mContent;

	public DelTagEvent(long tagId, String content) {
		mTagId = tagId;
		mContent = content;
	}

	public long getTagId() {
		return mTagId;
	}

	public String getContent() {
		return mContent;
	}
}
