/*
 * Request parameters for one page of hot tags: page and count.
 */
package com.zenrivik.client.net.event.suggestion;

public class HotTagsEvent {
	
	public int page;
	public int count;
	
	public HotTagsEvent(int page, int count) {
		
		this.page = page;
		this.count = count;
	}

}
