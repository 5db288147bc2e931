/*
 * Paging parameters for an official-topics request.
 */
package com.zenrivik.client.net.event.topic;

public class GetOfficalTopicsEvent {
	/*
	 * 官方话题
	 */
	public int page;
	public int count;
	/**
	 * Stores page and count unchecked.
	 */
	public GetOfficalTopicsEvent(int page, int count) {
		this.page = page;
		this.count = count;
		
	}
	
	

}
