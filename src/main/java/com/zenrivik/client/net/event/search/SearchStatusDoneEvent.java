/*
 * Holds the result of a status search. The flag-and-error constructor records only the outcome and
 * leaves the statuses null. The statuses constructor marks success with a null error and keeps the
 * results.
 */
package com.zenrivik.client.net.event.search;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SearchStatuses;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 搜索完成事件
 */
public class SearchStatusDoneEvent extends BaseDoneEvent {
    public SearchStatusDoneEvent(boolean ok, NetError error) {
        super(ok, error);
    }

    public SearchStatusDoneEvent(SearchStatuses statuses) {
        this(true, null);
        this.mStatuses = statuses;
    }

    public SearchStatuses getStatuses() {
        return mStatuses;
    }

    private SearchStatuses mStatuses;
}
