package com.zenrivik.client.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.google.common.hash.Hashing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

import timber.log.Timber;

/**
 * File helpers: paths behind content URIs, MIME types, GIF detection and cache names.
 */
public class NFileUtils {

    /**
     * Files up to this size are uploaded as they are.
     */
    private static final long SKIP_COMPRESSION_SIZE = 100 * 1024;

    /**
     * Height over width from which an image counts as long.
     */
    private static final float LONG_IMAGE_RATIO = 3f;

    private NFileUtils() {
    }

    // ---------------- paths ----------------

    /**
     * File path of a file: or content: URI; null when none can be found.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) return cursor.getString(index);
                }
            } catch (RuntimeException e) {
                Timber.d(e, "no path for %s", uri);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }

    // ---------------- types ----------------

    /**
     * MIME type from the file's content (GIF, PNG, JPEG) or else its extension; null if unknown.
     */
    public static String getMimeType(File file) {
        if (file == null) return null;
        if (isGifFile(file)) return "image/gif";
        byte[] head = readHead(file, 8);
        if (head != null && head.length >= 4) {
            if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') return "image/png";
            if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) return "image/jpeg";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) return null;
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /**
     * True when the file starts with "GIF8", or, if unreadable, has a .gif extension.
     */
    public static boolean isGifFile(File file) {
        if (file == null) return false;
        byte[] head = readHead(file, 4);
        if (head == null || head.length < 4) {
            return file.getName().toLowerCase(Locale.US).endsWith(".gif");
        }
        return head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
    }

    /**
     * GIFs and small files are uploaded without compression.
     */
    public static boolean shouldSkipCompression(File file) {
        return file == null || isGifFile(file) || file.length() <= SKIP_COMPRESSION_SIZE;
    }

    /**
     * True when the image is at least three times as high as wide.
     */
    public static boolean isLongImage(Context context, int width, int height) {
        return width > 0 && height >= width * LONG_IMAGE_RATIO;
    }

    /**
     * Emoji codes are passed where image URLs go; they are neither URLs nor file paths.
     */
    public static boolean isEmojiPath(String path) {
        return path != null && path.length() > 0 && !path.contains("://") && !path.startsWith("/");
    }

    /**
     * A file name for caching url: its MD5 in hex, keeping a ".gif" extension.
     */
    public static String toCacheFileName(String url) {
        String name = Hashing.md5().hashString(url == null ? "" : url, Charset.forName("UTF-8")).toString();
        if (url != null && url.toLowerCase(Locale.US).endsWith(".gif")) name += ".gif";
        return name;
    }

    private static byte[] readHead(File file, int count) {
        if (!file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[count];
            int read = in.read(buffer);
            if (read <= 0) return null;
            if (read < count) {
                byte[] shorter = new byte[read];
                System.arraycopy(buffer, 0, shorter, 0, read);
                return shorter;
            }
            return buffer;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
