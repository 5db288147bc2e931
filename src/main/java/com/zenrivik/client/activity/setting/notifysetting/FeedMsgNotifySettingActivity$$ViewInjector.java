/*
 * Binds the activity's list view from its layout with ButterKnife; the lookup is required, so
 * inject fails when R.id.lv_notify_setting is absent, and reset clears the field again.
 */
package com.zenrivik.client.activity.setting.notifysetting;

import android.view.View;

import com.zenrivik.client.app.R;

public class FeedMsgNotifySettingActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.zenrivik.client.activity.setting.notifysetting.FeedMsgNotifySettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_notify_setting, "field 'mLvNotifySetting'");
    target.mLvNotifySetting = (android.widget.ListView) view;
  }

  public static void reset(com.zenrivik.client.activity.setting.notifysetting.FeedMsgNotifySettingActivity target) {
    target.mLvNotifySetting = null;
  }
}
