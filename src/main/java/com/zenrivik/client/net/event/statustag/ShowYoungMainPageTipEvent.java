package com.zenrivik.client.net.event.statustag;

/**
 * 显示标签主页提示
 */
public class ShowYoungMainPageTipEvent {

    /**
     * 构造器
     */
    public ShowYoungMainPageTipEvent() {
    }
}
