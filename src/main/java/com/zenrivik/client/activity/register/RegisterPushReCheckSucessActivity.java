package com.zenrivik.client.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;

/**
 * Opened by MainActivity.finishRegister over the main screen: a new student-ID photo was sent
 * after a denied check and the account is being checked again. The button goes back.
 */
public class RegisterPushReCheckSucessActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegisterPushReCheckSucessActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterPushReCheckSucessActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_recheck_success_activity);
        if (getActionBar() != null) {
            getActionBar().setTitle(R.string.register_recheck_success_title);
        }
        Button btnOk = ButterKnife.findById(this, R.id.btn_recheck_success_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
