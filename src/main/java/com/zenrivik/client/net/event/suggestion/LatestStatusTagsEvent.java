/*
 * Request for a page of latest status tags, with an int receiver code that callers read back
 * through getReceiver.
 */
package com.zenrivik.client.net.event.suggestion;

public class LatestStatusTagsEvent {
	
	
	public int page;
	public int count;
	int receiver = 0;
	public LatestStatusTagsEvent(int page, int count,int type) {

		this.page = page;
		this.count = count;
		this.receiver = type;
	}

	public int getReceiver() {
		return receiver;
	}

}
