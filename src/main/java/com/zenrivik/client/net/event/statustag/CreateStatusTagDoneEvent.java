/*
 * Holds the result of creating a tag. The flag-and-error constructor leaves the result null. The
 * result constructor always reports success with a null error and stores the result in a public
 * field.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.statustag.StatusTagCreationResult;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 创建完成事件
 */
public class CreateStatusTagDoneEvent extends BaseDoneEvent {

    public CreateStatusTagDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    public CreateStatusTagDoneEvent(StatusTagCreationResult result) {
        this(true, null);
        this.result = result;
    }

    public StatusTagCreationResult result;
}
