package com.zenrivik.client.activity.topic;

import android.view.View;

/**
 * View injections for {@code StatusTagDescriptionActivity}.
 */
final class StatusTagDescriptionActivity$$ViewInjector$2 implements View.OnClickListener { final StatusTagDescriptionActivity activity; StatusTagDescriptionActivity$$ViewInjector$2(StatusTagDescriptionActivity activity) {this.activity=activity;} @Override
 public void onClick(android.view.View view) {
      // Click listener for the description row. It forwards to onLlDescClicked.
      activity.onLlDescClicked();
    }
 }
