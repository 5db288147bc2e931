/*
 * Carries one boxed matching flag; valid only when it is present, whether true or false.
 */
package com.zenrivik.client.model.meet;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

public class MeetingResult implements ValidInterface {
	@Expose
	Boolean matching;

	public Boolean getMatching() {
		return matching;
	}

	@Override
	public boolean isValid() {
		return matching != null;
	}
}
