/*
 * Meet state with a meeting flag, a seconds count and a like flag, all boxed. It is valid only
 * when all three fields arrived non-null, whatever their values.
 */
package com.zenrivik.client.model.meet;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

public class MeetStatus implements ValidInterface{
	@Expose
	Boolean meeting;
	@Expose
	Long seconds;
	@Expose
	Boolean like;
	
	
	
	public Boolean getMeeting() {
		return meeting;
	}
	public Long getSeconds() {
		return seconds;
	}
	
	public Boolean getLike() {
		return like;
	}
	@Override
	public boolean isValid() {
		return meeting != null && seconds != null && like != null;
	}
	
}
