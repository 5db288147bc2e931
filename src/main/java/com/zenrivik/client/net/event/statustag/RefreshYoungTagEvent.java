package com.zenrivik.client.net.event.statustag;

/**
 * 刷新标签
 */
public class RefreshYoungTagEvent {

    /**
     * 构造器
     */
    public RefreshYoungTagEvent() {
    }

}
