/*
 * Holds a page of a tag's subscribers. The flag-and-error constructor leaves the users null, while
 * the users constructor always reports success with a null error.
 */
package com.zenrivik.client.net.event.statustag;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SearchUsers;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 获取标签订阅者完成的事件
 */
public class GetYoungSubscribersDoneEvent extends BaseDoneEvent {

    public GetYoungSubscribersDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    public GetYoungSubscribersDoneEvent(SearchUsers users) {
        this(true, null);
        this.users = users;
    }

    public SearchUsers getUsers() {
        return users;
    }

    private SearchUsers users;

}
