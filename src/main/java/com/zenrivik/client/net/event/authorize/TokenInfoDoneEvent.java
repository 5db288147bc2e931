/*
 * Result of a token-info request. The no-argument constructor marks success. Neither constructor
 * sets mAccount, so it stays null until it is assigned.
 */
package com.zenrivik.client.net.event.authorize;

import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class TokenInfoDoneEvent extends BaseDoneEvent {

	public TokenInfoDoneEvent() {
		super(true, null); 
	}
	
	public TokenInfoDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public Account mAccount = null;

}
