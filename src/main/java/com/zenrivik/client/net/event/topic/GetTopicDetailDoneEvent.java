/*
 * Result event for a topic-detail request: success carries the TopicDetail with a null error,
 * failure carries the flag and NetError and leaves mTopicDetail null until setTopicDetail assigns
 * it.
 */
package com.zenrivik.client.net.event.topic;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.net.event.BaseDoneEvent;

//获取话题详情， 通过话题名称
public class GetTopicDetailDoneEvent extends BaseDoneEvent{
	private TopicDetail mTopicDetail;
	public GetTopicDetailDoneEvent(boolean success, NetError error){
		super(success, error);
	}
	
	public GetTopicDetailDoneEvent(TopicDetail topicDetail){
		super(true, null);
		this.mTopicDetail = topicDetail;
	}

	public TopicDetail getTopicDetail() {
		return mTopicDetail;
	}

	public void setTopicDetail(TopicDetail mTopicDetail) {
		this.mTopicDetail = mTopicDetail;
	}

}
