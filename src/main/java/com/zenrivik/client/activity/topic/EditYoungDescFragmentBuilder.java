/*
 * Builds EditYoungDescFragment instances with their description and tag stored in an argument
 * Bundle, and copies those arguments back into the fragment's fields through injectArguments. The
 * keys youngDesc and youngTag must match between the constructor and injectArguments.
 */
package com.zenrivik.client.activity.topic;

import android.os.Bundle;

public final class EditYoungDescFragmentBuilder {
  private final Bundle mArguments;

  public EditYoungDescFragmentBuilder(String youngDesc, String youngTag) {
    mArguments = new Bundle();
    mArguments.putString("youngDesc", youngDesc);
    mArguments.putString("youngTag", youngTag);
  }

  public EditYoungDescFragment build() {
    EditYoungDescFragment fragment = new EditYoungDescFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static EditYoungDescFragment newInstance(String youngDesc, String youngTag) {
    return new EditYoungDescFragmentBuilder(youngDesc,youngTag).build();
  }

  public static final void injectArguments(EditYoungDescFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // Only the key's presence is checked, so a null description stored by the constructor passes
    // and leaves the field null.
    if (!args.containsKey("youngDesc")) {
      throw new IllegalStateException("required argument youngDesc is not set");
    }
    fragment.youngDesc = args.getString("youngDesc");
    if (!args.containsKey("youngTag")) {
      throw new IllegalStateException("required argument youngTag is not set");
    }
    fragment.youngTag = args.getString("youngTag");
  }

  public <F extends EditYoungDescFragment> F applyTo(F fragment) {
    // The builder's own Bundle is set, not a copy, so fragments given arguments by one builder
    // share it.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
