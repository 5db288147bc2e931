/*
 * Logs in and builds HotFeedsActivity, then moves the simulated clock on 350 ms. It finds the
 * timeline fragment in android.R.id.content and waits for at least six cards. It then checks that
 * the two most-discussed posts lead and that the rest run newest first.
 */
package com.zenrivik.client.activity.wander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.timeline.Posts;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job: hot feeds ("wander", HotFeedsActivity). */
@RunWith(RobolectricTestRunner.class)
public class HotFeedsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void hotFeedsListTheMostTalkedAboutFirst() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        HotFeedsActivity hot = Robolectric.buildActivity(HotFeedsActivity.class).setup().get();
        // The clock is moved on before the fragment is looked up and polled.
        Backends.advance(350);
        HotFeedsTimeLineFragment f = (HotFeedsTimeLineFragment)
                hot.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // At least six cards, so every id the checks below look up has been loaded.
        Backends.until(() -> f.cards.size() >= 6);
        // 9001 has a comment and two favors, 9004 a repost; then the newest first.
        List<Long> shown = Posts.ids(f.cards);
        assertEquals(List.of(9001L, 9004L), shown.subList(0, 2));
        // Only the relative order of two pairs is checked, not their exact positions after the
        // first two.
        assertTrue(shown.indexOf(9006L) < shown.indexOf(9005L) && shown.indexOf(9003L) < shown.indexOf(9002L));
    }
}
