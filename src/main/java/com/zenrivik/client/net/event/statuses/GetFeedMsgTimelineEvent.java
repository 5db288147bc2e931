/*
 * Holds the request parameters for one timeline page in public fields, which callers can change
 * after construction.
 */
package com.zenrivik.client.net.event.statuses;

public class GetFeedMsgTimelineEvent {
    /*
     *type 类型 默认1-3 1表示获取关注，2表示获取粉丝，3表示获取留言
     * pageflag 下拉刷新传入0，上滑传入1，留言下拉传入0，上滑传入2
     * pagetime 上拉加载情况传入 留言的created_at 下拉刷新可以传当前时间,这个也可以传lastid
     * lastid 传入第一条留言的id
     * count 分页数量
     */
    public int type;
    public int pageflag;
    public long pagetime;
    public long lastid;
    public int count;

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

    public GetFeedMsgTimelineEvent(int type, int pageflag, long pagetime, long lastid, int count) {
        this.type = type;
        this.pageflag = pageflag;
        // Non-positive values are raised to 1, so a pagetime of 0 or -5 is stored as 1 and 1700
        // stays 1700. lastid is clamped the same way on the next line, while type and count are
        // stored unchecked.
        this.pagetime = pagetime <= 0 ? 1 : pagetime;
        this.lastid = lastid <= 0 ? 1 : lastid;
        this.count = count;
    }

}
