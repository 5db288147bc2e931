/*
 * Binds LongImageActivity's zoomable image view and makes a click on it call clickOnImage, which
 * closes the activity; reset clears the field. The same view found by id serves both the field and
 * the listener, so that id must be present in the layout.
 */
package com.zenrivik.client.activity.imageslider;

import android.view.View;

import butterknife.ButterKnife;

import com.daimajia.slider.library.utils.TouchImageView;
import com.zenrivik.client.app.R;

public class LongImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.imageslider.LongImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_long_image, "field 'mIvLongImage' and method 'clickOnImage'");
    target.mIvLongImage = (TouchImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.clickOnImage();
        }
      });
  }

  public static void reset(com.zenrivik.client.activity.imageslider.LongImageActivity target) {
    target.mIvLongImage = null;
  }
}
