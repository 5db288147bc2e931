/*
 * Holds the request parameters for a tag search: a keyword, a count and a page. All three are set
 * once in the constructor and exposed read-only, with no validation or defaults.
 */
package com.zenrivik.client.net.event.search;

/**
 * 搜索标签事件
 */
public class SearchStatusTagEvent {

    public String getKey() {
        return mKey;
    }

    private int count;
    private int page;

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    private String mKey;

    /**
     * 构造器
     * 
     * @param key
     *            搜索关键词
     */
    public SearchStatusTagEvent(String key, int count, int page) {

        this.mKey = key;
        this.count = count;
        this.page = page;
    }
}
