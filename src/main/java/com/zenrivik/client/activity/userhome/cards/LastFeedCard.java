/*
 * Builds the card that previews the user's latest feed entry. Its title depends on whether the
 * user is the current user and on gender. When a latest feed exists, the card shows its first
 * image, or hides the image and lets the text grow. It also shows the feed's time and content.
 * Taps on the feed text and on card area 0 both open UserTimeLineActivity with the user's uid.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.timeline.usertimeline.UserTimeLineActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.view.TimeTextView;

import it.gmariotti.cardslib.library.internal.Card;

public class LastFeedCard extends BaseCard {

    private Context context;
    private User user;

    public LastFeedCard(Context context, User user) {
        this(context, R.layout.user_home_latest_feed, user);
    }

    /**
     * setShadow(true) runs after BaseCard's constructor has already called setShadow(false), so
     * this call comes last.
     */
    private LastFeedCard(Context context, int innerLayout, User user) {
        super(context, innerLayout);
        this.context = context;
        this.user = user;
        setShadow(true);
    }

    @Override
    public void setupInnerViewElements(ViewGroup view, View view1) {
        ViewHolder holder = new ViewHolder(view1);
        int titleRes;
        // The current user's check comes first, so the gender of one's own profile never affects
        // the title. getUid must not be null here.
        if (user.getUid().equals(ZenriVikApp.getInstance().getCurrentUid())) {
            titleRes = R.string.user_home_my_latest_feed;
        } else if (user.isMale()) {
            titleRes = R.string.user_home_his_latest_feed;
        } else {
            titleRes = R.string.user_home_her_latest_feed;
        }
        holder.mTvTitle.setText(context.getResources().getString(titleRes));
        Feed lastFeed = user.getLastStatusObj();
        // With no latest feed, none of the feed views are filled, but the card click below is
        // still registered.
        if (lastFeed != null) {
            // Only the first image of a non-empty list is loaded. A null or empty list hides the
            // picture and sets the text height to WRAP_CONTENT, so the text is not held at its
            // layout height.
            if (lastFeed.getImage() != null && lastFeed.getImage().size() > 0) {
                ZenriVikApp.getInstance().getPicasso().load(lastFeed.getImage().get(0)).centerCrop().fit().into(holder.mIvFeedPic);
            } else {
                holder.mIvFeedPic.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = holder.mTvFeedText.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.mTvFeedText.setLayoutParams(layoutParams);
            }
            holder.mTvFeedTime.setTime(user.getLastStatusObj().getCreatedAt());
            holder.mTvFeedText.setText(lastFeed.getContent());
            holder.mTvFeedText.setOnClickListener(v -> openUserTimeline(v));
        }
        // Area 0 opens the same timeline as the text listener; the two handlers build identical
        // intents.
        addPartialOnClickListener(0, (card, v) -> openUserTimelineFromCard(card, v));
    }

    private void openUserTimeline(View view) {
        Intent intent = new Intent(getContext(), UserTimeLineActivity.class);
        intent.putExtra("extra_uid", user.getUid());
        getContext().startActivity(intent);
    }

    private void openUserTimelineFromCard(Card card, View view) {
        Intent intent = new Intent(getContext(), UserTimeLineActivity.class);
        intent.putExtra("extra_uid", user.getUid());
        getContext().startActivity(intent);
    }

    @Override
    public int getType() {
        return TYPE_LAST_FEED;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_feed_pic)
        ImageView mIvFeedPic;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.rl_root_layout)
        RelativeLayout mRlRootLayout;
        @InjectView(R.id.tv_feed_text)
        TextView mTvFeedText;
        @InjectView(R.id.tv_feed_time)
        TimeTextView mTvFeedTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
