/*
 * Search section of Tag results read from the key data; valid when that list exists. It keeps the
 * inherited toString, so only the paging counters print.
 */
package com.zenrivik.client.model.search;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class SearchTags extends AbstractSearchUnit implements ValidInterface {
	@Expose
	private ValidableArrayList<Tag> data;
	
	
	public ValidableArrayList<Tag> getTags() {
		return data;
	}
	
	@Override
	public boolean isValid() {
		return data!= null;
	}
	
}
