/*
 * Acts on the item picked from a feed card's header popup menu, matching the item's title text
 * against resource strings, so titles must equal those the prepare listener adds. Delete and fold
 * ask for confirmation in a dialog shown on the previous activity; on confirmation they post a
 * network event, put the feed in feedsCache, take it out of feedsInFlight, set logoutInFlight and
 * close a detail screen if that is the previous activity. Report opens the report screen with the
 * feed's id, author and content, and share posts a ShareFeedEvent.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.zenrivik.client.activity.timeline.ReportFeedActivity;
import com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.event.DelStatusEvent;
import com.zenrivik.client.net.event.DelStatusInYoungEvent;
import com.zenrivik.client.net.event.timeline.ShareFeedEvent;

import java.util.ArrayList;

import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.base.BaseCard;

public class FeedOnClickCardHeaderPopupMenuListener implements CardHeader.OnClickCardHeaderPopupMenuListener {

    @Override
    public void onMenuItemClick(BaseCard baseCard, MenuItem item) {
        // The card must be a FeedBaseCard; any other card type makes this cast throw.
        final FeedBaseCard feedCard = (FeedBaseCard) baseCard;
        if (ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_delete).equals(item.getTitle())) {

            // Without a feed id or a previous activity to host the dialog, choosing delete does
            // nothing.
            if (feedCard.getFeed() != null && feedCard.getFeed().getId() != null && ZenriVikApp.getInstance().getPreviousActivity() != null) {
                final Long feedId = feedCard.getFeed().getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(ZenriVikApp.getInstance().getPreviousActivity());
                builder.setTitle(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_tip));
                builder.setMessage(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_del_feed_title));
                builder.setPositiveButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZenriVikApp.getInstance().mBus.post(new DelStatusEvent(feedId));
                        // The contains check keeps the feed from being added to feedsCache twice.
                        if(!ZenriVikApp.feedsCache.contains(feedCard.getFeed())) {
                            ZenriVikApp.feedsCache.add(feedCard.getFeed());
                        }
                        if(ZenriVikApp.feedsInFlight.contains(feedCard.getFeed())) {
                            ZenriVikApp.feedsInFlight.remove(feedCard.getFeed());
                        }
                        ZenriVikApp.logoutInFlight.set(true);
                        dialog.dismiss();
                        // After deleting from the detail screen, that screen is closed because its
                        // feed is gone.
                        if(ZenriVikApp.getInstance().getPreviousActivity() instanceof FeedDetailActivity) {
                            ZenriVikApp.getInstance().getPreviousActivity().finish();
                        }
                    }
                });
                builder.setNegativeButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else if (ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_report).equals(item.getTitle())) {

            if (baseCard != null && baseCard.getContext() != null && ((FeedBaseCard)baseCard).getFeed() != null && ((FeedBaseCard)baseCard).getFeed().getUser() != null) {
                // getUserId gives null when the author's uid is missing or not above zero, and
                // that null is passed on to the report screen.
                Long uid = ((FeedBaseCard)baseCard).getUserId();
                String name = ((FeedBaseCard)baseCard).getFeed().getUser().getName();
                String content = ((FeedBaseCard)baseCard).getFeed().getContent();
                baseCard.getContext().startActivity(ReportFeedActivity.createIntent(baseCard.getContext(), ((FeedBaseCard)baseCard).getFeed().getId(), uid, name, content));
            }
        } else if (ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_fold).equals(item.getTitle())) {

            // Same preconditions as delete; this dialog has a message but no title.
            if (feedCard.getFeed() != null && feedCard.getFeed().getId() != null && ZenriVikApp.getInstance().getPreviousActivity() != null) {
                final Long feedId = feedCard.getFeed().getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(ZenriVikApp.getInstance().getPreviousActivity());
                builder.setMessage(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_fold_feed_title));
                builder.setPositiveButton(ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_fold), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<StatusTag> tags = feedCard.getFeed().getTags();
                        // The fold event is posted only with at least one tag, carrying the first
                        // tag's content; the cache steps below run either way.
                        if(tags != null && tags.size() != 0) {
                            ZenriVikApp.getInstance().mBus.post(new DelStatusInYoungEvent(tags.get(0).getContent(), feedId));
                        }
                        if(!ZenriVikApp.feedsCache.contains(feedCard.getFeed())) {
                            ZenriVikApp.feedsCache.add(feedCard.getFeed());
                        }
                        if(ZenriVikApp.feedsInFlight.contains(feedCard.getFeed())) {
                            ZenriVikApp.feedsInFlight.remove(feedCard.getFeed());
                        }
                        ZenriVikApp.logoutInFlight.set(true);
                        dialog.dismiss();
                        if(ZenriVikApp.getInstance().getPreviousActivity() instanceof FeedDetailActivity) {
                            ZenriVikApp.getInstance().getPreviousActivity().finish();
                        }
                    }
                });
                builder.setNegativeButton(ZenriVikApp.getInstance().getResources().getString(R.string.dlg_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else if (ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_share).equals(item.getTitle())) {
            // A null or invalid feed is not shared and the menu pick is dropped.
            Feed feed = feedCard.getFeed();
            //validate feed content
            if(feed == null || !feed.isValid()) {
                return;
            }
            ZenriVikApp.getInstance().mBus.post(new ShareFeedEvent(feed));
        } else if (ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_send_to_friend).equals(item.getTitle())) {
        }
    }
}
