/*
 * Result of a status list request: either an error, or a ValidableArrayList of Feed with a null
 * error. mFeedList stays null on the error path.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.utils.ValidableArrayList;

public class GetStatusesListDoneEvent extends BaseDoneEvent {
    public ValidableArrayList<Feed> mFeedList = null;

    public GetStatusesListDoneEvent(boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public GetStatusesListDoneEvent(boolean isSuccess, ValidableArrayList<Feed> feedList) {
        super(isSuccess, null);
        this.mFeedList = feedList;
    }
}
