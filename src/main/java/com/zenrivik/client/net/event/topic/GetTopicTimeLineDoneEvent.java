/*
 * Result event for a paged topic timeline; the success constructor fixes success to true with a
 * null error and records total_number, before, current and next beside the items.
 */
package com.zenrivik.client.net.event.topic;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.topic.TopicItem;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class GetTopicTimeLineDoneEvent extends BaseDoneEvent
{
	public int total_number;
	public int before;
	public int current;
	public int next;
	public GetTopicTimeLineDoneEvent(int total_number, int before, int current,
			int next, ValidableArrayList<TopicItem> mTopicItems) {
		super(true, null);
		this.total_number = total_number;
		this.before = before;
		this.current = current;
		this.next = next;
		this.mTopicItems = mTopicItems;
	}

	/**
	 * Leaves total_number, before, current and next at 0 and mTopicItems null, so paging values
	 * read after a failure are all zero.
	 */
	public GetTopicTimeLineDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public ValidableArrayList<TopicItem> mTopicItems = null;
}
