package com.zenrivik.client.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Files under the app's cache directory: the external cache when mounted, else the internal one.
 */
public class CacheManager {

    private CacheManager() {
    }

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * The cache file of the given name (not created). Null when there is no cache directory.
     */
    public static File getCacheFile(Context context, String fileName) {
        File dir = getCacheDir(context);
        return dir == null ? null : new File(dir, fileName);
    }

    /**
     * A new empty temp file in the cache directory, e.g. "gif123.gif"; null when it cannot be
     * created.
     */
    public static File createTempCacheFile(Context context, String prefix, String suffix) {
        try {
            return File.createTempFile(prefix, suffix, getCacheDir(context));
        } catch (IOException e) {
            Timber.e(e, "cannot create temp cache file");
            return null;
        }
    }
}
