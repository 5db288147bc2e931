/*
 * Holds the result of a tag search. The two-argument constructor passes only the success flag and
 * error to the base class, so the tag results stay null.
 */
package com.zenrivik.client.net.event.search;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SearchStatusTags;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 搜索标签完成的事件
 */
public class SearchStatusTagDoneEvent extends BaseDoneEvent {

    public SearchStatusTagDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    public SearchStatusTagDoneEvent(SearchStatusTags statusTags) {
        this(true, null);
        // This constructor calls this(true, null) first, so a result built this way always reports
        // success with no error.
        mSearchStatusTags = statusTags;
    }

    public SearchStatusTags getSearchStatusTags() {
        return mSearchStatusTags;
    }

    private SearchStatusTags mSearchStatusTags;

}
