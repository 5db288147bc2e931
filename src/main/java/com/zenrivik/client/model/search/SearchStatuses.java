/*
 * Search section listing Feed results read from the JSON key statuses. It is valid when that list
 * exists, and toString prints the list, or the inherited paging counters when the list is null.
 */
package com.zenrivik.client.model.search;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class SearchStatuses extends AbstractSearchUnit implements ValidInterface{
	@Expose
	private ValidableArrayList<Feed> statuses;
	
	
	public ValidableArrayList<Feed> getStatuses() {
		return statuses;
	}
	
	@Override
	public String toString() {
		return statuses == null ? super.toString() : statuses.toString();
	}
	
	@Override
	public boolean isValid() {
		return statuses != null;
	}
}
