/*
 * Card header for a text-only feed, inflated from timeline_user_header_text_layout. When its view
 * exists, it binds the header using showFooter, then the repost content, then the tags using
 * showAvatar.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;

import it.gmariotti.cardslib.library.internal.CardHeader;

@Deprecated
public class TimeLineTextHeader extends CardHeader {

	Feed feed;
	boolean showAvatar;
	boolean showFooter;

	public TimeLineTextHeader(Context context, Feed feed, boolean showAvatar,
			boolean showFooter) {

		// The cards pass their showUser flag as showAvatar and their showComment flag as
		// showFooter.
		super(context, R.layout.timeline_user_header_text_layout);
		this.feed = feed;
		this.showAvatar = showAvatar;
		this.showFooter = showFooter;

	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {
		if (view != null) {
			FeedCardUtils
					.bindFeedHeaderCompat(getContext(), view, feed, showFooter);
			FeedCardUtils.bindRepostContent(getContext(), view, feed);
			FeedCardUtils
					.bindFeedTags(view, getContext(), feed, showAvatar);
		}
	}

}
