/*
 * Binds the tab strip and the view pager of NearByActivityNew from a layout source, and reset
 * clears both references. Each lookup is required, so a layout missing either id fails with the
 * quoted field description.
 */
package com.zenrivik.client.activity.discover;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

public class NearByActivityNew$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NearByActivityNew target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip)view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = (ViewPager)view;
  }

  public static void reset(NearByActivityNew target) {
    target.mTabs = null;
    target.mVpContent = null;
  }
}
