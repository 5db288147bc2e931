/*
 * Tests sending a picture in the chat between uids 1001 and 1002. Clicking the footer's third
 * child while the input is empty starts the gallery for a result, and each picked path is fed back
 * through the Robolectric shadow. A file without the PNG signature produces no send request. A
 * file that starts with the signature adds a fourth message whose pic_url lies under the backend's
 * /files/ path. The other user then reads the timeline with its own token, and the URL is
 * downloaded so its bytes can be compared with the picked file.
 */
package com.zenrivik.client.activity.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenrivik.client.Backends;
import com.zenrivik.client.activity.imagepicker.CustomGalleryActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.Message;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Job: chat, a picture. Alice picks a photo in her chat with Bob and it reaches him. */
@RunWith(RobolectricTestRunner.class)
public class ChatPictureTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A picture file the gallery hands back: a PNG signature and some bytes. */
    static File picture(String name, boolean png) throws IOException {
        // The file is written to the app's cache directory, so the path handed back in the result
        // is one the activity can open.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[600];
        // When png is true, only the first 8 of the 600 bytes are set. The rest, and the whole
        // file when png is false, stay zero.
        if (png) System.arraycopy(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, bytes, 0, 8);
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void aliceSendsBobAPicture() throws IOException {
        Backends.logIn(backend, "13800000001", 1001L, "Alice Lin", Account.APPROVED);
        ChattingActivity chat = ChatTest.openChatWithBob();
        // send with an empty box opens the gallery for one picture
        EditText input = ChatTest.find(chat.getWindow().getDecorView(), EditText.class);
        ((ViewGroup) input.getParent()).getChildAt(2).performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(CustomGalleryActivity.class.getName(), gallery.getComponent().getClassName());

        // a picked file that is no picture is not sent
        File notes = picture("notes", false);
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(CustomGalleryActivity.EXTRA_ALL_PATH, new String[] {notes.getPath()}));
        // This is checked before the second result is delivered, so it shows that the non-picture
        // path alone sent nothing.
        assertFalse(backend.requestLog().contains("POST /messages/send"));

        File photo = picture("lake.png", true);
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(CustomGalleryActivity.EXTRA_ALL_PATH, new String[] {photo.getPath()}));
        // openChatWithBob already waited for the 3 stored messages, so a count of 4 means the
        // picture was added, and index 3 is that new message.
        Backends.until(() -> chat.adapter.getCount() == 4);
        Message sent = chat.adapter.getMessageAt(3);
        assertEquals(2, sent.getRealType());
        assertTrue(sent.getPic_url().startsWith(backend.endpoint() + "/files/"));
        // Bob gets it as a picture message, and the file is the one Alice picked
        assertTrue(new OtherDevice(backend, "13800000002").get("/messages/user_timeline?id=1001&count=10")
                .contains("\"type\":2,\"pic_url\":\"" + sent.getPic_url()));
        // Downloading pic_url and comparing bytes shows the upload kept the picked file unchanged.
        try (InputStream in = new URL(sent.getPic_url()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
