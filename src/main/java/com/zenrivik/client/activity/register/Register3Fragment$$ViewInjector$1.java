package com.zenrivik.client.activity.register;

import android.view.View;

/**
 * Click listener for the next button. It opens the upload confirmation dialog through
 * onNextStepClicked.
 */
final class Register3Fragment$$ViewInjector$1 implements View.OnClickListener {
  final Register3Fragment fragment;

  Register3Fragment$$ViewInjector$1(final Register3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    this.fragment.onNextStepClicked();
  }
}
