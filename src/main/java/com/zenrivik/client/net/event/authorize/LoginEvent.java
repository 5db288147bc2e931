package com.zenrivik.client.net.event.authorize;

/**
 * Phone number and password for the password grant. OAuthService reads the public fields.
 */
public class LoginEvent {

	public String username;
	public String password;

	public LoginEvent(String username, String password) {
		this.username = username;
		this.password = password;
	}
}
