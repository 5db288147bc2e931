/*
 * Exercises the settings screens against one backend started for the class: each settings row,
 * log-out, the notification choices and changing the password. settingsAfterLogIn drives the real
 * log-in screen, waits for the feeds tab to show the given statuses and records the ids it showed
 * in the static field shown. It then opens Settings from the Me tab. ListView rows are filled
 * through Robolectric's populateItems before a child is read, and started activities are taken
 * from the starting activity's shadow and then built. Log-out is judged by the revoke request, an
 * empty account table, a null current uid and a main screen that asks to log in.
 */
package com.zenrivik.client.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.StartActivity;
import com.zenrivik.client.activity.feedback.umeng.ConversationActivity;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.setting.about.AboutActivity;
import com.zenrivik.client.activity.setting.account.AccountSettingActivity;
import com.zenrivik.client.activity.setting.account.ChangePwdActivity;
import com.zenrivik.client.activity.setting.notifysetting.FeedMsgNotifySettingActivity;
import com.zenrivik.client.activity.setting.sharesetting.ShareSettingActivity;
import com.zenrivik.client.activity.timeline.Posts;
import com.zenrivik.client.activity.timeline.TimelineTest;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.Settings;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/** Job: settings (rows, notification settings, change password) and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
     * Fills the list first so getChildAt can reach position; the child at that index is passed as
     * the clicked row to performItemClick.
     */
    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Logs in on the log-in screen, waits for the feeds tab of the main screen it opens to show these
     * statuses, then taps Me → Settings there.
     */
    private static SettingActivity settingsAfterLogIn(String phone, String password, List<Long> feeds) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login_submit).performClick();
        // The main screen is built from the intent the log-in screen started, so it runs as the
        // user who just logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backends.nextStarted(login)).setup().get();
        // Overwritten at every log-in, so after Bob's log-in it holds only what his feeds tab
        // showed.
        shown = TimelineTest.shownIds(TimelineTest.homeTimeline(main, feeds));
        main.selectTab(MainActivity.TAB_MINE);
        ListView mine = main.findViewById(R.id.lv_mine);
        View[] row = new View[1];
        // rowTitled returns null until a row titled with the setting string exists; the assignment
        // keeps the found row for the click below.
        Backends.until(() -> (row[0] = rowTitled(mine, main.getString(R.string.setting))) != null);
        row[0].performClick();
        return Robolectric.buildActivity(SettingActivity.class, Backends.nextStarted(main)).setup().get();
    }

    /** The statuses the feeds tab showed at the last log-in. */
    private static List<Long> shown;

    /** The share platforms' rows of the share settings opened with that intent. */
    private static ListView sharePlatforms(Intent intent) {
        // Builds the share settings screen from the intent the settings row started and fills its
        // platform rows.
        ListView platforms = Robolectric.buildActivity(ShareSettingActivity.class, intent).setup().get().findViewById(R.id.lv_notify_setting);
        shadowOf(platforms).populateItems();
        return platforms;
    }

    /**
     * Returns the first row whose tv_title text equals title, or null when there is none; rows
     * without a tv_title are skipped.
     */
    private static View rowTitled(ListView list, String title) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The main screen, opened with that intent, comes up logged out: Me asks to log in. */
    private static void assertLoggedOutMainScreen(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Backends.until(() -> true);
        main.selectTab(MainActivity.TAB_MINE);
        // Logged out, the Me tab has no lv_mine list but does have a log-in button.
        assertNull(main.findViewById(R.id.lv_mine));
        assertNotNull(main.findViewById(R.id.btn_login));
    }

    @Test
    public void settingRowsOpenTheirScreensAndLogOutRevokesTheTokenAndClearsTheAccountAndData() {
        // Alice follows user 1003 first, so Carol's status 9005 is among those her feeds tab must
        // show.
        Posts.post(backend, backend.issueAccessToken("13800000001"), "/friendship/follow", "uids=1003");
        SettingActivity settings = settingsAfterLogIn("13800000001", "alice-pass1", List.of(9005L));  // Carol's
        ListView list = settings.findViewById(R.id.lv_setting);
        Class<?>[] screens = {AccountSettingActivity.class, FeedMsgNotifySettingActivity.class,
                ShareSettingActivity.class, AboutActivity.class, ConversationActivity.class};
        Intent[] opened = new Intent[screens.length];
        // Rows 0 to 4 must open the five screens in the order of the screens array; each started
        // intent's class name is compared.
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(row(list, i), i, i);
            opened[i] = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // Unticking Alice's first share platform here sets up the final check that Bob's first box
        // is still ticked.
        sharePlatforms(opened[2]).getChildAt(0).findViewById(R.id.cb_select).performClick();  // Alice unticks one

        // Row 5 asks for confirmation; the dialog's positive button performs the log-out.
        list.performItemClick(row(list, 5), 5, 5);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent afterLogOut = Backends.nextStarted(settings);
        assertEquals(MainActivity.class.getName(), afterLogOut.getComponent().getClassName());
        assertTrue(backend.requestLog().contains("POST /oauth2/revoke"));
        // Log-out must leave no stored account and no current uid.
        assertEquals(0, ZenriVikApp.getInstance().mDaoSession.getAccountDao().loadAll().size());
        assertNull(ZenriVikApp.getInstance().getCurrentUid());

        // The main screen log-out opens, then a later start from the launcher.
        assertLoggedOutMainScreen(afterLogOut);
        // A fresh launch through StartActivity is checked too; the clock is moved on before its
        // started intent is read.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Backends.advance(250);
        assertLoggedOutMainScreen(Backends.nextStarted(start));

        // Bob logs in next: his feeds (he does not follow Carol) and his share settings, none of Alice's.
        SettingActivity bob = settingsAfterLogIn("13800000002", "bob-pass2", List.of(9002L));
        // Neither 9005 nor 9006 may show for Bob, since he does not follow Carol.
        assertTrue(!shown.contains(9005L) && !shown.contains(9006L));
        ListView bobList = bob.findViewById(R.id.lv_setting);
        bobList.performItemClick(row(bobList, 2), 2, 2);
        // Bob's first share box is ticked, so Alice's unticked choice did not carry over to his
        // session.
        assertTrue(((CheckBox) sharePlatforms(shadowOf(bob).getNextStartedActivity()).getChildAt(0).findViewById(R.id.cb_select)).isChecked());
    }

    @Test
    public void notificationSettingsShowTheServersAndAChoiceIsStoredThereAndInTheDao() {
        Backends.logIn(backend, "13800000002", 1002L, "Bob Chen", Account.APPROVED);
        FeedMsgNotifySettingActivity notify = Robolectric.buildActivity(FeedMsgNotifySettingActivity.class).setup().get();
        ListView list = notify.findViewById(R.id.lv_notify_setting);
        // Bob's stored choice: comments from nobody (row 4), @ from people he follows (row 7).
        Backends.until(() -> !((CheckBox) row(list, 4).findViewById(R.id.cb_select)).isClickable());
        // A chosen row shows as a checkbox that is not clickable; this test reads the choice that
        // way throughout.
        assertTrue(!((CheckBox) row(list, 7).findViewById(R.id.cb_select)).isClickable());

        row(list, 2).findViewById(R.id.cb_select).performClick();      // comments from everyone
        // After row 2 is tapped, its checkbox turns unclickable once the change has been applied.
        Backends.until(() -> !((CheckBox) row(list, 2).findViewById(R.id.cb_select)).isClickable());
        // Settings are keyed by uid, here 1002; comment_remind now reads 0 while at_remind keeps 1
        // from Bob's earlier choice.
        Settings stored = ZenriVikApp.getInstance().mDaoSession.getSettingsDao().load(1002L);
        assertEquals(Integer.valueOf(0), stored.getComment_remind());
        assertEquals(Integer.valueOf(1), stored.getAt_remind());
        // The choice is also sent to the server.
        assertTrue(backend.requestLog().contains("POST /settings"));

        // Reopened, the screen shows the stored choice at once.
        notify = Robolectric.buildActivity(FeedMsgNotifySettingActivity.class).setup().get();
        ListView again = notify.findViewById(R.id.lv_notify_setting);
        // Row 2 of the reopened screen is read without waiting, so the stored choice must be shown
        // as soon as the screen is created.
        assertTrue(!((CheckBox) row(again, 2).findViewById(R.id.cb_select)).isClickable());
    }

    @Test
    public void changePasswordNeedsTheOldOneThenTheNewOneIsStored() {
        Backends.logIn(backend, "13800000003", 1003L, "Carol Wu", Account.CHECKING);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        EditText oldPwd = change.findViewById(R.id.tv_old_pass_value);
        EditText newPwd = change.findViewById(R.id.tv_new_pass_value);
        oldPwd.setText("not-carols");
        newPwd.setText("carol-new-pass");
        change.findViewById(R.id.tv_done).performClick();
        // The server's "wrong old password" toast is followed by the screen's own.
        Backends.until(() -> change.getString(R.string.setting_update_pwd_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The wrong old password left the server's password unchanged.
        assertEquals("carol-pass3", backend.passwordOf("13800000003"));

        oldPwd.setText("carol-pass3");
        change.findViewById(R.id.tv_done).performClick();
        // A successful change sends the user to the log-in screen, and the server now holds the
        // new password.
        assertEquals(LoginActivity.class.getName(), Backends.nextStarted(change).getComponent().getClassName());
        assertEquals("carol-new-pass", backend.passwordOf("13800000003"));
    }
}
