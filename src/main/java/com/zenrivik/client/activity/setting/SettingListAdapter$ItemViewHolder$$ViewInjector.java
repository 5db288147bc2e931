/*
 * Binds the view holder's single TextView from the item view by its id, and reset clears it again.
 * findRequiredView fails when the id is absent, and its message names the field.
 */
package com.zenrivik.client.activity.setting;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

/**
 * Injector for com.zenrivik.client.activity.setting.SettingListAdapter$ItemViewHolder.
 */
public class SettingListAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.setting.SettingListAdapter.ItemViewHolder target, Object source) {
    target.mNameTv = (TextView) finder.findRequiredView(source, R.id.tv_setting_list_name, "field 'mNameTv'");
  }

  public static void reset(com.zenrivik.client.activity.setting.SettingListAdapter.ItemViewHolder target) {
    target.mNameTv = null;
  }
}
