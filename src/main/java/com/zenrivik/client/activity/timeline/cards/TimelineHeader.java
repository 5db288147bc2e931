/*
 * Card header for a timeline feed. It stores the feed and three display flags when built, and when
 * the card library fills its inflated layout it passes them to FeedCardUtils.bindFeedHeader.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;

import hugo.weaving.DebugLog;

import it.gmariotti.cardslib.library.internal.CardHeader;

public class TimelineHeader extends CardHeader {

    boolean showFavor;

    boolean showComment;

    Feed feed;

    boolean showBottomBar;

    public TimelineHeader(Context context, Feed feed, boolean showFavor, boolean showComment, boolean showBottomBar, int innerLayout) {
        super(context, innerLayout);
        this.feed = feed;
        this.showFavor = showFavor;
        this.showComment = showComment;
        this.showBottomBar = showBottomBar;
    }

    @Override
    @DebugLog
    public void setupInnerViewElements(ViewGroup parent, View view) {
        // The view can be null, and binding is then skipped so the helper never gets a null view.
        if (view != null) {
            FeedCardUtils.bindFeedHeader(getContext(), view, feed, showComment, showFavor, showBottomBar);
        }
    }
}
