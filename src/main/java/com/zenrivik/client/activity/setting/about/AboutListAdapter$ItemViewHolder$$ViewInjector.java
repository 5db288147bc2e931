/*
 * Binds an about-list row holder to its name label by looking up the required view id in the given
 * row view, and sets the reference back to null in reset.
 */
package com.zenrivik.client.activity.setting.about;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class AboutListAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutListAdapter.ItemViewHolder target, Object source) {
    target.mNameTv = (TextView) finder.findRequiredView(source, R.id.tv_setting_list_name, "field 'mNameTv'");
  }

  public static void reset(AboutListAdapter.ItemViewHolder target) {
    target.mNameTv = null;
  }
}
