/*
 * Follows the invitation-code flow from StartActivity's register link into VerifyCodeActivity,
 * whose current page is the fragment held in android.R.id.content. A code already used leaves
 * InputCodeFragment in place and shows a toast. An unused code swaps the page to
 * ConfirmCodeFragment, which names the invitee. Confirming starts RegisterActivity with the code,
 * the name and the school as extras, and finishes the verify screen.
 */
package com.zenrivik.client.activity.verifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.StartActivity;
import com.zenrivik.client.activity.register.RegisterActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.user.School;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: the invitation code before sign-up (StartActivity's register button, VerifyCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {

    /**
     * Started once for the class and stopped after its test.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static Fragment page(VerifyCodeActivity a) {
        // Returns whichever page fragment is showing now, so a poll on it notices when the page is
        // replaced.
        return a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void enterCode(VerifyCodeActivity a, String code) {
        ((EditText) a.findViewById(R.id.et_invite_code)).setText(code);
        // Types the code into the field and clicks confirm; the answer arrives later, so callers
        // wait for it.
        a.findViewById(R.id.btn_invite_code_confirm).performClick();
    }

    @Test
    public void aUsedCodeIsRefusedAndAnUnusedOneLeadsToRegisterWithTheInvitation() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.tv_register).performClick();
        // The register link's started intent is used to build the verify screen by hand.
        Intent verify = Backends.nextStarted(start);
        VerifyCodeActivity a = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();

        // Bob's code was used when he registered: the page says so and stays.
        ShadowToast.reset();
        enterCode(a, "BOB12345");
        // The toast record was cleared just before, so this wait sees only the answer to this
        // code.
        Backends.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.invite_code_used), ShadowToast.getTextOfLatestToast());
        assertTrue(page(a) instanceof InputCodeFragment);

        // Erin's code is free: "Erin Zhao from North Lake University?", then register with it.
        enterCode(a, "erin2015");
        // The page swap, not a toast, signals that the code is accepted.
        Backends.until(() -> page(a) instanceof ConfirmCodeFragment);
        assertEquals("Erin Zhao from North Lake University",
                ((TextView) a.findViewById(R.id.tv_join_name)).getText().toString());
        a.findViewById(R.id.btn_is_me).performClick();
        Intent register = Backends.nextStarted(a);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The code was typed as erin2015 but arrives as ERIN2015, so it reaches RegisterActivity
        // in upper case.
        assertEquals("ERIN2015", register.getStringExtra(RegisterActivity.EXTRA_CODE));
        assertEquals("Erin Zhao", register.getStringExtra(RegisterActivity.EXTRA_NAME));
        // The school travels as a serialized School under EXTRA_INVITED_USER_SCHOOL_ID and keeps
        // both its id and its name.
        School school = (School) register.getSerializableExtra(RegisterActivity.EXTRA_INVITED_USER_SCHOOL_ID);
        assertEquals(101, school.getId());
        assertEquals("North Lake University", school.getName());
        // Confirming also finishes the verify screen, so back does not return to it.
        assertTrue(a.isFinishing());
    }
}
