package com.zenrivik.client.model.topic;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.timeline.Feed;

/**
 * Link between a topic and a status posted in it, like statustag.StatusTagItem for tags.
 */
public class TopicItem implements ValidInterface {
    @Expose
    private long id;
    @Expose
    private long topic_id;
    @Expose
    private Feed status;

    public long getId() {
        return id;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public Feed getStatus() {
        return status;
    }

    /**
     * Valid only when the embedded status is present and valid.
     */
    @Override
    public boolean isValid() {
        return status != null && status.isValid();
    }
}
