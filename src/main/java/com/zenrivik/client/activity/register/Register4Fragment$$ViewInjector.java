/*
 * Binds Register4Fragment's four views from a source by resource id and routes clicks on the pick
 * image and on the complete button to the fragment's onPickPhotoClicked and onSubmitClicked; reset
 * later drops those view references.
 */
package com.zenrivik.client.activity.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class Register4Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, Register4Fragment target, Object source) {
    // findRequiredView fails when the id is not found in source, and the quoted description names
    // the field in that failure.
    target.mTvDearYou = (TextView) finder.findRequiredView(source, R.id.tv_demostrate_explain, "field 'mTvDearYou'");
    target.mTvPhotoIllustration = (TextView) finder.findRequiredView(source, R.id.tv_photo_illustration, "field 'mTvPhotoIllustration'");
    View view;
    // One local View is reused for both clickable views so it can be cast into the field and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.iv_pick_demostrate, "field 'mIvPickDemostrate' and method 'onPickPhotoClicked'");
    target.mIvPickDemostrate = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onPickPhotoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onSubmitClicked'");
    target.mBtnComplete = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onSubmitClicked();
      }
    });
  }

  /**
   * Only the four fields are nulled; the listeners set in inject stay on the views themselves.
   */
  public static void reset(Register4Fragment target) {
    target.mTvDearYou = null;
    target.mTvPhotoIllustration = null;
    target.mIvPickDemostrate = null;
    target.mBtnComplete = null;
  }
}
