package com.zenrivik.client.activity.chat;

import android.view.View;

/**
 * Click handler for the close-tips view. It forwards to closeTips so that method's guards still
 * apply.
 */
final class ChattingActivity$$ViewInjector$1 implements View.OnClickListener {

    final ChattingActivity activity;

    ChattingActivity$$ViewInjector$1(ChattingActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View pp) {
      activity.closeTips();
    }

}
