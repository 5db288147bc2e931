package com.zenrivik.client.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenrivik.client.activity.register.EnterMainNoticeActivity;
import com.zenrivik.client.activity.register.RegisterActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.user.School;

/**
 * Shown after a login whose sign-up was left half way: continue it (RegisterActivity opened at
 * the step still to do) or go on to the main screen for now, as back does too: the login is
 * done, so leaving this question means entering the app.
 */
public class AskIfCompleteRegisterActivity extends EnterMainNoticeActivity {

    public static final String EXTRA_INIT_PAGE = "extraInitPage";
    public static final String EXTRA_NAME = "extraName";
    public static final String EXTRA_SCHOOL = "extraSchool";

    private int initPage;
    private String name;
    private School school;

    /**
     * initPage is RegisterActivity's: 1, 2 or 3 open sign-up steps two, three or four. name and
     * school (both may be null) prefill those steps.
     */
    public static Intent createIntent(Context context, int initPage, String name, School school) {
        Intent intent = new Intent(context, AskIfCompleteRegisterActivity.class);
        intent.putExtra(EXTRA_INIT_PAGE, initPage);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_SCHOOL, school);
        return intent;
    }

    public AskIfCompleteRegisterActivity() {
        super("AskIfCompleteRegisterActivity", R.layout.ask_if_complete_register_activity,
                R.string.ask_complete_register_title, R.id.btn_complete_register_later);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage = getIntent().getIntExtra(EXTRA_INIT_PAGE, 1);
        name = getIntent().getStringExtra(EXTRA_NAME);
        school = (School) getIntent().getSerializableExtra(EXTRA_SCHOOL);

        Button btnContinue = ButterKnife.findById(this, R.id.btn_complete_register);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.createIntent(AskIfCompleteRegisterActivity.this, initPage, name, school));
                finish();
            }
        });
    }

    @Override
    protected Intent mainIntent() {
        Intent intent = super.mainIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
