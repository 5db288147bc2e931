package com.zenrivik.client.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.event.GetPhoneCodeDoneEvent;
import com.zenrivik.client.net.event.GetPhoneCodeEvent;
import com.zenrivik.client.utils.ui.ToastUtils;

/**
 * The phone field and get-SMS-code button of the phone forms (FindPwdFragment with FINDPWD,
 * Register1Fragment with REGISTER). A tap on the button checks the phone field and posts
 * GetPhoneCodeEvent of the form's type; the button is disabled until the answer comes.
 * <p>
 * The fragment creates one with itself, binds its views in onCreateView and passes its
 * GetPhoneCodeDoneEvent on to onCodeDone. The pending request belongs to the fragment, so it
 * outlives a recreated view.
 */
public class PhoneCodeRequester {

    private final BaseFragment fragment;
    private final int type;

    private EditText phoneEt;
    private Button getCodeBtn;
    /**
     * True while the form waits for its own GetPhoneCodeDoneEvent.
     */
    private boolean requested = false;

    /**
     * type is GetPhoneCodeEvent.REGISTER or GetPhoneCodeEvent.FINDPWD. The fragment's bus and
     * resources are read when they are needed, after its injection.
     */
    public PhoneCodeRequester(BaseFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Takes the form's phone field and get-code button; a tap on the button asks for a code.
     */
    public void bind(EditText phoneEt, Button getCodeBtn) {
        this.phoneEt = phoneEt;
        this.getCodeBtn = getCodeBtn;
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
    }

    /**
     * The trimmed phone number; null when it is empty, and the phone field then shows the error
     * and takes the focus.
     */
    public String checkedPhone() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            phoneEt.setError(fragment.mResources.getString(R.string.login_warn_empty_phone));
            phoneEt.requestFocus();
            return null;
        }
        return phone;
    }

    void requestCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        requested = true;
        getCodeBtn.setEnabled(false);
        fragment.mBus.post(new GetPhoneCodeEvent(phone, type));
    }

    /**
     * The fragment's GetPhoneCodeDoneEvent; only the answer to the request made here counts.
     */
    public void onCodeDone(GetPhoneCodeDoneEvent event) {
        if (!requested) {
            return;
        }
        requested = false;
        if (event.isSuccess && (event.getBooleanResult() == null || event.getBooleanResult().isResult())) {
            ToastUtils.show(R.string.login_sms_code_sent);
        }
        getCodeBtn.setEnabled(true);
    }
}
