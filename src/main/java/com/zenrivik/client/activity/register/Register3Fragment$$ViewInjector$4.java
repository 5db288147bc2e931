package com.zenrivik.client.activity.register;

import android.view.View;

/**
 * Passes clicks on the degree field to pickDegree and its fixed list of three degrees.
 */
final class Register3Fragment$$ViewInjector$4 implements View.OnClickListener {
  final Register3Fragment fragment;

  Register3Fragment$$ViewInjector$4(final Register3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    this.fragment.pickDegree();
  }
}
