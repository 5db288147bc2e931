/*
 * Drives the home and user timelines through Robolectric against one backend that is started
 * before the first test and stopped after the last, so every test shares that server. Helpers find
 * the TimeLineFragmentNew wherever it sits in the fragment tree, read its card ids in list order,
 * and open a card's popup menu the way a tap would. Each test logs a user in and builds an
 * activity. It then waits with Backends.until for the list to reach an expected state, acts on
 * cards, tabs or menus, and checks both the screen and the server's request log.
 */
package com.zenrivik.client.activity.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.umeng.socialize.controller.UMSocialService;
import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.imagepicker.CustomGalleryActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.send.WriteWeiboActivity;
import com.zenrivik.client.activity.setting.sharesetting.ShareSettingActivity;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.activity.timeline.usertimeline.UserTimeLineActivity;
import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Job: the home timeline in the feeds tab and a user's timeline (TimeLineFragmentNew); delete and share from a card's menu. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    /**
     * Static, so a single server serves all tests in the class; the class-level hooks below start
     * and stop it.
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

    /**
     * Reads ids straight from the fragment's feedCards, so their order is the list's card order
     * and index i matches adapter position i, which chooseFromCardMenu relies on.
     */
    public static List<Long> shownIds(TimeLineFragmentNew f) {
        List<Long> ids = new ArrayList<>();
        for (FeedBaseCard card : f.feedCards) ids.add(card.getFeed().getId());
        return ids;
    }

    /**
     * Depth-first search through nested fragment managers, since the timeline can be hosted inside
     * another fragment rather than directly in the activity. The first match in list order wins.
     * Null means none is attached yet, which the polling callers treat as a reason to keep
     * waiting.
     */
    static TimeLineFragmentNew timelineIn(android.support.v4.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TimeLineFragmentNew) return (TimeLineFragmentNew) f;
            // Null slots in getFragments are skipped, and a child manager whose list is null is
            // not searched.
            if (f != null && f.getChildFragmentManager().getFragments() != null) {
                TimeLineFragmentNew inner = timelineIn(f.getChildFragmentManager());
                if (inner != null) return inner;
            }
        }
        return null;
    }

    static void clickFeedsTab(MainActivity main) {
        // The tab strip's first child is the row of tab views, so a tab is reached by its index in
        // that row.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        // The tab at index TAB_CHAT is the one clicked to reach the feeds timeline.
        tabs.getChildAt(MainActivity.TAB_CHAT).performClick();
    }

    /** The feeds tab of the main screen once it shows these statuses. */
    public static TimeLineFragmentNew homeTimeline(MainActivity main, List<Long> ids) {
        clickFeedsTab(main);
        Backends.advance(350);
        // A one-element array lets the lambda hand out the fragment it found, since lambdas can
        // only capture effectively final locals.
        TimeLineFragmentNew[] home = new TimeLineFragmentNew[1];
        // Needs both a fragment and every requested id among its cards. Because containsAll is
        // used, extra statuses are allowed, and an empty list would wait only for the fragment.
        Backends.until(() -> (home[0] = timelineIn(main.getSupportFragmentManager())) != null
                && shownIds(home[0]).containsAll(ids));
        return home[0];
    }

    /** Taps the menu button on the card of this status, as a user does, and picks the entry with this title. */
    static void chooseFromCardMenu(TimeLineFragmentNew f, long feedId, int title) {
        // Builds the row afresh through the adapter at the status's position and clicks the header
        // menu button, found by its tag. indexOf gives -1 for a status that is not shown, so
        // callers must pass a shown id.
        f.adapter.getView(shownIds(f).indexOf(feedId), null, f.listView).findViewWithTag("cardslib_header_menu").performClick();
        // Robolectric keeps the last popup shown, which is the one this click opened.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            // Compared with contentEquals because a menu title is a CharSequence that need not be
            // a String.
            if (f.getString(title).contentEquals(item.getTitle())) {
                // Invokes the popup's click listener directly with the matching item, as a tap on
                // that entry would.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        // Reached when the card's menu has no entry with that title for this status.
        throw new AssertionError("no menu entry " + f.getString(title));
    }

    @Test
    public void feedsTabShowsOwnAndFollowedStatusesAndTheTabRefreshesThem() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // 9005 and 9006 are the statuses that must not appear here.
        TimeLineFragmentNew home = homeTimeline(main, List.of(9001L, 9002L, 9003L, 9004L));
        // Alice follows Bob, not Carol; newest first.
        List<Long> shown = shownIds(home);
        assertTrue(!shown.contains(9005L) && !shown.contains(9006L));
        // A descending sort of a copy must give back the shown list: shown [9004, 9003, 9002,
        // 9001] sorts to itself and passes, while [9001, 9004, …] would not.
        List<Long> sorted = new ArrayList<>(shown);
        sorted.sort(java.util.Collections.reverseOrder());
        assertEquals(sorted, shown);
        // Kept so that one new status can be detected as exactly one more card after the refresh.
        int before = shown.size();

        // The tag on Bob's card opens its young's page.
        int at = shown.indexOf(9002L);
        // Clicks the tag view in the header of the card for 9002, built at its position in the
        // list.
        home.adapter.getView(at, null, home.listView).findViewById(R.id.tv_feed_header_tag).performClick();
        // Robolectric records started activities without launching them, so the tag page is built
        // from the intent the main screen recorded.
        StatusTagDetailActivity young = Robolectric.buildActivity(StatusTagDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(!young.isFinishing());
        Backends.until(() -> backend.requestLog().contains("GET /statuses/tag_newest_timeline"));  // once the young is known

        // The young's page covers the main screen while the refresh's spinner is up (a second); back, it has stopped.
        screen.pause().stop();
        // The clock moves on 1000 ms while the main screen is stopped, and is then checked after
        // restart and resume.
        Backends.advance(1000);
        screen.restart().resume();
        assertTrue(!home.mPullToRefreshLayout.isRefreshing());
        // A token issued by the server lets the test post as Bob directly, outside the app.
        String bob = backend.issueAccessToken("13800000002");
        Posts.post(backend, bob, "/statuses/update", "content=Free+throws+at+six");
        // Clicking the tab that is already showing should fetch again; the wait below expects
        // exactly one more card.
        clickFeedsTab(main);
        Backends.until(() -> shownIds(home).size() == before + 1);
        // The new post is expected as the first card, the list being newest first.
        assertEquals("Free throws at six", home.feedCards.get(0).getFeed().getContent());
    }

    @Test
    public void ownStatusIsDeletedFromItsCardMenu() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        // Alice's own status is created on the server so that her card offers the delete entry.
        Posts.post(backend, backend.issueAccessToken("13800000001"), "/statuses/update", "content=Anyone+seen+my+umbrella");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimeLineFragmentNew home = homeTimeline(main, List.of(9001L));
        // The first card is taken as her new post, the list being newest first.
        long own = shownIds(home).get(0);
        chooseFromCardMenu(home, own, R.string.menu_item_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is detected from the toast text; the card's removal and the delete request in
        // the server log are checked after it.
        Backends.until(() -> main.getString(R.string.del_feed_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shownIds(home).contains(own) && backend.requestLog().contains("POST /statuses/del"));
    }

    @Test
    public void aStatusIsSharedFromItsCardMenuToTheTickedPlatforms() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimeLineFragmentNew home = homeTimeline(main, List.of(9002L));
        chooseFromCardMenu(home, 9002L, R.string.menu_item_share);
        // The share service is a private field of MainActivity, so it is read by reflection; its
        // entity holds the text built for the share.
        UMSocialService social = ReflectionHelpers.getField(main, "mUMSocialService");
        assertEquals("Bob Chen: 3v3 at the east court tonight #campus hoops#", social.getEntity().getShareContent());
        assertNull(ShadowToast.getTextOfLatestToast());     // WeChat answers for itself

        // The share bound both platforms (ticked by default); unticking each in the share settings unbinds it.
        ShareSettingActivity settings = Robolectric.buildActivity(ShareSettingActivity.class).setup().get();
        // The settings screen lists one row per share platform.
        ListView platforms = settings.findViewById(R.id.lv_notify_setting);
        // Makes the ListView create its rows so that getChildAt can reach their checkboxes.
        shadowOf(platforms).populateItems();
        // Two rows, one per platform: each click unticks a box and must show the unbind toast.
        // Resetting the toasts after each check keeps the next check from seeing the previous one.
        for (int i = 0; i < 2; i++) {
            platforms.getChildAt(i).findViewById(R.id.cb_select).performClick();
            assertEquals(main.getString(R.string.unblock_user_sucess), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // Both platforms are now unticked, so the same share on 9002 must fail.
        chooseFromCardMenu(home, 9002L, R.string.menu_item_share);
        assertEquals(main.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostedPictureShowsOnItsCardFromTheServer() throws IOException {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        WriteWeiboActivity editor = Robolectric.buildActivity(WriteWeiboActivity.class,
                WriteWeiboActivity.createIntent(ZenriVikApp.getInstance(), "Snow on the lake", null)).setup().get();
        File pic = new File(editor.getCacheDir(), "lake.jpg");
        // A real 40x30 JPEG is written to the editor's cache folder so the upload sends a
        // decodable file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", pic);
        // The picture button starts the gallery; the test then answers that request with RESULT_OK
        // and the file's path under EXTRA_ALL_PATH.
        editor.findViewById(R.id.menu_pic).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(CustomGalleryActivity.EXTRA_ALL_PATH, new String[] {pic.getPath()}));
        editor.findViewById(R.id.menu_send).performClick();
        // The upload request must reach the server before the main screen is opened.
        Backends.until(() -> backend.requestLog().contains("POST /statuses/upload"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickFeedsTab(main);
        Backends.advance(350);
        TimeLineFragmentNew[] home = new TimeLineFragmentNew[1];
        // Like homeTimeline, but the new status's id is unknown, so this waits until the newest
        // card carries at least one image URL.
        Backends.until(() -> (home[0] = timelineIn(main.getSupportFragmentManager())) != null
                && !home[0].feedCards.isEmpty() && !home[0].feedCards.get(0).getFeed().getImage().isEmpty());
        String url = home[0].feedCards.get(0).getFeed().getImage().get(0);
        ImageView shown = (ImageView) home[0].adapter.getView(0, null, home[0].listView).findViewById(R.id.iv_timeline_feed_image_1);
        // Picasso fetches the medium size from the server and shows it (neither placeholder nor error).
        // Unless the list's own row has it in memory already, the picture reaches a view in Picasso's
        // next batch, 200 ms later on the clock, so the clock moves on while waiting, as a device's does.
        Backends.until(() -> {
            Backends.advance(50);
            // Only the URL's last path segment is matched: an image URL ending in "/abc.jpg" must
            // appear in the log as "GET /medium/abc.jpg".
            return backend.requestLog().contains("GET /medium/" + url.substring(url.lastIndexOf('/') + 1))
                    && "PicassoDrawable".equals(shown.getDrawable().getClass().getSimpleName());
        });
    }

    @Test
    public void userTimelineShowsOnlyThatUsersStatuses() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        // Opens the timeline of user 1003 through the activity's own createIntent.
        UserTimeLineActivity activity = Robolectric.buildActivity(UserTimeLineActivity.class,
                UserTimeLineActivity.createIntent(ZenriVikApp.getInstance(), 1003L)).setup().get();
        Backends.advance(350);
        TimeLineFragmentNew[] f = new TimeLineFragmentNew[1];
        // Waits for exactly two cards, the count asserted just below.
        Backends.until(() -> (f[0] = timelineIn(activity.getSupportFragmentManager())) != null
                && shownIds(f[0]).size() == 2);
        // Carol's status and her repost of Bob's, which carries its root.
        assertEquals(List.of(9006L, 9005L), shownIds(f[0]));
        // The first card is the repost; its root is the reposted status, 9004.
        assertEquals(Long.valueOf(9004L), f[0].feedCards.get(0).getFeed().getRoot().getId());
    }

    @Test
    public void userTimelineWithoutAUidSaysSo() {
        // A uid of 0 is passed to check the refusal path; only setup is run.
        Robolectric.buildActivity(UserTimeLineActivity.class,
                UserTimeLineActivity.createIntent(ZenriVikApp.getInstance(), 0L)).setup();
        // The expected text is a literal here, not a string resource.
        assertEquals("wrong uid", ShadowToast.getTextOfLatestToast());
        // No request naming user_timeline may appear anywhere in the server's log.
        assertTrue(backend.requestLog().stream().noneMatch(r -> r.contains("user_timeline")));
    }
}
