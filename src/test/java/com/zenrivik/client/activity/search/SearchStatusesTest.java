/*
 * Opens the search screen's statuses page as user 1001 against a backend started once per class
 * and checks what a typed query lists. The helper selects page 2 of the pager and finds the
 * SearchStatusesFragment among the attached fragments. Typing calls onQueryChange directly and
 * advances the clock by the half-second wait before the results are awaited.
 */
package com.zenrivik.client.activity.search;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job: search statuses (SearchActivity's statuses tab, SearchStatusesFragment). */
@RunWith(RobolectricTestRunner.class)
public class SearchStatusesTest {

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
     * Logs in, builds the search screen without an intent and returns its statuses fragment;
     * throws AssertionError if none is attached.
     */
    private static SearchStatusesFragment statusesTab() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.mVpContent.setCurrentItem(2);
        Backends.until(() -> true);
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchStatusesFragment) return (SearchStatusesFragment) f;
        }
        throw new AssertionError("no statuses tab");
    }

    /** Typing in the search box: the fragment searches half a second after the last key. */
    private static void type(SearchStatusesFragment tab, String text) {
        tab.onQueryChange(text);
        Backends.advance(500);
    }

    @Test
    public void statusesContainingTheWordsAreListed() {
        SearchStatusesFragment tab = statusesTab();
        // Uppercase "EXAM" is expected to match two statuses, which arrive as ids 9004 then 9001
        // in the fragment's feed list.
        type(tab, "EXAM");
        Backends.until(() -> tab.feeds.size() == 2);
        List<Long> ids = new ArrayList<>();
        for (FeedBaseCard c : tab.feeds) ids.add(c.getFeed().getId());
        assertEquals(List.of(9004L, 9001L), ids);
        assertEquals(View.GONE, tab.mLlNoResult.getVisibility());
    }

    @Test
    public void wordsNobodyWroteShowTheNoResultView() {
        SearchStatusesFragment tab = statusesTab();
        type(tab, "volcano");
        // Waiting first for the search request in the backend's log keeps the empty-view check
        // from passing on the view's state before the search ran.
        Backends.until(() -> backend.requestLog().contains("GET /search/status"));
        Backends.until(() -> tab.mLlNoResult.getVisibility() == View.VISIBLE);
        assertEquals(0, tab.feeds.size());
    }
}
