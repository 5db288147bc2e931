/*
 * Opens the detail screen for a feed when a view is clicked. A click only acts when the listener
 * is enabled and the feed has a positive id. A logged-out user is sent to the login screen
 * instead. Otherwise the feed is serialized to JSON and handed to FeedDetailActivity.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;

public class GoToFeedDetailClickListener implements View.OnClickListener {

	Context context;
	private Feed feed = null;
	boolean enabled = true;
	boolean fromFeedDetail = false;

	public GoToFeedDetailClickListener(Context context, Feed feed,
			boolean enabled, boolean fromFeedDetail) {
		this.feed = feed;
		this.context = context;
		this.enabled = enabled;
		this.fromFeedDetail = fromFeedDetail;
	}

	/**
	 * This form leaves enabled at its field default of true.
	 */
	public GoToFeedDetailClickListener(Context context, Feed feed,
			boolean fromFeedDetail) {
		this.feed = feed;
		this.context = context;
		this.fromFeedDetail = fromFeedDetail;
	}

	@Override
	public void onClick(View v) {

		// A null id, zero or a negative id stops the click here; the null check comes first so the
		// unboxing in the comparison cannot see null.
		if (enabled && feed != null && feed.getId() != null
				&& feed.getId() > 0) {

			// Nothing opens when the app's recorded previous activity is a FeedDetailActivity,
			// whatever the login state.
			if (ZenriVikApp.getInstance().getPreviousActivity() != null
					&& ZenriVikApp.getInstance().getPreviousActivity() instanceof FeedDetailActivity)
				return;

			if (!ZenriVikApp.getInstance().isLoggedIn()) {
				context.startActivity(new Intent(context,
						YouNeedLoginActivity.class));
			} else {
				
				// The feed travels as JSON produced by the app's shared Gson instance, alongside
				// its id, the constant 1 and fromFeedDetail.
				String feedJson = ZenriVikApp.getInstance().getGson()
						.toJson(feed, Feed.class);
				context.startActivity(FeedDetailActivity.createIntent(context,
						feed.getId(), 1, feedJson, fromFeedDetail));
			}
		}
	}

}
