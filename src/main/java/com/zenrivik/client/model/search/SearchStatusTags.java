/*
 * Search section listing StatusTag results read from the JSON key tags. It is valid when that list
 * exists, and toString prints the list, or the inherited paging counters when the list is null.
 */
package com.zenrivik.client.model.search;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class SearchStatusTags extends AbstractSearchUnit implements ValidInterface {
	@Expose
	private ValidableArrayList<StatusTag> tags;
	
	
	public ValidableArrayList<StatusTag> getStatusTags() {
		return tags;
	}
	
	@Override
	public String toString() {
		return tags == null ? super.toString() : tags.toString();
	}
	
	@Override
	public boolean isValid() {
		return tags != null;
	}
}
