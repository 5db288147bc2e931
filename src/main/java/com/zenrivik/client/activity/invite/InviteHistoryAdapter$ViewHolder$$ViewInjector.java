/*
 * Fills a history row's holder with its views, looked up by id from the row view: the status icon,
 * colour thumb, invitee name, code and follow button. reset clears all five fields.
 */
package com.zenrivik.client.activity.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class InviteHistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.invite.InviteHistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = (ImageView) view;
    // The thumb is kept as a plain View because only its background colour is set when rows are
    // drawn.
    view = finder.findRequiredView(source, R.id.view_thumb, "field 'mViewThumb'");
    target.mViewThumb = (View) view;
    view = finder.findRequiredView(source, R.id.tv_invited_name, "field 'mTvInvitedName'");
    target.mTvInvitedName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.mTvInviteCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = (TextView) view;
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive.
   */
  public static void reset(com.zenrivik.client.activity.invite.InviteHistoryAdapter.ViewHolder target) {
    target.mIvStatus = null;
    target.mViewThumb = null;
    target.mTvInvitedName = null;
    target.mTvInviteCode = null;
    target.mTvFollow = null;
  }
}
