package com.zenrivik.client.activity.register;

import android.os.Bundle;

public final class Register4FragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public Register4FragmentBuilder withReCheck(final boolean reCheck) {
    // Key must match the one read in injectArguments.
    mArguments.putBoolean("isReCheck", reCheck);
    return this;
  }
  /**
   * Throws only when the fragment has no arguments at all; a missing key leaves reCheck at false.
   */
  public static final void injectArguments(final Register4Fragment fragment) {
    final Bundle args = fragment.getArguments();

    if (args == null) {
      throw new IllegalStateException("No arguments set");
    } else {
      if (args.containsKey("isReCheck")) fragment.reCheck = args.getBoolean("isReCheck");
    }
  }

  /**
   * Returns a new instance of the fragment with given arguments
   *
   * @return A ready to use instance of the fragment with given args
   */
  public Register4Fragment build() {
    final Register4Fragment fragment = new Register4Fragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Fill the arguments bundle with values set on the builder
   *
   * @param target An fragment which extends {@link com.zenrivik.client.activity.register.Register4Fragment}
   * @return A fragment with arguments
   */
  public <F extends Register4Fragment> F fillArguments(F target) {
    target.setArguments(mArguments);
    return target;
  }
}
