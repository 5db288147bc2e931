/*
 * The only constructor always sets success with a null error. It keeps the BooleanResult in a
 * public field.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class UnlikeDoneEvent extends BaseDoneEvent{
	
	public BooleanResult mBooleanResult;
	
	public UnlikeDoneEvent(BooleanResult booleanResult) {
		super(true, null);
		this.mBooleanResult = booleanResult;
	}

}
