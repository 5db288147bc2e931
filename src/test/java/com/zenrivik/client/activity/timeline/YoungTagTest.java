/*
 * Checks the list of a user's youngs, shown as an expandable list with a created group and a
 * subscribed group, against one backend per class. myYoungs builds MainActivity and takes the
 * YoungTagFragment from its top-level fragments. rows and unread read the groups' data and the
 * drawn badge. A long press is simulated by calling onChildOpResult to choose the target row and
 * then onContextItemSelected with a menu item carrying the wanted title, and that order is
 * required. Subscriptions made elsewhere reach the fragment as a SubTagsEvent posted on the app's
 * bus.
 */
package com.zenrivik.client.activity.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.timeline.expandablelv.Group;
import com.zenrivik.client.activity.userhome.UserYoungTagActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.net.event.user.SubTagsEvent;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job: my youngs (MainActivity tab 0): created and subscribed youngs with unread counts, pin, unsubscribe; another user's youngs. */
@RunWith(RobolectricTestRunner.class)
public class YoungTagTest {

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
     * Only the activity's top-level fragments are searched, so the young fragment must be attached
     * there; otherwise the test fails at once.
     */
    private static YoungTagFragment myYoungs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YoungTagFragment) return (YoungTagFragment) f;
        }
        throw new AssertionError("tab 0 is not the young tab");
    }

    /**
     * Returns each child's content in group order, which is the row order shown.
     */
    private static List<String> rows(Group group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(group.getChild(i).getContent());
        return out;
    }

    /** The unread badge of a row as drawn (empty when hidden). */
    private static String unread(YoungTagFragment f, Group group, int i) {
        // Builds the row through the adapter as the list would. The group's position comes from
        // indexOf in mGroups, so the group must be in that list.
        View row = f.mTagAdapter.getChildView(f.mGroups.indexOf(group), i, false, null, f.mExpLvSearchResult);
        // The badge's drawn text is read, so a hidden count reads as empty, as the method's
        // comment says.
        return ((TextView) row.findViewById(R.id.tv_status_tag_unread_count)).getText().toString();
    }

    private static void longPressThenChoose(YoungTagFragment f, Group group, int i, int menuTitle) {
        // Records which child the context menu will act on, and under what name.
        f.onChildOpResult(group.getChild(i), group.getChild(i).getContent());
        // The item is matched only by its title, so the wanted string resource picks the action.
        f.onContextItemSelected(new RoboMenuItem().setTitle(f.getString(menuTitle)));
    }

    @Test
    public void myYoungsShowWithUnreadCountsAndCanBePinnedAndUnsubscribed() {
        Backends.logIn(backend, "13800000002", 1002L, "Bob Chen", Account.APPROVED);
        YoungTagFragment f = myYoungs();
        // Two groups mean both created and subscribed youngs have loaded.
        Backends.until(() -> f.mGroups.size() == 2);
        assertEquals(List.of("campus hoops"), rows(f.mCreatedGroup));
        assertEquals(List.of("exam week"), rows(f.mSubscribedGroup));
        assertEquals("2", unread(f, f.mSubscribedGroup, 0));     // Alice's two exam-week posts, unread by Bob
        assertEquals("", unread(f, f.mCreatedGroup, 0));         // Bob has read his own hoops post

        // Subscribing elsewhere (the browse page) adds the young here; pinning it moves it up.
        ZenriVikApp.getInstance().mBus.post(new SubTagsEvent(List.of("late night food"), 2, 1001L));
        Backends.until(() -> f.mSubscribedGroup.getChildCount() == 2);
        assertEquals(List.of("exam week", "late night food"), rows(f.mSubscribedGroup));
        // Index 1 is the young that just arrived, so this pins it.
        longPressThenChoose(f, f.mSubscribedGroup, 1, R.string.young_context_menu_place);
        Backends.until(() -> rows(f.mSubscribedGroup).get(0).equals("late night food"));

        // After pinning, "late night food" is row 0, so index 1 is now "exam week" and that one is
        // unsubscribed.
        longPressThenChoose(f, f.mSubscribedGroup, 1, R.string.young_context_menu_delete);
        Backends.until(() -> f.mSubscribedGroup.getChildCount() == 1);
        assertEquals(List.of("late night food"), rows(f.mSubscribedGroup));

        // Unsubscribing it again (another screen already did): the server says no, the row stays put.
        f.onChildOpResult(f.mCreatedGroup.getChild(0), "exam week");
        f.onContextItemSelected(new RoboMenuItem().setTitle(f.getString(R.string.young_context_menu_delete)));
        Backends.until(() -> f.getString(R.string.young_tag_op_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("campus hoops"), rows(f.mCreatedGroup));
    }

    @Test
    public void aYoungsRowShowsThePictureOfItsLatestPost() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        YoungTagFragment f = myYoungs();
        // Waits for the young whose latest post has a picture.
        Backends.until(() -> rows(f.mCreatedGroup).contains("late night food"));
        // Its latest post (9003) has a picture: the row asks the server for its 90x90 size and shows it.
        Backends.until(() -> {
            // The clock moves on each poll so that Picasso's delayed delivery can happen.
            Backends.advance(50);
            ImageView pic = null;
            // The young's row position is not known, so the list's current child views are scanned
            // for the one whose name starts with "late night".
            for (int i = 0; i < f.mExpLvSearchResult.getChildCount(); i++) {
                View row = f.mExpLvSearchResult.getChildAt(i);
                TextView name = row.findViewById(R.id.tv_status_tag_content);
                if (name != null && name.getText().toString().startsWith("late night")) pic = row.findViewById(R.id.iv_origin_pic);
            }
            return backend.requestLog().contains("GET /files/status-9003-1.png@90w_90h.png") && pic != null
                    && pic.getDrawable() != null && "PicassoDrawable".equals(pic.getDrawable().getClass().getSimpleName());
        });
    }

    @Test
    public void afterTheLastSubscribedYoungGoesAndAnotherComesEachGroupIsDrawnOnce() {
        Backends.logIn(backend, "13800000002", 1002L, "Bob Chen", Account.APPROVED);
        YoungTagFragment f = myYoungs();
        Backends.until(() -> f.mGroups.size() == 2);
        // Counted before the change: two headers and two youngs.
        int rows = f.mExpLvSearchResult.getAdapter().getCount();      // two headers, two youngs

        // Unsubscribing Bob's only subscribed young drops that group, leaving one.
        longPressThenChoose(f, f.mSubscribedGroup, 0, R.string.young_context_menu_delete);
        Backends.until(() -> f.mGroups.size() == 1);
        ZenriVikApp.getInstance().mBus.post(new SubTagsEvent(List.of("late night food"), 2, 1001L));
        Backends.until(() -> f.mGroups.size() == 2);
        // An equal count proves that the subscribed header was not added a second time when the
        // group came back.
        assertEquals(rows, f.mExpLvSearchResult.getAdapter().getCount());
    }

    @Test
    public void anotherUsersYoungsAreListedWithoutEditing() {
        Backends.logIn(backend, "13800000003", 1003L, "Carol Wu", Account.APPROVED);
        UserYoungTagActivity activity = Robolectric.buildActivity(UserYoungTagActivity.class,
                UserYoungTagActivity.createIntent(ZenriVikApp.getInstance(), 1001L, "Alice Lin")).setup().get();
        // The young list is the activity's content fragment.
        YoungTagFragment f = (YoungTagFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Backends.until(() -> f.mCreatedGroup.getChildCount() == 2);
        assertEquals(List.of("exam week", "late night food"), rows(f.mCreatedGroup));
        // Group 0 must not be editable when the youngs belong to another user.
        assertFalse(f.mTagAdapter.canEditGroup(0));
        assertTrue(f.mGroups.contains(f.mCreatedGroup));
    }
}
