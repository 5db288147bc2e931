/*
 * Exercises the nearby screen for uid 1001, whose position is fixed by two system properties set
 * once for the class. usersPage searches the fragment tree for the users list. listed reads the
 * AroundUser out of each AroundUserCard in that list's adapter, and feedIds does the same for the
 * status cards of the timeline tab. The first test checks ordering by distance, the gender filter,
 * and that posting a DelLocationEvent removes 1001 from what the backend lists near 1002. The
 * second checks which statuses the timeline tab shows and in what order.
 */
package com.zenrivik.client.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.chat.OtherDevice;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.activity.discover.cards.AroundUserCard;
import com.zenrivik.client.activity.timeline.TimeLineFragmentNew;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.model.lbs.AroundUser;
import com.zenrivik.client.net.event.lbs.DelLocationEvent;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: nearby users. Alice, on the north campus, sees who is near by distance and filters them. */
@RunWith(RobolectricTestRunner.class)
public class NearByTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
        // These are set before any activity is built and cleared in stopBackend, so they hold for
        // every test here and do not leak into other classes.
        System.setProperty("zenrivik.location.latitude", "39.9990");
        System.setProperty("zenrivik.location.longitude", "116.3100");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("zenrivik.location.latitude");
        System.clearProperty("zenrivik.location.longitude");
    }

    static NearByUserFragment usersPage(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NearByUserFragment) return (NearByUserFragment) f;
            // Recurses into the child fragment managers of added fragments, so the list is found
            // whether it is a top-level fragment or nested.
            NearByUserFragment inner = f.isAdded() ? usersPage(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static List<AroundUser> listed(NearByUserFragment page) {
        List<AroundUser> out = new ArrayList<>();
        ListAdapter a = page.mLvNearbyPersons.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Items that are not AroundUserCard are skipped, so the returned size counts only
            // users.
            if (a.getItem(i) instanceof AroundUserCard) out.add(((AroundUserCard) a.getItem(i)).getAroundUser());
        }
        return out;
    }

    /** The uids the backend lists near Bob's spot. */
    static List<Long> nearBob(OtherDevice bob) {
        // Queries from a point near 1002's spot with max_distance 20 and count 20, then collects
        // users[].user.uid from the response.
        String json = bob.get("/location/around_user?latitude=39.9995&longitude=116.3150&max_distance=20&count=20&page=1");
        List<Long> uids = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("users")) {
            uids.add(e.getAsJsonObject().getAsJsonObject("user").get("uid").getAsLong());
        }
        return uids;
    }

    @Test
    public void aliceSeesTheUsersNearHerNearestFirstAndCanHide() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        NearByActivityNew nearby = Robolectric.buildActivity(NearByActivityNew.class).setup().get();
        // Waits for exactly two users, the count expected once the far user is left out.
        Backends.until(() -> usersPage(nearby.getSupportFragmentManager()) != null
                && listed(usersPage(nearby.getSupportFragmentManager())).size() == 2);
        NearByUserFragment page = usersPage(nearby.getSupportFragmentManager());
        // Bob ~430 m east, Carol ~1.8 km north-east; Dave (Shanghai) is out of range
        List<AroundUser> users = listed(page);
        assertEquals("Bob Chen", users.get(0).getUser().getName());
        assertEquals("Carol Wu", users.get(1).getUser().getName());
        // A loose window from 300 to 600 around the expected distance leaves room for how the
        // backend computes it.
        assertTrue(users.get(0).getDistance() > 300 && users.get(0).getDistance() < 600);

        // Called on the fragment directly, so the wait below covers the reload this triggers.
        page.onFilterChosen(2, 2);          // women only, followed or not
        Backends.until(() -> listed(page).size() == 1);
        assertEquals("Carol Wu", listed(page).get(0).getUser().getName());

        // "hide me": Bob no longer finds Alice near him
        OtherDevice bob = new OtherDevice(backend, "13800000002");
        // Checked first, so the later false result can only come from the hide request and not
        // from 1001 never having been listed.
        assertTrue(nearBob(bob).contains(1001L));
        // Posted on the app's bus; the activity finishing is the signal the wait uses that the
        // request completed.
        ZenriVikApp.getInstance().mBus.post(new DelLocationEvent());
        Backends.until(nearby::isFinishing);
        assertEquals(nearby.getString(R.string.location_del_sucess), ShadowToast.getTextOfLatestToast());
        assertFalse(nearBob(bob).contains(1001L));
    }

    static List<Long> feedIds(NearByActivityNew nearby) {
        List<Long> ids = new ArrayList<>();
        for (Fragment f : nearby.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, since their list has not been inflated.
            if (!(f instanceof TimeLineFragmentNew) || f.getView() == null) continue;
            ListAdapter a = ((ListView) f.getView().findViewById(R.id.carddemo_list_base1)).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                if (a.getItem(i) instanceof FeedBaseCard) ids.add(((FeedBaseCard) a.getItem(i)).getFeed().getId());
            }
        }
        return ids;
    }

    @Test
    public void theSecondTabShowsTheStatusesPostedNearAliceNewestFirst() {
        // Carol posts from the north campus; Bob, whose last spot is near Alice, posts from Shanghai
        long carols = new JsonParser().parse(new OtherDevice(backend, "13800000003")
                .post("/statuses/update", "content=Lake%20is%20frozen&latitude=40.01&longitude=116.32"))
                .getAsJsonObject().get("id").getAsLong();
        new OtherDevice(backend, "13800000002").post("/statuses/update", "content=Away%20game&latitude=31.23&longitude=121.47");
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        NearByActivityNew nearby = Robolectric.buildActivity(NearByActivityNew.class).setup().get();
        Backends.until(() -> nearby.mVpContent.getAdapter() != null);
        nearby.mVpContent.setCurrentItem(NearByActivityNew.NearByPagerAdapter.PAGE_TIMELINE);
        Backends.advance(300);              // the list asks for its first page
        Backends.until(() -> !feedIds(nearby).isEmpty());
        // Carol's new status first, then those of the users placed near Alice (Dave's Shanghai has none)
        assertEquals(Arrays.asList(carols, 9006L, 9005L, 9050L, 9004L, 9003L, 9002L, 9001L), feedIds(nearby));
    }
}
