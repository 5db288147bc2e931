/*
 * Links one status to one tag as returned through Gson, carrying the ids of the item, user, status
 * and tag, a score, a creation time and the embedded status Feed; its validity rests solely on
 * that Feed.
 */
package com.zenrivik.client.model.statustag;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.timeline.Feed;

import java.util.Date;

public class StatusTagItem implements ValidInterface{
	/**
	 * The ids are primitive longs, so an absent JSON value leaves 0 rather than null.
	 */
	@Expose
	private long id;
	@Expose
	private long user_id;
	@Expose
	private long status_id;
	@Expose
	private long tag_id;
	@Expose
	private int status_score;
	@Expose
	private Date created_at;
	@Expose
	private Feed status;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getUser_id() {
		return user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public long getStatus_id() {
		return status_id;
	}
	public void setStatus_id(long status_id) {
		this.status_id = status_id;
	}
	public long getTag_id() {
		return tag_id;
	}
	public void setTag_id(long tag_id) {
		this.tag_id = tag_id;
	}
	public int getStatus_score() {
		return status_score;
	}
	public void setStatus_score(int tag_score) {
		this.status_score = tag_score;
	}
	public Date getCreated_at() {
		return created_at;
	}
	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}
	public Feed getStatus() {
		return status;
	}
	public void setStatus(Feed status) {
		this.status = status;
	}
	/**
	 * A missing status makes the item invalid; otherwise the answer is whatever the Feed's own
	 * isValid returns.
	 */
	@Override
	public boolean isValid() {
		return (status != null && status.isValid());
	}
	
	
}
