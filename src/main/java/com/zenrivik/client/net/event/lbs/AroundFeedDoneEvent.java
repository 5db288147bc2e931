/*
 * Reports the result of a nearby-feed request. The wrapper constructor always sets success with a
 * null error. The flag constructor passes its values through and leaves the wrapper null.
 */
package com.zenrivik.client.net.event.lbs;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.lbs.AroundFeedWrapper;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class AroundFeedDoneEvent extends BaseDoneEvent{
	
	private AroundFeedWrapper mAroundFeedWrapper;

	public AroundFeedDoneEvent(AroundFeedWrapper arounFeedWrapper) {
		super(true, null);
		this.mAroundFeedWrapper = arounFeedWrapper;
	}

	/**
	 * Here the wrapper stays null, so check the base success state before reading it.
	 */
	public AroundFeedDoneEvent(boolean success, NetError netError) {
		super(success, netError);
	}

	public AroundFeedWrapper getAroundFeedWrapper() {
		return mAroundFeedWrapper;
	}
	
}
