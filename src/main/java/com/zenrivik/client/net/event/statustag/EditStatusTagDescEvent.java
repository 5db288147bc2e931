/*
 * Carries a tag name and its new description in public, mutable fields.
 */
package com.zenrivik.client.net.event.statustag;

/**
 * 编辑标签描述事件
 */
public class EditStatusTagDescEvent {

    public EditStatusTagDescEvent(String tag, String desc) {
        this.tag = tag;
        this.desc = desc;
    }

    public String tag;
    public String desc;
}
