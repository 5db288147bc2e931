/*
 * Holds a batch of a tag's latest timeline, together with the pageflag of the request that
 * produced it.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.statustag.StatusTagItem;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;

/**
 * 获取时间线完成事件
 */
public class GetStatusTagLatestTimeLineDoneEvent extends BaseDoneEvent {

    public GetStatusTagLatestTimeLineDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    /**
     * This constructor always reports success with a null error. The list and pageflag are stored
     * as given.
     */
    public GetStatusTagLatestTimeLineDoneEvent(int pageflag, ValidableArrayList<StatusTagItem> mStatusTagItems) {
        this(true, null);
        this.pageflag = pageflag;
        this.mStatusTagItems = mStatusTagItems;
    }

    /**
     * After the flag-and-error constructor, this field stays null and pageflag is 0.
     */
    public ValidableArrayList<StatusTagItem> mStatusTagItems = null;
    public int pageflag;

}
