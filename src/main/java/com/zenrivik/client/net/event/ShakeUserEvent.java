/*
 * Request with no fields, so its type alone identifies the shake-user request.
 */
package com.zenrivik.client.net.event;

public class ShakeUserEvent {
	public ShakeUserEvent() {
		super();
	}

	
}
