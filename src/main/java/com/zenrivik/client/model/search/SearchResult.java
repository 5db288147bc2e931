/*
 * Combined search response with optional sections for statuses, users and tags. It is valid when
 * at least one section is present, and toString prints each section through its own toString, or
 * null when it is absent.
 */
package com.zenrivik.client.model.search;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

public class SearchResult implements ValidInterface {
	@Expose
	private SearchStatuses status;
	@Expose
	private SearchUsers user;
	@Expose
	private SearchTags tag;
	
	
	public SearchStatuses getStatus() {
		return status;
	}
	public void setStatuses(SearchStatuses status) {
		this.status = status;
	}
	public SearchUsers getUsers() {
		return user;
	}
	public void setUser(SearchUsers user) {
		this.user = user;
	}
	public SearchTags getTags() {
		return tag;
	}
	public void setTag(SearchTags tag) {
		this.tag = tag;
	}
	
	
	@Override
	public String toString() {
		MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
		// A null section is added as a null value instead of calling toString on it, which would
		// throw; Guava then prints it as null.
		if(status == null) {
			helper.add("status", status);
		}else {
			helper.add("status", status.toString());
		}
		if(user == null) {
			helper.add("user", user);
		}else {
			helper.add("user", user.toString());
		}
		if(tag == null) {
			helper.add("tag", tag);
		}else {
			helper.add("tag", tag.toString());
		}
		return helper.toString();
	}
	@Override
	public boolean isValid() {
		// Sections are not checked with their own isValid, so a present section passes even when
		// its list is null.
		return status != null || user != null || tag != null;
	}
	
	
	
}
