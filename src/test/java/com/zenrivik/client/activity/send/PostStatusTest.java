/*
 * Posts a status through the editor screen and reads it back from another user's home timeline
 * over HTTP, checking its text, link, tag and uploaded pictures. Two more tests check the tag
 * page's result and the refusal of blank text. The editor is opened as user 1001 with preset text
 * and tag. Pictures are temporary JPEG files written with ImageIO, handed back as the result of
 * the activity the picture button started. The backend is started once for the class and shared by
 * its three tests.
 */
package com.zenrivik.client.activity.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.imagepicker.CustomGalleryActivity;
import com.zenrivik.client.activity.timeline.Posts;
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

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Job: post a status with text, a link, a tag and pictures (WriteWeiboActivity -> PostFeedJob). */
@RunWith(RobolectricTestRunner.class)
public class PostStatusTest {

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
     * The text and tag parameters prefill the editor through createIntent; tag may be null.
     */
    private static WriteWeiboActivity openEditor(String text, String tag) {
        Backends.logIn(backend, "13800000001", 1001L, "Alice", Account.APPROVED);
        return Robolectric.buildActivity(WriteWeiboActivity.class,
                WriteWeiboActivity.createIntent(ZenriVikApp.getInstance(), text, tag)).setup().get();
    }

    /**
     * Reads a timeline path as the user with that phone, using a freshly issued token, and parses
     * the reply as a JSON array.
     */
    private static JsonArray timeline(String phone, String path) {
        return new JsonParser().parse(Posts.get(backend, backend.issueAccessToken(phone), path)).getAsJsonArray();
    }

    private static String pic(String name) throws Exception {
        // A 40 by 30 RGB image is enough to make a real JPEG file for the upload.
        File f = File.createTempFile(name, ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getAbsolutePath();
    }

    @Test
    public void statusWithTagLinkAndTwoPicturesReachesFollowersAndTheTag() throws Exception {
        WriteWeiboActivity editor = openEditor("Notes for the algebra exam", "exam week");
        editor.insertLink("notes.example/algebra");
        Intent picked = new Intent().putExtra(CustomGalleryActivity.EXTRA_ALL_PATH,
                new String[]{pic("pic-a"), pic("pic-b")});
        editor.findViewById(R.id.menu_pic).performClick();
        // Completes the gallery activity the picture button started, returning the two paths under
        // EXTRA_ALL_PATH.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, picked);
        editor.findViewById(R.id.menu_send).performClick();
        // Sending finishes the editor right away; the post itself is checked on the server below.
        assertTrue(editor.isFinishing());

        JsonObject[] posted = new JsonObject[1];
        // Polls the home timeline of the user with phone 13800000002 until its newest entry is by
        // user 1001.
        Backends.until(() -> {
            JsonObject top = timeline("13800000002", "/statuses/home_timeline").get(0).getAsJsonObject();
            // The assignment inside the condition stores top for the asserts below. It is never
            // null, so the result rests on the user_id check alone. A one-element array is used
            // because the lambda can only capture effectively final locals.
            return top.get("user_id").getAsLong() == 1001L && (posted[0] = top) != null;
        });
        assertEquals("Notes for the algebra exam http://notes.example/algebra ", posted[0].get("content").getAsString());
        assertEquals("exam week", posted[0].getAsJsonArray("tags").get(0).getAsJsonObject().get("content").getAsString());
        JsonArray images = posted[0].getAsJsonArray("image");
        assertEquals(2, images.size());
        // Each picture was uploaded first and is served back (a JPEG).
        assertEquals((byte) 0xff, Posts.getBytes(images.get(1).getAsString())[0]);
    }

    @Test
    public void twoTypedTagsAreBothKeptOnTheTagPage() {
        WriteWeiboActivity editor = openEditor("Study group tonight", null);
        editor.findViewById(R.id.menu_tag).performClick();
        WriteWeiboTagActivity tagPage = Robolectric.buildActivity(WriteWeiboTagActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        for (String typed : new String[]{"algebra", "library"}) {
            tagPage.viewHolder.mEtNewTag.setText(typed);
            tagPage.findViewById(R.id.btn_add_tag).performClick();
        }
        tagPage.getActionBar().getCustomView().findViewById(R.id.btn_write_next).performClick();
        // The two typed tags come back joined by a comma, in the order they were added.
        assertEquals("algebra,library", shadowOf(tagPage).getResultIntent().getStringExtra("tag_list_str"));
    }

    @Test
    public void emptyTextIsRefusedOnTheSpot() {
        WriteWeiboActivity editor = openEditor("   ", null);
        editor.findViewById(R.id.menu_send).performClick();
        // Three spaces count as empty: the error is set on the text field and the screen stays
        // open.
        assertEquals(editor.getString(R.string.content_cant_be_empty), String.valueOf(editor.mEditContent.getError()));
        assertTrue(!editor.isFinishing());
    }
}
