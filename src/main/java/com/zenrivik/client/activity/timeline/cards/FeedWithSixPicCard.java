/*
 * Builds a deprecated timeline card for a feed whose header shows up to six pictures, using the
 * timeline_feed_origin_layout inner layout. The five-argument constructor stores showType,
 * showUser and showComment and then runs setupHeader. setupHeader attaches a
 * TimeLineWithSixPicHeader with its popup menu and registers a click listener on partial area 2.
 * setupInnerViewElements binds the footer and may add a second listener.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;

@Deprecated
public class FeedWithSixPicCard extends FeedBaseCard {

	public FeedWithSixPicCard(Context context, Feed feed, FeedCardUtils.SHOW_TYPE showType,
			boolean showUser, boolean showComment) {
		
		// The flags must be set before setupHeader, which passes showUser and showComment on to
		// the header and the listener.
		this(context, R.layout.timeline_feed_origin_layout, feed);
		this.showType = showType;
		this.showUser = showUser;
		this.showComment = showComment;
		setupHeader(feed);
	
	}

	public FeedWithSixPicCard(Context context, Feed feed) {
		this(context, R.layout.timeline_feed_origin_layout, feed);
	}

	public FeedWithSixPicCard(Context context, int innerLayout, Feed feed) {
		super(context, innerLayout, feed);
	}
	
	private void setupHeader(Feed feed) {

		TimeLineWithSixPicHeader header = new TimeLineWithSixPicHeader(
				getContext(), feed, showUser, showComment);
		FeedCardUtils.setupHeaderPopupMenu(header, showComment);
		addCardHeader(header);
		setShadow(true);
		// Type 2 marks this card apart from the one-picture and text cards, which use 0, and the
		// three-picture card, which uses 1.
		setType(2);
		setBackgroundResourceId(R.color.timeline_bg);
		addPartialOnClickListener(2, new FeedCardClickListener(getContext(), feed,
				showComment));
	
	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {

		FeedCardUtils.bindFeedFooter(view, getContext(), feed, showType,
				showComment);

		// For ALL or NO_COMMENT_FAVOR, another FeedCardClickListener with an extra true argument
		// goes on the same area 2; other types skip it.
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
