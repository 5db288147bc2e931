/*
 * Fills a feed card's header popup menu each time it is about to open, adding items only when the
 * account's approval status is APPROVED. Feeds with a positive distance, or still sending or
 * failed locally, get no items. Otherwise share is added for non-reposts, fold when allowFold is
 * set, and delete for one's own feed or report for anyone else's. The titles added here are the
 * strings the click listener compares against, and the method returns true in every case.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.widget.PopupMenu;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.timeline.Feed;

import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.base.BaseCard;

public class FeedOnPrepareCardHeaderPopupMenuListener implements CardHeader.OnPrepareCardHeaderPopupMenuListener {
    boolean allowFold = false;
    public FeedOnPrepareCardHeaderPopupMenuListener(boolean allowFold) {
        this.allowFold = allowFold;
    }
    @Override
    public boolean onPreparePopupMenu(BaseCard baseCard, PopupMenu popupMenu) {
        if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
            FeedBaseCard card = (FeedBaseCard)baseCard;
            if (card.getFeed() != null && card.getFeed().getDistance() != null && card.getFeed().getDistance() > 0) {
                return true;
            }
            if (card.getFeed() != null && (Feed.FEED_TYPE.LOCAL_SENDING.equals(card.getFeed().getType()) || Feed.FEED_TYPE.LOCAL_FAIL.equals(card.getFeed().getType()))) {
                return true;
            }

            if (card.getFeed() != null && !card.getFeed().isRepost()) {
                popupMenu.getMenu().add(ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_share));
            }
            if(allowFold) {
                popupMenu.getMenu().add(ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_fold));
            }
            // A null user id, as for a uid not above zero, never equals the current uid, so such
            // feeds get report.
            if (card.getUserId() != null && card.getUserId().equals(ZenriVikApp.getInstance().getCurrentUid())) {
                popupMenu.getMenu().add(ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_delete));
            } else {
                popupMenu.getMenu().add(ZenriVikApp.getInstance().getResources().getString(R.string.menu_item_report));
            }
        }
        return true;
    }
}
