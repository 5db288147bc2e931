/*
 * Holds the Feed to share; the given reference is stored as is and can be replaced through
 * setFeed.
 */
package com.zenrivik.client.net.event.timeline;

import com.zenrivik.client.model.timeline.Feed;

public class ShareFeedEvent {
	
	private Feed mFeed;
	
	public ShareFeedEvent(Feed mFeed){
		this.mFeed = mFeed;
	}

	public Feed getFeed() {
		return mFeed;
	}

	public void setFeed(Feed mFeed) {
		this.mFeed = mFeed;
	}
	
	

}
