/*
 * Timeline card for a topic feed, with a banner image and an optional caption. The constructors
 * set the layout and show type, turn on the header, hide the bottom bar and set the background
 * colour. Each bind scales the banner to the full screen width and picks its height by feed type.
 * It uses a local drawable for TYPE_TOPIC_0 and the topic's feature image URL for TYPE_TOPIC_1.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.Utility;

public class TopicCard extends FeedBaseCard {

    public TopicCard(Context context, Feed feed, FeedCardUtils.SHOW_TYPE show_type) {
        this(context, R.layout.timeline_toppic_card_layout, feed);
        this.showType = show_type;

    }

    public TopicCard(Context context, Feed feed) {
        this(context, R.layout.timeline_toppic_card_layout, feed);
        this.showType = FeedCardUtils.SHOW_TYPE.ALL;
    }

    /**
     * The other two constructors delegate here and then set showType themselves.
     */
    public TopicCard(Context context, int innerLayout, Feed feed) {
        super(context, innerLayout, feed);
        this.showType = FeedCardUtils.SHOW_TYPE.ALL;
        setupHeader(feed);
    }

    private void setupHeader(Feed feed) {
        //Add Header
        setShowHeader(true);
        setBottomBarVisibility(View.INVISIBLE);
        setBackgroundColorRes(R.color.timeline_bg);
    }


    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        if (feed != null) {
            final int width = Utility.getScreenWidth();
            final int height;
            ImageView iv_content_bg = (ImageView) view.findViewById(R.id.iv_content_bg);
            TextView tv_topic_content = (TextView) view.findViewById(R.id.tv_topic_content);
            String topic_content = feed.getTopicDesc();
            // For ALL, NO_COMMENT_FAVOR and NO_BOTTOM_COMMENT_FAVOR, the topic description is
            // replaced by the topic name between hashes, such as "#travel#". Any other show type
            // keeps the description.
            switch (showType) {
                case ALL:
                case NO_COMMENT_FAVOR:
                    topic_content = "#" + feed.getTopicName() + "#";
                    break;
                case NO_BOTTOM_COMMENT_FAVOR:
                    topic_content = "#" + feed.getTopicName() + "#";
                    break;
                default:
                    break;
            }

            if (Feed.FEED_TYPE.TYPE_TOPIC_0.equals(feed.getType())) {
                // The multiplication comes before the division so integer math keeps precision: a
                // 1080-pixel width gives 1080 * 76 / 608 = 135.
                height = width * 76 / 608;
                ZenriVikApp.getInstance().getPicasso().load(R.drawable.topic_bg_user).resize(width, height).into(iv_content_bg);
                // When the caption is empty, the text view keeps whatever visibility it already
                // had.
                if (!Strings.isNullOrEmpty(topic_content)) {
                    tv_topic_content.setText(topic_content);
                    tv_topic_content.setVisibility(View.VISIBLE);
                }
            } else if (Feed.FEED_TYPE.TYPE_TOPIC_1.equals(feed.getType())) {
                // A 1080-pixel width gives 1080 * 300 / 640 = 506, with the remainder dropped.
                height = width * 300 / 640;
                if (!Strings.isNullOrEmpty(feed.getTopicFeatureImageUrl())) {
                    ZenriVikApp.getInstance().getPicasso().load(feed.getTopicFeatureImageUrl()).resize(width, height).into(iv_content_bg);
                }
                tv_topic_content.setVisibility(View.GONE);
            } else {
                tv_topic_content.setVisibility(View.GONE);
            }

        }

    }

}
