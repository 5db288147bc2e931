/*
 * Binds the nearby-users list view from the inflated layout into the fragment's field, and nulls
 * that field again on reset.
 */
package com.zenrivik.client.activity.discover;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.LoadMoreCardListView;

public class NearByUserFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, NearByUserFragment target, Object source) {
        // findRequiredView fails when the id is missing and names the field in its message.
        target.mLvNearbyPersons = (LoadMoreCardListView) finder.findRequiredView(source, R.id.lv_nearby_persons, "field 'mLvNearbyPersons'");
    }

    public static void reset(NearByUserFragment target) {
        target.mLvNearbyPersons = null;
    }
}
