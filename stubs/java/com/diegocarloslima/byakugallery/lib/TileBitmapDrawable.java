// Stand-in for ByakuGallery's tiled bitmap drawable: decodes the whole image at once (no tiling)
// and shows it in the ImageView.
package com.diegocarloslima.byakugallery.lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;

public class TileBitmapDrawable extends BitmapDrawable {

    /** Told how the image loading goes; every method is called on the caller's thread. */
    public interface OnInitializeListener {

        void onStartInitialization();

        void onEndInitialization();

        void onError(Exception ex);
    }

    public TileBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /** Shows the placeholder, then the image file at path. */
    public static void attachTileBitmapDrawable(ImageView imageView, String path, Drawable placeholder,
                                                OnInitializeListener listener) {
        start(imageView, placeholder, listener);
        Bitmap bitmap = null;
        Exception error = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (RuntimeException e) {
            error = e;
        }
        finish(imageView, bitmap, error, "cannot decode image file " + path, listener);
    }

    /** Shows the placeholder, then the image read from the stream (the stream is not closed). */
    public static void attachTileBitmapDrawable(ImageView imageView, InputStream stream, Drawable placeholder,
                                                OnInitializeListener listener) {
        start(imageView, placeholder, listener);
        Bitmap bitmap = null;
        Exception error = null;
        try {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (RuntimeException e) {
            error = e;
        }
        finish(imageView, bitmap, error, "cannot decode image stream", listener);
    }

    private static void start(ImageView imageView, Drawable placeholder, OnInitializeListener listener) {
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        if (listener != null) {
            listener.onStartInitialization();
        }
    }

    private static void finish(ImageView imageView, Bitmap bitmap, Exception error, String message,
                               OnInitializeListener listener) {
        if (bitmap == null) {
            if (listener != null) {
                listener.onError(error != null ? error : new IllegalArgumentException(message));
            }
            return;
        }
        imageView.setImageDrawable(new TileBitmapDrawable(imageView.getResources(), bitmap));
        if (listener != null) {
            listener.onEndInitialization();
        }
    }
}
