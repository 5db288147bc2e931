/*
 * Holds the request parameters for a page of a tag's subscribers: the tag, count, page and
 * user_type, all stored unchecked in public fields.
 */
package com.zenrivik.client.net.event.statustag;

/**
 * 获取标签订阅者事件
 */
public class GetYoungSubscribersEvent {

    public String tag;

    public int count;
    public int page;

    public int user_type;

    /**
     * 构造器
     * @param tag
     */
    public GetYoungSubscribersEvent(String tag, int count, int page, int user_type) {
        this.tag = tag;
        this.count = count;
        this.page = page;
        this.user_type = user_type;
    }

}
