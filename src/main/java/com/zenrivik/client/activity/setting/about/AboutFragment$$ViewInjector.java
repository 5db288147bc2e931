/*
 * Binds the about screen's list and version label to an AboutFragment by looking up their required
 * view ids in the given source, and sets both fields back to null in reset.
 */
package com.zenrivik.client.activity.setting.about;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class AboutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutFragment target, Object source) {
    target.mLvContent = (ListView) finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mTvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
  }

  public static void reset(AboutFragment target) {
    target.mLvContent = null;
    target.mTvVersion = null;
  }
}
