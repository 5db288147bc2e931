/*
 * Drives the meet-you screen for two accounts against one backend. open logs an account in, builds
 * the activity and waits until the app's current user has that uid, so each step acts as the
 * intended user. findPage finds the find fragment, and result finds the result fragment once it
 * fills the content container. For 1003, who has no tags, "to meet" leads to the profile editor
 * and no shake request is made. For 1001, two shakes must show two different names that together
 * are exactly 1002's and 1003's.
 */
package com.zenrivik.client.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.userhome.UserHomeEditActivity;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** Job: meet you. Carol, without profile tags, is sent to her profile; Alice shakes twice and meets two people. */
@RunWith(RobolectricTestRunner.class)
public class MeetYouTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
        // Set before any test runs, so 1003 can be among the people 1001 meets.
        backend.setApproval("13800000003", 1);   // Carol approved: Alice can meet Bob and Carol
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static MeetYouActivityNew open(String phone, long uid, String name) {
        Backends.logIn(backend, phone, uid, name, Account.APPROVED);
        MeetYouActivityNew meet = Robolectric.buildActivity(MeetYouActivityNew.class).setup().get();
        // The current user loads asynchronously; waiting on the uid keeps a later open from seeing
        // the previous account.
        Backends.until(() -> ZenriVikApp.getInstance().getCurrentUser() != null
                && ZenriVikApp.getInstance().getCurrentUser().getUid() == uid);
        return meet;
    }

    static MeetFindFragment findPage(MeetYouActivityNew meet) {
        for (Fragment f : meet.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetFindFragment) return (MeetFindFragment) f;
        }
        return null;
    }

    static MeetResultFragment result(MeetYouActivityNew meet) {
        Fragment f = meet.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Returns null until the result fragment fills the content container, which is what the
        // wait after a shake polls for.
        return f instanceof MeetResultFragment ? (MeetResultFragment) f : null;
    }

    static String shownName(MeetYouActivityNew meet) {
        return result(meet).mTvName.getText().toString();
    }

    @Test
    public void carolIsAskedForTagsAndAliceMeetsTwoPeople() {
        // Carol has no tags: "to meet" asks her to complete her profile instead of shaking
        MeetYouActivityNew carol = open("13800000003", 1003L, "Carol Wu");
        // Kept so the next assertion can tell that the click opened a new dialog, rather than this
        // one still being the latest.
        Dialog onOpen = ShadowDialog.getLatestDialog();   // the same guide shows on every resume without tags
        findPage(carol).mTvToMeet.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(onOpen, ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent editor = Backends.nextStarted(carol);
        assertEquals(UserHomeEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the user as JSON, so finding the name shows it was opened for 1003.
        assertTrue(editor.getStringExtra(UserHomeEditActivity.EXTRA_USER_JSON).contains("\"name\":\"Carol Wu\""));
        // No shake request in the log means the tag check stopped the flow before any matching
        // call reached the backend.
        assertFalse(backend.requestLog().contains("GET /suggestions/shake_shake"));

        // Alice (tags reading, hiking) shakes, then "meet again": two different users
        MeetYouActivityNew alice = open("13800000001", 1001L, "Alice Lin");
        findPage(alice).mTvToMeet.performClick();
        Backends.until(() -> result(alice) != null);
        String first = shownName(alice);
        result(alice).mTvMeetAgain.performClick();
        // The test waits for the name to change rather than for a fixed time, and compares the two
        // names as a set, so either order passes.
        Backends.until(() -> !shownName(alice).equals(first));
        assertEquals(new HashSet<>(Arrays.asList("Bob Chen", "Carol Wu")), new HashSet<>(Arrays.asList(first, shownName(alice))));
    }
}
