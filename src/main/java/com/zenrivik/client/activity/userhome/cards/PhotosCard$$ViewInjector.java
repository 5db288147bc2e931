/*
 * Binds and clears the two view fields of a PhotosCard: inject looks up the title TextView and the
 * photo grid in the given source by id as required views, and reset sets both back to null.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.CardGridViewInScrollView;

public class PhotosCard$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PhotosCard target, Object source) {
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mUserHomeCardGvPhotos = (CardGridViewInScrollView) finder.findRequiredView(source, R.id.user_home_gv_photos, "field 'mUserHomeCardGvPhotos'");
    }

    public static void reset(PhotosCard target) {
        target.mTvTitle = null;
        target.mUserHomeCardGvPhotos = null;
    }
}
