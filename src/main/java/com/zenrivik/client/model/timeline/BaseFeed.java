/*
 * Models one feed status as mapped by Gson, with @SerializedName tying snake_case JSON keys to the
 * camelCase fields. It carries ids, text, image, video and music string lists, tags, type, several
 * counters, a creation Date, a poi string and the posting user. The list getters never return
 * null, isValid checks that both ids are positive, and isRepost is derived from type.
 */
package com.zenrivik.client.model.timeline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.statustag.StatusTag;

import java.util.ArrayList;
import java.util.Date;

public class BaseFeed implements ValidInterface{
	@Expose
	protected Long id;
	@Expose
	@SerializedName(value = "user_id")
	protected Long userId;
	@Expose
	protected String content;
	@Expose
	protected ArrayList<String> image;
	@Expose
	protected ArrayList<String> video;
	@Expose
	protected ArrayList<String> music;
	@Expose
	protected ArrayList<StatusTag> tags;
	@Expose
	protected Integer type;
	/**
	 * commented_count and comment_count, like reposted_count and repost_count, are separate JSON
	 * keys, each filled into its own field.
	 */
	@Expose
	@SerializedName(value = "commented_count")
	protected Integer commentedCount;
	@Expose
	@SerializedName(value = "comment_count")
	protected Integer commentCount;
	@Expose
	@SerializedName(value = "reposted_count")
	protected Integer repostedCount;
	@Expose
	@SerializedName(value = "repost_count")
	protected Integer repostCount;
	@Expose
	@SerializedName(value = "favor_count")
	protected Integer favorCount;
	@Expose
	@SerializedName(value = "created_at")
	protected Date createdAt;
	@Expose
	protected String poi;
	@Expose
	protected User user;
	
	/**
	 * Fills only id, userId, content and user; lists, counters, type and dates stay null until
	 * set.
	 */
	public BaseFeed(Long id, Long userId, String content, User user)
	{
		this.id = id;
		this.userId = userId;
		this.content = content;
		this.user = user;
		
	}
	public BaseFeed()
	{
		
	}
	/**
	 * Both ids are unboxed, so a null id or userId throws NullPointerException instead of
	 * returning false; for example id 5 with userId 0 gives false.
	 */
	@Override
	public boolean isValid(){
		return id > 0 && userId > 0;
	}
	public Long getId() {
		return id;
	}
	public Long getUserId() {
		return userId;
	}
	public String getContent() {
		return content;
	}
	/**
	 * When no list was set, a new empty list is returned on each call and is not stored, so items
	 * added to it are lost; use setImage to attach a list. The video, music and tags getters
	 * behave the same way.
	 */
	public ArrayList<String> getImage() {
		return image != null ? image : new ArrayList<String>();
	}
	public ArrayList<String> getVideo() {
		return video != null ? video : new ArrayList<String>();
	}
	public ArrayList<String> getMusic() {
		return music != null ? music : new ArrayList<String>();
	}
	public ArrayList<StatusTag> getTags() {
		return tags != null ? tags : new ArrayList<StatusTag>();
	}
	public Integer getType() {
		return type;
	}
	public Integer getCommentedCount() {
		return commentedCount;
	}
	public Integer getCommentCount() {
		return commentCount;
	}
	public Integer getRepostedCount() {
		return repostedCount;
	}
	public Integer getRepostCount() {
		return repostCount;
	}
	public Integer getFavorCount() {
		return favorCount;
	}
	public Date getCreatedAt() {
		return createdAt;
	}
	public String getPoi() {
		return poi;
	}
	public User getUser() {
		return user;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImage(ArrayList<String> image) {
		this.image = image;
	}
	public void setVideo(ArrayList<String> video) {
		this.video = video;
	}
	public void setMusic(ArrayList<String> music) {
		this.music = music;
	}
	public void setTags(ArrayList<StatusTag> tags) {
		this.tags = tags;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setCommentedCount(Integer commentedCount) {
		this.commentedCount = commentedCount;
	}
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}
	public void setRepostedCount(Integer repostedCount) {
		this.repostedCount = repostedCount;
	}
	public void setRepostCount(Integer repostCount) {
		this.repostCount = repostCount;
	}
	public void setFavorCount(Integer favorCount) {
		this.favorCount = favorCount;
	}
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	public void setPoi(String poi) {
		this.poi = poi;
	}
	public void setUser(User user) {
		this.user = user;
	}	
	/**
	 * Gives true only when type is 2; a null type gives false instead of throwing on the unboxing
	 * comparison.
	 */
	public boolean isRepost()
	{
		return getType() != null ?  getType() == 2 : false;
	}
}
