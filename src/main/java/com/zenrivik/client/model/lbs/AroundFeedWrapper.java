package com.zenrivik.client.model.lbs;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.timeline.Feed;

import java.util.List;

/**
 * One page of statuses posted near a location.
 */
public class AroundFeedWrapper implements ValidInterface {
    @Expose
    private List<Feed> feeds;

    public List<Feed> getFeeds() {
        return feeds;
    }

    /**
     * Valid when the feed list exists, even if empty, since LbsService iterates it.
     */
    @Override
    public boolean isValid() {
        return feeds != null;
    }
}
