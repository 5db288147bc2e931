/*
 * Paging request for the message timeline with one user, carrying the uid and the PageInterface
 * paging values.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.net.event.base.PageInterface;

public class UserMsgTimeLineEvent implements PageInterface {
    long uid;
    int pageflag;

    public int getPageflag() {
        return pageflag;
    }

    long pagetime;
    long lastid;
    int count;

    public UserMsgTimeLineEvent(long uid,int pageflag,long pagetime,long lastid ,int count){
        this.uid = uid;
        this.pageflag = pageflag;
        // A positive page time is divided by 1000 with truncation, e.g. 5999 becomes 5. A zero or
        // negative page time becomes 1, as does a non-positive last id, while count is unchanged.
        this.pagetime = pagetime <=0 ? 1 : pagetime / 1000;
        this.lastid = lastid <=0 ? 1 :lastid;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    public long getUid() {
        return uid;
    }

    public long getLastid() {
        return lastid;
    }

    public long getPagetime() {
        return pagetime;
    }
}
