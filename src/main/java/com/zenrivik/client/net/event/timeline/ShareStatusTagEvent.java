/*
 * Holds the StatusTag to share; neither the constructor nor setStatusTag checks the reference, so
 * null is stored as given.
 */
package com.zenrivik.client.net.event.timeline;

import com.zenrivik.client.model.statustag.StatusTag;

public class ShareStatusTagEvent {
	
	private StatusTag mStatusTag;
	
	public ShareStatusTagEvent(StatusTag st){
		this.mStatusTag = st;
	}

	public StatusTag getStatusTag() {
		return mStatusTag;
	}

	public void setStatusTag(StatusTag statusTag) {
		this.mStatusTag = statusTag;
	}
	
	

}
