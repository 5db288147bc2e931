/*
 * Home timeline paging request; pagetime and lastid are boxed so they can be null, while the
 * no-argument constructor leaves pageflag and count at 0.
 */
package com.zenrivik.client.net.event;

public class HomeTimelineEvent {

    public int pageflag;
    public Long pagetime;
    public int count;
    public Long lastid;

    public HomeTimelineEvent() {
    }

    public HomeTimelineEvent(final int pageflag, final Long pagetime, final int count, final Long lastid){
        this.pageflag = pageflag;
        this.pagetime = pagetime;
        this.count = count;
        this.lastid = lastid;
    }

}
