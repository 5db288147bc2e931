package com.zenrivik.client.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;

/**
 * Opened by StartActivity when the stored approval changed to APPROVED: tells the user the account
 * passed the check. Its button (and back) enter the main screen.
 */
public class AccountApprovalActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AccountApprovalActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountApprovalActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_approval_activity);
        if (getActionBar() != null) {
            getActionBar().setTitle(R.string.account_approval_title);
        }
        Button btnEnter = ButterKnife.findById(this, R.id.btn_account_approval_enter);
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });
    }

    @Override
    public void onBackPressed() {
        enterMain();
    }

    private void enterMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
