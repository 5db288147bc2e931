/*
 * Wraps the token string whose details should be looked up.
 */
package com.zenrivik.client.net.event.authorize;

public class TokenInfoEvent {

	private String mToken;

	public TokenInfoEvent(String token) {
		this.mToken = token;
	}

	public String getToken() {
		return mToken;
	}
}
