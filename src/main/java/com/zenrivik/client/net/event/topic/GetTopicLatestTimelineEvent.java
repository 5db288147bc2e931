/*
 * Request for a topic's latest timeline; it has the same paging fields as the following-timeline
 * request except pagetime.
 */
package com.zenrivik.client.net.event.topic;

public class GetTopicLatestTimelineEvent {
	
	public String name;
	public int pageflag;
	
	public int count;
	/**
	 * Boxed Long, so null is a possible value; the no-argument constructor leaves it and name
	 * null.
	 */
	public Long lastid;
	
	public int user_type;
	
	
	public GetTopicLatestTimelineEvent() {
		super();
	}
	
	public GetTopicLatestTimelineEvent(String name, int pageflag, int count,
			Long lastid, int user_type) {
		super();
		this.name = name;
		this.pageflag = pageflag;
		this.count = count;
		this.lastid = lastid;
		this.user_type = user_type;
	}
	
	
	
	

}
