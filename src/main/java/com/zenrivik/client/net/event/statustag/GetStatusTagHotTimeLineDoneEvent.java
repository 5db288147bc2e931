/*
 * Holds a page of a tag's hot timeline, together with its item list and four pagination counters.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.statustag.StatusTagItem;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;

/**
 * 获取时间线完成事件
 */
public class GetStatusTagHotTimeLineDoneEvent extends BaseDoneEvent {

    public GetStatusTagHotTimeLineDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    /**
     * The counters and the list are copied exactly as passed, with no checks, and the success flag
     * is always true here.
     */
    public GetStatusTagHotTimeLineDoneEvent(int total_number, int before, int current, int next,
            ValidableArrayList<StatusTagItem> mStatusTagItems) {
        this(true, null);
        this.total_number = total_number;
        this.before = before;
        this.current = current;
        this.next = next;
        this.mStatusTagItems = mStatusTagItems;
    }

    /**
     * This field is null unless the success constructor ran. After the flag-and-error constructor,
     * the list is null and total_number, before, current and next are all 0.
     */
    public ValidableArrayList<StatusTagItem> mStatusTagItems = null;
    public int total_number;
    public int before;
    public int current;
    public int next;

}
