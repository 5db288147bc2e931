/*
 * Holds the result of a user search. The flag-and-error constructor leaves the users null. The
 * users constructor always reports success with a null error and keeps the results.
 */
package com.zenrivik.client.net.event.search;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.SearchUsers;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 搜索用户完成的事件
 */
public class SearchUserDoneEvent extends BaseDoneEvent {

    public SearchUserDoneEvent(boolean success, NetError error) {
        super(success, error);
    }

    public SearchUserDoneEvent(SearchUsers users) {
        this(true, null);
        this.mUsers = users;
    }

    public SearchUsers getUsers() {
        return mUsers;
    }

    private SearchUsers mUsers;

}
