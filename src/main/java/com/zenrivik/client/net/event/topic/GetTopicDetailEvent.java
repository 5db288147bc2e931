package com.zenrivik.client.net.event.topic;

//获取话题详情， 通过话题名称
public class GetTopicDetailEvent {
	/*
	 *  话题详情
	 */
	public String name;//话题名称
	 	
	/**
	 * The name is stored as given, and null is not rejected.
	 */
	public GetTopicDetailEvent(String name) {
		this.name = name;		
	}

	

}
