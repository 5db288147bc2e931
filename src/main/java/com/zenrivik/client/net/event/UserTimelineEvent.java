/*
 * Paging parameters for one user's timeline. Unlike the comments, favors and reposts requests, it
 * has no user_type. The no-argument constructor leaves all fields at their defaults.
 */
package com.zenrivik.client.net.event;

public class UserTimelineEvent{
	public long uid;			//用户id
	public int pageflag;		
	public Long pagetime;
	public int count;
	public Long lastid;
	
	public UserTimelineEvent() {
		super();
	}

	
	public UserTimelineEvent(long uid, int pageflag, Long pagetime,int count,Long lastid) {
		super();
		this.uid = uid;
		this.pageflag = pageflag;
		this.pagetime = pagetime;
		this.count = count;
		this.lastid = lastid;
	}

}
