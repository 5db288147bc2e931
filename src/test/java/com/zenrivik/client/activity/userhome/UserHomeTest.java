package com.zenrivik.client.activity.userhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;

import com.zenrivik.client.Backends;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.net.event.user.UsersInfoDoneEvent;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Job: a user's home: follow, unfollow, block and unblock from its menu. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The answers to the screens' user requests that the app has posted so far. */
    private int answers;

    public void onEvent(UsersInfoDoneEvent event) {
        answers++;
    }

    @Before
    public void logInAsAlice() {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        ZenriVikApp.getInstance().mBus.register(this);
    }

    /**
     * Opens the user's home and waits for the server's answer to it: a copy stored by an earlier
     * screen shows at once, and an answer left in flight would later overwrite every open screen.
     */
    private UserHomeActivity openHome(long uid) {
        int before = answers;
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                UserHomeActivity.createIntent(ZenriVikApp.getInstance(), uid)).setup().get();
        Backends.until(() -> answers > before && home.mPbLoading.getVisibility() == View.GONE
                && menuItem(home, R.string.user_home_menu_chat) != -1);
        return home;
    }

    /** The id of the menu entry with this title as the screen shows it now, or -1. */
    private static int menuItem(UserHomeActivity home, int title) {
        home.invalidateOptionsMenu();
        Menu menu = shadowOf(home).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (home.getString(title).equals(menu.getItem(i).getTitle().toString())) return menu.getItem(i).getItemId();
        }
        return -1;
    }

    private static boolean offers(UserHomeActivity home, int title) {
        return menuItem(home, title) != -1;
    }

    /** Picks a menu entry by its title, answering yes if it asks to confirm, and waits for the toast. */
    private static void choose(UserHomeActivity home, int title, int toast) {
        int id = menuItem(home, title);
        assertTrue("no menu entry " + home.getString(title), id != -1);
        ShadowToast.reset();
        shadowOf(home).clickMenuItem(id);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        Backends.until(() -> home.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFollowedUserIsUnfollowedFollowedAgainThenBlocked() {
        UserHomeActivity home = openHome(1002L);
        assertEquals("Bob Chen", home.getActionBar().getTitle().toString());
        assertTrue(offers(home, R.string.user_home_menu_unfollow));

        choose(home, R.string.user_home_menu_unfollow, R.string.user_home_unfollow_success);
        UserHomeActivity stale = openHome(1002L);                // a second screen, as the server now says
        assertTrue(offers(stale, R.string.user_home_menu_follow));
        choose(home, R.string.user_home_menu_follow, R.string.text_follow_sucess);
        assertTrue(offers(openHome(1002L), R.string.user_home_menu_unfollow));

        choose(home, R.string.user_home_menu_block, R.string.user_home_block_success);
        UserHomeActivity blocked = openHome(1002L);
        assertTrue(offers(blocked, R.string.user_home_menu_unblock));
        assertTrue(offers(blocked, R.string.user_home_menu_follow));      // a block ends the follow

        // Following from the stale screen a user one blocks: the server refuses.
        choose(stale, R.string.user_home_menu_follow, R.string.text_follow_fail);

        choose(blocked, R.string.user_home_menu_unblock, R.string.unblock_user_sucess);
        assertTrue(offers(openHome(1002L), R.string.user_home_menu_block));
    }
}
