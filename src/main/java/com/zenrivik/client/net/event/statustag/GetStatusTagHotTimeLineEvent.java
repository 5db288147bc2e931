/*
 * Holds the request parameters for a page of a tag's hot timeline: a tag, page, count and
 * user_type, stored in public fields without validation.
 */
package com.zenrivik.client.net.event.statustag;

public class GetStatusTagHotTimeLineEvent {
    // count: 每次返回的帖子数量

    public GetStatusTagHotTimeLineEvent(String tag, int page, int count, int user_type) {
        this.tag = tag;
        this.page = page;
        this.count = count;
        this.user_type = user_type;
    }

    public String tag;
    public int user_type;
    public int page;
    public int count;

}
