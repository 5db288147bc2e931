/*
 * Drives a young's page, StatusTagDetailActivity, against one backend per class, with Alice logged
 * in before each test. openYoung builds the page from a JSON tag that names the young and waits
 * for its detail and at least one card; shownCards counts cards behind the list's header wrapper.
 * The tests hide a post through a card menu, post while the server is down and then send one
 * failed post again after restarting it on the same port, and edit the description before listing
 * the subscribers. The offline test replaces the static backend, so later tests and the class
 * teardown use the restarted server.
 */
package com.zenrivik.client.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.search.cards.UserCard;
import com.zenrivik.client.activity.send.WriteWeiboActivity;
import com.zenrivik.client.activity.timeline.Posts;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job: a young's page: its latest statuses, taking one out, posting there (sending a failed post again), its description and its subscribers. */
@RunWith(RobolectricTestRunner.class)
public class StatusTagDetailTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logInAsAlice() {
        // Runs before each test; a test that also logs in on the screen does so on top of this.
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
    }

    /** The young page as a list row opens it (the row's tag as JSON). */
    private static StatusTagDetailActivity openYoung(String name) {
        // The name goes into the JSON unescaped, so it must not contain a quote or backslash.
        StatusTagDetailActivity page = Robolectric.buildActivity(StatusTagDetailActivity.class,
                StatusTagDetailActivity.createIntent(ZenriVikApp.getInstance(), "{\"content\":\"" + name + "\"}", 0, 2, 0)).setup().get();
        // Waits for the tag's detail and at least one card.
        Backends.until(() -> page.mTagDetail != null && shownCards(page) > 0);
        return page;
    }

    private static int shownCards(StatusTagDetailActivity page) {
        ListAdapter a = page.mLvAllContent.getAdapter();
        // With header views added, the list's adapter is a HeaderViewListAdapter; counting its
        // wrapped adapter leaves the headers out, and 0 is returned until the wrapper is in place.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : 0;
    }

    @Test
    public void theCreatorSeesTheLatestStatusesAndTakesOneOut() {
        StatusTagDetailActivity page = openYoung("exam week");
        assertEquals(2, shownCards(page));
        assertEquals("Surviving finals together.", page.mTagDetail.getDesc());

        // The creator's card menu on Bob's post (9004) offers "Hide"; confirmed, it takes the post out of the young.
        ListAdapter cards = ((HeaderViewListAdapter) page.mLvAllContent.getAdapter()).getWrappedAdapter();
        int bobs = 0;
        while (!Long.valueOf(9004L).equals(((FeedBaseCard) cards.getItem(bobs)).getFeed().getId())) bobs++;
        // Opens that card's header menu, found by its tag, as a tap would.
        cards.getView(bobs, null, page.mLvAllContent).findViewWithTag("cardslib_header_menu").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem hide = null;
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (page.getString(R.string.menu_item_fold).equals(menu.getMenu().getItem(i).getTitle())) hide = menu.getMenu().getItem(i);
        }
        assertNotNull(hide);
        // Invokes the menu's listener with the hide entry, then confirms the dialog it raises.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(hide);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two cards before, so one left means the hidden post is gone.
        Backends.until(() -> shownCards(page) == 1);
        assertTrue(backend.requestLog().contains("POST /status_tags/delete_status"));
    }

    /** Writes a status from the young page's send button. */
    private static void post(StatusTagDetailActivity page, String text) {
        // The send button starts the editor; it is built from the intent the page recorded.
        page.mRlSend.performClick();
        WriteWeiboActivity editor = Robolectric.buildActivity(WriteWeiboActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((TextView) editor.findViewById(R.id.status_new_content)).setText(text);
        editor.findViewById(R.id.menu_send).performClick();
    }

    /** The page's cards of posts that failed to send, in list order. */
    private static List<Integer> failedPosts(StatusTagDetailActivity page) {
        ListAdapter cards = ((HeaderViewListAdapter) page.mLvAllContent.getAdapter()).getWrappedAdapter();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < cards.getCount(); i++) {
            // A card counts as failed when its feed's type is LOCAL_FAIL; the indexes are
            // wrapped-adapter positions, the same ones getView takes.
            if (Feed.FEED_TYPE.LOCAL_FAIL.equals(((FeedBaseCard) cards.getItem(i)).getFeed().getType())) rows.add(i);
        }
        return rows;
    }

    /** Alice logs in on the log-in screen (her profile comes with it: a local post's card shows her). */
    private static void logInOnTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("alice-pass1");
        login.findViewById(R.id.btn_login_submit).performClick();
        Backends.nextStarted(login);
    }

    @Test
    public void postsThatFailOfflineEachStayFailedAndOneIsSentAgain() {
        logInOnTheScreen();
        StatusTagDetailActivity page = openYoung("late night food");
        // The port is kept so that the restarted server listens where the app already sends
        // requests.
        int port = backend.port();
        backend.stop();                                               // offline: both posts fail
        post(page, "Library at eight?");
        post(page, "Room 204 is free");
        // Each post must end as its own failed card, so two are awaited.
        Backends.until(() -> failedPosts(page).size() == 2);

        // A fresh server knows no session, so the test logs in on the screen again.
        backend = Backend.start(port);                                // back online (a fresh server: log in again)
        logInOnTheScreen();
        ListAdapter cards = ((HeaderViewListAdapter) page.mLvAllContent.getAdapter()).getWrappedAdapter();
        // The first failed card is sent again; its text is read first so the server can be checked
        // for it.
        int row = failedPosts(page).get(0);
        String text = ((FeedBaseCard) cards.getItem(row)).getFeed().getContent();
        // Tapping the send-fail icon asks for confirmation, and the positive button sends again.
        cards.getView(row, null, page.mLvAllContent).findViewById(R.id.iv_send_fail).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String alice = backend.issueAccessToken("13800000001");
        // Polls the server's newest-first timeline for the young until the text appears; spaces in
        // the young's name are encoded as %20 in the query.
        Backends.until(() -> Posts.get(backend, alice, "/statuses/tag_newest_timeline?tag=late%20night%20food").contains(text));
        // Exactly one failed card must remain, since only one was sent again.
        assertEquals(1, failedPosts(page).size());
    }

    @Test
    public void theCreatorEditsTheDescriptionAndSeesTheSubscribers() {
        StatusTagDetailActivity page = openYoung("exam week");
        // Position 0 of the full adapter is the header row, not a card.
        page.mLvAllContent.getAdapter().getView(0, null, page.mLvAllContent).performClick();   // the young's header row
        StatusTagDescriptionActivity about = Robolectric.buildActivity(StatusTagDescriptionActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Click handlers are called directly; the editor fragment is found by a tag equal to its
        // class name, once it is added.
        about.onLlDescClicked();
        Backends.until(() -> about.getSupportFragmentManager().findFragmentByTag(EditYoungDescFragment.class.getName()) != null);
        EditYoungDescFragment editor = (EditYoungDescFragment) about.getSupportFragmentManager().findFragmentByTag(EditYoungDescFragment.class.getName());

        // Whitespace only counts as empty and must be refused without a request.
        editor.mEtDesc.setText("   ");                                  // empty: refused on the spot
        editor.onSaveEditClicked();
        assertEquals(about.getString(R.string.warn_create_young_no_desc), ShadowToast.getTextOfLatestToast());

        editor.mEtDesc.setText("Finals survival kit and study rooms.");
        editor.onSaveEditClicked();
        // The saved text must come back on the description screen.
        Backends.until(() -> "Finals survival kit and study rooms.".equals(about.mTvYoungDesc.getText().toString()));

        about.onRlPopulationClicked();
        Intent next = shadowOf(about).getNextStartedActivity();
        YoungSubscribersActivity subscribers = Robolectric.buildActivity(YoungSubscribersActivity.class, next).setup().get();
        YoungSubscribersFragment list = (YoungSubscribersFragment) subscribers.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Two subscriber cards are awaited, then their names are read in list order.
        Backends.until(() -> list.cards.size() == 2);
        List<String> names = new ArrayList<>();
        for (Object c : list.cards) names.add(((UserCard) c).getUser().getName());
        assertEquals(List.of("Bob Chen", "Alice Lin"), names);
    }
}
