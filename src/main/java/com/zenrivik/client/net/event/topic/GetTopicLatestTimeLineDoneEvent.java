/*
 * Result event for a latest-topic timeline page; the list constructor takes the success flag from
 * the caller, passes a null error and echoes pageflag beside the items.
 */
package com.zenrivik.client.net.event.topic;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.topic.TopicItem;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class GetTopicLatestTimeLineDoneEvent extends BaseDoneEvent{

	public int pageflag;
	
	
	public GetTopicLatestTimeLineDoneEvent(boolean success, int pageflag,
			ValidableArrayList<TopicItem> mTopicItems) {
		super(success, null);
		this.pageflag = pageflag;
		this.mTopicItems = mTopicItems;
	}

	/**
	 * Leaves pageflag at 0 and mTopicItems null.
	 */
	public GetTopicLatestTimeLineDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

	public ValidableArrayList<TopicItem> mTopicItems = null;

}
