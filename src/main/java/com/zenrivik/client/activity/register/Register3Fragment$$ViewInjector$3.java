package com.zenrivik.client.activity.register;

import android.view.View;

/**
 * Passes clicks on the major field to pickMajor, which shows a toast while no majors are loaded.
 */
final class Register3Fragment$$ViewInjector$3 implements View.OnClickListener {
  final Register3Fragment fragment;

  Register3Fragment$$ViewInjector$3(final Register3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    this.fragment.pickMajor();
  }
}
