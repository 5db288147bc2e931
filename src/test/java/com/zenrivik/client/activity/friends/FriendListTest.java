/*
 * Exercises the friend list screen in its follower, blacklist and following modes, logged in as
 * Alice (uid 1001) before each test, against one backend per class. open builds the screen from
 * createIntent with a filter and a pick mode, list takes its list fragment from the container, and
 * names turns cards into user names. Tests read the fragment's cards or adapter after waiting for
 * loads. The picker test checks the result the activity hands back.
 */
package com.zenrivik.client.activity.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.friends.cards.FriendCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.net.event.friend.UnblockEvent;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import it.gmariotti.cardslib.library.internal.Card;

/** Job: following, followers and blacklist lists, and the @-picker over one's followings. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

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
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
    }

    /**
     * The list is always for uid 1001, with the final flag false; filter and pick select the
     * screen's mode.
     */
    private static FriendListActivity open(int filter, int pick) {
        return Robolectric.buildActivity(FriendListActivity.class,
                FriendListActivity.createIntent(ZenriVikApp.getInstance(), 1001L, filter, pick, false)).setup().get();
    }

    private static FriendListFragment list(FriendListActivity activity) {
        return (FriendListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_friend_list);
    }

    private static List<String> names(List<Card> cards) {
        List<String> out = new ArrayList<>();
        // Each card must be a FriendCard, or the cast throws.
        for (Card c : cards) out.add(((FriendCard) c).getFriend().getUser().getName());
        return out;
    }

    @Test
    public void followersAndTheBlacklistAreListedAndABlockedUserIsLetBack() {
        FriendListActivity followers = open(FriendListActivity.FILTER_FOLLOWER, 102);
        FriendListFragment fans = list(followers);
        Backends.until(() -> fans.cards.size() == 2);
        assertEquals(List.of("Bob Chen", "Carol Wu"), names(fans.cards));
        // The title is the fans label followed by the count in parentheses, here " (2)".
        assertEquals(followers.getString(R.string.mine_fans) + " (2)", followers.getActionBar().getTitle().toString());

        FriendListFragment blocked = list(open(FriendListActivity.FILTER_BLACKLIST, 102));
        Backends.until(() -> blocked.cards.size() == 1);
        assertEquals(List.of("Dave Sun"), names(blocked.cards));
        ZenriVikApp.getInstance().mBus.post(new UnblockEvent(1004L));        // the row's unblock button
        // Posting the event on the app bus is enough for the list to drop Dave once the unblock
        // goes through.
        Backends.until(() -> blocked.cards.isEmpty());
        // The request log confirms the unblock reached the backend.
        assertTrue(backend.requestLog().contains("POST /friendship/unblock"));
    }

    @Test
    public void theFollowersStayListedWhenTheScreenIsRecreated() {
        ActivityController<FriendListActivity> screen = Robolectric.buildActivity(FriendListActivity.class,
                FriendListActivity.createIntent(ZenriVikApp.getInstance(), 1001L, FriendListActivity.FILTER_FOLLOWER, 102, false)).setup();
        Backends.until(() -> list(screen.get()).cards.size() == 2);
        // recreate tears down and rebuilds the activity, so the fragment has to be fetched again
        // from screen.get().
        screen.recreate();
        FriendListFragment fans = list(screen.get());
        // Checks the list view's adapter rather than cards, waiting for at least two rows after
        // the rebuild.
        Backends.until(() -> fans.listView.getAdapter() != null && fans.listView.getAdapter().getCount() >= 2);
    }

    @Test
    public void theAtPickerFiltersFollowingsAndHandsThePickBack() {
        FriendListActivity picker = open(FriendListActivity.FILTER_FOLLOWING, FriendListActivity.PICK_USER_AT);
        FriendListFragment following = list(picker);
        // Alice follows one user, Bob.
        Backends.until(() -> following.cards.size() == 1);

        following.adapter.getFilter().filter("zz");                           // nobody by that name
        Backends.until(() -> following.adapter.getCount() == 0);
        // "bo" matches "Bob Chen" despite the capital B; filtering runs asynchronously, hence the
        // waits.
        following.adapter.getFilter().filter("bo");
        Backends.until(() -> following.adapter.getCount() == 1);

        Card bob = following.adapter.getItem(0);
        // Calls the card's click listener directly, with no view.
        bob.getOnClickListener().onClick(bob, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The pick comes back as "@uid(name)".
        assertEquals("@1002(Bob Chen)", shadowOf(picker).getResultIntent().getStringExtra(FriendListActivity.EXTRA_PICK_USER));
    }
}
