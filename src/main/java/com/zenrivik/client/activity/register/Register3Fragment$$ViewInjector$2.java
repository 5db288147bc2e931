package com.zenrivik.client.activity.register;

import android.view.View;

/**
 * Passes clicks on the school field to pickSchool, which may load provinces first.
 */
final class Register3Fragment$$ViewInjector$2 implements View.OnClickListener {
  final Register3Fragment fragment;

  Register3Fragment$$ViewInjector$2(final Register3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    this.fragment.pickSchool();
  }
}
