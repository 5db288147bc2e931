package com.zenrivik.client.activity.guide;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

/**
 * Binds mTvTip and attaches the register and login click listeners.
 */
public class YouNeedLoginFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, YouNeedLoginFragment target, Object source) {
        target.mTvTip = (TextView) finder.findRequiredView(source, R.id.tv_login_tip, "field 'mTvTip'");
        finder.findRequiredView(source, R.id.btn_register, "method 'onRegisterClicked'").setOnClickListener(new YouNeedLoginFragment$$ViewInjector$1(target));
        finder.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'").setOnClickListener(new YouNeedLoginFragment$$ViewInjector$2(target));
    }

    /**
     * Only mTvTip is cleared; the click listeners stay attached to the buttons.
     */
    public static void reset(YouNeedLoginFragment target) {
        target.mTvTip = null;
    }
}
