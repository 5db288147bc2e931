package com.zenrivik.client.activity.guide;

import android.view.View;

/**
 * Click listener for btn_login that forwards to onLoginClicked on the fragment.
 */
final class YouNeedLoginFragment$$ViewInjector$2 implements View.OnClickListener {
    final YouNeedLoginFragment target;

    YouNeedLoginFragment$$ViewInjector$2(YouNeedLoginFragment target) {
        this.target = target;
    }

    public void onClick(View view) {
        this.target.onLoginClicked();
    }
}
