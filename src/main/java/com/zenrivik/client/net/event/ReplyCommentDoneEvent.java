/*
 * Result of a reply request: either an error, or a Statuses payload with a null error. mStatuses
 * stays null on the error path.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Statuses;

public class ReplyCommentDoneEvent extends BaseDoneEvent {
    public Statuses mStatuses = null;

    public ReplyCommentDoneEvent(boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public ReplyCommentDoneEvent(boolean isSuccess, Statuses statuses) {
        super(isSuccess, null);
        this.mStatuses = statuses;
    }
}
