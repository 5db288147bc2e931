package com.zenrivik.client.activity.topic;

import android.view.View;

/**
 * View injections for {@code StatusTagDescriptionActivity}.
 */
final class StatusTagDescriptionActivity$$ViewInjector$1 implements View.OnClickListener { final StatusTagDescriptionActivity activity; StatusTagDescriptionActivity$$ViewInjector$1(StatusTagDescriptionActivity activity) {this.activity=activity;} @Override
 public void onClick(android.view.View view) {
      // Click listener for the reputation tip row. It forwards to onRlTipClicked.
      activity.onRlTipClicked();
    }
 }
