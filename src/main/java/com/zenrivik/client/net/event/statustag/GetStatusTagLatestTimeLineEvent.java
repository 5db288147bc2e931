/*
 * Holds the request parameters for a tag's latest timeline in public fields.
 */
package com.zenrivik.client.net.event.statustag;

public class GetStatusTagLatestTimeLineEvent {

    // pageflag： 获取状态流的方向，1表示获取ID>=id之后的数据,2表示获取ID<=id之前的数据
    // count: 每次返回的帖子数量

    public GetStatusTagLatestTimeLineEvent(String tag, int pageflag, int count, Long lastid, int user_type) {
        this.tag = tag;
        this.pageflag = pageflag;
        this.count = count;
        // lastid is a boxed Long and is stored without checks, so it may be null. pageflag is also
        // not checked against the two documented directions.
        this.lastid = lastid;
        this.user_type = user_type;
    }

    public String tag;
    public int pageflag;
    public int count;
    public Long lastid;
    public int user_type;

}
