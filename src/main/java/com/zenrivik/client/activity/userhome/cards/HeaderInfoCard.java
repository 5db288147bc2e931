/*
 * Builds the card at the top of the user's home page. It fills the avatar, the name with a gender
 * icon, the school, an optional description, and the following and follower counts from the User
 * passed in. In the two count lines only the number is colored. Tapping the avatar opens
 * ImageSliderActivity on that single image. Tapping either count opens FriendListActivity for the
 * user's uid, with a different int argument for each count.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.zenrivik.client.activity.friends.FriendListActivity;
import com.zenrivik.client.activity.imageslider.ImageSliderActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;

import org.json.JSONArray;

import timber.log.Timber;

public class HeaderInfoCard extends BaseCard {

    private final Context context;
    private final Resources resources;
    private final User user;

    public HeaderInfoCard(Context context, User user) {
        this(context, R.layout.user_home_header_info, user);
    }

    private HeaderInfoCard(Context context, int layoutResourceId, User user) {
        super(context, layoutResourceId);
        this.context = context;
        this.resources = this.context.getResources();
        this.user = user;
        initialize();
    }

    /**
     * This method is private, so it does not override BaseCard.initialize. That one runs first
     * inside super(), so setShadow(true) here is the call that comes last.
     */
    private void initialize() {
        setShadow(true);
    }

    @Override
    public void setupInnerViewElements(ViewGroup viewGroup, View view) {
        ViewHolder holder = new ViewHolder(view);
        // The avatar click listener is attached only when a URL exists, so showAvatarImage always
        // has a non-empty URL. Without a URL the default drawable is set directly.
        if (!TextUtils.isEmpty(user.getAvatar_url())) {
            ZenriVikApp.getInstance().getPicasso().load(user.getAvatar_url())
                    .placeholder(R.drawable.avatar_default).centerCrop().fit().into(holder.mIvAvatar);
            holder.mIvAvatar.setOnClickListener(v -> showAvatarImage(v));
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        holder.mTvName.setText(user.getName());
        // Gender picks the drawable in the right slot of (left, top, right, bottom), so the icon
        // sits after the name.
        holder.mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isMale() ? R.drawable.ic_male_2 : R.drawable.ic_female_2, 0);
        holder.mTvSchool.setText(user.getSchoolObj().getName());
        // A null or empty description hides the field with GONE, so it takes no space.
        if (Strings.isNullOrEmpty(user.getDescription())) {
            holder.mTvDescription.setVisibility(View.GONE);
        } else {
            holder.mTvDescription.setText(user.getDescription());
        }
        // Each count is formatted into its string resource, and the number color covers the last
        // number-length characters. For example, a 12-character text ending in "12" is colored
        // from 10 to 12. This only marks the number if the formatted text ends with it.
        String favorNumber = String.valueOf(user.getFriends_count());
        String favor = String.format(resources.getString(R.string.favor_number), favorNumber);
        String fansNumber = String.valueOf(user.getFollowers_count());
        String fans = String.format(resources.getString(R.string.follower_number), fansNumber);
        SpannableString favorStr = new SpannableString(favor);
        SpannableString fansStr = new SpannableString(fans);
        favorStr.setSpan(new ForegroundColorSpan(resources.getColor(R.color.user_home_text_number)), favor.length() - favorNumber.length(), favor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fansStr.setSpan(new ForegroundColorSpan(resources.getColor(R.color.user_home_text_number)), fansStr.length() - fansNumber.length(), fansStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvFavorNumber.setText(favorStr);
        holder.mTvFavorNumber.setOnClickListener(v -> openFollowingList(v));
        holder.mTvFansNumber.setText(fansStr);
        holder.mTvFansNumber.setOnClickListener(v -> openFollowerList(v));
        Timber.d("success");
    }

    /**
     * Passes a one-element JSON array holding the avatar URL as a string extra, and index 0 as the
     * entry to show first.
     */
    private void showAvatarImage(View view) {
        JSONArray array = new JSONArray();
        array.put(user.getAvatar_url());
        Intent intent = new Intent(context, ImageSliderActivity.class);
        intent.putExtra("intent_image_index", 0);
        intent.putExtra("intent_image_jsonarray_str", array.toString());
        context.startActivity(intent);
    }

    /**
     * Differs from openFollowerList only in the int passed after the uid: 2 here, 1 there.
     */
    private void openFollowingList(View view) {
        getContext().startActivity(FriendListActivity.createIntent(context, user.getUid(), 2, 0, true));
    }

    private void openFollowerList(View view) {
        getContext().startActivity(FriendListActivity.createIntent(context, user.getUid(), 1, 0, true));
    }

    @Override
    public int getType() {
        return TYPE_HEADER_INFO;
    }

    /**
     * Looked up again on every setupInnerViewElements call; ButterKnife fills the annotated fields
     * from the inner view.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @InjectView(R.id.tv_school)
        TextView mTvSchool;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.tv_favor_number)
        TextView mTvFavorNumber;
        @InjectView(R.id.tv_follower_number)
        TextView mTvFansNumber;
        @InjectView(R.id.layout_favor_fans)
        LinearLayout mLayoutFavorFans;
        @InjectView(R.id.et_description)
        TextView mTvDescription;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
