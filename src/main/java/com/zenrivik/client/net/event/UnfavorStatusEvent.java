/*
 * Names the feed, by id, whose favor should be removed.
 */
package com.zenrivik.client.net.event;

public class UnfavorStatusEvent {
	
	public Long mFeedId;
	
	public UnfavorStatusEvent(Long feedid) {
		mFeedId=feedid;
	}
}
