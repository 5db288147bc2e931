/*
 * Card header for a feed with up to three pictures, inflated from
 * timeline_user_header_image_3_layout. It binds the header text, repost content, three images and
 * tags in that order.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;

import it.gmariotti.cardslib.library.internal.CardHeader;

@Deprecated
public class TimeLineWithThreePicHeader extends CardHeader {

	Feed feed;
	boolean showAvatar;
	boolean showFooter;

	public TimeLineWithThreePicHeader(Context context, Feed feed,
			boolean showAvatar, boolean showFooter) {
		super(context, R.layout.timeline_user_header_image_3_layout);
		this.feed = feed;
		this.showAvatar = showAvatar;
		this.showFooter = showFooter;
	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {
		// Unlike the other headers, binding also requires a non-null feed and feed user; if either
		// is missing the header view is left as inflated.
		if (view != null && feed != null && feed.getUser() != null) {
			FeedCardUtils
					.bindFeedHeaderCompat(getContext(), view, feed, showFooter);

			// Three slots for image_1 to image_3, with indices matching those
			// TimeLinePicClickListener derives from the same ids.
			ImageView[] imageViews = new ImageView[3];
			imageViews[0] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_1);
			imageViews[1] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_2);
			imageViews[2] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_3);

			FeedCardUtils.bindRepostContent(getContext(), view, feed);

			FeedCardUtils.bindFeedImages(this.getContext(), view, feed,
					imageViews);
			
			FeedCardUtils
					.bindFeedTags(view, getContext(), feed, showAvatar);
		}
	}

}
