package com.zenrivik.client.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.zenrivik.client.Backends;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.model.timeline.CommentMe.Comment;
import com.zenrivik.client.model.timeline.FavorMe.FavorMe;
import com.zenrivik.client.net.event.message.UnReadDoneEvent;
import com.zenrivik.client.net.event.message.UnReadEvent;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job: message centre (@me, comments, favors) and the unread counters it clears. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Listens for the counters the app posts. */
    public static class Counters {
        UnRead last;

        public void onEvent(UnReadDoneEvent e) {
            if (e.isSuccess) last = e.getUnRead();
        }
    }

    static UnRead unread(Counters counters) {
        counters.last = null;
        ZenriVikApp.getInstance().mBus.post(new UnReadEvent());
        Backends.until(() -> counters.last != null);
        return counters.last;
    }

    /** The rows the page of that type lists (null before it is made). */
    static List<Object> page(MessageActivity centre, int type) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.getArguments().getInt("arg_type") == type
                    && ((MessageFragment) f).mLvMessage != null && ((MessageFragment) f).mLvMessage.getAdapter() != null) {
                ListAdapter a = ((MessageFragment) f).mLvMessage.getAdapter();
                List<Object> rows = new ArrayList<>();
                for (int i = 0; i < a.getCount(); i++) {
                    if (a.getItem(i) instanceof ValidInterface) rows.add(a.getItem(i));
                }
                return rows;
            }
        }
        return null;
    }

    @Test
    public void aliceSeesWhatIsNewAndOpeningTheCentreClearsIt() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        Counters counters = new Counters();
        ZenriVikApp.getInstance().mBus.register(counters);
        UnRead before = unread(counters);
        // seed: one status @-mentions Alice, Bob commented on her status, Bob and Carol favored it
        assertEquals(4, before.getTotalFeedMsgNumber());

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Backends.until(() -> page(centre, MessageFragment.TYPE_FAVOR) != null && page(centre, MessageFragment.TYPE_FAVOR).size() == 2
                && page(centre, MessageFragment.TYPE_COMMENT) != null && page(centre, MessageFragment.TYPE_COMMENT).size() == 1
                && page(centre, MessageFragment.TYPE_AT) != null && page(centre, MessageFragment.TYPE_AT).size() == 1);
        FavorMe favor = (FavorMe) page(centre, MessageFragment.TYPE_FAVOR).get(0);
        assertEquals("Carol Wu", favor.getUser().getName());
        Comment comment = (Comment) page(centre, MessageFragment.TYPE_COMMENT).get(0);
        assertEquals("Bob Chen", comment.getReferenceUser().getName());

        UnRead after = unread(counters);
        assertEquals(0, after.getTotalFeedMsgNumber());
        ZenriVikApp.getInstance().mBus.unregister(counters);
    }
}
