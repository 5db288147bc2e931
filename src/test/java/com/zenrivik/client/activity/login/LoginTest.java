/*
 * Runs log-in and password reset against one backend per class. logIn builds a fresh
 * LoginActivity, types the phone and password, and submits. It clears earlier toasts first so
 * waitForToast sees only new ones. The first test checks where each account lands and the
 * wrong-password toast. The second asks for an SMS code, submits a wrong code then the right one,
 * and checks that afterwards only the new password logs in.
 */
package com.zenrivik.client.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs: log in with phone and password; find (reset) a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * The id must name an EditText, or the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitForToast() {
        // Waits for any toast, so ShadowToast.reset must have cleared older ones first.
        Backends.until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Types phone and password on the log-in screen and submits; returns the screen. */
    private static LoginActivity logIn(String phone, String password) {
        // Clears toasts from earlier attempts so a later waitForToast reads this attempt's toast.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.btn_login_submit).performClick();
        return login;
    }

    @Test
    public void logInGoesToMainOrToTheUnfinishedSignUpAndAWrongPasswordIsToasted() {
        LoginActivity login = logIn("13800000001", "alice-pass1");
        assertEquals(MainActivity.class.getName(), Backends.nextStarted(login).getComponent().getClassName());
        assertEquals(1001L, ZenriVikApp.getInstance().getCurrentUid().longValue());
        // The phone is stored in prefs under "CurrentAccount_phone".
        assertEquals("13800000001", PrefUtils.getString2("CurrentAccount_phone", null));

        // Carol's sign-up stopped before her profile: she is asked to complete it.
        login = logIn("13800000003", "carol-pass3");
        Intent next = Backends.nextStarted(login);
        assertEquals(AskIfCompleteRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Page 1 is expected, and the -1 default makes a missing extra fail the check.
        assertEquals(1, next.getIntExtra(AskIfCompleteRegisterActivity.EXTRA_INIT_PAGE, -1));
        assertEquals(1003L, ZenriVikApp.getInstance().getCurrentUid().longValue());

        // Bob's phone with Alice's password must be refused.
        login = logIn("13800000002", "alice-pass1");
        waitForToast();
        assertEquals(login.getString(R.string.error_20402), ShadowToast.getTextOfLatestToast());
        // The submit button is enabled again and the screen stays open.
        assertTrue(login.findViewById(R.id.btn_login_submit).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetPasswordWithTheSmsCodeThenOnlyTheNewPasswordLogsIn() {
        String phone = "13800000004";
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                FindPwdActivity.createIntent(ZenriVikApp.getInstance(), phone)).setup().get();
        find.findViewById(R.id.btn_find_pwd_get_code).performClick();
        Backends.until(() -> find.getString(R.string.login_sms_code_sent).equals(ShadowToast.getTextOfLatestToast()));

        // Clears the "code sent" toast so waitForToast sees the answer to the wrong code.
        ShadowToast.reset();
        // Picks a code that surely differs from the last one sent: "111111" if that was "000000",
        // otherwise "000000".
        type(find, R.id.et_find_pwd_code, "000000".equals(backend.lastPhoneCode(phone)) ? "111111" : "000000");
        type(find, R.id.et_find_pwd_new_pwd, "dave-new-pass");
        type(find, R.id.et_find_pwd_new_pwd_again, "dave-new-pass");
        find.findViewById(R.id.btn_find_pwd_submit).performClick();
        waitForToast();
        assertEquals(find.getString(R.string.error_20405), ShadowToast.getTextOfLatestToast());
        // After the wrong code the password is unchanged.
        assertEquals("dave-pass4", backend.passwordOf(phone));

        // The real code comes from the backend's record of the last SMS.
        type(find, R.id.et_find_pwd_code, backend.lastPhoneCode(phone));
        find.findViewById(R.id.btn_find_pwd_submit).performClick();
        Backends.until(find::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        // The screen returns the phone number to its caller.
        assertEquals(phone, shadowOf(find).getResultIntent().getStringExtra(FindPwdActivity.EXTRA_PHONE));

        // The old password is now refused.
        LoginActivity login = logIn(phone, "dave-pass4");
        waitForToast();
        assertEquals(login.getString(R.string.error_20402), ShadowToast.getTextOfLatestToast());
        login = logIn(phone, "dave-new-pass");
        // The new password moves on to the next screen, and the current uid becomes 1004.
        Backends.nextStarted(login);
        assertEquals(1004L, ZenriVikApp.getInstance().getCurrentUid().longValue());
    }
}
