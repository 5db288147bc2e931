/*
 * Carries the username and password used to request a token.
 */
package com.zenrivik.client.net.event.authorize;

public class LoadTokenEvent {
	public String username;
	public String password;

	public LoadTokenEvent(String username, String password) { 
		this.username = username;
		this.password = password;
	}
}
