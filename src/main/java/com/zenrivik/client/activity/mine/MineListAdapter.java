/*
 * Supplies the rows of a list: a user header followed by six menu rows, in the order of the ITEM
 * constants. getView picks a layout by the row's view type, reuses a recycled view's holder
 * through its tag, then fills the header from the current user or sets each menu row's icon,
 * label, counts, dividers and arrow. It also attaches a click listener that starts a matching
 * activity through the adapter's context. setUser and setFollowerCount change the state read
 * during binding, but only setUser asks the list to redraw.
 */
package com.zenrivik.client.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Preconditions;
import com.zenrivik.client.activity.friends.FriendListActivity;
import com.zenrivik.client.activity.invite.InviteActivity;
import com.zenrivik.client.activity.invite.QRInviteActivity;
import com.zenrivik.client.activity.message.MessageActivity;
import com.zenrivik.client.activity.setting.SettingActivity;
import com.zenrivik.client.activity.timeline.usertimeline.UserTimeLineActivity;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.RoundTextView;

public class MineListAdapter extends BaseAdapter {
	/**
	 * Resolved once, when the class loads, so ZenriVikApp.getInstance() must already return the app
	 * by then. The ITEM labels below are read from this at enum initialization and are not re-read
	 * afterwards.
	 */
	static Resources resources = ZenriVikApp.getInstance().getResources();
	/**
	 * Values returned by getItemViewType; getViewTypeCount reports the length, 3, so every ITEM
	 * view type must lie in 0 to 2, as the list view requires.
	 */
	public final static int viewTypes[] = new int[] {
			0, 1, 2
	};
	private Context context;
	private User user;
	/**
	 * Shown as a badge on the FOLLOWER row when above zero; it stays 0 until setFollowerCount is
	 * called.
	 */
	private int followerCount;
	private LayoutInflater inflater;
	/**
	 * Row order is the ITEM declaration order: position 0 is USER_INFO, 3 is FOLLOWER, 6 is
	 * SETTING.
	 */
	private ITEM[] items = ITEM.values();

	public MineListAdapter(Context context, User user) {
		this.context = context;
		this.user = user;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Seven rows, the same as items.length, so every position from 0 to 6 indexes items
		// without going out of range.
		return ITEM.values().length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserViewHolder userViewHolder = null;
		ItemViewHolder itemViewHolder = null;

		// A null convertView means no recycled row is available, so the layout for this type is
		// inflated and its holder kept as the tag: position 0 gets mine_item_user_info with a
		// UserViewHolder, positions 1 to 6 get mine_fragment_item with an ItemViewHolder.
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				convertView = inflater
						.inflate(R.layout.mine_item_user_info, null);
				userViewHolder = new UserViewHolder(convertView);
				convertView.setTag(userViewHolder);
				break;
			case 1:
				convertView = inflater
						.inflate(R.layout.mine_fragment_item, null);
				itemViewHolder = new ItemViewHolder(convertView);
				convertView.setTag(itemViewHolder);
				break;
			default:
				break;
			}
		} else {
			// A recycled view passed in by the list has the same view type as this position, so
			// its tag holds the matching holder type and the cast succeeds.
			switch (getItemViewType(position)) {
			case 0:
				userViewHolder = (UserViewHolder) convertView.getTag();
				break;
			case 1:
				itemViewHolder = (ItemViewHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}

		// checkNotNull throws NullPointerException if no layout was chosen, which only a view type
		// other than 0 or 1 could cause; the returned row is where each case attaches its click
		// listener.
		View clickTarget = Preconditions.checkNotNull(convertView);

		// Rows are recycled across positions, so a property a case leaves untouched keeps whatever
		// the previous position set on that view; the listener set on the row replaces the one
		// from its last use.
		switch (items[position]) {
		case USER_INFO:

			Utility.loadAvatarByUrl(context, user.getAvatar_url(),
					userViewHolder.mIvAvatar);
			userViewHolder.mTvName.setText(user.getName());
			userViewHolder.mTvUid.setText("Young ID:" + user.getUid());
			// With no gender the name keeps the compound drawables it already had; otherwise the
			// male or female icon goes in the right-hand slot, the third argument.
			if (user.getGender() != null) {
				userViewHolder.mTvName
						.setCompoundDrawablesWithIntrinsicBounds(
								0,
								0,
								user.isMale() ? R.drawable.ic_male_2
										: R.drawable.ic_female_2, 0);
			}

			clickTarget.setOnClickListener(v -> openUserHome(v));
			break;
		case FEEDS:
			itemViewHolder.mIvIcon.setImageResource(R.drawable.ic_my_status);
			itemViewHolder.mTvTitle.setText(items[position].getLabel());
			itemViewHolder.mTvNumber2.setVisibility(View.VISIBLE);
			itemViewHolder.mTvNumber2.setText(user.getStatusCountStr());
			itemViewHolder.mTvNumber1.setVisibility(View.GONE);
			itemViewHolder.mVMineTopDivider.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineTopRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineBottomRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineBottomRadius.setBackgroundColor(Color.WHITE);
			itemViewHolder.mVMineListDivider.setVisibility(View.VISIBLE);
			itemViewHolder.mIvArrow.setVisibility(View.GONE);
			clickTarget.setOnClickListener(v -> openUserTimeLine(v));
			break;
		case FAVORS:
			itemViewHolder.mIvIcon.setImageResource(R.drawable.ic_my_following);
			itemViewHolder.mTvTitle.setText(items[position].getLabel());
			itemViewHolder.mTvNumber2.setVisibility(View.VISIBLE);
			itemViewHolder.mTvNumber2.setText(user.getFriendCountStr());
			itemViewHolder.mTvNumber1.setVisibility(View.GONE);
			itemViewHolder.mVMineTopDivider.setVisibility(View.GONE);
			itemViewHolder.mVMineTopRadius.setVisibility(View.GONE);
			itemViewHolder.mVMineBottomRadius.setBackgroundColor(Color.WHITE);
			itemViewHolder.mVMineBottomRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineListDivider.setVisibility(View.VISIBLE);
			itemViewHolder.mIvArrow.setVisibility(View.GONE);
			clickTarget.setOnClickListener(v -> openFollowingList(v));
			break;
		case FOLLOWER:
			itemViewHolder.mIvIcon.setImageResource(R.drawable.ic_my_follower);
			itemViewHolder.mTvTitle.setText(items[position].getLabel());
			itemViewHolder.mTvNumber2.setVisibility(View.VISIBLE);
			itemViewHolder.mTvNumber2.setText(user.getFollowerCountStr());
			itemViewHolder.mVMineTopDivider.setVisibility(View.GONE);
			itemViewHolder.mVMineTopRadius.setVisibility(View.GONE);
			itemViewHolder.mVMineTopRadius.setBackgroundColor(Color.WHITE);
			itemViewHolder.mVMineBottomRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineListDivider.setVisibility(View.GONE);
			itemViewHolder.mIvArrow.setVisibility(View.GONE);
			// A followerCount of 0 or less hides the badge, while 5 shows it with setNumber(5);
			// this count comes from setFollowerCount, whereas mTvNumber2 above shows the user's
			// follower count string.
			if (followerCount <= 0) {
				itemViewHolder.mTvNumber1.setVisibility(View.GONE);
			} else {
				itemViewHolder.mTvNumber1.setVisibility(View.VISIBLE);
				itemViewHolder.mTvNumber1.setNumber(followerCount);
			}
			clickTarget.setOnClickListener(v -> openFollowerList(v));
			break;
		case INVITE:
			itemViewHolder.mIvIcon.setImageResource(R.drawable.ic_invite);
			itemViewHolder.mTvTitle.setText(items[position].getLabel());
			itemViewHolder.mTvNumber1.setVisibility(View.GONE);
			itemViewHolder.mTvNumber2.setVisibility(View.GONE);
			itemViewHolder.mVMineTopDivider.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineTopRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineBottomRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineBottomRadius.setBackgroundColor(Color.WHITE);
			itemViewHolder.mIvArrow.setVisibility(View.VISIBLE);
			clickTarget.setOnClickListener(v -> openQRInvite(v));
			break;
		case MSG_HISTORY:
			itemViewHolder.mIvIcon.setImageResource(R.drawable.ic_my_feed_msg);
			itemViewHolder.mTvTitle.setText(items[position].getLabel());
			itemViewHolder.mTvNumber1.setVisibility(View.GONE);
			itemViewHolder.mTvNumber2.setVisibility(View.GONE);
			itemViewHolder.mVMineTopDivider.setVisibility(View.GONE);
			itemViewHolder.mVMineTopRadius.setVisibility(View.GONE);
			itemViewHolder.mVMineTopRadius.setBackgroundColor(Color.WHITE);
			itemViewHolder.mVMineBottomRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineListDivider.setVisibility(View.GONE);
			itemViewHolder.mIvArrow.setVisibility(View.VISIBLE);
			clickTarget.setOnClickListener(v -> openMessages(v));
			break;
		case SETTING:
			itemViewHolder.mIvIcon.setImageResource(R.drawable.ic_my_setting);
			itemViewHolder.mTvTitle.setText(items[position].getLabel());
			itemViewHolder.mTvNumber1.setVisibility(View.GONE);
			itemViewHolder.mTvNumber2.setVisibility(View.GONE);
			itemViewHolder.mVMineTopDivider.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineTopRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineBottomRadius.setVisibility(View.VISIBLE);
			itemViewHolder.mVMineListDivider.setVisibility(View.GONE);
			itemViewHolder.mIvArrow.setVisibility(View.VISIBLE);
			clickTarget.setOnClickListener(v -> openSettings(v));
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Opens the home page for the current user's uid and, only when the context is a
	 * FragmentActivity, applies the slide-in-right, slide-out-left transition; any other context
	 * gets the default transition.
	 */
	final void openUserHome(View view) {
		context.startActivity(UserHomeActivity.createIntent(context, user.getUid()));
		if (context instanceof FragmentActivity) {
			((FragmentActivity) (context)).overridePendingTransition(
					R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	final void openUserTimeLine(View view) {
		context.startActivity(UserTimeLineActivity.createIntent(context, user.getUid()));
	}

	/**
	 * Differs from openFollowerList only in the second argument to createIntent, 2 here versus 1
	 * there; both pass the current user's uid.
	 */
	final void openFollowingList(View view) {
		context.startActivity(FriendListActivity.createIntent(context, user.getUid(),
				2, 0, true));
	}

	final void openFollowerList(View view) {
		context.startActivity(FriendListActivity.createIntent(context, user.getUid(),
				1, 0, true));
	}

	final void openQRInvite(View view) {
		Intent intent = new Intent(context, QRInviteActivity.class);
		context.startActivity(intent);
	}

	private void openInvite(View view) {
		Intent intent = new Intent(context, InviteActivity.class);
		context.startActivity(intent);
	}

	final void openMessages(View view) {
		context.startActivity(new Intent(context, MessageActivity.class));
	}

	private void openSettings(View view) {
		context.startActivity(SettingActivity.createIntent(context));
	}

	@Override
	public int getViewTypeCount() {
		return viewTypes.length;
	}

	@Override
	public int getItemViewType(int position) {
		// Reads the type from the ITEM at this position, so position 0 gives 0 and positions 1 to
		// 6 give 1; a position outside 0 to 6 throws.
		return items[position].getViewType();
	}

	/**
	 * Only stores the count; the FOLLOWER badge changes when that row is next bound, since no
	 * redraw is requested here.
	 */
	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public Integer getFollowerCount() {
		return followerCount;
	}

	/**
	 * Each constant fixes one row: its label, read from string resources when the enum
	 * initializes, and its view type from viewTypes. USER_INFO has a null label, which getView
	 * never reads for that row.
	 */
	enum ITEM {
		USER_INFO(null, viewTypes[0]),
		FEEDS(resources.getString(R.string.mine_feeds), viewTypes[1]),
		FAVORS(resources.getString(R.string.mine_favors), viewTypes[1]),
		FOLLOWER(resources.getString(R.string.mine_fans), viewTypes[1]),
		INVITE(resources.getString(R.string.mine_invite), viewTypes[1]),
		MSG_HISTORY(resources.getString(R.string.mine_history_msg),
				viewTypes[1]),
		SETTING(resources.getString(R.string.setting), viewTypes[1]);

		private String label;
		int viewType;

		ITEM(String label, int viewType) {
			this.label = label;
			this.viewType = viewType;
		}

		public int getViewType() {
			return viewType;
		}

		public String getLabel() {
			return label;
		}
	}

	/**
	 * Holds the views of one menu row so a recycled row needs no new lookups; the constructor
	 * fills the annotated fields from the given row view.
	 */
	static class ItemViewHolder {
		@InjectView(R.id.mine_item_icon)
		ImageView mIvIcon;
		@InjectView(R.id.tv_title)
		TextView mTvTitle;
		@InjectView(R.id.tv_number_1)
		RoundTextView mTvNumber1;
		@InjectView(R.id.tv_number_2)
		TextView mTvNumber2;
		@InjectView(R.id.iv_right_arrow)
		ImageView mIvArrow;
		@InjectView(R.id.v_mine_top_radius)
		View mVMineTopRadius;
		@InjectView(R.id.v_mine_top_divider)
		View mVMineTopDivider;
		@InjectView(R.id.v_mine_list_divider)
		View mVMineListDivider;
		@InjectView(R.id.v_mine_bottom_radius)
		View mVMineBottomRadius;

		ItemViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Holds the header row's avatar, name and uid views, filled from the row view by the
	 * constructor.
	 */
	static class UserViewHolder {
		@InjectView(R.id.iv_avatar)
		ImageView mIvAvatar;
		@InjectView(R.id.tv_uid)
		TextView mTvUid;
		@InjectView(R.id.tv_name)
		TextView mTvName;

		UserViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Replaces the user read by every row and calls notifyDataSetChanged, so the list binds its
	 * visible rows again with the new name, avatar and counts.
	 */
	public void setUser(User user) {
		this.user = user;
		notifyDataSetChanged();
	}

}
