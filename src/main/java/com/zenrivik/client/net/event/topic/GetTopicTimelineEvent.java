/*
 * Request for one page of a topic's timeline by name, page, count and user_type; the empty
 * constructor leaves name null and the ints zero.
 */
package com.zenrivik.client.net.event.topic;

public class GetTopicTimelineEvent {
	
	public String name;
	public int page;
	public int count;
	
	public int user_type;
		
	public GetTopicTimelineEvent() {
		super();
	}
	
	public GetTopicTimelineEvent(String name, int page, int count, int user_type) {
		super();
		this.name = name;
		this.page = page;
		this.count = count;
		this.user_type = user_type;
	}

}
