/*
 * Runs the four-step sign-up of RegisterActivity against a backend shared by the class, then
 * checks what the backend stored and that the inviter's history shows the code as used. Other
 * tests cover an invitation code already used, a denied account sending a new student-card photo
 * from the check-failed page, and an account approved since its last start being sent to
 * AccountApprovalActivity. Steps are driven through the fragments' own methods, pickers through
 * lastPicker and pick, and photos are small PNG files written to the cache directory. Each step
 * waits for the next fragment to appear in android.R.id.content before reaching into it.
 */
package com.zenrivik.client.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.StartActivity;
import com.zenrivik.client.activity.invite.InviteActivity;
import com.zenrivik.client.activity.invite.InviteHistoryFragment;
import com.zenrivik.client.activity.main.CheckFailedFragment;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.model.user.School;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/** Jobs: sign up in four steps after the invitation; the account approval pages. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Shared by all tests of the class; accounts created or changed by one test stay for the rest.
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

    /** The launcher: StartActivity checks the stored account with the backend and opens the next screen. */
    private static Intent fromStart() {
        // setup() resumes StartActivity so that its account check starts.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Backends.advance(250);
        Intent next = Backends.nextStarted(start.get());
        // Taken through pause, stop and destroy once its intent is read, so it does not stay alive
        // beside the screen the test opens next.
        start.pause().stop().destroy();
        return next;
    }

    private static Fragment page(Activity a) {
        // Each sign-up step replaces the fragment in the content container, so this returns
        // whichever step is current.
        return ((RegisterActivity) a).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Picks the item at index in the picker dialog shown last, as a tap on its row does. */
    private static void pick(FragmentManager fm, int index) {
        // A picker may open only after a backend answer, so it is awaited before the tap.
        Backends.until(() -> lastPicker(fm) != null);
        // Null parent and view are passed, and the index serves as both position and id.
        lastPicker(fm).onItemClick(null, null, index, index);
        Backends.until(() -> true);
    }

    private static PickerDialogFragment lastPicker(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        // Searching from the end finds the most recently added picker; isAdded skips pickers that
        // were dismissed but are still listed.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i) instanceof PickerDialogFragment && all.get(i).isAdded()) return (PickerDialogFragment) all.get(i);
        }
        return null;
    }

    private static boolean loadingShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Any showing ProgressDialog counts, including one opened by an earlier step.
            if (d instanceof ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    private static ListView listIn(View v) {
        // Children are searched before v itself, depth first, so the first ListView found in child
        // order is returned, or null when there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    private static Uri picture(String name) throws IOException {
        File f = new File(ZenriVikApp.getInstance().getCacheDir(), name);
        // A 40 by 30 RGB image is written as PNG, so code that reads the file as a picture gets a
        // valid image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return Uri.fromFile(f);
    }

    @Test
    public void signUpInFourStepsLeavesACheckingAccountWithTheProfileSchoolAndPhoto() throws IOException {
        String phone = "13900000009";
        School invited = new School();
        invited.setId(101);
        invited.setName("North Lake University");
        // The invitation extras give step 1 its code and step 2 a preset name and the inviter's
        // school.
        Intent intent = new Intent(ZenriVikApp.getInstance(), RegisterActivity.class)
                .putExtra(RegisterActivity.EXTRA_CODE, "ERIN2015")
                .putExtra(RegisterActivity.EXTRA_NAME, "Erin Zhao")
                .putExtra(RegisterActivity.EXTRA_INVITED_USER_SCHOOL_ID, invited);
        // The controller is kept so the screen can be recreated later in the test.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        RegisterActivity first = screen.get();

        // Step 1: phone, SMS code (a wrong one first), password.
        ((EditText) first.findViewById(R.id.et_register_phone)).setText(phone);
        first.findViewById(R.id.btn_register_get_code).performClick();
        // Waits for the toast confirming the code was sent, so the backend holds the code read on
        // the next line.
        Backends.until(() -> first.getString(R.string.login_sms_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code is chosen to differ from this one: 000000 unless the real code is 000000,
        // in which case 111111.
        String code = backend.lastPhoneCode(phone);
        ((EditText) first.findViewById(R.id.et_register_sms_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) first.findViewById(R.id.et_register_password)).setText("erin-pass5");
        // Cleared so the wait below only ends on a toast from the next tap.
        ShadowToast.reset();
        first.findViewById(R.id.btn_register_next).performClick();
        Backends.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The wrong code is expected to give the error_20405 toast.
        assertEquals(first.getString(R.string.error_20405), ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.et_register_sms_code)).setText(code);
        first.findViewById(R.id.btn_register_next).performClick();
        // With the right code, step 1 moves on to Register2Fragment.
        Backends.until(() -> page(first) instanceof Register2Fragment);

        // The screen turns while the province picker shows: the picker closes and opens again on a tap.
        ((Register2Fragment) page(first)).onPickHome();
        Backends.until(() -> lastPicker(first.getSupportFragmentManager()) != null);
        // recreate() builds a new RegisterActivity, so every later step reads from a, not first.
        RegisterActivity a = screen.recreate().get();
        Backends.until(() -> true);
        // No picker is expected in the recreated activity's fragment manager.
        assertEquals(null, lastPicker(a.getSupportFragmentManager()));

        // Step 2: name (kept from the invitation), gender, birthday, home province and city, avatar.
        Register2Fragment r2 = (Register2Fragment) page(a);
        // The name field is filled from EXTRA_NAME.
        assertEquals("Erin Zhao", r2.mTvName.getText().toString());
        a.findViewById(R.id.rb_female).performClick();
        // Called directly, with a null picker, in place of the date dialog's callback.
        r2.onDateSet(null, 1996, 2, 14);
        r2.onPickHome();
        pick(r2.getFragmentManager(), 2);           // Guangdong
        // The province choice opens the city picker; waiting on cityDialog makes sure the next
        // pick taps the city list rather than the province list.
        Backends.until(() -> r2.cityDialog != null);
        pick(r2.getFragmentManager(), 1);           // Shenzhen
        // The home field joins the picked province and city with a hyphen.
        assertEquals("Guangdong-Shenzhen", r2.mTvHome.getText().toString());
        r2.userInfo.avatarUri = picture("avatar.png");
        // The avatar field is set directly, so the button state has to be refreshed by hand before
        // it is checked.
        r2.updateNextButton();
        assertTrue(r2.mBtnNext.isEnabled());
        // Called with REQUEST_SUBMIT as the confirm dialog's positive button would be, to submit
        // step 2.
        r2.onPositiveButtonClicked(Register2Fragment.REQUEST_SUBMIT);
        Backends.until(() -> page(a) instanceof Register3Fragment);

        // Step 3: school (by province), department, degree, enrolment year.
        Register3Fragment r3 = (Register3Fragment) page(a);
        r3.pickSchool();
        pick(r3.getFragmentManager(), 0);           // Beijing
        // Closing the school picker without a choice leaves nothing loading; then she picks again.
        Backends.until(() -> lastPicker(r3.getFragmentManager()) != null);
        // The picker's cancel button closes it with no school chosen.
        lastPicker(r3.getFragmentManager()).mClickCancel.performClick();
        Backends.until(() -> true);
        // No progress dialog may be left showing after the cancel.
        assertTrue(!loadingShown());
        r3.pickSchool();
        pick(r3.getFragmentManager(), 0);           // Beijing
        // The second pick in the same flow chooses the school from that province's list.
        pick(r3.getFragmentManager(), 1);           // Capital Normal College
        // The departments load for the chosen school, so they are awaited before their picker
        // opens.
        Backends.until(() -> r3.majors.size() > 0);
        r3.pickMajor();
        pick(r3.getFragmentManager(), 0);           // Education
        r3.pickDegree();
        pick(r3.getFragmentManager(), 0);
        r3.pickEnrollTime();
        pick(r3.getFragmentManager(), 10);          // 2014
        assertTrue(r3.mBtnNext.isEnabled());
        r3.onPositiveButtonClicked(Register3Fragment.REQUEST_UPLOAD_INFO);
        Backends.until(() -> page(a) instanceof Register4Fragment);

        // Step 4: the student-card photo (a cropped picture) is uploaded, then registration ends.
        Register4Fragment r4 = (Register4Fragment) page(a);
        // The complete button stays disabled until a student-card photo is uploaded.
        assertTrue(!r4.mBtnComplete.isEnabled());
        File cropped = new File(a.getCacheDir(), "cropped");
        // A picture is moved to the cache file named cropped before the result is delivered, where
        // the fragment is expected to find the cropped image.
        new File(picture("card.png").getPath()).renameTo(cropped);
        r4.onActivityResult(6709, Activity.RESULT_OK, new Intent());
        // Time is moved ahead before the wait for the button.
        Backends.advance(2100);
        Backends.until(r4.mBtnComplete::isEnabled);
        r4.mBtnComplete.performClick();
        // Completing the last step starts RegisterSuccessActivity.
        assertEquals(RegisterSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The stored user, as the server sends it back on log-in.
        assertEquals(Integer.valueOf(Account.CHECKING), backend.approvalOf(phone));
        assertEquals("erin-pass5", backend.passwordOf(phone));
        com.zenrivik.client.model.User me = ZenriVikApp.getInstance().getCurrentUser();
        assertEquals("Erin Zhao", me.getName());
        // The picks come back in the current user: the female button as 2, and the city, school,
        // department and year ids of the items picked.
        assertEquals(Integer.valueOf(2), me.getGender());
        assertEquals(Integer.valueOf(4403), me.getCity_id());
        assertEquals(Integer.valueOf(103), me.getSchool_id());
        assertEquals(Integer.valueOf(10301), me.getDepartment_id());
        assertEquals(Integer.valueOf(2014), me.getSchool_year());
        // Both image URLs are set, showing that the avatar and the card photo were uploaded.
        assertTrue(me.getAvatar_url() != null && me.getAuthenticate_image() != null);

        // Alice, who gave Erin the code, finds it used in her invitation history.
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        // The history page is opened for the inviter, whose code the new account used.
        InviteActivity invites = Robolectric.buildActivity(InviteActivity.class,
                InviteActivity.newIntent(a, InviteActivity.PAGE_HISTORY)).setup().get();
        // Waits until the history list has a first item.
        Backends.until(() -> historyItem(invites) != null);
        assertEquals("ERIN2015", historyItem(invites).getCode());
        assertTrue(historyItem(invites).isUsed());
    }

    /** The first invitation the history page lists, or null. */
    private static Invitation historyItem(InviteActivity invites) {
        for (Fragment f : invites.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, since their list is not built yet.
            if (!(f instanceof InviteHistoryFragment) || f.getView() == null) continue;
            ListAdapter list = ((ListView) f.getView().findViewById(R.id.lv_invite_history)).getAdapter();
            // Only the first item is looked at; an empty list or a non-Invitation item moves the
            // search on to the next fragment.
            if (list.getCount() > 0 && list.getItem(0) instanceof Invitation) return (Invitation) list.getItem(0);
        }
        return null;
    }

    @Test
    public void aUsedInvitationCodeSignsUpNoOne() {
        // No school extra is given here, and the code is one already used.
        Intent intent = new Intent(ZenriVikApp.getInstance(), RegisterActivity.class)
                .putExtra(RegisterActivity.EXTRA_CODE, "BOB12345")
                .putExtra(RegisterActivity.EXTRA_NAME, "Bob Chen");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_register_phone)).setText("13900000010");
        a.findViewById(R.id.btn_register_get_code).performClick();
        Backends.until(() -> a.getString(R.string.login_sms_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_register_sms_code)).setText(backend.lastPhoneCode("13900000010"));
        ((EditText) a.findViewById(R.id.et_register_password)).setText("bob-pass5");
        a.findViewById(R.id.btn_register_next).performClick();
        // The backend rejects the step with the error_20408 toast once the code is checked.
        Backends.until(() -> a.getString(R.string.error_20408).equals(ShadowToast.getTextOfLatestToast()));
        // No account exists for the phone number afterwards.
        assertEquals(null, backend.approvalOf("13900000010"));
        // The screen stays on step 1.
        assertTrue(page(a) instanceof Register1Fragment);
    }

    @Test
    public void deniedAccountResubmitsItsPhotoAndAnAccountJustApprovedIsWelcomed() throws IOException {
        // Dave was denied: Main shows the check-failed page; he sends a new student-card photo.
        Backends.logIn(backend, "13800000004", 1004L, "Dave Sun", Account.DENIED);
        // Main is built from whatever StartActivity opened for the denied account.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromStart()).setup().get();
        Backends.until(() -> true);
        CheckFailedFragment failed = null;
        // If several are listed, the last CheckFailedFragment in the manager's list is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckFailedFragment) failed = (CheckFailedFragment) f;
        }
        failed.getView().findViewById(R.id.btn_check_failed_recheck).performClick();
        FragmentManager child = failed.getChildFragmentManager();
        // The recheck button puts a Register4Fragment into a child container of the check-failed
        // page, which is awaited here.
        Backends.until(() -> child.findFragmentById(R.id.fl_check_failed_recheck) != null);
        Register4Fragment recheck = (Register4Fragment) child.findFragmentById(R.id.fl_check_failed_recheck);
        // He taps the photo, picks one in the gallery, the crop screen follows, then the upload.
        recheck.getView().findViewById(R.id.iv_pick_demostrate).performClick();
        Backends.until(() -> true);
        // Taps the first row of the list in the dialog shown last.
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);   // the gallery
        Intent gallery = shadowOf(main).getNextStartedActivity();
        // The gallery result carries the chosen file path under single_path, and receiving it
        // leads to the crop step, read as the next started activity.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("single_path", picture("card2.png").getPath()));
        Intent crop = shadowOf(main).getNextStartedActivity();
        // As in sign-up, a file named cropped is placed in the cache directory before the crop
        // result is delivered.
        new File(picture("card2-cropped.png").getPath()).renameTo(new File(main.getCacheDir(), "cropped"));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Backends.advance(2100);
        // Waits both for the backend to set the account back to checking and for the button to
        // become enabled.
        Backends.until(() -> Integer.valueOf(Account.CHECKING).equals(backend.approvalOf("13800000004")) && recheck.mBtnComplete.isEnabled());
        // Kept so that the wait below can tell when Main has replaced the current user object.
        com.zenrivik.client.model.User dave = ZenriVikApp.getInstance().getCurrentUser();
        recheck.mBtnComplete.performClick();
        assertEquals(RegisterPushReCheckSucessActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Main then reloads Dave's user; its answer, left in flight, would reach Carol's start screen.
        Backends.until(() -> ZenriVikApp.getInstance().getCurrentUser() != dave);

        // Carol's account was checking when she last used the app and is approved now.
        Backends.logIn(backend, "13800000003", 1003L, "Carol Wu", Account.CHECKING);
        // The approval is changed on the backend after the login is stored, so the stored account
        // and the backend disagree when StartActivity checks it.
        backend.setApproval("13800000003", Account.APPROVED);
        // That difference sends StartActivity to AccountApprovalActivity.
        assertEquals(AccountApprovalActivity.class.getName(), fromStart().getComponent().getClassName());
    }
}
