/*
 * Paging parameters for a reposts request keyed by rootid. The no-argument constructor leaves
 * every field at its default, while the five-argument one also fixes user_type at 1.
 */
package com.zenrivik.client.net.event;

public class StatusesRepostsEvent{
	public Long rootid;
	public int pageflag;
	public Long pagetime;
	public int count;
	public Long lastid;
	public int user_type;
	
	public StatusesRepostsEvent() {
		super();
	}

	
	public StatusesRepostsEvent(Long rootid, int pageflag, Long pagetime,int count,Long lastid) {
		super();
		this.rootid = rootid;
		this.pageflag = pageflag;
		this.pagetime = pagetime;
		this.count = count;
		this.lastid = lastid;
		this.user_type= 1;
	}


}
