/*
 * Opens FeedDetailActivity for given statuses against one backend per class and checks favors,
 * comments and reposts both in the activity's lists and in the counts the server stores. status
 * reads a status's JSON from the server with Alice's token, and list reads the activity's private
 * lists by reflection. open clears the cached user, logs Alice in, builds the screen and waits for
 * the feed to load. Comment and repost screens are built from the intents the detail screen
 * records, then sent.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.send.CommentWeiboActivity;
import com.zenrivik.client.activity.send.RepostWeiboActivity;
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

/** Job: a feed's detail with its comments and favors; favor, comment and repost from it. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static JsonObject status(long id) {
        // Asks the server for one id and takes the first element of the returned JSON array, so
        // counts come from the server rather than the screen.
        String body = Posts.get(backend, backend.issueAccessToken("13800000001"), "/statuses/list?ids=" + id);
        return new JsonParser().parse(body).getAsJsonArray().get(0).getAsJsonObject();
    }

    /**
     * The cast is unchecked: a field holding something other than a List fails only when the
     * result is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> list(FeedDetailActivity a, String field) {
        try {
            java.lang.reflect.Field f = FeedDetailActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return (List<T>) f.get(a);
        } catch (ReflectiveOperationException e) {
            // A missing field or a failed access becomes a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The favor, comment and repost buttons under the feed. */
    private static android.view.View bottomBar(FeedDetailActivity a, int id) {
        // Searching inside the bottom layout keeps a view with the same id elsewhere on the screen
        // from being picked.
        return a.findViewById(R.id.layout_bottom_function).findViewById(id);
    }

    private static FeedDetailActivity open(long id) {
        // PrefUtils keeps its SharedPreferences in a static, so a user cached by an earlier test
        // class would stand in for Alice (the detail screen reads her approval from it).
        PrefUtils.remove2(PrefUtils.currentUserInfoKey);
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class,
                FeedDetailActivity.createIntent(ZenriVikApp.getInstance(), id, 0, null, false)).setup().get();
        // && binds tighter than ||, so this waits for (feed loaded and favors loaded) or (id is
        // not 9001 and feed loaded). Only 9001 waits for favors, because its test counts them.
        Backends.until(() -> detail.mFeed != null && list(detail, "mFavors").size() > 0 || id != 9001L && detail.mFeed != null);
        return detail;
    }

    @Test
    public void aFeedThatNoLongerExistsSaysSoAndCloses() {
        PrefUtils.remove2(PrefUtils.currentUserInfoKey);
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class,
                FeedDetailActivity.createIntent(ZenriVikApp.getInstance(), 9999L, 0, null, false)).setup().get();
        // An unknown id (9999) must make the screen close itself.
        Backends.until(detail::isFinishing);
        assertEquals(detail.getString(R.string.status_not_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favorAndCommentOnAFeedAreKeptAndCounted() {
        FeedDetailActivity detail = open(9001L);
        // Starting state: one comment and two favors, so one favor makes three and one comment
        // makes two on the server.
        Backends.until(() -> list(detail, "mComments").size() == 1 && list(detail, "mFavors").size() == 2);
        // The feed's own card shows no counter bar; the counts are on the tabs below it.
        assertEquals(android.view.View.GONE, detail.getWindow().getDecorView()
                .findViewById(R.id.timeline_function_expand_card_layout).getVisibility());

        bottomBar(detail, R.id.rl_favor).performClick();
        Backends.until(() -> list(detail, "mFavors").size() == 3);
        assertEquals(3, status(9001L).get("favor_count").getAsInt());

        bottomBar(detail, R.id.rl_comment).performClick();
        // The comment screen is built from the intent the detail screen recorded.
        Intent commentIntent = shadowOf(detail).getNextStartedActivity();
        CommentWeiboActivity comment = Robolectric.buildActivity(CommentWeiboActivity.class, commentIntent).setup().get();
        ((android.widget.EditText) comment.findViewById(R.id.status_new_content)).setText("Second floor is quiet");
        comment.findViewById(R.id.menu_send).performClick();
        // The comment screen closes after sending; the success toast is checked after that.
        Backends.until(comment::isFinishing);
        assertEquals(comment.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(2, status(9001L).get("comment_count").getAsInt());
    }

    @Test
    public void repostOfAnotherUsersFeedCountsAndOneOfYourOwnIsRefused() {
        FeedDetailActivity bobs = open(9004L);
        android.widget.ImageView avatar = bobs.getWindow().getDecorView().findViewById(R.id.iv_header_avatar);
        // The clock moves on each poll so that Picasso's delayed delivery can happen.
        Backends.until(() -> {                  // his avatar, from the server, on his feed's card
            Backends.advance(50);
            return backend.requestLog().contains("GET /files/avatar-1002.png") && avatar.getDrawable() != null
                    && "PicassoDrawable".equals(avatar.getDrawable().getClass().getSimpleName());
        });
        bottomBar(bobs, R.id.rl_repost).performClick();
        RepostWeiboActivity repost = Robolectric.buildActivity(RepostWeiboActivity.class,
                shadowOf(bobs).getNextStartedActivity()).setup().get();
        // Sends the repost without typing any text.
        repost.findViewById(R.id.menu_send).performClick();
        Backends.until(repost::isFinishing);
        // The server's repost count for 9004 must reach two.
        assertEquals(2, status(9004L).get("repost_count").getAsInt());

        // 9003 is Alice's own status, reposted by Alice herself.
        FeedDetailActivity own = open(9003L);
        bottomBar(own, R.id.rl_repost).performClick();
        RepostWeiboActivity ownRepost = Robolectric.buildActivity(RepostWeiboActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        ownRepost.findViewById(R.id.menu_send).performClick();
        Backends.until(ownRepost::isFinishing);
        // The server refuses the repost; the toast shown is the app's string for that error, and
        // the count stays at zero.
        assertEquals(ownRepost.getString(R.string.error_20103), ShadowToast.getTextOfLatestToast());
        assertTrue(status(9003L).get("repost_count").getAsInt() == 0);
    }
}
