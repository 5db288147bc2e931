/*
 * Binds the four views of the list header row into MyCreateYoungTagFragment.ViewHolder, and clears
 * them again.
 */
package com.zenrivik.client.activity.timeline;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class MyCreateYoungTagFragment$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a header layout missing any of these ids fails at bind time.
   */
  public static void inject(ButterKnife.Finder finder, final MyCreateYoungTagFragment.ViewHolder target, Object source) {
    target.mTvGroupTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvGroupTitle'");
    // mTopMargin is a plain View, so no cast is needed.
    target.mTopMargin = finder.findRequiredView(source, R.id.top_margin, "field 'mTopMargin'");
    target.mIvArrow = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mRlContainer = (RelativeLayout) finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
  }

  /**
   * Nulls every field that inject set.
   */
  public static void reset(MyCreateYoungTagFragment.ViewHolder target) {
    target.mTvGroupTitle = null;
    target.mTopMargin = null;
    target.mIvArrow = null;
    target.mRlContainer = null;
  }
}
