/*
 * Builds YoungMainPageFragment instances whose arguments Bundle holds a required "viewType" int,
 * and injectArguments copies that value back into mViewType.
 */
package com.zenrivik.client.activity.discover.young;

import android.os.Bundle;

public final class YoungMainPageFragmentBuilder {
  private final Bundle args = new Bundle();

  public YoungMainPageFragmentBuilder(int viewType) {
    args.putInt("viewType", viewType);
  }

  public static YoungMainPageFragment create(int viewType) {
    return new YoungMainPageFragmentBuilder(viewType).build();
  }

  public static final void injectArguments(YoungMainPageFragment fragment) {
    final Bundle args = fragment.getArguments();

      // Throws IllegalStateException when the fragment has no arguments or its arguments lack
      // "viewType", so a fragment whose arguments were never set through this builder fails here.
      if (args == null) {
          throw new java.lang.IllegalStateException("No arguments set");
      } else {
          if (!args.containsKey("viewType")) {
              throw new java.lang.IllegalStateException("required argument viewType is not set");
          }

          fragment.mViewType = args.getInt ("viewType");

          return;
      }
  }

  public YoungMainPageFragment build() {
    YoungMainPageFragment fragment = new YoungMainPageFragment();
    // Every fragment built by the same builder receives the same Bundle instance.
    fragment.setArguments(args);
    return fragment;
  }

  public <F extends YoungMainPageFragment>F applyArguments(F fragment) {
    fragment.setArguments(args);
    return fragment;
  }

}
