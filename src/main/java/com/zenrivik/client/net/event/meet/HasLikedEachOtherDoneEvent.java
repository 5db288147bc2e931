/*
 * Always reports success with a null error. It carries only a public uid.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.net.event.BaseDoneEvent;

public class HasLikedEachOtherDoneEvent extends BaseDoneEvent{

	public Long uid;
	
	public HasLikedEachOtherDoneEvent(Long uid) {
		super(true, null);
		this.uid = uid;
	}

}
