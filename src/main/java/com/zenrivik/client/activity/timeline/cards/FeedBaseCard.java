/*
 * Builds the timeline card for one feed: a header picked by whether the feed has tags, an image
 * area whose number of slots follows showMode, a footer, and an optional bottom bar and list
 * divider. The constructor that takes display options builds the header through setupHeader, while
 * the three-argument one builds none and leaves showMode at -1, which falls to the nine-image
 * case. setupInnerViewElements runs on every bind and caches the image views in the view's tag so
 * later binds reuse them. The click, divider and bottom bar setters only store values, which take
 * effect on the next bind.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.Utility;

import it.gmariotti.cardslib.library.internal.Card;

import timber.log.Timber;

public class FeedBaseCard extends Card {
    protected final Feed feed;
    protected FeedCardUtils.SHOW_TYPE showType = FeedCardUtils.SHOW_TYPE.ALL;
    protected boolean showUser = true;
    protected boolean showComment = false;
    protected boolean showActions = true;
    /**
     * Used both as the card type given to setType and as the choice of image slots: 1 or 6 give
     * one, 2 or 7 three, 3 or 8 six, 0 or 5 none, and any other value, including -1, nine.
     */
    final int showMode;
    private boolean clickEnabled = true;
    private boolean showDivider = true;
    private int bottomBarVisibility = View.VISIBLE;

    /**
     * Adds no header and keeps the field defaults: showType ALL, user and actions shown, comment
     * off.
     */
    public FeedBaseCard(Context context, int layoutResourceId, Feed feed) {
        super(context, layoutResourceId);
        this.feed = feed;
        this.showMode = -1;
    }

    public FeedBaseCard(Context context, int layoutResourceId, Feed feed, int showMode, FeedCardUtils.SHOW_TYPE showType, boolean showUser, boolean showComment, boolean showActions) {
        super(context, layoutResourceId);
        this.feed = feed;
        this.showMode = showMode;
        this.showComment = showComment;
        this.showUser = showUser;
        this.showType = showType;
        this.showActions = showActions;
        // Must come after the fields above, because setupHeader reads showUser, showComment and
        // showActions and may replace showType.
        setupHeader(this.feed);
    }

    /**
     * Returns the uid only when the feed, its user and the uid exist and the uid is above zero; a
     * uid of 0 gives null, so callers that compare with the current uid treat it as someone else's
     * feed.
     */
    public Long getUserId() {
        return feed != null && feed.getUser() != null && feed.getUser().getUid() != null && feed.getUser().getUid() > 0 ? feed.getUser().getUid() : null;
    }

    private void setupHeader(Feed feed) {
        //feeds with local images hide the bottom bar comment number and favour number
        if(feed.hasLocalImg()) {
            // Overrides whatever showType was passed in, which also keeps setupInnerViewElements
            // from applying bottomBarVisibility to this card.
            showType = FeedCardUtils.SHOW_TYPE.NO_BOTTOM_COMMENT_FAVOR;
        }
        // Add Header with menu
        TimelineHeader header;
        // getTags() is expected to be non-null here; the tagged header layout is used only when
        // the user is shown and there is at least one tag.
        if(showUser && feed.getTags().size() > 0) {
            header = new TimelineHeader(getContext(), feed, showUser, showComment, showActions, R.layout.feed_card_header_with_tag);
        } else {
            header = new TimelineHeader(getContext(), feed, showUser, showComment, showActions, R.layout.feed_card_header_no_tag);
        }
        FeedCardUtils.setupHeaderPopupMenu(header, showComment);
        addCardHeader(header);
        setType(showMode);
        setShadow(true);
        setBackgroundResourceId(R.color.transparent);
    }
    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {

        FeedCardUtils.bindRepostContent(getContext(), view, feed);
        ImageView[] imageViews = null;
        // The tag holds the array stored by an earlier bind of the same view; it is used as is,
        // whatever showMode stored it, and the findViewById lookups below run only on a first
        // bind.
        Object tag = view.getTag(R.id.timeline_feed_image_layout);
        if (tag != null) {
            imageViews = (ImageView[]) tag;
        }
        RelativeLayout timelineFeedImageRl = (RelativeLayout) ButterKnife.findById(view, R.id.timeline_feed_image_layout);
        // For a repost, tapping the image area opens the root feed's detail rather than the repost
        // itself.
        if(feed.isRepost()) {
            timelineFeedImageRl.setOnClickListener(new FeedCardClickListener(mContext, feed.getRoot(), showComment));
        } else {
            timelineFeedImageRl.setOnClickListener(new FeedCardClickListener(mContext, feed, showComment));
        }
        switch (showMode) {
            case 1:
            case 6:
                // show one
                if(imageViews == null) {
                    imageViews = new ImageView[]{(ImageView) view.findViewById(R.id.iv_timeline_feed_image_1)};
                }
                // The default preview is a 140dp square, converted to pixels for the current
                // density.
                int imageOverviewWidth = (int)Utility.dpToPxByDensityDpi(140, getContext());
                int imageOverviewHeight = (int)Utility.dpToPxByDensityDpi(140, getContext());
                if (feed.getImage() != null && feed.getImage() != null && feed.getImage().size() == 1) {
                    //a single long image gets a narrow, tall preview
                    Integer[] imageSize = Utility.parseImageSize(feed.getImage().get(0));
                    // The parsed size is used only when it has exactly two values, passed as width
                    // then height, the order the log line prints them.
                    if(null != imageSize &&  imageSize.length == 2) {
                        if (NFileUtils.isLongImage(getContext(), imageSize[0], imageSize[1])) {
                            Timber.i("deal with long image: " + imageSize[0] + " x " + imageSize[1]);
                            // A long image gets a 70dp by 160dp preview instead of the square.
                            imageOverviewWidth = (int)Utility.dpToPxByDensityDpi(70, getContext());
                            imageOverviewHeight = (int)Utility.dpToPxByDensityDpi(160, getContext());
                        }
                    }
                }

                // Only the first slot is resized; the 5 margin values are in pixels, as setMargins
                // takes them.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageOverviewWidth, imageOverviewHeight);
                params.width = imageOverviewWidth;
                params.height = imageOverviewHeight;
                params.setMargins(5,5,5,5);
                imageViews[0].setLayoutParams(params);
                imageViews[0].requestLayout();
                timelineFeedImageRl.setVisibility(View.VISIBLE);
                FeedCardUtils.bindFeedImages(getContext(), view, feed, imageViews);
                break;
            case 2:
            case 7:
                // show three
                if(imageViews == null) {
                    imageViews = new ImageView[]{
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_1),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_2),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_3)};
                }
                timelineFeedImageRl.setVisibility(View.VISIBLE);
                FeedCardUtils.bindFeedImages(getContext(), view, feed, imageViews);
                break;
            case 3:
            case 8:
                // show six
                if(imageViews == null) {
                    imageViews = new ImageView[]{
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_1),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_2),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_3),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_4),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_5),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_6)};
                }
                timelineFeedImageRl.setVisibility(View.VISIBLE);
                FeedCardUtils.bindFeedImages(getContext(), view, feed, imageViews);
                break;
            case 0:
            case 5:
                // No images: the area is hidden and an empty array is cached, so a rebind of this
                // view skips the lookups.
                timelineFeedImageRl.setVisibility(View.GONE);
                if (imageViews == null) {
                    imageViews = new ImageView[]{};
                }
                break;
            // Reached for -1 from the three-argument constructor and for every mode not listed
            // above.
            default:
                // show all
                if(imageViews == null) {
                    imageViews = new ImageView[]{
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_1),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_2),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_3),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_4),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_5),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_6),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_7),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_8),
                            (ImageView) view.findViewById(R.id.iv_timeline_feed_image_9)};
                }
                timelineFeedImageRl.setVisibility(View.VISIBLE);
                FeedCardUtils.bindFeedImages(getContext(), view, feed, imageViews);
                break;
        }
        //keep the image views on the view so later binds reuse them
        view.setTag(R.id.timeline_feed_image_layout, imageViews);
        FeedCardUtils.bindFeedFooter(view, getContext(), feed, showType, showComment);
        View bottomBar = view.findViewById(R.id.timeline_function_expand_card_layout);
        // The stored visibility is applied only when the bar exists and showType is not
        // NO_BOTTOM_COMMENT_FAVOR; otherwise this method leaves the bar untouched.
        if (bottomBar != null && showType != FeedCardUtils.SHOW_TYPE.NO_BOTTOM_COMMENT_FAVOR) {
            bottomBar.setVisibility(bottomBarVisibility);
        }
        // The divider is the row's line under the card, when the list row has one.
        View row = parent == null ? null : (View) parent.getParent();
        View divider = row == null ? null : row.findViewById(R.id.line);
        if (divider != null) {
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    /** A card whose click is disabled ignores taps on its whole area. */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    @Override
    public boolean isClickable() {
        // Both this flag and the card library's own setting must be true for a tap to count.
        return clickEnabled && super.isClickable();
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /** Without the header the card shows only its inner layout. */
    public void setShowHeader(boolean showHeader) {
        if (!showHeader) {
            // Passing false removes the header; passing true does nothing, so a removed header is
            // not restored.
            addCardHeader(null);
        }
    }

    /** Visibility of the bottom bar with the repost, comment and favor buttons. */
    public void setBottomBarVisibility(int visibility) {
        // Stored only; applied on the next setupInnerViewElements, under the showType rule there.
        this.bottomBarVisibility = visibility;
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundResourceId(colorRes);
    }

    public Feed getFeed() {
        return feed;
    }
}
