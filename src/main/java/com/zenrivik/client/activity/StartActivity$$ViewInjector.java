/*
 * Binds three views from the source into StartActivity fields by resource id. Each view is looked
 * up as a required view, and the description string names the field and method in the failure
 * message. Clicks on the login and register texts call the activity's login() and register().
 * reset nulls the three fields again.
 */
package com.zenrivik.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class StartActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.StartActivity activity, Object source) {
        View view;
        // The same local view is reused for each lookup, so each listener is set on the view that
        // was just bound.
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'login'");
        activity.mTvLogin = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        activity. login();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'register'");
        activity.mTvRegister = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {

                        activity. register();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_app_market_logo, "field 'mIvAppMarketLogo'");
        activity.mIvAppMarketLogo = (ImageView) view;
    }

    /**
     * Clears only the field references; the click listeners stay on the views.
     */
    public static void reset(com.zenrivik.client.activity.StartActivity activity) {
        activity.mTvLogin = null;
        activity.mTvRegister = null;
        activity.mIvAppMarketLogo = null;
    }

}
