/*
 * Drives MainActivity under Robolectric against a backend started once for the class. It checks
 * which fragment each of the four tabs holds for a logged-out, approved, checking and denied
 * account, the Mine rows and unread badges, and where each Discover entry leads. Every test enters
 * through start(), which runs StartActivity, takes the intent it launched and builds MainActivity
 * from it, so a login set up with Backends.logIn beforehand decides what the tabs show. The
 * helpers page, texts and mineRow read fragments and visible text back out of the view tree, and
 * MessageCentreTest reuses them. The backend is shared, so what one test changes on it is still
 * there for the next.
 */
package com.zenrivik.client.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.StartActivity;
import com.zenrivik.client.activity.discover.DiscoverFragmentV3;
import com.zenrivik.client.activity.discover.MeetYouActivityNew;
import com.zenrivik.client.activity.discover.NearByActivityNew;
import com.zenrivik.client.activity.discover.mestrymeet.MysteryMeetActivity;
import com.zenrivik.client.activity.discover.young.YoungMainPageActivity;
import com.zenrivik.client.activity.friends.FriendListActivity;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.guide.YouNeedLoginFragment;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.mine.MineFragment;
import com.zenrivik.client.activity.search.SearchActivity;
import com.zenrivik.client.activity.timeline.YoungFragment;
import com.zenrivik.client.activity.timeline.YoungTagFragment;
import com.zenrivik.client.activity.wander.HotFeedsActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Job: the main screen picks its four tabs by login and approval state; Mine and Discover. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One backend for every test of the class, started before the first test and stopped after the
     * last.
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

    /** From the launcher: StartActivity checks the stored account (and fetches its user), then opens Main. */
    private static MainActivity launch() {
        // Returns only the activity; tests that need to pause and resume it call start() to keep
        // the controller.
        return start().get();
    }

    public static ActivityController<MainActivity> start() {
        // setup() takes StartActivity through create, start and resume, so its account check
        // begins at once.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Time is moved ahead before the started intent is read; the assertion below fails if
        // StartActivity has not opened MainActivity by then.
        Backends.advance(250);
        Intent next = Backends.nextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the same intent hands it whatever extras StartActivity put
        // there.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Called with an always-true condition, so no particular state is awaited before the
        // controller is returned.
        Backends.until(() -> true);
        return main;
    }

    public static Fragment page(MainActivity main, int tab) {
        // Asks the pager adapter for the item at the tab's position, so the type returned is the
        // fragment MainActivity chose for that tab under the current account state.
        return (Fragment) main.mVpContent.getAdapter().instantiateItem(main.mVpContent, tab);
    }

    /**
     * Collects the text of every visible TextView under v, depth first in child order; callers
     * rely on that order, in which a row's label is followed by its number.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown also checks every ancestor, so text inside a hidden container is left out even
        // though the recursion still visits it.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The Mine row with that title. */
    public static View mineRow(MainActivity main, int title) {
        // Only rows the list currently holds as child views are searched, so a row not yet laid
        // out gives null, which is why callers wait until the result is non-null.
        ViewGroup list = page(main, MainActivity.TAB_MINE).getView().findViewById(R.id.lv_mine);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title view are skipped, and the first row whose title equals the
            // string resource is returned.
            if (t != null && main.getString(title).equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean tabDotShown(MainActivity main, int tab) {
        // The first child of mTabs holds one view per tab in tab order; within a tab view, the
        // child at index 2 is what this check treats as the dot.
        ViewGroup tabView = (ViewGroup) ((ViewGroup) main.mTabs.getChildAt(0)).getChildAt(tab);
        return tabView.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    private static long unreadAsked() {
        // Counts every logged request to the unread-count endpoint since the backend started, so
        // callers compare two readings rather than expect a fixed number.
        return backend.requestLog().stream().filter(r -> r.contains("/remind/unread_count")).count();
    }

    private static String started(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // activity started since the previous call, or null when nothing new was started.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutUserSeesDiscoverAndTheLogInPrompts() {
        MainActivity main = launch();
        assertTrue(page(main, MainActivity.TAB_YOUNG) instanceof YoungTagFragment);
        assertTrue(page(main, MainActivity.TAB_DISCOVER) instanceof DiscoverFragmentV3);
        Fragment chat = page(main, MainActivity.TAB_CHAT);
        Fragment mine = page(main, MainActivity.TAB_MINE);
        assertTrue(chat instanceof YouNeedLoginFragment);
        assertTrue(mine instanceof YouNeedLoginFragment);
        // Chat and Mine both hold the login fragment; only the tip text tells the two apart.
        assertEquals("Log in to chat with people",
                ((TextView) chat.getView().findViewById(R.id.tv_login_tip)).getText().toString());
        assertEquals("Log in to see your profile",
                ((TextView) mine.getView().findViewById(R.id.tv_login_tip)).getText().toString());

        // The login button on the Mine prompt is expected to start LoginActivity.
        mine.getView().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void approvedUserSeesAllFourTabsAndTheMineRows() {
        // The account is logged in before launch(), because StartActivity reads it as soon as it
        // starts.
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        MainActivity main = launch();
        assertTrue(page(main, MainActivity.TAB_YOUNG) instanceof YoungTagFragment);
        assertTrue(page(main, MainActivity.TAB_DISCOVER) instanceof DiscoverFragmentV3);
        assertTrue(page(main, MainActivity.TAB_CHAT) instanceof YoungFragment);
        Fragment mine = page(main, MainActivity.TAB_MINE);
        assertTrue(mine instanceof MineFragment);

        // The rows show the backend's user: her name, 1 following (Bob), 2 followers (Bob, Carol).
        main.selectTab(MainActivity.TAB_MINE);
        View list = mine.getView().findViewById(R.id.lv_mine);
        // The name comes from the backend's user record, so once it shows the Mine rows have
        // loaded, and the counts are read from the same pass below.
        Backends.until(() -> texts(list).contains("Alice Lin"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Young ID:1001"));
        // indexOf gives the label's position and the count is the next visible text; if a label
        // were missing, indexOf would give -1 and the first text would be compared instead.
        int following = shown.indexOf(main.getString(R.string.mine_favors));
        int followers = shown.indexOf(main.getString(R.string.mine_fans));
        assertEquals("1", shown.get(following + 1));
        assertEquals("2", shown.get(followers + 1));
    }

    @Test
    public void unreadCountersShowOnTheTabsAndTheFollowerListClearsItsOwn() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        // Uses start() rather than launch(), because the controller is needed later to pause and
        // resume the activity.
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        // seed: Bob and Carol follow Alice
        Backends.until(() -> mineRow(main, R.string.mine_fans) != null
                && mineRow(main, R.string.mine_fans).findViewById(R.id.tv_number_1).isShown());
        // The wait above needs both the row and a visible badge, since the row can exist before
        // the counts arrive; the badge then holds the two seeded followers.
        assertEquals("2", ((TextView) mineRow(main, R.string.mine_fans).findViewById(R.id.tv_number_1)).getText().toString());
        // Before the tab is selected, its dot reflects the same unread followers.
        assertTrue(tabDotShown(main, MainActivity.TAB_MINE));

        // Looking at the tab takes its dot; reading the follower list clears the row's badge.
        main.selectTab(MainActivity.TAB_MINE);
        // Selecting the tab hides the dot straight away, with no wait on the backend.
        assertFalse(tabDotShown(main, MainActivity.TAB_MINE));
        // Clicking the row only records the intent; the list screen is built by hand below, and
        // the badge is awaited to clear after that build.
        mineRow(main, R.string.mine_fans).performClick();
        Intent followers = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(FriendListActivity.class, followers).setup();
        Backends.until(() -> !mineRow(main, R.string.mine_fans).findViewById(R.id.tv_number_1).isShown());

        // Back within five minutes the counters are not asked again; the home timeline tells the
        // feed messages counted at the start (a mention, a comment and two favors).
        long asked = unreadAsked();
        // Pausing and resuming runs Main's resume path again; the request count taken just before
        // makes a repeat request show up as a difference.
        controller.pause().resume();
        // Waits until the Chat tab's text includes the unread notice formatted with 4, the feed
        // messages counted at start.
        Backends.until(() -> texts(page(main, MainActivity.TAB_CHAT).getView())
                .contains(String.format(main.getString(R.string.notify_you_have_unread_msg), 4)));
        // Equal counts mean the resume reused the counters it already had.
        assertEquals(asked, unreadAsked());
    }

    @Test
    public void userUnderCheckGetsTheNotAvailablePage() {
        // A checking account still gets the Young and Mine tabs; only Chat is replaced by the page
        // saying the account is under check.
        Backends.logIn(backend, "13800000003", 1003L, "Carol", Account.CHECKING);
        MainActivity main = launch();
        assertTrue(page(main, MainActivity.TAB_YOUNG) instanceof YoungTagFragment);
        Fragment chat = page(main, MainActivity.TAB_CHAT);
        assertTrue(chat instanceof NotAvailableFragment);
        assertTrue(texts(chat.getView()).contains(main.getString(R.string.not_available_checking)));
        assertTrue(page(main, MainActivity.TAB_MINE) instanceof MineFragment);
    }

    @Test
    public void deniedUserGetsTheCheckFailedPagesAndTheDenyDialog() {
        Backends.logIn(backend, "13800000004", 1004L, "Dave", Account.DENIED);
        MainActivity main = launch();
        // For a denied account both Young and Chat hold the check-failed page, and a dialog is
        // expected to be showing as soon as launch returns.
        assertTrue(page(main, MainActivity.TAB_YOUNG) instanceof CheckFailedFragment);
        // The fragment's string form is the failure message, so a wrong type reports which
        // fragment was there instead.
        assertTrue(String.valueOf(page(main, MainActivity.TAB_CHAT)), page(main, MainActivity.TAB_CHAT) instanceof CheckFailedFragment);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void discoverOpensEachOfItsEntries() {
        MainActivity main = launch();
        main.selectTab(MainActivity.TAB_DISCOVER);
        View discover = page(main, MainActivity.TAB_DISCOVER).getView();
        // Logged out, nearby and search ask to log in first.
        discover.findViewById(R.id.tv_near_by).performClick();
        // Logged out, the nearby row opens YouNeedLoginActivity instead of its own screen, and the
        // search menu item below does the same.
        assertEquals(YouNeedLoginActivity.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(YouNeedLoginActivity.class.getName(), started(main));

        // Logging in does not change the activity already running; a fresh launch builds Main for
        // the approved account.
        Backends.logIn(backend, "13800000002", 1002L, "Bob", Account.APPROVED);
        main = launch();
        main.selectTab(MainActivity.TAB_DISCOVER);
        // The Discover view is fetched again from the new activity, since the old one belongs to
        // the logged-out Main.
        discover = page(main, MainActivity.TAB_DISCOVER).getView();
        discover.findViewById(R.id.tv_mystery_meet).performClick();
        assertEquals(MysteryMeetActivity.class.getName(), started(main));
        discover.findViewById(R.id.tv_meet_you).performClick();
        assertEquals(MeetYouActivityNew.class.getName(), started(main));
        discover.findViewById(R.id.tv_near_by).performClick();
        assertEquals(NearByActivityNew.class.getName(), started(main));
        discover.findViewById(R.id.tv_young).performClick();
        // The tv_young row leads to HotFeedsActivity.
        assertEquals(HotFeedsActivity.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), started(main));
        // The action_young menu item, unlike the tv_young row, opens YoungMainPageActivity.
        shadowOf(main).clickMenuItem(R.id.action_young);
        assertEquals(YoungMainPageActivity.class.getName(), started(main));
    }
}
