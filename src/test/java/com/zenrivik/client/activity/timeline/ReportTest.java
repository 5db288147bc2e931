/*
 * Reports status 9002 from its card menu in the home feed and user 1002 from the user report
 * screen, both as user 1001, then reports 9002 again and expects a refusal. Both report screens
 * are driven the same way: the first reason in the gv_reason grid is ticked and the report button
 * pressed. Success is taken to be a fragment appearing in the screen's fragment manager. The
 * backend is started once for the class.
 */
package com.zenrivik.client.activity.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job: report a feed (its card's menu, ReportFeedActivity) and a user (ReportUserActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Ticks the first reason and presses the report button. */
    private static void reportWithFirstReason(FragmentActivity screen) {
        GridView reasons = (GridView) screen.findViewById(R.id.gv_reason);
        // The reason's view is built from the grid's adapter and clicked directly.
        reasons.getAdapter().getView(0, null, reasons).performClick();
        screen.findViewById(R.id.btn_preview).performClick();
    }

    private static boolean confirmed(FragmentActivity screen) {
        // The fragment list is checked for null as well as for being empty.
        return screen.getSupportFragmentManager().getFragments() != null
                && !screen.getSupportFragmentManager().getFragments().isEmpty();
    }

    @Test
    public void aFeedAndAUserAreReportedOnceEach() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimelineTest.chooseFromCardMenu(TimelineTest.homeTimeline(main, List.of(9002L)), 9002L, R.string.menu_item_report);
        // The report screen is built from the intent the card menu started.
        ReportFeedActivity feed = Robolectric.buildActivity(ReportFeedActivity.class, Backends.nextStarted(main)).setup().get();
        reportWithFirstReason(feed);
        Backends.until(() -> confirmed(feed));

        // The user report screen is opened directly with the user's id, name, school and
        // department; the last argument is null.
        ReportUserActivity user = Robolectric.buildActivity(ReportUserActivity.class, ReportUserActivity.createIntent(
                ZenriVikApp.getInstance(), 1002L, "Bob Chen", "East River University", "Physics", null)).setup().get();
        reportWithFirstReason(user);
        Backends.until(() -> confirmed(user));
        assertTrue(backend.requestLog().contains("POST /users/report"));

        // The same feed a second time is refused.
        ReportFeedActivity again = Robolectric.buildActivity(ReportFeedActivity.class, ReportFeedActivity.createIntent(
                ZenriVikApp.getInstance(), 9002L, 1002L, "Bob Chen", "3v3 at the east court tonight")).setup().get();
        // This time the screen comes from createIntent with the same feed id, 9002, and its author
        // 1002.
        reportWithFirstReason(again);
        Backends.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal arrives as the error_20115 toast.
        assertEquals(again.getString(R.string.error_20115), ShadowToast.getTextOfLatestToast());
    }
}
