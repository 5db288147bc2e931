/*
 * The only constructor always sets success with a null error. It stores the remaining seconds as
 * given, which may be null.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.net.event.BaseDoneEvent;

public class MeetTimeLeftDoneEvent extends BaseDoneEvent{
	
	public Long seconds;

	public MeetTimeLeftDoneEvent(Long seconds) {
		super(true, null);
		
		this.seconds = seconds;
	}

}
