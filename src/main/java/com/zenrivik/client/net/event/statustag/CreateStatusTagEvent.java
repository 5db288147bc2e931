/*
 * Carries a tag name and its description in public, mutable fields.
 */
package com.zenrivik.client.net.event.statustag;

/**
 * 早期标签创建事件
 */
public class CreateStatusTagEvent {

    public CreateStatusTagEvent(String tag, String desc) {
        this.tag = tag;
        this.desc = desc;
    }

    public String tag;
    public String desc;
}
