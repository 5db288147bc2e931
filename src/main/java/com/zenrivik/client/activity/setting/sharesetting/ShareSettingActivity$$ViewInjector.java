/*
 * Binds the share-settings activity's list view. inject looks up the required list view by its id
 * and stores it in the activity's field, and reset sets that field back to null.
 */
package com.zenrivik.client.activity.setting.sharesetting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class ShareSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.setting.sharesetting.ShareSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_notify_setting, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(com.zenrivik.client.activity.setting.sharesetting.ShareSettingActivity target) {
    target.mListView = null;
  }
}
