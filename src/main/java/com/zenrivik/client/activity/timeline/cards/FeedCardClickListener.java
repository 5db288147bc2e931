/*
 * Opens a feed's detail screen when a card, or a part of it, is tapped, for both plain view clicks
 * and card library clicks, which forward to the same method. A tap must pass, in order: clickable
 * set, a feed id above zero, the previous activity not being a detail screen, and no pending span
 * tag. A logged-out user is sent to the login screen instead. The feed travels to the detail
 * screen as Gson JSON along with its id and openComments.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;

import it.gmariotti.cardslib.library.internal.Card;

public class FeedCardClickListener implements View.OnClickListener, Card.OnCardClickListener {

    Context context;
    private Feed feed = null;
    boolean clickable = true;
    boolean openComments = false;

    public FeedCardClickListener(Context context, Feed feed, boolean openComments) {
        this.feed = feed;
        this.context = context;
        this.openComments = openComments;
    }

    public FeedCardClickListener(Context context, Feed feed, boolean clickable, boolean openComments) {
        this.feed = feed;
        this.context = context;
        this.clickable = clickable;
        this.openComments = openComments;
    }

    @Override
    public void onClick(Card card, View view) {
        onClick(view);
    }

    @Override
    public void onClick(View view) {
        if (clickable) {
            if(feed != null && feed.getId() != null && feed.getId() > 0) {
                // Keeps a detail screen from being opened on top of another detail screen.
                if(ZenriVikApp.getInstance().getPreviousActivity() == null || !(ZenriVikApp.getInstance().getPreviousActivity() instanceof FeedDetailActivity)) {
                    // The span tag works once: clearing it lets the next tap on the view open the
                    // detail.
                    if (view.getTag(R.string.span_click_tag) != null) {
                        //a span was clicked; consume the tag instead of opening the detail
                        view.setTag(R.string.span_click_tag, null);
                    } else {
                        if (!ZenriVikApp.getInstance().isLoggedIn()) {
                            Intent loginIntent = new Intent(context, YouNeedLoginActivity.class);
                            context.startActivity(loginIntent);
                        } else {
                            String feedStr = ZenriVikApp.getInstance().getGson().toJson(feed, Feed.class);
                            context.startActivity(FeedDetailActivity.createIntent(context, feed.getId(), 1, feedStr, openComments));
                        }
                    }
                }
            }
        }
    }
}
