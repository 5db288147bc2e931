/*
 * Renders one user as a card: avatar, name, gender icon, a school and department line, tags, and a
 * follow button whose image and action depend on the follow relation. Each setupInnerViewElements
 * call binds the card's user into the given view, and a tap on the card opens the user's home
 * screen. Follow and unfollow taps change no state here. They post FollowEvent or UnfollowEvent
 * with source 2 on the app bus.
 */
package com.zenrivik.client.activity.search.cards;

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
import com.zenrivik.client.net.event.friend.FollowEvent;
import com.zenrivik.client.net.event.friend.UnfollowEvent;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.TagsTextView;

import it.gmariotti.cardslib.library.internal.Card;

import java.util.ArrayList;
import java.util.List;

public class UserCard extends Card {

	private Context context;
	private final User user;
	private final String contentFormat;
	
	public User getUser() {
		return user;
	}

	/**
	 * Always uses near_by_item, the same row layout SearchUserAdapter inflates.
	 */
	public UserCard(Context context, User user) {
		this(context, R.layout.near_by_item, user);
	}
	
	private UserCard(Context context, int innerLayout, User user) {
		super(context, innerLayout);
		this.context = context;
		this.user = user;
		// Joins school and department, e.g. "A, B".
		this.contentFormat = "%s, %s";
		
		setShadow(true);
	}
	
	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {
		// Looks up the views on every bind because no holder is cached on the view.
		ViewHolder holder = new ViewHolder(view);

		Utility.loadAvatarByUrl(context, user.getAvatar_url(),
				holder.mIvAvatar);

		holder.mTvName.setText(user.getName());
		
		holder.mIvGender
        .setImageResource(user.isMale() ? R.drawable.ic_male_2
                : R.drawable.ic_female_2);
		
		// The school line is cleared first (the row may be a recycled one) and set only when both
		// names are non-null.
		holder.mTvSchool.setText(null);
		if (user.getSchoolObj() != null && user.getSchoolObj().getName()!= null) {
            if (user.getDepartmentObj() != null && user.getDepartmentObj().getName() != null) {
                holder.mTvSchool.setText(String.format(contentFormat,
                        user.getSchoolObj().getName(), user.getDepartmentObj().getName()));
            }
        }
		
		// 不显示距离
		holder.mTvDistance.setVisibility(View.INVISIBLE);
		
		if (user != null) {
            holder.mTvTags.setTags(user.getTagList());
        }

		// Runs on every bind, so the button reflects the user's current follow fields.
		bindFollowButton(holder.mIvRelation, user);

		this.addPartialOnClickListener(0, new OnCardClickListener() {

			@Override
			public void onClick(Card card, View view) {
				openUserHome(card, view);
			}
		});
		
	}
	
	private void openUserHome(Card card, View view) {
		MobclickAgent.onEvent(context, "click_userhome_from_nearby");
		context.startActivity(UserHomeActivity.createIntent(context, user.getUid()));
	}
	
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
	
	/**
	 * Does nothing if the view or user is null or the user is not valid. For the current account
	 * the button is hidden but keeps its space.
	 */
	private void bindFollowButton(ImageView view, final User user) {
		if (view != null && user != null && user.isValid() == true) {
			if (user.getUid() != null
					&& user.getUid().equals(
							ZenriVikApp.getInstance().getCurrentUid())) {
				view.setVisibility(View.INVISIBLE);
			} else {
				// Shared by both followed states. A tap asks for confirmation in a dialog on the
				// app's previous activity. Yes posts an UnfollowEvent only for a positive uid, and
				// No just dismisses the dialog.
				final View.OnClickListener unfollowListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(ZenriVikApp
								.getInstance().getPreviousActivity());
						builder.setTitle(ZenriVikApp.getInstance().getResources()
								.getString(R.string.dialog_tip));
						builder.setMessage(ZenriVikApp.getInstance().getResources()
								.getString(R.string.dialog_unfollow_title));
						builder.setPositiveButton(ZenriVikApp.getInstance().getResources()
								.getString(R.string.dialog_yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										if (user.getUid() != null && user.getUid() > 0) {
											ZenriVikApp.getInstance().mBus.post(new UnfollowEvent(
													user.getUid(), 2));
										}
									}
								});

						builder.setNegativeButton(
								ZenriVikApp.getInstance().getResources()
										.getString(R.string.dialog_no),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				};

				view.setVisibility(View.VISIBLE);
				// Mutual follow is checked first because a mutual user also has getFollowing true;
				// in the other order the first image would never show. Example: follow_me and
				// following both true give nearby_huxiangguanzhu, following alone gives
				// nearby_yiguanzhu, and following false gives nearby_guanzhu.
				if (user.getFollow_me() && user.getFollowing()) {
					view.setImageResource(R.drawable.nearby_huxiangguanzhu);
					view.setOnClickListener(unfollowListener);
				} else if (user.getFollowing()) {
					view.setImageResource(R.drawable.nearby_yiguanzhu);
					view.setOnClickListener(unfollowListener);
				} else {
					view.setImageResource(R.drawable.nearby_guanzhu);
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Blocking in either direction stops the follow with a matching toast
							// before any event is posted. Null block flags count as not blocked.
							if (user.getBlock_me() != null && user.getBlock_me()) {
								ToastUtils.show(R.string.error_20422);
								return;
							} else if (user.getBlocking() != null
									&& user.getBlocking()) {
								ToastUtils.show(R.string.error_20421);
								return;
							}
							// Only an account whose approval status equals Account.APPROVED may
							// follow. The event carries a one-element uid list.
							if (Account.APPROVED.equals(ZenriVikApp.getInstance()
									.getApprovalStatus())) {
								List<Long> ids = new ArrayList<Long>();
								ids.add(user.getUid());
								ZenriVikApp.getInstance().mBus.post(
										new FollowEvent(ids, 2));
							} else {
								ToastUtils.show(R.string.toast_not_approval_msg);
							}
						}
					});
				}
			}
		}
	}
	
}
