/*
 * Delivers one page of a user's timeline along with the uid and pageflag it answers. The list
 * constructor always marks success, while the error constructor leaves mFeedList null, uid 0 and
 * pageflag 0.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class UserTimeLineDoneEvent extends BaseDoneEvent {

	public long mUid;
	public int pageflag;
	public ValidableArrayList<Feed> mFeedList = null;
	
	public UserTimeLineDoneEvent(long uid,int pageflag, ValidableArrayList<Feed> feedList) {
		super(true, null);
		this.mUid = uid;
		this.pageflag = pageflag;
		this.mFeedList = feedList;
	}
	
	public UserTimeLineDoneEvent(boolean success, NetError error) {
		super(success, error);
	}

}
