/*
 * Card for one nearby user. It fills the near_by_item layout with avatar, name, gender icon,
 * school line, distance, tags and a follow button, and opens the user's home screen when the card
 * is tapped. Follow and unfollow requests go out on the app bus as FollowEvent and UnfollowEvent
 * with source 2. The list fragment updates this card's user flags when the results come back, so
 * the button shows the new state on the next bind.
 */
package com.zenrivik.client.activity.discover.cards;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.lbs.AroundUser;
import com.zenrivik.client.net.event.friend.FollowEvent;
import com.zenrivik.client.net.event.friend.UnfollowEvent;
import com.zenrivik.client.utils.DistanceUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.TagsTextView;

import it.gmariotti.cardslib.library.internal.Card;

import java.util.ArrayList;
import java.util.List;

public class AroundUserCard extends Card {

    private Context context;
    private final AroundUser user;
    /**
     * Joins school and department names; for example, "Arts" and "History" become "Arts, History".
     */
    private final String schoolFormat;

    public AroundUser getAroundUser() {
        return user;
    }

    public AroundUserCard(Context context, AroundUser user) {
        this(context, R.layout.near_by_item, user);
    }

    private AroundUserCard(Context context, int innerLayout, AroundUser user) {
        super(context, innerLayout);
        this.context = context;
        this.user = user;
        schoolFormat = "%s, %s";
        setShadow(true);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View convertView) {
        // A new holder is created on every bind, so the view lookups run again each time
        // convertView is reused.
        ViewHolder viewHolder = new ViewHolder(convertView);

        Utility.loadAvatarByUrl(context, user.getUser().getAvatar_url(), viewHolder.mIvAvatar);

        viewHolder.mTvName.setText(user.getUser().getName());
        viewHolder.mIvGender.setImageResource(user.getUser().isMale() ? R.drawable.ic_male_2 : R.drawable.ic_female_2);

        // The school line is set only when both names are present; otherwise the text view is
        // cleared.
        if (user.getUser().getSchoolObj() != null && user.getUser().getSchoolObj().getName() != null
                && user.getUser().getDepartmentObj() != null && user.getUser().getDepartmentObj().getName() != null) {
            viewHolder.mTvSchool.setText(String.format(schoolFormat, user.getUser().getSchoolObj().getName(),
                    user.getUser().getDepartmentObj().getName()));
        } else {
            viewHolder.mTvSchool.setText("");
        }

        // Formatting of the raw distance is left to DistanceUtils.
        viewHolder.mTvDistance.setText(DistanceUtils.formatDistance(user.getDistance()));

        if (user.getUser() != null) {
            viewHolder.mTvTags.setTags(user.getUser().getTagList());
        }

        bindFollowButton(viewHolder.mIvRelation, user.getUser());

        // Set onClick listener
        OnCardClickListener onCardClickListener = (card, view) -> openUserHome(card, view);
        addPartialOnClickListener(0, onCardClickListener);
    }

    private void openUserHome(Card card, View view) {
        // Logs an analytics event before starting UserHomeActivity with the user's uid.
        MobclickAgent.onEvent(context, "click_userhome_from_nearby");
        context.startActivity(UserHomeActivity.createIntent(context, user.getUser().getUid()));
    }

    private void bindFollowButton(ImageView iv, final User user) {
        // Leaves the view untouched when the view or user is missing, or when the user fails
        // isValid.
        if (iv == null || user == null || !user.isValid()) {
            return;
        }

        // The signed-in user's own card hides the button with INVISIBLE, which still keeps its
        // space in the layout.
        if (user.getUid() != null && user.getUid().equals(ZenriVikApp.getInstance().getCurrentUid())) {
            iv.setVisibility(View.INVISIBLE);
            return;
        }

        // Shared by both already-following states: it asks for confirmation in a dialog, and "yes"
        // posts an UnfollowEvent with source 2 only for a positive uid.
        View.OnClickListener unFollow = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        ZenriVikApp.getInstance().getPreviousActivity());
                builder.setTitle(ZenriVikApp.getInstance().getResources()
                        .getString(R.string.dialog_tip));
                builder.setMessage(ZenriVikApp.getInstance().getResources()
                        .getString(R.string.dialog_unfollow_title));
                builder.setPositiveButton(ZenriVikApp.getInstance().getResources()
                                .getString(R.string.dialog_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (user.getUid() != null && user.getUid() > 0) {
                                    ZenriVikApp.getInstance()
                                            .mBus.post(new UnfollowEvent(
                                            user.getUid(),
                                            2));
                                }
                            }
                        }
                );
                builder.setNegativeButton(
                        ZenriVikApp.getInstance().getResources()
                                .getString(R.string.dialog_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }
                );
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        };

        // Visibility is set explicitly because a reused view may still be hidden from an earlier
        // own-user card.
        iv.setVisibility(View.VISIBLE);

        // Three states: following with follow_me set, following only, and not following. Only the
        // last one gets the follow listener.
        if (user.getFollow_me() && user.getFollowing()) {
            iv.setImageResource(R.drawable.nearby_huxiangguanzhu);
            iv.setOnClickListener(unFollow);
        } else if (user.getFollowing()) {
            iv.setImageResource(R.drawable.nearby_yiguanzhu);
            iv.setOnClickListener(unFollow);
        } else {
            iv.setImageResource(R.drawable.nearby_guanzhu);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: blocked by the other user, blocking them, then the
                    // current account not approved. Each case shows a toast and posts nothing.
                    if (user.getBlock_me() != null && user.getBlock_me()) {
                        ToastUtils.show(R.string.error_20422);
                        return;
                    } else if (user.getBlocking() != null && user.getBlocking()) {
                        ToastUtils.show(R.string.error_20421);
                        return;
                    } else if (!Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                        ToastUtils.show(R.string.toast_not_approval_msg);
                        return;
                    }

                    // The follow request always carries a one-element uid list, which the fragment
                    // matches against its cards.
                    List<Long> lUids = new ArrayList<>();
                    lUids.add(user.getUid());
                    ZenriVikApp.getInstance().mBus.post(new FollowEvent(lUids, 2));
                }
            });

        }
    }

    /**
     * Filled by ButterKnife from the card's inner view; every id must be present in that layout.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @InjectView(R.id.tv_distance)
        TextView mTvDistance;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.iv_gender)
        ImageView mIvGender;
        @InjectView(R.id.tv_school)
        TextView mTvSchool;
        @InjectView(R.id.user_tagsview)
        TagsTextView mTvTags;
        @InjectView(R.id.iv_releation)
        ImageView mIvRelation;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
