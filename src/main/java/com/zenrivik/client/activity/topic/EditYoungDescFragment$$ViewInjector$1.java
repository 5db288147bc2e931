package com.zenrivik.client.activity.topic;

import android.view.View;

/**
 * View injections for {@code EditYoungDescFragment}.
 */
final class EditYoungDescFragment$$ViewInjector$1 implements View.OnClickListener { final EditYoungDescFragment fragment; EditYoungDescFragment$$ViewInjector$1(EditYoungDescFragment fragment) {this.fragment=fragment;} @Override
 public void onClick(android.view.View view) {
      // Click listener for the save button. It forwards to onSaveEditClicked.
      fragment.onSaveEditClicked();
    }
 }
