/*
 * Holds the other party's gender code, preset to 0 by the constructor. Valid when gender is
 * non-null and zero or greater.
 */
package com.zenrivik.client.model.meet;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

public class TheOtherInfo implements ValidInterface {
	@Expose
	public Integer gender;

	public TheOtherInfo() {
		this.gender = 0;
	}

	public Integer getGender() {
		return gender;
	}

	@Override
	public boolean isValid() {
		return gender != null && gender >= 0;
	}
}
