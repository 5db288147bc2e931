/*
 * Holds the paging parameters for a timeline request, read back through getters.
 */
package com.zenrivik.client.net.event.meet;

import com.zenrivik.client.net.event.base.PageInterface;

public class MeetUserMsgTimeLineEvent implements PageInterface {
	int count;
	int pageflag;
	long pagetime;
	long lastid;

	public MeetUserMsgTimeLineEvent(int pageflag, long pagetime, long lastid,
			int count) {
		super();
		this.pageflag = pageflag;
		// Non-positive pagetime and lastid are raised to 1; for example, 0 becomes 1 and -5
		// becomes 1. count and pageflag are stored unchecked.
		this.pagetime = pagetime > 0 ? pagetime : 1;
		this.lastid = lastid > 0 ? lastid : 1;
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public int getPageflag() {
		return pageflag;
	}

	public long getLastid() {
		return lastid;
	}

	public long getPagetime() {
		return pagetime;
	}

}
