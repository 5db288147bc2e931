/*
 * Comment request for a feed id. The content, mLat and mLon fields are boxed, so any value a
 * constructor does not set stays null.
 */
package com.zenrivik.client.net.event;

public class CommentStatusEvent {

    public Long mFeedId;
    public String mContent;
    public Float mLat;
    public Float mLon;

    public CommentStatusEvent(Long feedId, String content) {
        mFeedId = feedId;
        mContent = content;
    }

    public CommentStatusEvent(Long feedId, String content, Float lat, Float lon) {
        mFeedId = feedId;
        mContent = content;
        mLat = lat;
        mLon = lon;
    }

    /**
     * Leaves mContent, mLat and mLon all null.
     */
    public CommentStatusEvent(Long feedId) {
        mFeedId = feedId;
    }
}
