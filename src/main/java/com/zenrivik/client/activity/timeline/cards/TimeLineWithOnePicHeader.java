/*
 * Card header for a feed with a single picture, inflated from timeline_user_header_image_1_layout.
 * Before the image is bound, it sizes the lone image view to a 140 by 140 dp square. When the feed
 * has exactly one image and that image is detected as long, it uses 70 by 160 dp instead. The rest
 * follows the other headers: header text with showFooter, repost content, the image, then the tags
 * with showAvatar.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.Utility;

import it.gmariotti.cardslib.library.internal.CardHeader;

import timber.log.Timber;

@Deprecated
public class TimeLineWithOnePicHeader extends CardHeader {

	Feed feed;
	boolean showAvatar;
	boolean showFooter;

	public TimeLineWithOnePicHeader(Context context, Feed feed,
			boolean showAvatar, boolean showFooter) {

		super(context, R.layout.timeline_user_header_image_1_layout);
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

			ImageView[] imageViews = new ImageView[1];
			imageViews[0] = (ImageView) view
					.findViewById(R.id.iv_timeline_feed_image_1);

			// Both sides start at 140 dp, converted to pixels from the screen density, so the
			// square is the default for any feed that does not pass the checks below.
			int w = (int) Utility.dpToPxByDensityDpi(140.0f, getContext());
			int h = (int) Utility.dpToPxByDensityDpi(140.0f, getContext());

			if (feed.getImage() != null) {

				if (feed.getImage() != null && feed.getImage().size() == 1) {
					// The first image string is parsed for its size. A null result or an array not
					// of length two keeps the square, and only a long image switches to the 70 dp
					// wide, 160 dp tall box.
					Integer[] wh = Utility.parseImageSize((String) feed
							.getImage().get(0));
					if (wh != null
							&& wh.length == 2
							&& NFileUtils.isLongImage(getContext(), wh[0],
									wh[1])) {
						Timber.i("deal with long image: " + wh[0] + " x "
								+ wh[1]);
						w = (int) Utility.dpToPxByDensityDpi(70.0f,
								getContext());
						h = (int) Utility.dpToPxByDensityDpi(160.0f,
								getContext());
					}
				}
			}

			// Width and height are passed to the constructor and set again on the fields. The 5
			// margins are in pixels, not dp.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					w, h);
			layoutParams.width = w;
			layoutParams.height = h;
			layoutParams.setMargins(5, 5, 5, 5);
			imageViews[0].setLayoutParams(layoutParams);
			imageViews[0].requestLayout();

			// The size is applied and a layout requested before binding, so the image loads into
			// the final box.
			FeedCardUtils.bindFeedImages(this.getContext(), view, feed,
					imageViews);
			FeedCardUtils
					.bindFeedTags(view, getContext(), feed, showAvatar);
		}
	}

}
