/*
 * Binds the activity's mLvStrangerSetting ListView from source by id lv_stranger_setting, failing
 * if that view is missing; reset sets the field back to null.
 */
package com.zenrivik.client.app;

import android.widget.ListView;

import butterknife.ButterKnife;

public class StrangerMsgSettingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, StrangerMsgSettingActivity target, Object source) {
        target.mLvStrangerSetting = (ListView) finder.findRequiredView(source, R.id.lv_stranger_setting, "field 'mLvStrangerSetting'");
    }

    public static void reset(StrangerMsgSettingActivity target) {
        target.mLvStrangerSetting = null;
    }
}
