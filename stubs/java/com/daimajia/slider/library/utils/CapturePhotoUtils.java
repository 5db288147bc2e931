// Stand-in for com.daimajia.slider.library.utils.CapturePhotoUtils (AndroidImageSlider fork class absent
// from 1.1.5): saves images into the media store. a(..) = insert a Bitmap, b(..) = insert an image file.
package com.daimajia.slider.library.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;

public final class CapturePhotoUtils {

    private CapturePhotoUtils() {
    }

    /**
     * Inserts bitmap into the media store.
     * @return the new image's content URI as a string, or null on failure
     */
    public static String a(ContentResolver cr, Bitmap bitmap, String title, String description) {
        if (cr == null || bitmap == null) return null;
        try {
            return MediaStore.Images.Media.insertImage(cr, bitmap, title, description);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Inserts the image file into the media store (the file is copied).
     * @return the new image's content URI as a string, or null on failure
     */
    public static String b(ContentResolver cr, File file, String title, String description) {
        if (cr == null || file == null || !file.exists()) return null;
        try {
            return MediaStore.Images.Media.insertImage(cr, file.getAbsolutePath(),
                    (title == null || title.isEmpty()) ? file.getName() : title, description);
        } catch (Exception e) {
            return null;
        }
    }
}
