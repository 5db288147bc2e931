/*
 * Drives the mystery-meet flow from start to finish against a backend that is started once for the
 * whole class. The app clock is moved into the nightly window by swapping the default time zone. A
 * user without profile tags is sent to the profile editor. A logged-in user is then matched with a
 * second device, chats with it and likes it. The original time zone is saved before the swap and
 * put back after each test, and Backends.until and Backends.advance pace the asynchronous loads
 * and polls.
 */
package com.zenrivik.client.activity.discover.mestrymeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.chat.ChatTest;
import com.zenrivik.client.activity.chat.OtherDevice;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Job: mystery meet. Bob and Alice both ask to meet at night, are matched, chat and like each other. */
@RunWith(RobolectricTestRunner.class)
public class MysteryMeetTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static TimeZone zone;

    /**
     * Puts the app at about 23:10, inside the nightly window, by choosing the default time zone
     * (the wall clock itself cannot be moved).
     */
    static void tenPastEleven() {
        // restoreZone puts back whatever zone is saved here, so this must run before the default
        // is replaced.
        zone = TimeZone.getDefault();
        // Gives the current minute of the day in UTC: epoch millis become minutes, then modulo
        // 1440 minutes per day.
        long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
        // Gives the offset in minutes that makes local time 23:10, and adding 1440 before the
        // modulo keeps it non-negative. For example, at 08:00 UTC (480) the result is (1390 - 480
        // + 1440) % 1440 = 910, which is +15:10.
        long offset = (23 * 60 + 10 - utcMinutes + 1440) % 1440;
        // Offsets beyond +14:00 are wrapped to negative values, so the example's 910 becomes -530
        // (-08:50), and 480 - 530 still lands on 23:10 of the day before.
        if (offset > 14 * 60) offset -= 1440;
        // SimpleTimeZone takes its raw offset in milliseconds, and this zone has no
        // daylight-saving rules.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset * 60000), "meet-night"));
    }

    @After
    public void restoreZone() {
        // The check is skipped when tenPastEleven never ran, since zone is then still null.
        if (zone != null) TimeZone.setDefault(zone);
    }

    /**
     * Finds the start page by the tag under which the activity adds it.
     */
    static MysteryMeetStartFragment startPage(MysteryMeetActivity a) {
        return (MysteryMeetStartFragment) a.getSupportFragmentManager().findFragmentByTag("mystery_meet_start");
    }

    @Test
    public void twoUsersAreMatchedChatAndLikeEachOther() {
        tenPastEleven();
        // Carol has no profile tags: the backend refuses and the app opens her profile editor
        backend.setApproval("13800000003", 1);   // approved
        Backends.logIn(backend, "13800000003", 1003L, "Carol Wu", Account.APPROVED);
        MysteryMeetActivity carol = Robolectric.buildActivity(MysteryMeetActivity.class).setup().get();
        startPage(carol).mTvStartMeet.performClick();
        Intent editor = Backends.nextStarted(carol);
        assertTrue(editor.getComponent().getClassName().endsWith("UserHomeEditActivity"));

        // Bob acts through a second client on the same backend and asks to meet first, so Alice's
        // request finds a partner waiting.
        OtherDevice bob = new OtherDevice(backend, "13800000002");
        bob.post("/meet", "");
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        MysteryMeetActivity alice = Robolectric.buildActivity(MysteryMeetActivity.class).setup().get();
        startPage(alice).mTvStartMeet.performClick();
        // Waits until the start page reports it is matching before the clock is moved.
        Backends.until(() -> startPage(alice).matching);
        Backends.advance(10_000);           // the status poll finds the match
        Intent open = Backends.nextStarted(alice);
        assertEquals(MeetChattingActivity.class.getName(), open.getComponent().getClassName());

        bob.post("/meet/send_message", "type=1&text=Guess%20who");
        // The chat screen is built from the exact intent Alice's start page launched.
        MeetChattingActivity chat = Robolectric.buildActivity(MeetChattingActivity.class, open).setup().get();
        // Bob's "Guess who" must show as the only row before Alice replies; the null check covers
        // the time before the adapter is set.
        Backends.until(() -> chat.adapter != null && chat.adapter.getCount() == 1);
        EditText input = chat.findViewById(R.id.et_input);
        input.setText("A reader");
        chat.findViewById(R.id.ib_send).performClick();
        // Alice's own message becomes the second row.
        Backends.until(() -> chat.adapter.getCount() == 2);
        // the partner's row on the left, Alice's own on the right
        assertTrue(ChatTest.onTheLeft(chat.adapter, 0, chat.mLvMsgList));
        assertFalse(ChatTest.onTheLeft(chat.adapter, 1, chat.mLvMsgList));
        // Checks from Bob's side that Alice's text reached the meet timeline.
        assertTrue(bob.get("/meet/user_timeline?count=10").contains("\"text\":\"A reader\""));
        bob.post("/meet/send_message", "type=1&text=Me%20too");
        Backends.advance(6_000);            // the message poll brings Bob's answer
        Backends.until(() -> chat.adapter.getCount() == 3);

        // Both sides like each other. Bob's mutual-like query names Alice's uid 1001 once the
        // backend holds both likes.
        chat.mTvLike.performClick();
        bob.post("/meet/like", "");
        Backends.until(() -> bob.get("/meet/has_liked_each_other").contains("\"uid\":1001"));
    }

}
