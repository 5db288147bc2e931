/*
 * Checks the message centre that lists mentions, comments and favors, and the unread counters the
 * app posts around it, using MainActivityTest's start and view helpers against a backend shared by
 * the class. One test follows a logged-in account from the home timeline's notice into the centre
 * and back, listening on the app bus for counter events. The other pushes a comment message
 * through PushTest while the app is in the background and opens the centre from the resulting
 * notification.
 */
package com.zenrivik.client.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.zenrivik.client.Backends;
import com.zenrivik.client.FreshAppStatics;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.main.MainActivityTest;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.timeline.CommentMe.Comment;
import com.zenrivik.client.model.timeline.FavorMe.FavorMe;
import com.zenrivik.client.net.event.message.UnReadDoneEvent;
import com.zenrivik.client.net.event.message.UnReadEvent;
import com.zenrivik.client.utils.receiver.PushTest;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job: message centre (@me, comments, favors) and the unread counters it clears. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * Shared by both tests, so messages one account reads stay read for the other test.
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

    /** Listens for the counters the app posts. */
    public static class Counters {
        /**
         * The last successful counters delivered; a test sets it to null before an action and
         * waits for it to be filled again.
         */
        UnRead last;

        public void onEvent(UnReadDoneEvent e) {
            // Failed events leave last unchanged.
            if (e.isSuccess) last = e.getUnRead();
        }
    }

    /** The rows the page of that type lists (null before it is made). */
    static List<Object> page(MessageActivity centre, int type) {
        // Scans the centre's fragments for the MessageFragment made for that type; null means
        // there is no such fragment yet, or its list or adapter is not yet set, so callers test
        // for null before size.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.getArguments().getInt("arg_type") == type
                    && ((MessageFragment) f).mLvMessage != null && ((MessageFragment) f).mLvMessage.getAdapter() != null) {
                ListAdapter a = ((MessageFragment) f).mLvMessage.getAdapter();
                List<Object> rows = new ArrayList<>();
                for (int i = 0; i < a.getCount(); i++) {
                    // Only items implementing ValidInterface count as rows; any other item the
                    // adapter returns is skipped.
                    if (a.getItem(i) instanceof ValidInterface) rows.add(a.getItem(i));
                }
                return rows;
            }
        }
        return null;
    }

    static List<String> shown(MainActivity main) {
        // The home timeline's visible text, read from the Chat tab's fragment.
        return MainActivityTest.texts(MainActivityTest.page(main, MainActivity.TAB_CHAT).getView());
    }

    @Test
    public void aliceSeesWhatIsNewReadsItFromTheMeRowAndTheHomeTimelineForgetsIt() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        Counters counters = new Counters();
        // Registered before Main starts, so counters posted during start-up are caught too.
        ZenriVikApp.getInstance().mBus.register(counters);
        ActivityController<MainActivity> controller = MainActivityTest.start();
        MainActivity main = controller.get();
        // seed: one status @-mentions Alice, Bob commented on her status, Bob and Carol favored it;
        // the home timeline tells them
        String notice = String.format(main.getString(R.string.notify_you_have_unread_msg), 4);
        // Waits for the notice counting four unread feed messages before any of them is read.
        Backends.until(() -> shown(main).contains(notice));

        main.selectTab(MainActivity.TAB_MINE);
        MainActivityTest.mineRow(main, R.string.mine_history_msg).performClick();
        // Robolectric only records the intent the row click starts, so the centre is built by hand
        // from it.
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, Backends.nextStarted(main)).setup().get();
        // Waits until all three pages have loaded the seeded rows: two favors, one comment and one
        // mention.
        Backends.until(() -> page(centre, MessageFragment.TYPE_FAVOR) != null && page(centre, MessageFragment.TYPE_FAVOR).size() == 2
                && page(centre, MessageFragment.TYPE_COMMENT) != null && page(centre, MessageFragment.TYPE_COMMENT).size() == 1
                && page(centre, MessageFragment.TYPE_AT) != null && page(centre, MessageFragment.TYPE_AT).size() == 1);
        FavorMe favor = (FavorMe) page(centre, MessageFragment.TYPE_FAVOR).get(0);
        // The first favor row and the comment row are checked against the seeded users who made
        // them.
        assertEquals("Carol Wu", favor.getUser().getName());
        Comment comment = (Comment) page(centre, MessageFragment.TYPE_COMMENT).get(0);
        assertEquals("Bob Chen", comment.getReferenceUser().getName());

        // Back on the main screen once the counters may be asked again: all read, so the notice
        // is not told again
        centre.finish();
        // Clearing the static refresh time makes the next resume ask for the counters again, as if
        // the interval had passed.
        FreshAppStatics.clear(UnReadEvent.class, "mLastRefreshTime");      // five minutes on
        // Reset so the wait below only passes on counters posted after this resume.
        counters.last = null;
        controller.pause().resume();
        Backends.until(() -> counters.last != null);
        // Opening the centre read everything, so the backend now reports no unread feed messages.
        assertEquals(0, counters.last.getTotalFeedMsgNumber());
        Backends.advance(10_000);       // what showed meanwhile has gone
        controller.pause().resume();
        Backends.until(() -> true);
        // After the second resume the Chat tab no longer shows the four-message notice.
        assertFalse(shown(main).contains(notice));
        // Unregistered so this listener does not outlive the test on the app bus.
        ZenriVikApp.getInstance().mBus.unregister(counters);
    }

    @Test
    public void aCommentNotificationOpensTheCentreOnTheCommentsPage() {
        // Bob, so that Alice's unread items stay for the other test
        Backends.logIn(backend, "13800000002", 1002L, "Bob Chen", Account.APPROVED);
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list is this test's way of putting the app in the background, where the
        // push is expected to end up as a notification.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());   // in the background
        PushTest.push("Carol commented on your feed", "{\"type\":\"comment\",\"id\":9001,\"unread\":{\"comment\":1}}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification, which the assertion treats as the one this push made.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);

        // The saved intent behind the notification's PendingIntent builds the centre as a tap on
        // it would.
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        // Index 1 is the page this comment push is expected to select.
        assertEquals(1, centre.mVpMessage.getCurrentItem());
    }
}
