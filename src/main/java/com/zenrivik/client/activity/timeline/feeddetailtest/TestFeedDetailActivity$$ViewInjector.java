/*
 * inject looks up five views in source by id, casts each one to its field's type and stores it on
 * the activity. findRequiredView throws when a view is absent, naming the field in its message.
 * reset sets the same five fields back to null, so the activity no longer holds those views.
 */
package com.zenrivik.client.activity.timeline.feeddetailtest;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class TestFeedDetailActivity$$ViewInjector { 
 public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.timeline.feeddetailtest.TestFeedDetailActivity target, Object source) { 
    target.mTabs = (com.zenrivik.client.utils.ui.PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mVpContent = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mCvFeedDetail = (it.gmariotti.cardslib.library.view.CardView) finder.findRequiredView(source, R.id.cv_feed_detail, "field 'mCvFeedDetail'");
    target.mHeader = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mFlFeedDetail = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.fl_feed_detail, "field 'mFlFeedDetail'");
  }

  public static void reset(com.zenrivik.client.activity.timeline.feeddetailtest.TestFeedDetailActivity target) { 
    target.mTabs = null;
    target.mVpContent = null;
    target.mCvFeedDetail = null;
    target.mHeader = null;
    target.mFlFeedDetail = null;
  }
}
