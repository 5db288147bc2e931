/*
 * Result event for an official-topics request; the wrapper constructor records success with a null
 * error, and the other passes its flag and NetError.
 */
package com.zenrivik.client.net.event.topic;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.topic.TopicDetailListWrapper;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class GetOfficalTopicsDoneEvent extends BaseDoneEvent{
	/**
	 * Null after the error constructor unless setTopicDetailListWrapper assigns it later.
	 */
	private TopicDetailListWrapper mTopicDetailListWrapper;
	
	public GetOfficalTopicsDoneEvent(boolean success, NetError error){
		super(success, error);
	}
	
	public GetOfficalTopicsDoneEvent(TopicDetailListWrapper topicDetailListWrapper){
		super(true, null);
		this.mTopicDetailListWrapper =topicDetailListWrapper; 
	}

	public TopicDetailListWrapper getTopicDetailListWrapper() {
		return mTopicDetailListWrapper;
	}

	/**
	 * Replaces the wrapper after the event is built, so two readers of the same event may see
	 * different lists.
	 */
	public void setTopicDetailListWrapper(
			TopicDetailListWrapper mTopicDetailListWrapper) {
		this.mTopicDetailListWrapper = mTopicDetailListWrapper;
	}
	
	

}
