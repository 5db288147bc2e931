/*
 * Checks the tag page for uid 1001 after uid 1002 has added the hiking tag. The page fills two
 * containers, the user's own tags and the hot tags. tags collects the text views under a container
 * depth-first, and texts reads their text. Clicking a hot tag starts a search that carries the tag
 * as its keyword extra, and the search box starts the same search screen.
 */
package com.zenrivik.client.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.chat.OtherDevice;
import com.zenrivik.client.activity.search.SearchActivity;
import com.zenrivik.client.app.MeetByTagActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: meet by tag. Alice sees her own tags and the hot ones, and a tag opens a search for it. */
@RunWith(RobolectricTestRunner.class)
public class MeetByTagTest {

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
     * Appends every TextView under v to out in depth-first child order, which is the order the
     * assertions compare, and returns out.
     */
    static List<TextView> tags(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tags(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : tags(root, new ArrayList<>())) out.add(t.getText().toString());
        return out;
    }

    @Test
    public void aliceSeesHerTagsAndTheHotOnesAndSearchesOne() {
        // Adding hiking for 1002 before 1001 logs in means two users carry hiking, which is why it
        // heads the hot list.
        new OtherDevice(backend, "13800000002").post("/tags/add", "uid=1002&content=hiking");
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        MeetByTagActivity page = Robolectric.buildActivity(MeetByTagActivity.class).setup().get();
        View mine = page.findViewById(R.id.ll_root_my_tags), hot = page.findViewById(R.id.ll_root_hot_tags);
        // Waits until both containers hold text, since the tags arrive from the backend
        // asynchronously.
        Backends.until(() -> !texts(mine).isEmpty() && !texts(hot).isEmpty());
        assertEquals(Arrays.asList("reading", "hiking"), texts(mine));
        // hot tags by how many users carry them: hiking (Alice and Bob) first
        assertEquals(Arrays.asList("hiking", "reading", "basketball"), texts(hot));

        // Index 2 of the hot list is basketball, following the order asserted just above.
        tags(hot, new ArrayList<>()).get(2).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("basketball", search.getStringExtra("keyword"));

        page.findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
