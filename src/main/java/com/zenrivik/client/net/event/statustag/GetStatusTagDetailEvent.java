/*
 * Asks for a tag's detail, either by tag name or by numeric id. The FROM_ constants label where
 * the request came from.
 */
package com.zenrivik.client.net.event.statustag;

/**
 * 获取标签详情事件,根据tag 或 id
 */
public class GetStatusTagDetailEvent {

    public String tag;
    public long id;
    @Deprecated
    public int from;

    public static final int FROM_UNKNOWN = 0;// 默认来源
    public static final int FROM_YOUNG_TAG_FRAGMENT = 1;
    public static final int FROM_SEARCH = 2;
    public static final int FROM_YOUNG_TAG_DETAIL = 3;
    public static final int FROM_CREATE_YOUNG = 4;
    public static final int FROM_MY_CREATE_YOUNG_TAG_FRAGMENT = 5;

    /**
     * 构造器1
     * 
     * @param tag
     */
    public GetStatusTagDetailEvent(String tag, int from) {
        this.tag = tag;
        // Setting id to -1 means an event built by tag name has a non-null tag and an id of -1.
        this.id = -1;
        this.from = from;
    }

    /**
     * 构造器2
     * 
     * @param id
     */
    public GetStatusTagDetailEvent(long id) {
        // This constructor never sets from, so it stays 0, which equals FROM_UNKNOWN.
        this.id = id;
        this.tag = null;
    }

}
