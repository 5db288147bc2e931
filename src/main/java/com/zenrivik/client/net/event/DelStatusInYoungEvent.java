/*
 * Delete request carrying a tag string alongside the boxed feed id.
 */
package com.zenrivik.client.net.event;

public class DelStatusInYoungEvent {

    public String mTag;
    public Long mFeedId;

    public DelStatusInYoungEvent(String tag, Long feedId) {
        mTag = tag;
        mFeedId = feedId;
    }
}
