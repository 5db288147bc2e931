/*
 * Paged request for subscribed and created tags, with a page size, a page number, a force-refresh
 * flag that can be changed after creation, and a receiver code from the constants below.
 */
package com.zenrivik.client.net.event.user;

public class GetSubCreateTagsEvent {

	private int		count;
	private int		page;
	private boolean	forceRefresh	= true;
	
	private int receiver = RECEIVER_UNKNOWN;

	public GetSubCreateTagsEvent(int count, int page, boolean forceRefresh, int receiver) {
		this.count = count;
		this.page = page;
		this.forceRefresh = forceRefresh;
		this.receiver = receiver;
	}

	public int getCount() {
		return count;
	}

	public int getPage() {
		return page;
	}

	public boolean isForceRefresh() {
		return forceRefresh;
	}

	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	public int getReceiver() {
		return receiver;
	}

	/**
	 * These are the receiver codes. The constructor stores any int without checking, so values
	 * outside 0..2 are kept as given.
	 */
	public static final int RECEIVER_UNKNOWN = 0;

	public static final int RECEIVER_YOUNG_TAG_FRAGMENT = 1;

	public static final int RECEIVER_MY_CREATE_FRAGMENT = 2;

}
