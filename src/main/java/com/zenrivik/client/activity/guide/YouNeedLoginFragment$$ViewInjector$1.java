package com.zenrivik.client.activity.guide;

import android.view.View;

/**
 * Click listener for btn_register that forwards to onRegisterClicked on the fragment.
 */
final class YouNeedLoginFragment$$ViewInjector$1 implements View.OnClickListener {
    final YouNeedLoginFragment target;

    YouNeedLoginFragment$$ViewInjector$1(YouNeedLoginFragment target) {
        this.target = target;
    }

    public void onClick(View view) {
        this.target.onRegisterClicked();
    }
}
