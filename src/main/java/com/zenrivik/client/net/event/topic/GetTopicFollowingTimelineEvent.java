/*
 * Request for a topic's following timeline with pageflag, pagetime, count and lastid paging
 * values.
 */
package com.zenrivik.client.net.event.topic;

public class GetTopicFollowingTimelineEvent {
	public String name;
	public int pageflag;
	/**
	 * Boxed Long, so it may be null, unlike count and user_type.
	 */
	public Long pagetime;
	
	public int count;
	public Long lastid;
	
	public int user_type;
	
	public GetTopicFollowingTimelineEvent() {
		super();
	}
	
	/**
	 * The id argument is stored in lastid.
	 */
	public GetTopicFollowingTimelineEvent(String name, int pageflag,
			Long pagetime, int count, Long id, int user_type) {
		super();
		this.name = name;
		this.pageflag = pageflag;
		this.pagetime = pagetime;
		this.count = count;
		this.lastid = id;
		this.user_type = user_type;
	}

}
