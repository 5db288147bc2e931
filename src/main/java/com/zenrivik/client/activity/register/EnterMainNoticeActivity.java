package com.zenrivik.client.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.base.BaseActivity;

/**
 * A page whose enter button, and back, open the main screen and close the page:
 * AccountApprovalActivity, RegisterSuccessActivity and AskIfCompleteRegisterActivity. A subclass
 * names its analytics page, layout, title and enter button, and may change the intent that opens
 * the main screen.
 */
public abstract class EnterMainNoticeActivity extends BaseActivity {

    private final String pageName;
    private final int layoutRes;
    private final int titleRes;
    private final int enterButtonId;

    protected EnterMainNoticeActivity(String pageName, int layoutRes, int titleRes, int enterButtonId) {
        this.pageName = pageName;
        this.layoutRes = layoutRes;
        this.titleRes = titleRes;
        this.enterButtonId = enterButtonId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        if (getActionBar() != null) {
            getActionBar().setTitle(titleRes);
        }
        Button btnEnter = ButterKnife.findById(this, enterButtonId);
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

    /**
     * The intent that opens the main screen; by default a plain one.
     */
    protected Intent mainIntent() {
        return new Intent(this, MainActivity.class);
    }

    private void enterMain() {
        startActivity(mainIntent());
        finish();
    }
}
