/*
 * Card header for a feed with up to nine pictures, inflated from
 * timeline_user_header_image_9_layout. setupInnerViewElements does nothing on a null view.
 * Otherwise it binds the header text with showFooter and collects the nine image views. It then
 * binds repost content, then the images into those views, and finally the tags with showAvatar.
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
public class TimeLineWithNinePicHeader extends CardHeader {

	Feed feed;
	boolean showAvatar;
	boolean showFooter;

	public TimeLineWithNinePicHeader(Context context, Feed feed,
			boolean showAvatar, boolean showFooter) {

		super(context, R.layout.timeline_user_header_image_9_layout);
		this.feed = feed;
		this.showAvatar = showAvatar;
		this.showFooter = showFooter;

	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {
		if (view != null) {

			FeedCardUtils
					.bindFeedHeaderCompat(getContext(), view, feed, showFooter);

			// Slots follow image_1 to image_9 in order, so each array index equals the index
			// TimeLinePicClickListener maps that same id to.
			ImageView[] imageViews = new ImageView[9];
			imageViews[0] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_1);
			imageViews[1] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_2);
			imageViews[2] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_3);
			imageViews[3] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_4);
			imageViews[4] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_5);
			imageViews[5] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_6);
			imageViews[6] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_7);
			imageViews[7] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_8);
			imageViews[8] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_9);

			// The image views are looked up before any binding, so bindFeedImages receives the
			// full array in one call.
			FeedCardUtils.bindRepostContent(getContext(), view, feed);
			FeedCardUtils.bindFeedImages(this.getContext(), view, feed,
					imageViews);
			FeedCardUtils
					.bindFeedTags(view, getContext(), feed, showAvatar);
		}

	}

}
