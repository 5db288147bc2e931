/*
 * Result event for a hot-tags request; the HotTagsResult constructor reports success with a null
 * error, and the other leaves mResultTags null.
 */
package com.zenrivik.client.net.event.suggestion;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.search.HotTagsResult;
import com.zenrivik.client.net.event.BaseDoneEvent;

public class HotTagsDoneEvent extends BaseDoneEvent {

	public HotTagsDoneEvent(HotTagsResult result) {
		super(true, null);
		mResultTags = result;
	}

	public HotTagsDoneEvent(boolean success, NetError error) {
		super(success, error);

	}

	public HotTagsResult mResultTags = null;

}
