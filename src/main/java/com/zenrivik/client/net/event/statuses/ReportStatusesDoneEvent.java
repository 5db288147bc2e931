/*
 * Holds the result of a report. The flag-and-error constructor leaves the result null.
 */
package com.zenrivik.client.net.event.statuses;

import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 举报帖子完成事件
 */
public class ReportStatusesDoneEvent extends BaseDoneEvent {
    public ReportStatusesDoneEvent(boolean ok, NetError error) {
        super(ok, error);
    }

    public ReportStatusesDoneEvent(boolean ok, BooleanResult booleanResult) {
        // This constructor always passes a null error, even when ok is false.
        super(ok, null);
        this.mBooleanResult = booleanResult;
    }

    public BooleanResult getBooleanResult() {
        return mBooleanResult;
    }

    /**
     * This field is package-private, so outside the package it can only be read through
     * getBooleanResult.
     */
    BooleanResult mBooleanResult;

}
