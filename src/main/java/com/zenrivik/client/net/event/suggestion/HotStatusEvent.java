/*
 * Request parameters for a page of hot statuses; the no-argument constructor leaves page, count
 * and user_type at zero.
 */
package com.zenrivik.client.net.event.suggestion;

public class HotStatusEvent {

	public int page;
	public int count;
	public int user_type;

	public HotStatusEvent() {
	}

	public HotStatusEvent(int page, int count, int user_type) {
		this.page = page;
		this.count = count;
		this.user_type = user_type;

	}
}
