/*
 * Holds a single uid that starts null; isResult returns that Long, and isValid requires it to be
 * non-null.
 */
package com.zenrivik.client.model.meet;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

public class UidResult implements ValidInterface {
	@Expose
	public Long uid;

	public UidResult() {
		this.uid = null;
	}

	public Long isResult() {
		return uid;
	}

	public void setResult(Long uid) {
		this.uid = uid;
	}

	@Override
	public boolean isValid() {
		return uid != null;
	}

}
