/*
 * Holds the result of editing a tag's description. The flag-and-error constructor leaves the
 * result null, while the other constructor always reports success with no error.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 编辑标签描述完成事件
 */
public class EditStatusTagDescDoneEvent extends BaseDoneEvent {

    public EditStatusTagDescDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    public EditStatusTagDescDoneEvent(StatusTag result) {
        this(true, null);
        this.result = result;
    }

    public StatusTag result;
}
