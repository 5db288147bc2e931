/*
 * Result event for a hot-status request; the wrapper constructor passes a null NetError and takes
 * the success flag from the caller.
 */
package com.zenrivik.client.net.event.suggestion;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.timeline.WanderFeedWrapper;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class HotStatusDoneEvent extends BaseDoneEvent {
	
	public HotStatusDoneEvent(boolean success, NetError error) {
		super(success, error);
	}
	
	/**
	 * Stays null when the error constructor is used, so read it only after checking for success.
	 */
	public WanderFeedWrapper mWanderFeedWrapper = null;
	
	public HotStatusDoneEvent(boolean success, WanderFeedWrapper wrapper){
		super(success, null);
		mWanderFeedWrapper = wrapper;
	}

}
