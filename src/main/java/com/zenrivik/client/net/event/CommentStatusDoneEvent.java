/*
 * Result of a comment request: either an error, or a Statuses payload with a null error. mStatuses
 * stays null on the error path.
 */
package com.zenrivik.client.net.event;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Statuses;

public class CommentStatusDoneEvent extends BaseDoneEvent {
    public Statuses mStatuses = null;

    public CommentStatusDoneEvent(boolean isSuccess, NetError netError) {
        super(isSuccess, netError);
    }

    public CommentStatusDoneEvent(boolean isSuccess, Statuses statuses) {
        super(isSuccess, null);
        this.mStatuses = statuses;
    }
}
