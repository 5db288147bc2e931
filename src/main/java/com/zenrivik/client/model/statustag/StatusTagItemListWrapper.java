/*
 * Wraps one page of StatusTagItem results with the page markers before, current and next and a
 * total count; isValid checks only that the item list exists and that the list's own isValid
 * passes.
 */
package com.zenrivik.client.model.statustag;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class StatusTagItemListWrapper implements ValidInterface{
	@Expose
	private int total_number;
	@Expose
	private int before;
	@Expose
	private int current;
	@Expose
	private int next;
	/**
	 * Starts as an empty list so a wrapper whose JSON lacks this key still has a list; a null
	 * list, from the setter or an explicit JSON null, makes isValid return false.
	 */
	@Expose
	ValidableArrayList<StatusTagItem> status_tag_items = new ValidableArrayList<StatusTagItem>();
	
	public int getTotal_number() {
		return total_number;
	}
	public void setTotal_number(int total_number) {
		this.total_number = total_number;
	}
	public int getBefore() {
		return before;
	}
	public void setBefore(int before) {
		this.before = before;
	}
	public int getCurrent() {
		return current;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public int getNext() {
		return next;
	}
	public void setNext(int next) {
		this.next = next;
	}
	public ValidableArrayList<StatusTagItem> getStatus_tag_items() {
		return status_tag_items;
	}
	public void setStatus_tag_items(ValidableArrayList<StatusTagItem> status_tag_items) {
		this.status_tag_items = status_tag_items;
	}
	@Override
	public boolean isValid() {
		return (status_tag_items != null && status_tag_items.isValid());
	}		
}
