/*
 * Binds a title row holder's one text view from the row view through ButterKnife; R.id.tv_title is
 * required, so inject fails without it, and reset nulls the field.
 */
package com.zenrivik.client.activity.setting.notifysetting;

import android.view.View;

import com.zenrivik.client.app.R;

public class SettingsAdapter$TitleViewHolder$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.zenrivik.client.activity.setting.notifysetting.SettingsAdapter.TitleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
  }

  public static void reset(com.zenrivik.client.activity.setting.notifysetting.SettingsAdapter.TitleViewHolder target) {
    target.mTvTitle = null;
  }
}
