package com.zenrivik.client.activity.register;

import android.view.View;

/**
 * Click listener for the complete button; forwards to onSubmitClicked.
 */
final class Register4Fragment$$ViewInjector$2 implements View.OnClickListener {
  final Register4Fragment fragment;

  Register4Fragment$$ViewInjector$2 (Register4Fragment target) {
    fragment = target;
  }

  @Override public void onClick(View view) {
    fragment.onSubmitClicked();
  }
}
