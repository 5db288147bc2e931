/*
 * The only constructor always sets success with a null error. It stores the MeetStatus in a public
 * field.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.model.meet.MeetStatus;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class GetMeetStatusDoneEvent extends BaseDoneEvent{
	
	public MeetStatus mMeetStatus;
	
	public GetMeetStatusDoneEvent(MeetStatus meetStatus){
		super(true, null);
		this.mMeetStatus = meetStatus;
	}
	
}
