/*
 * Deprecated card for a feed with up to nine pictures, using the origin layout and its own
 * nine-picture header. The option constructor sets the display fields and then builds the header,
 * card type 3 and timeline background; the shorter ones add no header. Binding fills only the
 * footer and, for showType ALL or NO_COMMENT_FAVOR, attaches a detail-opening listener to partial
 * area 2.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;

@Deprecated
public class FeedWithNinePicCard extends FeedBaseCard {

    public FeedWithNinePicCard(Context context, int card_resource, Feed feed) {
        super(context, card_resource, feed);
    }

    public FeedWithNinePicCard(Context context, Feed feed) {
        this(context, R.layout.timeline_feed_origin_layout, feed);
    }

    public FeedWithNinePicCard(Context context, Feed feed, FeedCardUtils.SHOW_TYPE showType, boolean showUser, boolean showComment) {
        this(context, R.layout.timeline_feed_origin_layout, feed);
        this.showType = showType;
        this.showUser = showUser;
        this.showComment = showComment;
        // Called after the fields are set, since the header reads showUser and showComment.
        setupHeader(feed);
    }

    private void setupHeader(Feed feed) {
        TimeLineWithNinePicHeader header = new TimeLineWithNinePicHeader(getContext(), feed, showUser, showComment);
        // Add Header with menu
        FeedCardUtils.setupHeaderPopupMenu(header, showComment);
        addCardHeader(header);
        setShadow(true);
        setType(3);
        setBackgroundResourceId(R.color.timeline_bg);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        // Does not call the base binding, so no image slots or bottom bar are bound by this card.
        FeedCardUtils.bindFeedFooter(view, getContext(), feed, showType, showComment);
        switch(showType) {
            case ALL:
            case NO_COMMENT_FAVOR:
                addPartialOnClickListener(2, new FeedCardClickListener(getContext(), feed, true, showComment));
                break;
            default:
                break;
        }
    }
}
