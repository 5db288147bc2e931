/*
 * Search section listing StatusTag results read from the key status_tags. It is valid when that
 * list exists, and toString prints the list, or the inherited paging counters when the list is
 * null.
 */
package com.zenrivik.client.model.search;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class SuggestedStatusTags extends AbstractSearchUnit implements ValidInterface {
	@Expose
	private ValidableArrayList<StatusTag> status_tags;
	
	
	public ValidableArrayList<StatusTag> getStatusTags() {
		return status_tags;
	}
	
	@Override
	public String toString() {
		return status_tags == null ? super.toString() : status_tags.toString();
	}
	
	@Override
	public boolean isValid() {
		return status_tags != null;
	}
}
