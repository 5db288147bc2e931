/*
 * Binds the fragment's history list, found under the lv_invite_generate id, and reset clears it.
 */
package com.zenrivik.client.activity.invite;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class InviteHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.invite.InviteHistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_invite_generate, "field 'mLvInviteHistory'");
    target.mLvInviteHistory = (ListView) view;
  }

  public static void reset(com.zenrivik.client.activity.invite.InviteHistoryFragment target) {
    target.mLvInviteHistory = null;
  }
}
