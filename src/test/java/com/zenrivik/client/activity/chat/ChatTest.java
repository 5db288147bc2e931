package com.zenrivik.client.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.google.gson.JsonParser;

import com.zenrivik.client.Backends;
import com.zenrivik.client.app.R;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.timeline.YoungFragment;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.utils.receiver.PushTest;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: chat. Alice opens her chats page, reads Bob's conversation and answers him. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static ChatFragment chatsPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YoungFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof ChatFragment) return (ChatFragment) c;
                }
            }
        }
        return null;
    }

    /** The first view of that type under v (the chat footers are built in code, without ids). */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the row the adapter draws for that position has its avatar and bubble on the left. */
    public static boolean onTheLeft(BaseAdapter adapter, int position, ViewGroup list) {
        View row = adapter.getView(position, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 480, row.getMeasuredHeight());
        return row.findViewById(R.id.iv_avatar).getLeft() < 240;
    }

    /** Alice's chat with Bob, opened from her chats tab (the app has stored her own user by then). */
    static ChattingActivity openChatWithBob() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2);
        Backends.until(() -> chatsPage(main) != null && chatsPage(main).sessions.size() == 2);
        ChatFragment chats = chatsPage(main);
        chats.mLvChats.getAdapter().getView(1, null, chats.mLvChats).performClick();
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backends.until(() -> chat.adapter != null && chat.adapter.getCount() == 3);
        return chat;
    }

    @Test
    public void aliceReadsBobsMessagesAndAnswers() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2);
        Backends.until(() -> chatsPage(main) != null && chatsPage(main).sessions.size() == 2);
        ChatFragment chats = chatsPage(main);
        // newest first: Carol's message (a stranger to Alice) under the strangers' row, then Bob with 1 unread
        assertNull(chats.sessions.get(0).getUser());
        assertEquals("Bob Chen", chats.sessions.get(1).getUser().getName());
        assertEquals(1, chats.sessions.get(1).getUnread());
        chats.mLvChats.getAdapter().getView(1, null, chats.mLvChats).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();

        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, open).setup().get();
        Backends.until(() -> chat.adapter != null && chat.adapter.getCount() == 3);
        assertEquals("See you there", chat.adapter.getMessageAt(2).getText());
        // Bob's messages on the left, Alice's own on the right
        assertTrue(onTheLeft(chat.adapter, 0, chat.mLvMsgList));
        assertFalse(onTheLeft(chat.adapter, 1, chat.mLvMsgList));
        // the footer (ChatFooterMgr) is built in code: [emoji][input][send]
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        View send = ((ViewGroup) input.getParent()).getChildAt(2);
        input.setText("Dinner at 7?");
        send.performClick();
        Backends.until(() -> chat.adapter.getCount() == 4);
        assertTrue(new OtherDevice(backend, "13800000002").get("/messages/user_timeline?id=1001&count=10")
                .contains("\"text\":\"Dinner at 7?\""));

        // too long (over 140 characters): refused with a tip, kept in the box
        String tooLong = new String(new char[141]).replace('\0', 'x');
        input.setText(tooLong);
        send.performClick();
        assertEquals(chat.getString(R.string.warn_message_too_long), ShadowToast.getTextOfLatestToast());
        assertEquals(tooLong, input.getText().toString());
        Backends.until(() -> true);
        assertEquals(4, chat.adapter.getCount());

        // Bob answers; the push for this open chat brings his message in at once
        String sent = new OtherDevice(backend, "13800000002").post("/messages/send", "receiver_id=1001&type=1&text=At%207");
        long id = new JsonParser().parse(sent).getAsJsonObject().get("id").getAsLong();
        PushTest.push("Bob: At 7", "{\"type\":\"message\",\"id\":" + id + ",\"uid\":1002,\"name\":\"Bob Chen\"}");
        Backends.until(() -> chat.adapter.getCount() == 5);
        assertEquals("At 7", chat.adapter.getMessageAt(4).getText());
    }
}
