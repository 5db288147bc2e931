/*
 * Binds YouNeedLoginFragment's tip text view and wires the register and login buttons to
 * onRegisterClicked and onLoginClicked. reset clears only mTvTip, because the buttons are not kept
 * in fields.
 */
package com.zenrivik.client.activity.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class YouNeedLoginFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, YouNeedLoginFragment target, Object source) {
        target.mTvTip = (TextView) finder.findRequiredView(source, R.id.tv_login_tip, "field 'mTvTip'");
        // The button view is looked up once and given a listener that forwards each click to the
        // fragment.
        finder.findRequiredView(source, R.id.btn_register, "method 'onRegisterClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onRegisterClicked();
            }
        });
        finder.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onLoginClicked();
            }
        });
    }

    public static void reset(YouNeedLoginFragment target) {
        target.mTvTip = null;
    }
}
