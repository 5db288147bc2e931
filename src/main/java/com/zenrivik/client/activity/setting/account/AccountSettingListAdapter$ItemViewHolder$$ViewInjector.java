/*
 * Binds an account-settings row holder to its name label through the required view id in the given
 * row view, and sets that reference back to null in reset.
 */
package com.zenrivik.client.activity.setting.account;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class AccountSettingListAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSettingListAdapter.ItemViewHolder target, Object source) {
    target.mNameTv = (TextView) finder.findRequiredView(source, R.id.tv_setting_list_name, "field 'mNameTv'");
  }

  public static void reset(AccountSettingListAdapter.ItemViewHolder target) {
    target.mNameTv = null;
  }
}
