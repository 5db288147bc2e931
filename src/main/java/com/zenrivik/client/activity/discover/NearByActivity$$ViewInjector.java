/*
 * Binds the nearby list view from a layout source into NearByActivity, and reset clears it again.
 * findRequiredView fails with the quoted field description when the id is missing.
 */
package com.zenrivik.client.activity.discover;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class NearByActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NearByActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_nearby_persons, "field 'mLvNearbyPersons'");
    target.mLvNearbyPersons = (ListView)view;
  }

  public static void reset(NearByActivity target) {
    target.mLvNearbyPersons = null;
  }
}
