/*
 * Tests the invitation screens against a backend started once per class. Before each test it logs
 * in as Alice and opens the invite activity on its generate page. page returns the first fragment
 * of the wanted class that the fragment manager holds. The first test generates a code, uses it
 * through the app's event bus, and watches it move to the history page; UseWatcher records the
 * outcome the bus reports. The other tests check the QR page's code and that a blank name is
 * stopped before any request.
 */
package com.zenrivik.client.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.zenrivik.client.Backends;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.net.event.CodeUseDoneEvent;
import com.zenrivik.client.net.event.CodeUseEvent;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job: invitations (generate a code for a friend, the friend uses it, it shows in the history). */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private static Backend backend;
    /**
     * Built afresh for each test by openInvitePage.
     */
    private InviteActivity activity;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void openInvitePage() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        activity = Robolectric.buildActivity(InviteActivity.class,
                InviteActivity.newIntent(ZenriVikApp.getInstance(), InviteActivity.PAGE_GENERATE)).setup().get();
    }

    /**
     * Returns the first match and throws AssertionError when no such fragment has been added.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void generatedCodesAreListedAndAUsedOneMovesToTheHistory() {
        InviteGenerateFragment gen = page(InviteGenerateFragment.class);
        Backends.until(() -> gen.invitations.size() == 1);       // the seed's unused code
        gen.mEtInvitedName.setText("Frank Li");
        gen.mBtnGenerate.performClick();
        Backends.until(() -> gen.invitations.size() == 2);
        // The newly generated invitation is listed first.
        Invitation made = gen.invitations.get(0);
        assertEquals("Frank Li", made.getInvited_user_name());
        assertEquals(2, gen.mLvInviteGenerate.getAdapter().getCount());

        // The friend signs up with the code: it is marked used, and on the push both pages reload.
        UseWatcher use = new UseWatcher();
        // Registered so the CodeUseDoneEvent answer reaches the watcher.
        ZenriVikApp.getInstance().mBus.register(use);
        // Uses the code the way the sign-up screen would, through the bus.
        ZenriVikApp.getInstance().mBus.post(new CodeUseEvent(made.getCode()));
        Backends.until(() -> use.used);
        activity.mVpInvite.setCurrentItem(InviteActivity.PAGE_HISTORY);
        InviteHistoryFragment history = page(InviteHistoryFragment.class);
        // This push is what makes both pages reload.
        ZenriVikApp.getInstance().mBus.post(new InvitationUsedEvent("Frank Li"));
        // The history gains the used code while the generate list drops back to one.
        Backends.until(() -> history.invitations.size() == 2 && gen.invitations.size() == 1);
        assertEquals(made.getCode(), history.invitations.get(0).getCode());
        assertTrue(history.invitations.get(0).isUsed());
    }

    /** What the sign-up screen hears back when it uses a code. */
    public static class UseWatcher {
        /**
         * Set by the bus handler and read by the until poll.
         */
        boolean used;

        public void onEvent(CodeUseDoneEvent e) {
            // Set to false on a failed use, so only a successful use ends the wait.
            used = e.isSuccess;
        }
    }

    @Test
    public void theQrPageShowsAnUnusedCode() {
        QRInviteActivity qr = Robolectric.buildActivity(QRInviteActivity.class).setup().get();
        // The QR page shows ERIN2015, an unused code the backend already holds.
        Backends.until(() -> "ERIN2015".equals(qr.mTvInviteCode.getText().toString()));
    }

    @Test
    public void anEmptyNameIsRefusedBeforeAnyRequest() {
        InviteGenerateFragment gen = page(InviteGenerateFragment.class);
        // The current log size marks where requests made by this test begin.
        int requests = backend.requestLog().size();
        // A name of only spaces is treated as empty, as the error text below shows.
        gen.mEtInvitedName.setText("  ");
        gen.mBtnGenerate.performClick();
        assertEquals(activity.getString(R.string.invite_gen_name_empty), gen.mEtInvitedName.getError().toString());
        // The button stays enabled after the refusal.
        assertTrue(gen.mBtnGenerate.isEnabled());
        Backends.advance(100);
        // The pages' own first loads may still come in; no invitation is asked for.
        List<String> log = backend.requestLog();
        // Only requests after the mark are searched.
        assertFalse(log.subList(requests, log.size()).contains("POST /invitations/generate"));
    }
}
