/*
 * Looks up the three text views of an invite-code row by id and stores them in the row's holder;
 * reset sets the same three fields to null. Each id must exist in the row layout, or the finder
 * fails and names the field.
 */
package com.zenrivik.client.activity.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class InviteGenAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.invite.InviteGenAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_invited_name, "field 'mTvInvitedName'");
    target.mTvInvitedName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend'");
    target.mTvSend = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.mTvInviteCode = (TextView) view;
  }

  public static void reset(com.zenrivik.client.activity.invite.InviteGenAdapter.ViewHolder target) {
    target.mTvInvitedName = null;
    target.mTvSend = null;
    target.mTvInviteCode = null;
  }
}
