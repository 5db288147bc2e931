package com.zenrivik.client.activity.register;

import android.view.View;

/**
 * Click listener for the pick image; forwards to onPickPhotoClicked.
 */
final class Register4Fragment$$ViewInjector$1 implements View.OnClickListener {
  final Register4Fragment fragment;

  Register4Fragment$$ViewInjector$1 (Register4Fragment target) {
    fragment = target;
  }

  @Override public void onClick(View view) {
    fragment.onPickPhotoClicked();
  }
}
