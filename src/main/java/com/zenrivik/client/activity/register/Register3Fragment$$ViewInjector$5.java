package com.zenrivik.client.activity.register;

import android.view.View;

/**
 * Passes clicks on the enrollment field to pickEnrollTime, which lists the years 2004 to 2015.
 */
final class Register3Fragment$$ViewInjector$5 implements View.OnClickListener {
  final Register3Fragment fragment;

  Register3Fragment$$ViewInjector$5(final Register3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    this.fragment.pickEnrollTime();
  }
}
