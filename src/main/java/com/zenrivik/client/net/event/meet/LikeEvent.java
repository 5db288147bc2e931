/*
 * Carries no data; its type alone is the request.
 */
package com.zenrivik.client.net.event.meet;

public class LikeEvent {

	public LikeEvent(){
	}
	
}
