/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.zenrivik.client.activity.timeline;

public class ResetNewFeedMsgEvent {

    public ResetNewFeedMsgEvent() {}

}
