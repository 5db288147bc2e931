/*
 * Shrinks, rotates and re-encodes images for Android, writing results to temp files from
 * CacheManager or returning bitmaps. Most paths first decode only the image bounds, turn those
 * dimensions into a power-of-two subsampling factor with calculateInSampleSize, and then decode
 * the pixels. compressImageFile, decodeRotatedBitmap, compressImageFileWithSampleSize and
 * decodeFileSafely recover from OutOfMemoryError by recursing with a larger sample size.
 * compressImage caps images at 900x900 and applies EXIF rotation. compressBitmapToSize lowers JPEG
 * quality until the output fits a size budget.
 */
package com.zenrivik.client.utils.imageutility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.utils.CacheManager;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.Utility;

import hugo.weaving.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class ImageUtility {

    /**
     * BitmapFactory leaves outWidth and outHeight at -1 when a bounds-only decode cannot read the
     * image, so these values mark a failed decode.
     */
    public static final int UNKNOWN_WIDTH = -1;
    public static final int UNKNOWN_HEIGHT = -1;

    /**
     * Case-sensitive, so ".GIF" does not match, and a null argument throws NullPointerException.
     */
    private static boolean hasGifSuffix(String str) {
        return str.endsWith(".gif");
    }

    /**
     * Returns false for a null or empty path instead of throwing; like hasGifSuffix, the match is
     * case-sensitive.
     */
    public static boolean isGifPath(String path) {
        return !TextUtils.isEmpty(path) && path.endsWith(".gif");
    }

    /**
     * Only the three pure rotation orientations map to degrees; a normal, mirrored, transposed or
     * missing tag yields 0. An unreadable file also yields 0, because the ExifInterface
     * constructor's IOException is caught.
     */
    public static int readExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            rotation = 0;
        }

        return rotation;
    }

    /**
     * A bounds-only decode reads the header without allocating pixels. A file that exists but is
     * not an image leaves both dimensions at -1 and returns false.
     */
    public static boolean isDecodableImage(String imgPath) {
        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            return (options.outWidth != UNKNOWN_WIDTH) && (options.outHeight != UNKNOWN_HEIGHT);
        }
        return false;
    }

    /**
     * Decodes at full size, then writes either a rotated, half-resolution PNG or a JPEG at quality
     * 60 to a new temp file. An OutOfMemoryError falls back to a JPEG subsampled by at least 2.
     */
    @DebugLog
    @Deprecated
    public static File compressImageFile(Context context, File file) throws IOException {
        if (file == null || (context == null))
            return null;

        InputStream in = null;
        OutputStream out = null;
        File tmpFile;
        Bitmap o = null;

        try {
            in = new FileInputStream(file);
            o = BitmapFactory.decodeStream(in);
            tmpFile = CacheManager.createTempCacheFile(context, "compressImageFile", ".jpg");
            if (tmpFile == null)
                return null;

            Timber.i("file : " + file.getAbsolutePath() + "  size: " + file.length());
            out = new FileOutputStream(tmpFile);

            // Any non-zero value is passed straight to decodeRotatedBitmap as the rotation angle.
            int rotation = Utility.getImageRotation(file.getAbsolutePath());
            if (rotation != 0) {
                o = decodeRotatedBitmap(file, rotation, 2);
                Timber.d("rotate: " + rotation);
                // PNG is lossless and ignores the quality argument, so the rotated branch trades
                // size for accuracy.
                if (o.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    Timber.i("rotate tmpFile : " + tmpFile.getAbsolutePath() + "  size: " + tmpFile.length());
                    return tmpFile;
                }
            }

            if (o.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                Timber.i("tmpFile : " + tmpFile.getAbsolutePath() + "  size: " + tmpFile.length());
                return tmpFile;
            }
            return tmpFile;
        } catch (OutOfMemoryError e) {
            try {
                // Any exception from the fallback, including IOException, becomes a null result.
                return compressImageFileWithSampleSize(context, file, 2);
            } catch (Exception ex) {
                return null;
            }
        } finally {
            // Runs on every exit, including the early null return, so both streams are closed. The
            // bitmap is recycled only after it has been written.
            if (in != null)
                in.close();
            if (out != null)
                out.close();
            if (o != null) {
                if (!o.isRecycled()) {
                    Timber.d("compressImageFile:bitmap.recycle() ");
                    o.recycle();
                }
            }
        }
    }

    /**
     * Sample size is at least 2, and each OutOfMemoryError doubles it (2, 4, 8...). For example, a
     * 4000x3000 file at sample 2 decodes to 2000x1500, and a 90-degree rotation returns 1500x2000.
     */
    @Deprecated
    public static Bitmap decodeRotatedBitmap(File file, float rotation, int samplesize) throws IOException {
        if (samplesize <= 1)
            samplesize = 2;

        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = samplesize;
            options.inJustDecodeBounds = false;
            // decodeFileSafely may add 1 to inSampleSize on its own retries, so the effective
            // factor can exceed samplesize.
            Bitmap source = ImageUtility.decodeFileSafely(file.getAbsolutePath(), options);
            Timber.i("source.getWidth(): " + source.getWidth());
            Timber.i("source.getHeight(): " + source.getHeight());
            // Filtering is on, so non-right-angle rotations are smoothed; 90 and 270 swap width
            // and height.
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            return decodeRotatedBitmap(file, rotation, samplesize * 2);
        }
    }

    /**
     * Returns null when decoding fails, no temp file can be created, or compress reports failure.
     * Each OutOfMemoryError doubles the sample size.
     */
    private static File compressImageFileWithSampleSize(Context context, File file, int samplesize) throws IOException {
        if (samplesize <= 1)
            samplesize = 2;

        File tmpFile = null;
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = samplesize;
            options.inJustDecodeBounds = false;
            in = new FileInputStream(file);
            Bitmap source = BitmapFactory.decodeStream(in, null, options);
            if (source == null)
                return null;

            Timber.d("compressImageFileWithSampleSize, BitmapFactory decode success ! size is :" + source.getByteCount());
            tmpFile = CacheManager.createTempCacheFile(context, "compressImageFile", ".jpg");
            if (tmpFile == null)
                return null;

            Timber.i("file : " + file.getAbsolutePath() + "  size: " + file.length());
            // The inner finally closes the output stream even when compress throws.
            OutputStream out = new FileOutputStream(tmpFile);
            boolean compressed;
            try {
                compressed = source.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                out.close();
            }

            if (compressed) {
                Timber.i("tmpFile : " + tmpFile.getAbsolutePath() + "  size: " + tmpFile.length());
                return tmpFile;
            }

        } catch (OutOfMemoryError e) {
            return compressImageFileWithSampleSize(context, file, samplesize * 2);
        } finally {
            if (in != null)
                in.close();
        }
        return null;
    }

    /**
     * At least one bound must be positive. The other bound is derived from the image's aspect
     * ratio: 4000x3000 with maxWidth 800 and maxHeight 0 gives maxHeight 3000*800/4000 = 600.
     * calculateInSampleSize then yields 4, so the result is 1000x750, not exactly 800x600.
     */
    public static Bitmap decodeScaledBitmap(Uri bitmapUri, int bitmapMaxWidth, int bitmapMaxHeight) throws Exception {
        if (bitmapMaxWidth <= 0 && bitmapMaxHeight <= 0)
            throw new IllegalArgumentException("bitmapMaxWidth and bitmapMaxHeight can not both be less or equals zero");
        // The Uri is resolved to a file path using the application instance as Context.
        String path = NFileUtils.getPathFromUri(ZenriVikApp.getInstance(), bitmapUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int bitmapHeight = options.outHeight;
        int bitmapWidth = options.outWidth;

        if (bitmapMaxHeight <= 0)
            bitmapMaxHeight = (bitmapHeight * bitmapMaxWidth) / bitmapWidth;
        else if (bitmapMaxWidth <= 0)
            bitmapMaxWidth = (bitmapWidth * bitmapMaxHeight) / bitmapHeight;
        options.inSampleSize = calculateInSampleSize(options, bitmapMaxWidth, bitmapMaxHeight);
        options.inJustDecodeBounds = false;

        return decodeFileSafely(path, options);
    }

    /**
     * Decodes a file, retrying with a larger sample size on OutOfMemoryError.
     */
    private static Bitmap decodeFileSafely(String fileName, BitmapFactory.Options opt) {
        // Mutates opt, so the caller sees the final sample size. Every exception other than
        // OutOfMemoryError is swallowed and yields null.
        if (TextUtils.isEmpty(fileName) || opt == null)
            throw new IllegalArgumentException("decodeFileNoThrows arg wrong");

        // A value below 1 is raised to 1 so the +1 retry step always grows the factor.
        if (opt.inSampleSize < 1)
            opt.inSampleSize = 1;

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(fileName, opt);
        } catch (OutOfMemoryError e) {
            // The factor grows by 1, not by doubling. BitmapFactory rounds non-power-of-two values
            // down, so 3 decodes like 2 and some retries repeat the same size.
            opt.inSampleSize += 1;
            Timber.d("catch OutOfMemoryError ,options.inSampleSize++ %d", opt.inSampleSize);
            return decodeFileSafely(fileName, opt);
        } catch (Exception e) {

        }
        if (bmp != null)
            Timber.d("decodeFile, samplesize: %s, size : %d, width: %d, height: %d", opt.inSampleSize, bmp.getByteCount(), bmp
                    .getWidth(), bmp.getHeight());
        return bmp;
    }

    /**
     * Reads outWidth and outHeight, so a bounds decode must fill options first. Returns 1 when the
     * image already fits. Example: 3000x3000 with 900x900 gives halves of 1500; 1500>900 raises
     * the factor to 2, 750>900 stops it, so the decode is 1500x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;

    }

    /**
     * Returns null for a non-positive target without touching the input. Otherwise the input is
     * always recycled, so callers must not use it afterwards.
     */
    public static Bitmap compressBitmapToSize(Bitmap inputBitmap, int targetSizeKb) {
        if (targetSizeKb <= 0)
            return null;

        Timber.d("compress init size : %d", inputBitmap.getByteCount());
        int i = 100;
        ByteArrayOutputStream oos = new ByteArrayOutputStream();
        inputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, oos);
        Timber.d("compress after first size : %d", oos.toByteArray().length);
        // Kilobytes use integer division, so up to target*1024+1023 bytes passes. Example with a
        // 100 KB target: 150 KB at quality 100, 110 at 90, 95 at 80 stops at quality 80. If no
        // quality fits, the loop ends at 0.
        while (oos.toByteArray().length / 1024 > targetSizeKb && i > 0) {
            i -= 10;// Having a big step can increase the time principal
            oos.reset();
            inputBitmap.compress(Bitmap.CompressFormat.JPEG, i, oos);// Quality compression approach, 100 means no compression, the compressed data loaded to the BAOS
            Timber.d("compress after another size : %d", oos.toByteArray().length);
        }

        if (!inputBitmap.isRecycled()) {
            inputBitmap.recycle();
            Timber.d("inputBitmap recycled");
        }
        Timber.d("compress result size : %d", oos.toByteArray().length);

        // The result is decoded from the JPEG bytes, so it has no alpha and carries compression
        // artifacts.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(oos.toByteArray()), null, null);
    }

    /**
     * Scales to fit within 900x900 while keeping the aspect ratio, applies EXIF rotation, and
     * writes a quality-100 JPEG, so the reduction comes from the pixel cap. Returns null for a
     * missing file, null context, failed decode, or when no temp file can be created.
     */
    public static File compressImage(Context context, File file) throws IOException {
        if (null == file || !file.exists() || null == context)
            return null;
        Timber.i("compressImage : " + file.getAbsolutePath() + "  size: " + file.length());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A bounds-only decode returns null, so only options carries information here.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        final float maxHeight = 900.0f;
        final float maxWidth = 900.0f;
        float actualHeight = options.outHeight;
        float actualWidth = options.outWidth;
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // Example: 3000x2000 has ratio 1.5 > 1, so the scale is 900/3000 = 0.3, giving a 900x600
        // target. Images already within 900x900 keep their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        // Example: 3000x2000 with target 900x600 gives halves 1500 and 1000, factor 2, and a
        // 1500x1000 decode. A power-of-two factor keeps the decode no smaller than the target, so
        // the canvas only shrinks it.
        options.inSampleSize = calculateInSampleSize(options, (int) actualWidth, (int) actualHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bmp == null)
                return null;
            Timber.d("bmp size: " + bmp.getByteCount());
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }

        Bitmap scaledBitmap = null;
        try {
            // The target is ARGB_8888 even though the source was decoded as RGB_565.
            scaledBitmap = Bitmap.createBitmap((int) actualWidth, (int) actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After a full decode, outWidth and outHeight hold the subsampled size. In the example,
        // both ratios are 900/1500 = 600/1000 = 0.6.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the target centre while drawing the source centred there maps it exactly
        // onto the target. In the example, x = 450-750 = -300 maps to 450+(-300-450)*0.6 = 0.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        // The decoded source is no longer needed once it has been drawn.
        if (bmp != null) {
            if (!bmp.isRecycled()) {
                bmp.recycle();
                Timber.d("bmp recycled");
            }
        }

        int rotation = Utility.getImageRotation(file.getAbsolutePath());
        Timber.d("Exif: " + rotation);
        Matrix matrix = new Matrix();
        // These compare against EXIF orientation codes: 6, 3 and 8 mean 90, 180 and 270 degrees.
        // Any other value leaves the identity matrix.
        if (rotation == 6) {
            matrix.postRotate(90);
            Timber.d("Exif: " + rotation);
        } else if (rotation == 3) {
            matrix.postRotate(180);
            Timber.d("Exif: " + rotation);
        } else if (rotation == 8) {
            matrix.postRotate(270);
            Timber.d("Exif: " + rotation);
        }
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

        Timber.d("scaledBitmap size: " + scaledBitmap.getByteCount());
        Timber.d("scaledBitmap.getWidth():  " + scaledBitmap.getWidth());
        Timber.d("scaledBitmap.getHeight():  " + scaledBitmap.getHeight());

        try {
            File tmpFile = CacheManager.createTempCacheFile(context, "compressImageFile", ".jpg");
            // The scaled bitmap is recycled before the null return.
            if (tmpFile == null) {
                if (scaledBitmap != null) {
                    if (!scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                        Timber.d("scaledBitmap recycled");
                    }
                }
                return null;
            }
            FileOutputStream out = new FileOutputStream(tmpFile);
            try {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            if (scaledBitmap != null) {
                if (!scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                    Timber.d("scaledBitmap recycled");
                }
            }
            Timber.i("tmpFile : " + tmpFile.getAbsolutePath() + "  size: " + tmpFile.length());
            return tmpFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
