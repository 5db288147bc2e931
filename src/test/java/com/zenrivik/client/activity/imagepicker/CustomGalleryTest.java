/*
 * Checks the custom gallery picker against a fake media store. Before each test, three empty files
 * are created in the cache directory. A MatrixCursor listing them, plus one file that does not
 * exist, is served by a ContentProvider registered under MediaStore's authority. open builds the
 * gallery and waits for its grid, and tap clicks one grid cell. One test enters through
 * ZenrivikCrop's pick intent and expects one path back. The other opens multi-pick with a limit of
 * two and expects the paths in the order they were tapped.
 */
package com.zenrivik.client.activity.imagepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivik.client.Backends;
import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.ZenrivikCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Job: pick pictures from the device (one for an avatar through ZenrivikCrop, several for a post or chat). */
@RunWith(RobolectricTestRunner.class)
public class CustomGalleryTest {

    /**
     * Paths of the created files, compared with what the gallery returns.
     */
    private String camera1;
    private String camera2;
    private String screenshot;

    /** The device's media store: three pictures in two folders, newest first, and one whose file is gone. */
    @Before
    public void pictures() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        camera1 = picture(dir, "c1.jpg");
        camera2 = picture(dir, "c2.jpg");
        screenshot = picture(dir, "s1.png");
        // Only the file path (DATA) and folder name columns are given, and the gallery reads the
        // rows in this order.
        MatrixCursor rows = new MatrixCursor(new String[] {
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
        rows.addRow(new Object[] {camera1, "Camera"});
        // This file is never created. The counts asserted later (3 in all, 2 in Camera) show the
        // gallery leaves this row out.
        rows.addRow(new Object[] {new File(dir, "deleted.jpg").getPath(), "Camera"});
        rows.addRow(new Object[] {screenshot, "Screenshots"});
        rows.addRow(new Object[] {camera2, "Camera"});
        // The cursor is set on the static field before registering, since Robolectric creates the
        // provider instance and it reads this field.
        MediaStoreProvider.rows = rows;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The device's media provider, answering the one query the gallery makes. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * One cursor serves every query and is replaced by pictures before each test.
         */
        static Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any URI other than external images gets null.
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? rows : null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String picture(File dir, String name) throws IOException {
        File f = new File(dir, name);
        // Creates an empty file, ignoring whether it already existed, so a file left by an earlier
        // test is reused.
        f.createNewFile();
        return f.getPath();
    }

    private static CustomGalleryActivity open(Intent intent) {
        CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
        // Loading may finish later, so this waits until the grid has items.
        Backends.until(() -> gallery.galleryAdapter.getCount() > 0);
        return gallery;
    }

    private static void tap(CustomGalleryActivity gallery, int position) {
        GridView grid = (GridView) gallery.findViewById(R.id.gv_gallery);
        // getView builds a fresh cell to pass to the click, and the position doubles as the item
        // id.
        grid.performItemClick(gallery.galleryAdapter.getView(position, null, grid), position, position);
    }

    @Test
    public void anAvatarIsOnePictureTappedThroughZenrivikCrop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // pickImage starts an activity for a result, and that intent is replayed here to open the
        // gallery.
        ZenrivikCrop.pickImage(host);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;

        CustomGalleryActivity gallery = open(pick);
        assertEquals(3, gallery.galleryAdapter.getCount());
        // With the missing file dropped, the grid reads camera1, screenshot, camera2, so position
        // 1 is the screenshot.
        tap(gallery, 1);
        // In single-pick mode the first tap finishes the gallery.
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(screenshot, shadowOf(gallery).getResultIntent().getStringExtra(CustomGalleryActivity.EXTRA_SINGLE_PATH));
    }

    @Test
    public void severalPicturesFromOneFolderComeBackInTheOrderTapped() {
        CustomGalleryActivity gallery = open(CustomGalleryActivity.newIntent(
                RuntimeEnvironment.getApplication(), 2, "Pick", "Send", "Two at most"));
        ListView folders = (ListView) gallery.findViewById(R.id.lv_image_buckets);
        // All pictures, Camera, Screenshots.
        assertEquals(3, folders.getAdapter().getCount());
        // Position 1 is the Camera folder, after "All pictures"; no view is needed for this click.
        folders.performItemClick(null, 1, 1);
        assertEquals("Camera", ((TextView) gallery.findViewById(R.id.tv_image_bucket)).getText().toString());
        assertEquals(2, gallery.galleryAdapter.getCount());

        // Taps camera2 then camera1; within Camera, camera1 is at 0 and camera2 at 1.
        tap(gallery, 1);
        tap(gallery, 0);
        assertEquals("Send (2/2)", ((TextView) gallery.findViewById(R.id.btn_gallery_ok)).getText().toString());
        // Back in "All pictures", position 1 is the screenshot, and a third pick is refused with
        // the toast.
        folders.performItemClick(null, 0, 0);
        tap(gallery, 1);
        assertEquals("Two at most", ShadowToast.getTextOfLatestToast());

        gallery.findViewById(R.id.btn_gallery_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The paths come back in tap order, not grid order.
        assertArrayEquals(new String[] {camera2, camera1},
                shadowOf(gallery).getResultIntent().getStringArrayExtra(CustomGalleryActivity.EXTRA_ALL_PATH));
    }
}
