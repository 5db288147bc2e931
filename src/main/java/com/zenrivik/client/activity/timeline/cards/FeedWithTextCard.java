/*
 * Builds a deprecated timeline card for a feed shown as text only, with a TimeLineTextHeader, on
 * the timeline_feed_origin_layout inner layout. Unlike the picture cards, setupHeader registers
 * its area-2 click listener only when showType is ALL. setupInnerViewElements binds the footer and
 * adds a second listener for ALL or NO_COMMENT_FAVOR.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;

@Deprecated
public class FeedWithTextCard extends FeedBaseCard {

	public FeedWithTextCard(Context context, Feed feed, FeedCardUtils.SHOW_TYPE showType,
			boolean showUser, boolean showComment) {
		// showType is set before setupHeader because, in this card, setupHeader switches on it as
		// well as reading showUser and showComment.
		this(context, R.layout.timeline_feed_origin_layout, feed);
		this.showType = showType;
		this.showUser = showUser;
		this.showComment = showComment;
		setupHeader(feed);
	}

	public FeedWithTextCard(Context context, Feed feed) {
		this(context, R.layout.timeline_feed_origin_layout, feed);
		// This two-argument form defaults showType to ALL but builds no header, so only
		// setupInnerViewElements adds a listener.
		this.showType = FeedCardUtils.SHOW_TYPE.ALL;
	}

	public FeedWithTextCard(Context context, int innerLayout, Feed feed) {
		super(context, innerLayout, feed);
	}

	private void setupHeader(Feed feed) {

		TimeLineTextHeader header = new TimeLineTextHeader(getContext(), feed,
				showUser, showComment);
		FeedCardUtils.setupHeaderPopupMenu(header, showComment);
		addCardHeader(header);
		setShadow(true);
		setType(0);
		setBackgroundResourceId(R.color.timeline_bg);

		// A card built with NO_COMMENT_FAVOR gets no header-time listener; it only gets the one
		// added in setupInnerViewElements.
		switch (showType) {
		case ALL:
			addPartialOnClickListener(2, new FeedCardClickListener(getContext(), feed,
					showComment));
			break;
		default:
			break;
		}
	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {

		FeedCardUtils.bindFeedFooter(view, getContext(), feed, showType,
				showComment);
		switch (showType) {

		case ALL:
		case NO_COMMENT_FAVOR:
			addPartialOnClickListener(2, new FeedCardClickListener(getContext(), feed,
					true, showComment));
			break;
		default:
			break;
		}
	}
}
