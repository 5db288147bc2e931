/*
 * One page of Friend entries with a total count and paging values parsed from JSON. Validity rests
 * only on current being above zero, so a page whose users list is null still passes when current
 * is positive.
 */
package com.zenrivik.client.model.friendship;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

import java.util.List;

public class Friends implements ValidInterface {
	@Expose
	private List<Friend> users;
	@Expose
	private int total_number;
	@Expose
	private int before;
	@Expose
	private int current;
	@Expose
	private int next;
	
	
	@Override
	public boolean isValid() {
		return current > 0;
	}
	public int getTotal_number() {
		return total_number;
	}
	public int getBefore() {
		return before;
	}
	public int getCurrent() {
		return current;
	}
	public int getNext() {
		return next;
	}
	public List<Friend> getUsers() {
		return users;
	}

	
}
