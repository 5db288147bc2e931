/*
 * Holds a list of UserTagRelations read from user_tag_relations, plus inherited paging values. The
 * no-argument constructor leaves the list null until it is filled; the other constructor stores
 * the reference to a list built in code. toString prints the list, or the paging counters when it
 * is null.
 */
package com.zenrivik.client.model.search;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class SubscribedStatusTags extends AbstractSearchUnit implements ValidInterface {
	@Expose
	private ValidableArrayList<UserTagRelations> user_tag_relations;
	
	public SubscribedStatusTags() {
		
	}
	
	/**
	 * The paging counters stay at 0 when built this way, since only the list is assigned.
	 */
	public SubscribedStatusTags(ValidableArrayList<UserTagRelations> arr) {
		this.user_tag_relations = arr;
	}
	
	public ValidableArrayList<UserTagRelations> getSubscribedStatusTags() {
		return user_tag_relations;
	}
	
	@Override
	public String toString() {
		return user_tag_relations == null ? super.toString() : user_tag_relations.toString();
	}
	
	/**
	 * Any non-null list counts, including an empty one passed to the constructor.
	 */
	@Override
	public boolean isValid() {
		return user_tag_relations != null;
	}
}
