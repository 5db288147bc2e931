/*
 * Reports a MeetingResult. The result constructor always sets success with a null error.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.meet.MeetingResult;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class MeetDoneEvent extends BaseDoneEvent{
	
	public MeetingResult mMeetingResult;

	public MeetDoneEvent(MeetingResult result) {
		super(true, null);
		this.mMeetingResult = result;
	}

	/**
	 * mMeetingResult stays null on this path.
	 */
	public MeetDoneEvent(boolean success, NetError netError) {
		super(success, netError);
	}

}
