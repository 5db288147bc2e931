/*
 * Paging request for the home session-message timeline, exposing page flag, page time, last id and
 * count through PageInterface, plus an optional stranger flag that defaults to false.
 */
package com.zenrivik.client.net.event.message;

import com.zenrivik.client.net.event.base.PageInterface;

public class UserMsgHomeTimeLineEvent implements PageInterface {
    private boolean isStranger = false;
    int pageflag;

    public int getPageflag() {
        return pageflag;
    }

    long pagetime;
    long lastid;
    int count;

    public UserMsgHomeTimeLineEvent(int pageflag, long pagetime, long lastid, int count) {
        this.pageflag = pageflag;
        // Zero or negative page time and last id are replaced by 1, e.g. -5 becomes 1. Positive
        // values and count are kept as given, and unlike UserMsgTimeLineEvent the page time is not
        // divided by 1000.
        this.pagetime = pagetime <=0 ? 1 : pagetime;
        this.lastid = lastid <=0 ? 1 :lastid;
        this.count = count;
    }

    /**
     * Delegates to the four-argument constructor, so the same clamping applies before the stranger
     * flag is set.
     */
    public UserMsgHomeTimeLineEvent(int pageflag, long pagetime, long lastid, int count, boolean isStranger) {
        this(pageflag, pagetime, lastid, count);
        this.isStranger = isStranger;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getLastid() {
        return lastid;
    }

    @Override
    public long getPagetime() {
        return pagetime;
    }

    public boolean isStranger() {
        return isStranger;
    }
}
