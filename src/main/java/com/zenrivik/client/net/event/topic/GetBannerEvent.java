/*
 * Request for banners, with a single count parameter.
 */
package com.zenrivik.client.net.event.topic;

public class GetBannerEvent {
	/*
	 *  获取 banner 
	 */
	public int count;

	/**
	 * Stores count unchecked, so zero or negative values pass through to whoever handles the
	 * request.
	 */
	public GetBannerEvent(int count) {
		this.count = count;
		
	}

}
