/*
 * Binds the invite screen's tab strip and view pager from the inflated layout into the activity's
 * fields, and reset clears both again. findRequiredView needs each id to be present and reports a
 * missing one by the quoted field name.
 */
package com.zenrivik.client.activity.invite;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

public class InviteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.invite.InviteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.vp_invite, "field 'mVpInvite'");
    target.mVpInvite = (ViewPager) view;
  }

  /**
   * Nulls both fields so the activity no longer holds the views once they are torn down.
   */
  public static void reset(com.zenrivik.client.activity.invite.InviteActivity target) {
    target.mTabs = null;
    target.mVpInvite = null;
  }
}
