/*
 * Covers two settings for uid 1001: the per-conversation chat settings and the stranger-message
 * settings. settings builds a ChatSettingActivity straight from buildArguments for any owner and
 * other uid. clearHistory clicks the clear button and then one button of the confirmation dialog.
 * The first test mutes the chat, declines a clear and then confirms one, passes the settings'
 * result code back to the chat and checks both users' timelines. The second test flips the
 * stranger option and rebuilds the activity from the same intent to show the choice was stored.
 */
package com.zenrivik.client.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.StrangerChatActivity;
import com.zenrivik.client.app.StrangerMsgSettingActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: chat settings. Alice mutes and clears her chat with Bob, and stops stranger notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingTest {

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
     * This skips the chat screen, so any checkbox state read from it comes only from what was
     * stored for that owner and other uid.
     */
    static ChatSettingActivity settings(long owner, long other) {
        Intent i = new Intent().putExtras(ChatSettingActivity.buildArguments(owner, other));
        return Robolectric.buildActivity(ChatSettingActivity.class, i).setup().get();
    }

    static void clearHistory(ChatSettingActivity settings, int answer) {
        // The dialog looked up next is simply the latest one shown, so this depends on the click
        // opening the confirmation at once.
        settings.findViewById(R.id.btn_clear_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
    }

    @Test
    public void aliceMutesHerChatWithBobAndClearsIt() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        ChattingActivity chat = ChatTest.openChatWithBob();
        // Item 0 of the options menu is treated as the chat-settings entry. It is started for a
        // result, so the chat can react to a clear.
        chat.onOptionsItemSelected(shadowOf(chat).getOptionsMenu().getItem(0));   // "chat settings"
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, open).setup().get();
        CheckBox notify = settings.findViewById(R.id.cb_recv_new_msg);
        assertTrue(notify.isChecked());
        notify.performClick();

        // "No" to the confirmation keeps everything
        clearHistory(settings, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isFinishing());
        assertFalse(backend.requestLog().contains("POST /messages/truncate_with_user"));

        clearHistory(settings, DialogInterface.BUTTON_POSITIVE);
        Backends.until(settings::isFinishing);
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.chat_setting_history_cleared)));
        // Passes the settings' result code back into the chat; after that the chat's adapter is
        // expected to be empty.
        shadowOf(chat).receiveResult(open, shadowOf(settings).getResultCode(), null);
        assertEquals(0, chat.adapter.getCount());
        // cleared on Alice's side only: Bob keeps all three messages
        assertEquals("[]", new OtherDevice(backend, "13800000001").get("/messages/user_timeline?id=1002"));
        assertTrue(new OtherDevice(backend, "13800000002").get("/messages/user_timeline?id=1001").contains("\"id\":3"));

        // the mute is per conversation: Bob's stays off, Carol's is still on
        assertFalse(((CheckBox) settings(1001L, 1002L).findViewById(R.id.cb_recv_new_msg)).isChecked());
        assertTrue(((CheckBox) settings(1001L, 1003L).findViewById(R.id.cb_recv_new_msg)).isChecked());
    }

    /**
     * Row 0 of the list is the title, so adapter positions 1 and 2 hold the notify and
     * don't-notify checkboxes, read into out[0] and out[1].
     */
    static boolean[] rows(StrangerMsgSettingActivity s) {
        ListView list = s.findViewById(R.id.lv_stranger_setting);
        boolean[] out = new boolean[2];
        // Each call builds new row views with getView, so the states reflect the adapter's current
        // data rather than views already on screen.
        for (int i = 0; i < 2; i++) out[i] = ((CheckBox) list.getAdapter().getView(i + 1, null, list).findViewById(R.id.cb_select)).isChecked();
        return out;
    }

    @Test
    public void aliceStopsNotificationsFromStrangers() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        StrangerChatActivity strangers = Robolectric.buildActivity(StrangerChatActivity.class).setup().get();
        strangers.onOptionsItemSelected(shadowOf(strangers).getOptionsMenu().getItem(0));
        Intent open = shadowOf(strangers).getNextStartedActivity();
        StrangerMsgSettingActivity s = Robolectric.buildActivity(StrangerMsgSettingActivity.class, open).setup().get();
        ListView list = s.findViewById(R.id.lv_stranger_setting);
        assertEquals(s.getString(R.string.stranger_setting_title),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rows(s)[0] && !rows(s)[1]);   // notify / don't notify

        // Clicking position 2, the don't-notify row, should move the single selection from the
        // first option to the second.
        list.getAdapter().getView(2, null, list).findViewById(R.id.cb_select).performClick();
        assertTrue(!rows(s)[0] && rows(s)[1]);
        // A second activity built from the same intent shows the choice was stored, not just held
        // in the first instance's adapter.
        StrangerMsgSettingActivity again = Robolectric.buildActivity(StrangerMsgSettingActivity.class, open).setup().get();
        assertTrue(!rows(again)[0] && rows(again)[1]);
    }
}
