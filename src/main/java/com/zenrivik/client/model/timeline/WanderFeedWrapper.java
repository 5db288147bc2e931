package com.zenrivik.client.model.timeline;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;

import java.util.List;

/**
 * One page of hot ("wander") statuses. next is 0 when there is no further page.
 */
public class WanderFeedWrapper implements ValidInterface {
    @Expose
    private List<Feed> statuses;
    @Expose
    private int current;
    @Expose
    private int next;

    public List<Feed> getStatuses() {
        return statuses;
    }

    public int getCurrent() {
        return current;
    }

    public int getNext() {
        return next;
    }

    /**
     * Valid when the status list exists, even if empty. FeedDao.storeToDb skips invalid feeds.
     */
    @Override
    public boolean isValid() {
        return statuses != null;
    }
}
