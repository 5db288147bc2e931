/*
 * Tests the young main page and the create screen against a backend that is started once for the
 * class, logging in as Bob before each test. openMainPage waits until both lists have loaded, and
 * names reduces tag lists to their contents for comparison. Both tests share the backend's data.
 * The create test adds a young, so the latest-list check in the other test looks only at the last
 * three entries.
 */
package com.zenrivik.client.activity.discover.young;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenrivik.client.Backends;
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

/** Job: browse youngs (hot and latest), subscribe from the lists, create a young. */
@RunWith(RobolectricTestRunner.class)
public class YoungMainPageTest {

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
    public void logInAsBob() {
        Backends.logIn(backend, "13800000002", 1002L, "Bob Chen", Account.APPROVED);
    }

    /**
     * Keeps the list order, so list equality checks the ordering too.
     */
    private static List<String> names(List<StatusTag> tags) {
        List<String> out = new ArrayList<>();
        for (StatusTag t : tags) out.add(t.getContent());
        return out;
    }

    private static YoungMainPageActivity openMainPage() {
        YoungMainPageActivity page = Robolectric.buildActivity(YoungMainPageActivity.class).setup().get();
        // The hot list must hold exactly three entries but the latest list at least three, because
        // a young from the other test may already exist. The null check comes first since the
        // adapter may not be set yet.
        Backends.until(() -> page.hotAdapter != null && page.hotAdapter.getCount() == 3 && page.latestAdapter.getCount() >= 3);
        return page;
    }

    @Test
    public void hotAndLatestYoungsAreListedAndOneIsSubscribedFromTheHotList() {
        YoungMainPageActivity page = openMainPage();
        assertEquals(List.of("exam week", "late night food", "campus hoops"), names(page.hotTags));
        List<String> latest = names(page.latestTags);                 // a young made by the other test comes first
        // Only the last three entries are compared, because a newly created young is listed first.
        assertEquals(List.of("late night food", "campus hoops", "exam week"), latest.subList(latest.size() - 3, latest.size()));
        // Index 1 of the hot list is "late night food", following the order asserted above.
        StatusTag food = page.hotAdapter.getStatusTag(1);
        assertFalse(food.getSubscribed());

        page.onStatusTagClick(food, 3);                           // the row's subscribe button
        Backends.until(() -> page.getString(R.string.subscribe_status_tag_success).equals(ShadowToast.getTextOfLatestToast()));
        // The subscribed flag is checked on the same StatusTag object the row holds.
        assertTrue(food.getSubscribed());
        assertTrue(openMainPage().hotAdapter.getStatusTag(1).getSubscribed());   // the server kept it
    }

    @Test
    public void aFreeNameCanBeCreatedButATakenNameCannot() {
        CreateYoungActivity create = Robolectric.buildActivity(CreateYoungActivity.class).setup().get();
        create.mEtYoungContent.setText("exam week");
        // Moves the clock 600 ms forward before waiting for the name check's label to appear.
        Backends.advance(600);
        Backends.until(() -> create.mTvYoungExist.getVisibility() == View.VISIBLE);
        // With the taken-name label showing, create is refused with the error toast.
        create.onCreateClicked();
        assertEquals(create.getString(R.string.warn_create_young_error_content), ShadowToast.getTextOfLatestToast());

        create.mEtYoungContent.setText("board games");
        Backends.advance(600);
        Backends.until(() -> create.mTvYoungNotExist.getVisibility() == View.VISIBLE);
        create.mEtYoungDesc.setText("Weekly meetups in the library.");
        create.onCreateClicked();
        // Uses the backend's request log, not the UI, to know the create request was sent.
        Backends.until(() -> backend.requestLog().contains("POST /status_tags"));

        YoungMainPageActivity page = Robolectric.buildActivity(YoungMainPageActivity.class).setup().get();
        // Four entries: the three listed before plus the new one.
        Backends.until(() -> page.latestAdapter != null && page.latestAdapter.getCount() == 4);
        // The new young comes first and keeps the description typed on the create screen.
        assertEquals("board games", page.latestTags.get(0).getContent());
        assertEquals("Weekly meetups in the library.", page.latestTags.get(0).getDesc());
        assertTrue(page.latestTags.get(0).getSubscribed());        // the creator follows it
    }
}
