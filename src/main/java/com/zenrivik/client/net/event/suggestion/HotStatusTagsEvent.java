/*
 * Request for a page of suggested status tags, tagged with an int receiver code; code outside this
 * package reads that code only through getReceiver.
 */
package com.zenrivik.client.net.event.suggestion;

public class HotStatusTagsEvent {
	public static final int RECEIVER_UNKNOWN = 0;
	public static final int RECEIVER_MAIN_PAGE_ACTIVITY = 1;
	public static final int RECEIVER_MAIN_PAGE_FRAGMENT = 2;

	public int random;
	public int page;
	public int count;
	/**
	 * Defaults to RECEIVER_UNKNOWN, but the constructor always overwrites it with receiverType,
	 * which is not checked against the three constants.
	 */
	int receiver = RECEIVER_UNKNOWN;
	
	public HotStatusTagsEvent(int random, int page, int count,int receiverType) {

		this.random = random;
		this.page = page;
		this.count = count;
		this.receiver = receiverType;
	}

	public int getReceiver() {
		return receiver;
	}

}
