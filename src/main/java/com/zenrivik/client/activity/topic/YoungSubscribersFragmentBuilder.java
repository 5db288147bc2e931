/*
 * Carries the required tag argument into a YoungSubscribersFragment through its argument bundle
 * and reads it back. build and buildInto set the builder's single Bundle on each fragment, so
 * fragments from one builder share it. injectArguments throws IllegalStateException when the
 * bundle or its "tag" key is missing.
 */
package com.zenrivik.client.activity.topic;

import android.os.Bundle;

public final class YoungSubscribersFragmentBuilder {
  private final Bundle args = new Bundle();

  public YoungSubscribersFragmentBuilder(String tag) {
    args.putString("tag", tag);
  }

  public static YoungSubscribersFragment newInstance(String tag) {
    return new YoungSubscribersFragmentBuilder(tag).build();
  }

  public static final void injectArguments(YoungSubscribersFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("tag")) {
      throw new IllegalStateException("required argument tag is not set");
    }
    fragment.tag = args.getString("tag");

  }

  public YoungSubscribersFragment build() {
    YoungSubscribersFragment fragment = new YoungSubscribersFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public <F extends YoungSubscribersFragment> F buildInto(F fragment) {
    fragment.setArguments(args);
    return fragment;
  }
}
