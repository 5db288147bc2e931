/*
 * Base for search result sections, holding the total count and the before, current and next values
 * that its subclasses inherit. Subclasses whose own list is null fall back to this toString, so
 * their output then shows only these four counters.
 */
package com.zenrivik.client.model.search;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.Expose;

public class AbstractSearchUnit {
	@Expose
	private int total_number;
	@Expose
	private int before;
	@Expose
	private int current;
	@Expose
	private int next;
	
	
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
	
	
	@Override
	public String toString() {
		// Guava prints the runtime class's simple name, for example SearchUsers{total_number=0,
		// before=0, current=0, next=0}.
		return MoreObjects.toStringHelper(this).add("total_number", total_number)
							  .add("before", before)
							  .add("current", current)
							  .add("next", next)
							  .toString();
	}
	public void setTotal_number(int total_number) {
		this.total_number = total_number;
	}
	public void setBefore(int before) {
		this.before = before;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public void setNext(int next) {
		this.next = next;
	}
	
}
