package com.zenrivik.client.activity.register;

import com.zenrivik.client.app.R;

/**
 * Opened by StartActivity when the stored approval changed to APPROVED: tells the user the account
 * passed the check. Its button (and back) enter the main screen.
 */
public class AccountApprovalActivity extends EnterMainNoticeActivity {

    public AccountApprovalActivity() {
        super("AccountApprovalActivity", R.layout.account_approval_activity, R.string.account_approval_title,
                R.id.btn_account_approval_enter);
    }
}
