package com.zenrivik.client.activity.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.SizeChangeListView;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class ChattingActivity$$ViewInjector {
	/**
	 * Looks up each view by id. The quoted field name identifies which view was missing if a
	 * lookup fails.
	 */
	public static void inject(ButterKnife.Finder finder, final ChattingActivity target, Object source) {
		target.mLvMsgList = ((SizeChangeListView) finder.findRequiredView(source, R.id.lv_msg_list, "field 'mLvMsgList'"));
		target.mPulltorefreshLayout = ((PullToRefreshLayout) finder.findRequiredView(source, R.id.chatting_pulltorefresh_layout, "field 'mPulltorefreshLayout'"));
		target.mTvTags = ((TextView) finder.findRequiredView(source, R.id.tv_want_like, "field 'mTvTags'"));
		target.mRlChatTips = ((RelativeLayout) finder.findRequiredView(source, R.id.rl_chat_tips, "field 'mRlChatTips'"));
		// Only the close-tips view gets a listener, and reset does not remove it.
		// Click handler for the close-tips view. It forwards to closeTips so that method's guards still
		// apply.
		finder.findRequiredView(source, R.id.iv_close_tips, "method 'closeTips'").setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View pp) {
				target.closeTips();
			}
		});
	}

	/**
	 * Clears the view fields only; the close-tips listener stays attached to its view.
	 */
	public static void reset(ChattingActivity target) {
		target.mLvMsgList = null;
		target.mPulltorefreshLayout = null;
		target.mTvTags = null;
		target.mRlChatTips = null;
	}
}
