/*
 * Login result that holds the issued Token on success. The token constructor passes a null error,
 * and getToken() returns null when the error constructor was used.
 */
package com.zenrivik.client.net.event.authorize;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class LoginDoneEvent extends BaseDoneEvent {

	private Token mToken = null;
	
	public LoginDoneEvent(boolean success, NetError error) {
		super(success, error);
	}
	
	public LoginDoneEvent(boolean success, Token token) {
		super(success, null);
		this.mToken = token;
	}
	
	public Token getToken() {
		return mToken;
	}

}
