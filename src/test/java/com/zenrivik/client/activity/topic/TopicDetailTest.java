package com.zenrivik.client.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.timeline.Posts;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job: official topics (TopicDetailActivity, hot and latest timelines) and the Discover banners. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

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
    public void topicShowsItsStatusesAndTheDiscoverBannersAreCached() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.newIntent(ZenriVikApp.getInstance(), "exam week")).setup().get();
        Backends.until(() -> topic.mLatestCards.size() == 2 && topic.mHotCards.size() == 2);
        assertEquals(List.of(9004L, 9001L), Posts.ids(topic.mLatestCards));
        assertEquals(List.of(9001L, 9004L), Posts.ids(topic.mHotCards));

        Robolectric.buildActivity(com.zenrivik.client.activity.main.MainActivity.class).setup();
        // Only the two active banners, kept for the Discover slider.
        Backends.until(() -> PrefUtils.getString2("discover_banner", "").contains("About Zenrivik"));
        assertTrue(!PrefUtils.getString2("discover_banner", "").contains("Old event"));
    }

    @Test
    public void unknownTopicSaysSo() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.newIntent(ZenriVikApp.getInstance(), "no such topic")).setup();
        Backends.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ZenriVikApp.getInstance().getString(com.zenrivik.client.app.R.string.error_10017),
                ShadowToast.getTextOfLatestToast());
    }
}
