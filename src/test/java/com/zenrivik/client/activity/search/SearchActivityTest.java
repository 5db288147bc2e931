/*
 * Drives the search screen against a backend started once for the class, logging in as user 1001
 * before each test and opening the screen with an empty query. Each test finds a tab's fragment
 * through the support fragment manager and types into its search box. It then advances the clock
 * past the typing pause and waits on the fragment's result lists, adapter rows or toasts. The
 * backend is static and shared by all tests in the class, so state they change on it persists
 * between tests.
 */
package com.zenrivik.client.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.search.cards.UserCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job: search users and youngs (SearchActivity's person and young tabs; subscribe from the results). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Started once in startBackend and stopped in stopBackend; every test talks to this one
     * instance.
     */
    private static Backend backend;
    private SearchActivity activity;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void openSearch() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        activity = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent(
                com.zenrivik.client.app.ZenriVikApp.getInstance(), "")).setup().get();
    }

    /**
     * Returns the first fragment in the activity's fragment manager that is an instance of type;
     * fails the test with an AssertionError naming the class when no such tab is attached.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types into the tab's search box and lets the 500 ms pause pass. */
    private static void type(com.zenrivik.client.base.BaseSearchFragment tab, String text) {
        tab.searchView.setQuery(text, false);
        // 600 ms is more than the 500 ms pause, so the delayed search has been started by the time
        // this returns.
        Backends.advance(600);
    }

    private static List<String> names(SearchPersonFragment tab) {
        List<String> out = new ArrayList<>();
        // Every card in this tab is cast to UserCard; a card of any other type would throw
        // ClassCastException.
        for (Object c : tab.cards) out.add(((UserCard) c).getUser().getName());
        return out;
    }

    @Test
    public void usersAndYoungsAreFoundByNameAndAYoungCanBeSubscribedFromTheResults() {
        SearchPersonFragment people = tab(SearchPersonFragment.class);
        type(people, "o");
        // With "o", two users match, Bob Chen and Carol Wu, and they are expected in that order.
        Backends.until(() -> people.cards.size() == 2);
        assertEquals(List.of("Bob Chen", "Carol Wu"), names(people));

        // The tag tab is selected through the view pager; the options menu is rebuilt and the
        // clock moved on before its fragment is looked up.
        activity.mVpContent.setCurrentItem(SearchActivity.SearchPagerAdapter.TAB_TAG);
        activity.invalidateOptionsMenu();
        Backends.advance(10);
        SearchTagFragment youngs = tab(SearchTagFragment.class);
        type(youngs, "o");
        Backends.until(() -> youngs.tags.size() == 2);
        assertEquals("late night food", youngs.tags.get(0).getContent());   // more subscribers first
        // The assertTrue below reads the flag from this same instance, so it passes only if the
        // subscription is recorded on the object the list holds.
        StatusTag hoops = youngs.tags.get(1);
        assertEquals("campus hoops", hoops.getContent());
        assertFalse(hoops.getSubscribed());
        youngs.onStatusTagClick(hoops, SearchTagFragment.SUBSCRIBE_SOURCE);   // the row's subscribe button
        // The success toast marks the subscribe request as done; only then is the flag checked.
        Backends.until(() -> activity.getString(R.string.subscribe_status_tag_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hoops.getSubscribed());
    }

    @Test
    public void aFoundUserIsFollowedFromTheirRow() {
        SearchPersonFragment people = tab(SearchPersonFragment.class);
        type(people, "o");
        Backends.until(() -> people.cards.size() == 2);
        // Position 1 is Carol Wu; her iv_releation view must be visible for the follow tap to be
        // possible.
        View follow = people.adapter.getView(1, null, people.mLvSearchResult).findViewById(R.id.iv_releation);   // Carol Wu
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        Backends.until(() -> activity.getString(R.string.text_follow_sucess).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aUserWithoutADepartmentDoesNotShowTheSchoolOfTheRowBefore() {
        SearchPersonFragment people = tab(SearchPersonFragment.class);
        type(people, "o");
        Backends.until(() -> people.cards.size() == 2);
        View row = people.adapter.getView(0, null, people.mLvSearchResult);     // Bob Chen
        assertEquals("East River University, Physics", ((TextView) row.findViewById(R.id.tv_school)).getText().toString());
        // Passing the previous row as convertView makes the adapter reuse it. Carol has no
        // department, so the school text must be reset to empty rather than keep Bob's "East River
        // University, Physics".
        row = people.adapter.getView(1, row, people.mLvSearchResult);           // Carol Wu (no department), in the same row
        assertEquals("", ((TextView) row.findViewById(R.id.tv_school)).getText().toString());
    }

    @Test
    public void aNameNobodyHasShowsTheEmptyView() {
        SearchPersonFragment people = tab(SearchPersonFragment.class);
        type(people, "zzz");
        // "zzz" matches nobody, so the test waits for the no-result layout instead of a card
        // count.
        Backends.until(() -> people.mLlNoResult.getVisibility() == View.VISIBLE);
        assertEquals(0, people.cards.size());
        // The result list is hidden while the empty view shows.
        assertEquals(View.GONE, ((ListView) people.mLvSearchResult).getVisibility());
    }
}
