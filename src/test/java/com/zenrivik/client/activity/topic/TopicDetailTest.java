/*
 * Drives the official-topic flow in Robolectric against one backend shared by both tests. The
 * first test logs in and waits until the topic and banner lists are cached in preferences. It then
 * opens the Discover tab and waits for every slide's picture to load. Last, it clicks the topic's
 * slide and builds the started TopicDetailActivity to check the order of its latest and hot cards.
 * The second test opens the detail screen for a topic name the server does not know and expects
 * the matching error toast.
 */
package com.zenrivik.client.activity.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.timeline.Posts;
import com.zenrivik.client.app.R;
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

/** Job: official topics (the Discover slider, TopicDetailActivity, hot and latest timelines). */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    /**
     * Started once before the class's tests and stopped after them, so server state carries from
     * one test to the next.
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

    /** The slide of the Discover slider whose description reads text. */
    private static View slide(ViewGroup pager, String text) {
        // Scans only the pager's current children, so it returns null until the slide is laid out;
        // callers poll it with Backends.until.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView d = pager.getChildAt(i).findViewById(R.id.description);
            if (d != null && text.equals(d.getText().toString())) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void topicOpensFromItsDiscoverSlideAndShowsItsStatuses() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both cached answers before the Discover tab is selected, so the slide count
        // checked below is taken once the topic and the banners are both stored.
        Backends.until(() -> PrefUtils.getString2("topic_top_topic", "").contains("exam week")
                && PrefUtils.getString2("discover_banner", "").contains("About Zenrivik"));
        main.selectTab(MainActivity.TAB_DISCOVER);
        SliderLayout slider = main.findViewById(R.id.slider);
        // The topic with a banner image, then the two active banners.
        assertEquals(3, slider.getRealAdapter().getCount());
        Backends.until(() -> slide(slider.getViewPager(), "exam week") != null);
        // Each slide's picture comes from the server and replaces its spinner (Picasso hands it on
        // in a batch 200 ms later on the clock, so the clock moves on while waiting).
        ViewGroup pager = slider.getViewPager();
        // Each poll moves the clock on 50 ms, so after about four polls Picasso's 200 ms batch is
        // due and the pictures arrive.
        Backends.until(() -> {
            Backends.advance(50);
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView picture = pager.getChildAt(i).findViewById(R.id.daimajia_slider_image);
                // A slide with no drawable yet, or with its spinner still visible, makes this poll
                // fail.
                if (picture.getDrawable() == null || pager.getChildAt(i).findViewById(R.id.loading_bar).getVisibility() == View.VISIBLE) return false;
            }
            // An empty pager is not taken as loaded, so the loop above cannot pass when nothing is
            // laid out.
            return pager.getChildCount() > 0;
        });
        slide(slider.getViewPager(), "exam week").performClick();

        // Robolectric records the started intent without launching it, so the next screen is built
        // from that intent by hand.
        Intent next = Backends.nextStarted(main);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
        Backends.until(() -> topic.mLatestCards.size() == 2 && topic.mHotCards.size() == 2);
        // Latest lists 9004 before 9001, while hot puts 9001 first, so the two lists are checked
        // for different orders.
        assertEquals(List.of(9004L, 9001L), Posts.ids(topic.mLatestCards));
        assertEquals(List.of(9001L, 9004L), Posts.ids(topic.mHotCards));
    }

    @Test
    public void unknownTopicSaysSo() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        // Built straight from newIntent with a name the server lacks, without going through the
        // slider.
        Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.newIntent(ZenriVikApp.getInstance(), "no such topic")).setup();
        // Waits for any toast, then checks that it is the text of error_10017.
        Backends.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ZenriVikApp.getInstance().getString(com.zenrivik.client.app.R.string.error_10017),
                ShadowToast.getTextOfLatestToast());
    }
}
