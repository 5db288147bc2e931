/*
 * Request to subscribe to a list of tags, labelled with a source code from the FROM_ constants and
 * a creator id.
 */
package com.zenrivik.client.net.event.user;

import java.util.List;

public class SubTagsEvent {
	/**
	 * The only constructor assigns from, so FROM_UNKNOWN applies only when the caller passes it
	 * in.
	 */
	private int				from		= FROM_UNKNOWN;
	private long			created_by	= 0;
	List<String>	mTags;

	public SubTagsEvent(List<String> tags, int from, long created_by) {
		mTags = tags;
		this.from = from;
		this.created_by = created_by;
	}

	public List<String> getTags() {
		return mTags;
	}

	public int getFrom() {
		return from;
	}

	public long getCreated_by() {
		return created_by;
	}

	public static final int	FROM_UNKNOWN	= 0;
	public static final int	FROM_SEARCH		= 1;
	public static final int	FROM_LATEST		= 2;
	public static final int	FROM_HOT		= 3;
	public static final int	FROM_VIEW_ALL	= 4;
	public static final int	FROM_YOUNG_TAG	= 5;

}
