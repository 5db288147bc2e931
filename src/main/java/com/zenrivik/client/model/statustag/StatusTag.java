/*
 * Holds one status tag as received through Gson: its text, counters, type, the viewer's
 * subscription flag, owner id, description, user, score and latest status. When the tag is clicked
 * as a TagInterface, onClick turns the whole object into JSON with the app's shared Gson and hands
 * it, with a subscription code and the owner id, to StatusTagDetailActivity. isValid demands
 * non-empty content, while equals and hashCode treat two tags as the same when they share an id,
 * or when both have no id and the same content.
 */
package com.zenrivik.client.model.statustag;

import android.content.Context;
import android.view.View;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.tag.TagInterface;
import com.zenrivik.client.model.timeline.Feed;

public class StatusTag implements ValidInterface, TagInterface{	
	@Expose
	private Long id;
	@Expose 
	private String content;
	@Expose 
	private Integer total_count;
	@Expose 
	private Integer type;
	@Expose 
	private Integer user_count;
	@Expose 
	private String created_at;
	@Expose 
	private Boolean subscribed;
	@Expose 
	private Long user_id;
	@Expose
	private String desc;
	@Expose
	private User user;
	@Expose
	Float score;
	
	@Expose
	private Feed latest_status;
	public void setLatest_status(Feed latest_status) {
		this.latest_status = latest_status;
	}

	/**
	 * Sets only content; every other field stays null, so user_id must be set before onClick,
	 * which unboxes it.
	 */
	public StatusTag(String txt)
	{
		content = txt;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * Passes 0 as the third argument and maps the nullable subscribed flag to the code the
	 * existing comment describes, so null gives 2 rather than 0; user_id is unboxed with longValue
	 * and must not be null.
	 */
	@Override
	public void onClick(Context context, View v) {
		// subscription state: 2 = unknown, 1 = subscribed, 0 = not subscribed
		context.startActivity(StatusTagDetailActivity.createIntent(context, 
				                                                   ZenriVikApp.getInstance().getGson().toJson(this, StatusTag.class), 
                                                                   0, 
                                                                   subscribed == null ? 2 : (subscribed.booleanValue() ? 1 : 0), 
                                                                   user_id.longValue()));
		
	}

	
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public Integer getTotal_count() {
		return total_count;
	}
	public void setTotal_count(Integer total_count) {
		this.total_count = total_count;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setSubscribed(Boolean subscribed) {
		this.subscribed = subscribed;
	}
	/**
	 * Returns false for a null flag, so callers of this getter cannot tell unknown from not
	 * subscribed; onClick reads the field directly to keep that third state.
	 */
	public Boolean getSubscribed() {
		return subscribed==null?false:subscribed.booleanValue();
	}
	@Override
	public boolean isValid() {
		return !Strings.isNullOrEmpty(content);
	}
	/**
	 * Hashes only id, which stays consistent with equals because equal tags always share the same
	 * id or both lack one; a tag with a null id hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// A null content on either side makes the tags unequal, so a tag without content only
		// equals itself by reference.
		StatusTag other = (StatusTag) obj;
		// Two tags that both have a null id are equal when their contents are.
		if (id == null) {
			if (other.id != null || content == null || !content.equals(other.content))
				return false;
		} else if (other.id == null || !id.equals(other.id) || content == null || other.content == null || !content.equals(other.content))
			return false;
		return true;
	}
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("id", id)
				.add("total_count", total_count)
				.add("type", type)
				.add("content", content)			
				.toString();
	}
	public Long getUser_id() {
		return user_id;
	}
	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public Feed getLatest_status() {
		return latest_status;
	}
	
	public Float getScore() {
		return score;
	}
	public void setScore(Float score) {
		this.score = score;
	}
	public Integer getUser_count() {
		return user_count;
	}
	public void setUser_count(Integer user_count) {
		this.user_count = user_count;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}

}
