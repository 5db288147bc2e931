package com.zenrivik.client.activity.chat;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the tips fade-out. Setting GONE removes the panel from layout, since fillAfter alone only
 * leaves it transparent.
 */
class ChattingActivity$1 implements Animation.AnimationListener {

        final ChattingActivity activity;

        ChattingActivity$1(ChattingActivity chattingactivity) {
            activity = chattingactivity;
        }

        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationEnd(Animation animation) {
            activity.mRlChatTips.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {

        }



}
