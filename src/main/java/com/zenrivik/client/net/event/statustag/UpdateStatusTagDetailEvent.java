/*
 * Wraps one StatusTag holding updated detail. It is fixed at construction and exposed read-only.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.statustag.StatusTag;

/**
 * 更新标签详情事件
 */
public class UpdateStatusTagDetailEvent {

    public UpdateStatusTagDetailEvent(StatusTag detail) {

        this.mDetail = detail;
    }

    public StatusTag getDetail() {
        return mDetail;
    }

    private StatusTag mDetail;
}
