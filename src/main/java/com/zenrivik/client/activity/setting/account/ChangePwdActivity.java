/*
 * Lets the user change the account password. onCreate binds the views, sets up the action bar and
 * fills in the stored account phone. Pressing done posts an UpdatePwdEvent on the shared event bus
 * and shows a loader. The matching UpdatePwdDoneEvent arrives in onEvent, which hides the loader
 * and then either clears the saved account and opens the login screen, or shows a failure message.
 * onResume and onPause report the session to the analytics agent.
 */
package com.zenrivik.client.activity.setting.account;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.net.event.user.UpdatePwdDoneEvent;
import com.zenrivik.client.net.event.user.UpdatePwdEvent;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

public class ChangePwdActivity extends BaseActivity {

    @InjectView(R.id.tv_current_account_value) TextView mTvCurrentAccountValue;
    @InjectView(R.id.tv_old_pass_value) EditText mTvOldPassValue;
    @InjectView(R.id.tv_new_pass_value) EditText mTvNewPassValue;
    @InjectView(R.id.tv_done) Button mTvDone;

    public static Intent newIntent(Context context) {
        return new Intent(context, ChangePwdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_account_activity);
        // Must run after setContentView, since the views are looked up in the activity's content,
        // and showWhatsCode then uses the bound fields.
        ButterKnife.inject(this);
        showWhatsCode();
    }

    /**
     * 修改密码按钮事件
     */
    @OnClick(R.id.tv_done)
    public void onDoneClick() {
        String oldPassValue = mTvOldPassValue.getText().toString();
        String newPassValue = mTvNewPassValue.getText().toString();
        // Both fields are required. If either is empty, a tip is shown and nothing is sent, so the
        // loader appears only once a request is posted.
        if (Strings.isNullOrEmpty(oldPassValue) || Strings.isNullOrEmpty(newPassValue)) {
            ToastUtils.show(R.string.setting_update_pwd_tip);
        } else {
            UpdatePwdEvent updatePwdEvent = new UpdatePwdEvent(oldPassValue, newPassValue);
            mBus.post(updatePwdEvent);
            showLoading(true);
        }
    }

    /**
     * 更新密码请求回馈
     */
    public void onEvent(UpdatePwdDoneEvent updatePwdDoneEvent) {
        // The loader is hidden first so it clears on both the success and the failure path.
        showLoading(false);
        // Success needs the event's flag plus a non-null result whose isResult is true, so a null
        // event or missing result counts as a failure.
        if (updatePwdDoneEvent != null && updatePwdDoneEvent.isSuccess && updatePwdDoneEvent.result != null
                && updatePwdDoneEvent.result.isResult()) { // 调整到登陆界面
            ToastUtils.show(R.string.setting_update_pwd_sucess);
            PrefUtils.remove2("CurrentAccount");
            startActivity(LoginActivity.createIntent());
        } else {
            ToastUtils.show(R.string.setting_update_pwd_fail);
        }
    }

    /**
     * 显示当前账号信息
     */
    private void showWhatsCode() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_activity_setting_account);
        // With no stored phone the label keeps its layout default, and focus then goes to the old
        // password field so typing can start there.
        String currentAccount = PrefUtils.getString2("CurrentAccount_phone", null);
        if (!TextUtils.isEmpty(currentAccount)) {
            mTvCurrentAccountValue.setText(currentAccount);
        }
        mTvOldPassValue.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        // Returns true for every item, so the menu event counts as handled even when it is not the
        // up button.
        return true;
    }
}
