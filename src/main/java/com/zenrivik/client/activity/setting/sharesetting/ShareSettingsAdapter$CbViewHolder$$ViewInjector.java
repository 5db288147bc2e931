/*
 * Binds one list row's views into a CbViewHolder. inject looks up the title text view and the
 * select checkbox by their ids, both as required views, and assigns them. reset sets both fields
 * back to null.
 */
package com.zenrivik.client.activity.setting.sharesetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class ShareSettingsAdapter$CbViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.setting.sharesetting.ShareSettingsAdapter.CbViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
    target.mCbSelect = (CheckBox) view;
  }

  public static void reset(com.zenrivik.client.activity.setting.sharesetting.ShareSettingsAdapter.CbViewHolder target) {
    target.mTvTitle = null;
    target.mCbSelect = null;
  }
}
