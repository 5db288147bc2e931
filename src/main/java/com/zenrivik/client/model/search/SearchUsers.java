/*
 * Search section listing User results read from the JSON key users. It is valid when that list
 * exists, and toString prints the list, or the inherited paging counters when it is null.
 */
package com.zenrivik.client.model.search;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class SearchUsers extends AbstractSearchUnit implements ValidInterface {
	@Expose
	private ValidableArrayList<User> users;
	
	
	public ValidableArrayList<User> getUsers() {
		return users;
	}
	@Override
	public String toString() {
		return users == null ? super.toString() : users.toString();
	}
	
	@Override
	public boolean isValid() {
		return users != null;
	}

}
