/*
 * Carries a status to send plus optional repost settings. The one-argument constructor leaves
 * isRepost false and isRepostWithComment true; the four-argument constructor sets every field.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.Statuses;

public class SendStatusEvent {
	public boolean isRepost = false;

	/** 转发的 id */
	public Long retId;

	/** 是否同时评论 */
	public boolean isRepostWithComment = true;

	public Statuses statuses;

	public SendStatusEvent(Statuses statuses) {
		this.statuses = statuses;
	}

	public SendStatusEvent(boolean isRepost, Long retId,
			boolean isRepostWithComment, Statuses statuses) {
		super();
		this.isRepost = isRepost;
		this.retId = retId;
		this.isRepostWithComment = isRepostWithComment;
		this.statuses = statuses;
	}

	/**
	 * Returns a boxed 0 when the repost also comments, and null otherwise.
	 */
	public Integer getCommentType() {
		return isRepostWithComment ? Integer.valueOf(0) : null;
	}
}
