/*
 * Binds the views of a Register2Fragment layout into that fragment's fields and routes four of
 * them to its click handlers, while reset nulls the same eight fields again. Each lookup goes
 * through findRequiredView, whose description string names the field and method for the error
 * raised when the id is absent. inject needs an inflated hierarchy to search; reset is for when
 * that hierarchy is released.
 */
package com.zenrivik.client.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class Register2Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.register.Register2Fragment target, Object source) {
    View view;
    // The single local view is reused for every lookup, and each cast below assumes the layout
    // declares that id with a compatible widget class.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onPickBirthday'");
    target.mTvBirthday = (android.widget.TextView) view;
    // The listener ignores the clicked view and only forwards to the fragment method, so the
    // fragment's handlers take no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPickBirthday();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onPickHome'");
    target.mTvHome = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPickHome();
        }
      });
    // The view with id tv_name_tip is stored in mTvHomeTip, which the fragment later uses as the
    // showcase target.
    view = finder.findRequiredView(source, R.id.tv_name_tip, "field 'mTvHomeTip'");
    target.mTvHomeTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pick_photo, "field 'mIvPickPhoto' and method 'onPickPhotoClicked'");
    target.mIvPickPhoto = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPickPhotoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_photo_illustration, "field 'mTvPhotoIllustration'");
    target.mTvPhotoIllustration = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'mRgSex'");
    target.mRgSex = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    // tv_name is cast to EditText, so the layout must declare it as an EditText or subclass, not a
    // plain TextView.
    target.mTvName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onSubmitClicked'");
    target.mBtnNext = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSubmitClicked();
        }
      });
  }
  /**
   * Only field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(com.zenrivik.client.activity.register.Register2Fragment target) {
    target.mTvBirthday = null;
    target.mTvHome = null;
    target.mTvHomeTip = null;
    target.mIvPickPhoto = null;
    target.mTvPhotoIllustration = null;
    target.mRgSex = null;
    target.mTvName = null;
    target.mBtnNext = null;
  }
}
