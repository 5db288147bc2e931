/*
 * Binds the confirm-code layout's title text and two buttons onto a ConfirmCodeFragment and wires
 * the buttons' clicks to the fragment's confirm and deny handlers. The reset method clears those
 * fields again so the fragment stops holding the views.
 */
package com.zenrivik.client.activity.verifycode;

import android.view.View;

import com.zenrivik.client.app.R;

public class ConfirmCodeFragment$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.zenrivik.client.activity.verifycode.ConfirmCodeFragment target, Object source) {
    target.mTvTitleJoin = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_join_name, "field 'mTvTitleJoin'");
    // findRequiredView throws if the id is absent, putting the quoted description in its message,
    // so a layout missing any of these ids fails at binding rather than later.
    View view = finder.findRequiredView(source, R.id.btn_is_me, "field 'mBtnIsMe' and method 'OnConfirmCodeClicked'");
    target.mBtnIsMe = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.onConfirmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_is_not_me, "field 'mBtnIsNotMe' and method 'OnDenyCodeClicked'");
    target.mBtnIsNotMe = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.onDenyClick();
        }
      });
  }

  public static void reset(com.zenrivik.client.activity.verifycode.ConfirmCodeFragment target) {
    target.mTvTitleJoin = null;
    target.mBtnIsMe = null;
    target.mBtnIsNotMe = null;
  }
}
