/*
 * Tests profile editing through the user's own home and its editor, against one backend shared by
 * the class, with Alice logged in before each test. openEditor records how long the request log
 * is, opens her home, and waits for a new GET /users/show and for the spinner to hide. It then
 * clicks the home's first menu entry and builds the editor from the intent that click started. The
 * photo test fakes a gallery pick with a small PNG, waits for the upload, removes the seeded photo
 * through its dialog, and reopens the editor to read the server's list. The tag test adds a tag,
 * is refused a duplicate, deletes one by posting its event, then saves the description and checks
 * the stored user.
 */
package com.zenrivik.client.activity.userhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.user.DelTagEvent;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Job: editing one's profile: add and remove photos and profile tags, save the self-description. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeEditTest {

    /**
     * Shared by both tests, so changes one test makes on the server stay visible to the other.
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

    @Before
    public void logInAsAlice() {
        // Runs before each test, so each starts logged in as user 1001.
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
    }

    /**
     * Keeps each tag's text in list order, for comparing with plain strings.
     */
    private static List<String> contents(List<Tag> tags) {
        List<String> out = new ArrayList<>();
        for (Tag t : tags) out.add(t.getContent());
        return out;
    }

    /** The tag texts as laid out in the tag rows. */
    private static List<String> shownTags(View v) {
        // Walks the view tree depth first, so texts come out in layout order; for example, one row
        // holding "reading" then "hiking" gives [reading, hiking], and views that are not text add
        // nothing.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shownTags(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Her own home fetches her profile; its edit entry opens the editor with it. */
    private static UserHomeEditActivity openEditor() {
        // Only requests made after this point count, so a GET from an earlier openEditor cannot
        // satisfy the wait at once.
        int shown = backend.requestLog().size();
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                UserHomeActivity.createIntent(ZenriVikApp.getInstance(), 1001L)).setup().get();
        Backends.until(() -> backend.requestLog().subList(shown, backend.requestLog().size()).contains("GET /users/show")
                && home.mPbLoading.getVisibility() == android.view.View.GONE);
        // Rebuilds the menu now that the profile has loaded, before its Menu.FIRST entry is
        // clicked.
        home.invalidateOptionsMenu();
        shadowOf(home).clickMenuItem(android.view.Menu.FIRST);           // "edit"
        // The editor is built from the intent the home started, which carries the profile it
        // edits.
        return Robolectric.buildActivity(UserHomeEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The photo grid's items (the last one the add button). */
    private static List<String> photos(UserHomeEditActivity edit) {
        List<String> out = new ArrayList<>();
        // Each item is a string: photo URLs first, then the ADD_PHOTO marker as the last item.
        for (int i = 0; i < edit.mGvPhotos.getAdapter().getCount(); i++) out.add((String) edit.mGvPhotos.getAdapter().getItem(i));
        return out;
    }

    private static void tapPhoto(UserHomeEditActivity edit, int position) {
        // Gets a fresh item view from the adapter rather than the grid's laid-out child, and
        // clicks its picture.
        edit.mGvPhotos.getAdapter().getView(position, null, edit.mGvPhotos).findViewById(R.id.iv_photo_item).performClick();
    }

    @Test
    public void photosAddedAndRemovedAreThereWhenTheEditorReopens() throws IOException {
        UserHomeEditActivity edit = openEditor();
        // The seeded photo's URL is built from the backend's endpoint, so it matches whatever port
        // the server runs on.
        String seed = backend.endpoint() + "/files/feature-1001-1.png";
        assertEquals(List.of(seed, UserHomePhotosAdapter.ADD_PHOTO), photos(edit));
        tapPhoto(edit, 1);                                                  // add: the gallery, one picture
        File picked = new File(edit.getCacheDir(), "lake.png");
        // Writes a real 40 by 30 RGB PNG, so the path handed back points to a readable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        // Answers the gallery request with RESULT_OK and the file path under "single_path".
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("single_path", picked.getPath()));
        // Three items means the seed, the uploaded photo and the add entry.
        Backends.until(() -> photos(edit).size() == 3);
        // The upload sits between the seed and the add entry, at index 1.
        String added = photos(edit).get(1);
        assertTrue(added.startsWith(backend.endpoint() + "/files/"));
        tapPhoto(edit, 0);                                                  // the old one: remove it
        // Confirms the removal through the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backends.until(() -> photos(edit).size() == 2);

        // A fresh editor fetches the profile again, so this checks the server's list, not the old
        // editor's.
        assertEquals(List.of(added, UserHomePhotosAdapter.ADD_PHOTO), photos(openEditor()));
    }

    @Test
    public void tagsAreAddedAndRemovedAndTheDescriptionIsSaved() {
        UserHomeEditActivity edit = openEditor();
        assertEquals(List.of("reading", "hiking"), shownTags(edit.mLlTags));

        edit.mEtTag.setText("chess");
        // addTag reads the text field; the wait below lasts until the server's answer adds a third
        // row.
        edit.addTag();
        Backends.until(() -> shownTags(edit.mLlTags).size() == 3);
        edit.mEtTag.setText("reading");                                     // already hers: refused here
        edit.addTag();
        // The duplicate is refused without a round trip, so the toast is checked at once, without
        // waiting.
        assertEquals(edit.getString(R.string.user_home_edit_tag_exists), ShadowToast.getTextOfLatestToast());

        // Posting the event with tag id 2 and its text does what the delete dialog's "yes" would
        // do.
        ZenriVikApp.getInstance().mBus.post(new DelTagEvent(2L, "hiking"));   // the tag's delete dialog, "yes"
        Backends.until(() -> shownTags(edit.mLlTags).size() == 2);
        assertEquals(List.of("reading", "chess"), shownTags(edit.mLlTags));

        edit.mEtDescription.setText("Reading, noodles and chess.");
        shadowOf(edit).clickMenuItem(android.view.Menu.FIRST);            // "save"
        // Waits until the editor finishes after the save.
        Backends.until(edit::isFinishing);
        // The current user is read after the save, so both the description and the tag list
        // reflect the server's answer.
        User saved = ZenriVikApp.getInstance().getCurrentUser();           // as the server answered
        assertEquals("Reading, noodles and chess.", saved.getDescription());
        assertEquals(List.of("reading", "chess"), contents(saved.getTagList()));
    }
}
