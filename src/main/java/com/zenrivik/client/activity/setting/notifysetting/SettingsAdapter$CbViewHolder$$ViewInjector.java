/*
 * Binds a checkbox row holder's title text view and checkbox from the row view through
 * ButterKnife; both are required, so inject fails on a layout lacking R.id.tv_title or
 * R.id.cb_select, and reset nulls both fields.
 */
package com.zenrivik.client.activity.setting.notifysetting;

import android.view.View;

import com.zenrivik.client.app.R;

public class SettingsAdapter$CbViewHolder$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.zenrivik.client.activity.setting.notifysetting.SettingsAdapter.CbViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
    target.mCbSelect = (android.widget.CheckBox) view;
  }

  public static void reset(com.zenrivik.client.activity.setting.notifysetting.SettingsAdapter.CbViewHolder target) {
    target.mTvTitle = null;
    target.mCbSelect = null;
  }
}
