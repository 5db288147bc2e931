/*
 * Reports the result of a nearby-user request. The wrapper constructor always sets success with a
 * null error. The flag constructor passes its values through and leaves the wrapper null.
 */
package com.zenrivik.client.net.event.lbs;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.lbs.AroundUserWrapper;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class AroundUserDoneEvent extends BaseDoneEvent{
	
	private AroundUserWrapper mAroundUserWrapper;

	public AroundUserDoneEvent(AroundUserWrapper arounUserWrapper) {
		super(true, null);
		this.mAroundUserWrapper = arounUserWrapper;
	}

	/**
	 * The wrapper stays null here, so callers should check the base success state before using it.
	 */
	public AroundUserDoneEvent(boolean success, NetError netError) {
		super(success, netError);
	}

	public AroundUserWrapper getAroundUserWrapper() {
		return mAroundUserWrapper;
	}
	
}
