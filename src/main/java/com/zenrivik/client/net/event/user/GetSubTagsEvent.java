/*
 * Paged request for subscribed tags, with a page size, a page number, a mutable force-refresh flag
 * and an optional receiver code.
 */
package com.zenrivik.client.net.event.user;

public class GetSubTagsEvent {

	private int		count;
	private int		page;
	/**
	 * Both constructors assign this field, so the initial true is replaced each time.
	 */
	private boolean	forceRefresh	= true;
	
	private int receiver = 0;

	/**
	 * Leaves receiver at 0; only the four-argument form sets it.
	 */
	public GetSubTagsEvent(int count, int page, boolean forceRefresh) {
		this.count = count;
		this.page = page;
		this.forceRefresh = forceRefresh;
	}
	
	public GetSubTagsEvent(int count, int page, boolean forceRefresh, int receiver) {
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

}
