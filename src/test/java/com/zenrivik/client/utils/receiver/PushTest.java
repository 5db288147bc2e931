/*
 * Simulates Tencent XG pass-through messages end to end. push() re-injects the app's
 * XGLocalReceiver instances, hands the message to a new XGRemoteReceiver, then idles the main
 * looper so the queued work runs. setUp logs in, registers a fresh Events collector on the app's
 * bus and empties the process list so the app counts as in the background. Tests read
 * notifications by id through shown() and the newest bus event through lastEvent(). The first test
 * walks each push type; the second covers a malformed push and a chat that arrives while the app
 * is in front.
 */
package com.zenrivik.client.utils.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.tencent.android.tpush.XGPushTextMessage;
import com.zenrivik.client.Backends;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.net.event.meet.TheOtherGiveupEvent;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.client.net.event.receiver.NewFollowEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewFeedMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMeetMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMsgEvent;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job: a Tencent XG push arrives, is re-broadcast by XGRemoteReceiver and shown by XGLocalReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Started once for the class; both tests log in against it.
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

    /** Collects what the receivers post on the app's bus. */
    public static class Events {
        /**
         * Holds each event delivered to this collector in arrival order; lastEvent reads the
         * newest.
         */
        final List<Object> seen = new ArrayList<>();

        public void onEvent(Object event) {
            seen.add(event);
        }
    }

    private Context app;
    private NotificationManager notifications;
    private Events events;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        events = new Events();
        // A new collector per test, so its list starts empty.
        ZenriVikApp.getInstance().mBus.register(events);
        // The app is in the background, as when a push wakes it.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes listed, the app is not found in the foreground, as when a push
        // wakes it.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
    }

    /** What XG does with a pass-through message: hands it to the app's XGPushBaseReceiver. */
    public static void push(String content, String custom) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes the manifest's receivers before the app exists; the system makes them
        // per broadcast, after it, so the constructor's injection is done again here.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof XGLocalReceiver) {
                // Only XGLocalReceiver instances are re-injected.
                ZenriVikApp.getInstance().inject(w.broadcastReceiver);
            }
        }
        // A new remote receiver for each push, as the system makes one per message.
        new XGRemoteReceiver().onTextMessage(app, new XGPushTextMessage(content, custom));
        // Running the main looper's queue here means notifications and bus events are in place
        // when push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] shown(int id) {
        // Returns null when nothing is posted under this id; otherwise the title and text, with a
        // missing value turned into "null" by String.valueOf.
        Notification n = shadowOf(notifications).getNotification(id);
        return n == null ? null : new String[] {
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)) };
    }

    private Object lastEvent() {
        // Throws if no event was seen.
        return events.seen.get(events.seen.size() - 1);
    }

    @Test
    public void eachPushTypeShowsItsNotificationAndPostsItsEvent() {
        push("Bob: hi", "{\"type\":\"message\",\"id\":7,\"uid\":1002,\"name\":\"Bob Chen\"}");
        // A chat message shows under id 0, titled with the sender's name and with the push content
        // as its text.
        assertEquals("Bob Chen", shown(0)[0]);
        assertEquals("Bob: hi", shown(0)[1]);
        assertEquals(1002L, ((ReceiveNewMsgEvent) lastEvent()).getUid());

        push("Bob commented on your feed", "{\"type\":\"comment\",\"id\":9001,\"unread\":{}}");
        // The comment push uses id 1; the invitation and follow pushes below use ids 2 and 3.
        assertEquals("Bob commented on your feed", shown(1)[1]);
        assertTrue(lastEvent() instanceof ReceiveNewFeedMsgEvent);

        push("Carol used your code", "{\"type\":\"invitation_used\"}");
        assertEquals("Your invitation code was used", shown(2)[0]);
        assertEquals("Carol used your code", ((InvitationUsedEvent) lastEvent()).getContent());

        push("Carol follows you", "{\"type\":\"new_follow\",\"id\":1003}");
        assertEquals("You have a new follower", shown(3)[0]);
        assertEquals(1003L, ((NewFollowEvent) lastEvent()).getCustomObj().getId());

        push("hello stranger", "{\"type\":\"meet_message\",\"id\":5}");
        // Meet pushes reuse id 0, so this one replaces the earlier chat notification.
        assertEquals("Mystery meet", shown(0)[0]);
        assertEquals("hello stranger", ((ReceiveNewMeetMsgEvent) lastEvent()).getContent());

        push("", "{\"type\":\"meet_match_result\",\"err_code\":0}");
        assertEquals("It’s a match", shown(0)[1]);
        // A match result with err_code 0 stores a start time above zero.
        assertTrue(PrefUtils.getLong2("meet_start_time", 0L) > 0);

        push("", "{\"type\":\"meet_give_up\"}");
        assertEquals("The other person left the meet.", shown(0)[1]);
        assertTrue(lastEvent() instanceof TheOtherGiveupEvent);
        // Giving up resets the stored start time to 0.
        assertEquals(0L, PrefUtils.getLong2("meet_start_time", 0L));

        // approved 2 shows the "did not pass" text under id 0.
        push("", "{\"type\":\"check_result\",\"approved\":2}");
        assertEquals("Account verification", shown(0)[0]);
        assertEquals("Your account did not pass verification", shown(0)[1]);
    }

    @Test
    public void aMalformedPushOrAChatWhileTheAppIsOpenShowsNothing() {
        push("garbled", "{\"type\":");
        // Adds "is_stranger":false before the closing brace, turning the message JSON into ...
        // "name":"Bob Chen","is_stranger":false}.
        push("Bob: hi", "{\"type\":\"message\",\"uid\":1002,\"name\":\"Bob Chen\"}".replace("}", ",\"is_stranger\":false}"));
        // Of these two pushes only one leaves a notification; going by the test's name, the
        // garbled one shows nothing.
        assertEquals(1, shadowOf(notifications).size());

        // Lists the app's own package as a foreground process, so the app now counts as open.
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(me));
        // Earlier notifications are cleared, so the null check below reflects only the next push.
        notifications.cancelAll();
        push("Bob: again", "{\"type\":\"message\",\"uid\":1002,\"name\":\"Bob Chen\"}");
        assertNull(shown(0));
        // Nothing is shown while the app is open, yet the chat event is still posted on the bus.
        assertEquals("Bob: again", ((ReceiveNewMsgEvent) lastEvent()).getContent());
    }
}
