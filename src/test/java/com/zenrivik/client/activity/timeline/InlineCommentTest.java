/*
 * Comments on status 9001 from its card in the home feed as user 1001. The card's comment button
 * opens the main screen's chat bar, the text is sent with the send button, and both the card's
 * count and the server's comment list are checked. An empty comment is then sent, which must be
 * refused with a toast while neither the card's count nor the server's changes.
 */
package com.zenrivik.client.activity.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import mehdi.sakout.fancybuttons.FancyButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: a comment typed in the main screen's chat bar from a feed card's comment button. */
@RunWith(RobolectricTestRunner.class)
public class InlineCommentTest {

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
     * Fails at once if the comment button did not show the chat footer.
     */
    private static void send(MainActivity main, FancyButton commentBtn, String text) {
        commentBtn.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.chat_footer_layout).getVisibility());
        ((EditText) main.findViewById(R.id.et_input)).setText(text);
        main.findViewById(R.id.ib_send).performClick();
    }

    @Test
    public void aCommentSentFromTheChatBarIsKeptAndCountedAndAnEmptyOneIsRefused() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimelineTest.clickFeedsTab(main);
        Backends.advance(350);
        // A one-element array lets the polling lambda hand the found timeline fragment back to the
        // test.
        TimeLineFragmentNew[] home = new TimeLineFragmentNew[1];
        Backends.until(() -> (home[0] = TimelineTest.timelineIn(main.getSupportFragmentManager())) != null
                && TimelineTest.shownIds(home[0]).contains(9001L));
        // The card is found by the position of 9001 in the shown list and built from the adapter;
        // its comment button shows the count, 1 before sending.
        int at = TimelineTest.shownIds(home[0]).indexOf(9001L);
        FancyButton commentBtn = (FancyButton) home[0].adapter.getView(at, null, home[0].listView)
                .findViewById(R.id.fb_comment);
        assertEquals("1", commentBtn.getText().toString());

        send(main, commentBtn, "Meet at the library?");
        Backends.until(() -> "2".equals(commentBtn.getText().toString()));
        // After a successful send the chat bar is hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.chat_footer_layout).getVisibility());
        String comments = Posts.get(backend, backend.issueAccessToken("13800000001"), "/statuses/comments?rootid=9001");
        assertTrue(comments, comments.contains("Meet at the library?"));

        // Clearing toasts makes the wait below see only the toast the empty send produces.
        ShadowToast.reset();
        send(main, commentBtn, "");
        Backends.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.error_10016), ShadowToast.getTextOfLatestToast());
        // Both the card and the server still count 2 comments.
        assertEquals("2", commentBtn.getText().toString());
        assertTrue(Posts.get(backend, backend.issueAccessToken("13800000001"), "/statuses/list?ids=9001")
                .contains("\"comment_count\":2"));
    }
}
