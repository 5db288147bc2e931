package com.zenrivik.client.app;

import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttpDownloader;
import com.zenrivik.client.utils.Utility;

import java.io.IOException;
import java.net.HttpURLConnection;

import timber.log.Timber;

/**
 * Connections come from the superclass built on downloaderClient; client is read only in the first
 * log line of load.
 */
class DaggerModule$2 extends OkHttpDownloader {
    final DaggerModule module;
    final OkHttpClient client;

    DaggerModule$2(DaggerModule module, OkHttpClient downloaderClient, OkHttpClient okHttpClient) {
        super(downloaderClient);
        this.module = module;
        this.client = okHttpClient;
    }

    @Override
    public Downloader.Response load(Uri uri, boolean localCacheOnly) throws IOException {
        Timber.i(new StringBuilder().append("Downloading picture").append(this.client.getCache()).toString());
        HttpURLConnection connection = openConnection(uri);
        Timber.i(new StringBuilder().append("connection: ").append(connection).append(" uri: ").append(uri).toString());
        connection.setUseCaches(true);
        if (localCacheOnly) {
            Timber.i(new StringBuilder().append("localCacheOnly: ").append(localCacheOnly).toString());
            // The request may be answered only from cache; max-age is the largest int, so a cached
            // entry of any age is accepted.
            connection.setRequestProperty("Cache-Control", "only-if-cached,max-age=2147483647");
        }
        int retCode = connection.getResponseCode();
        Timber.i(new StringBuilder().append("Response code is: ").append(retCode).toString());
        Timber.i(new StringBuilder().append("Response message is: ").append(connection.getResponseMessage()).toString());
        // Any code below 300 counts as success; anything else disconnects and throws with the code
        // and message.
        if (retCode < 300) {
            // responseSource is only logged; the returned Response reads the OkHttp header alone.
            String responseSource = connection.getHeaderField("OkHttp-Response-Source");
            if (responseSource == null) {
                responseSource = connection.getHeaderField("X-Android-Response-Source");
            }
            Timber.i(new StringBuilder().append("responseSource :  ").append(responseSource).toString());
            // Gives -1 when Content-Length is absent or not a number, so only an explicit 0
            // triggers the retry.
            long contentLength = (long) connection.getHeaderFieldInt("Content-Length", -1);
            Timber.i(new StringBuilder().append("contentLength :  ").append(contentLength).toString());
            if (contentLength == 0) {
                // Empty body: retry once without the HTTP cache
                Timber.e("conL0");
                connection.disconnect();
                // Only one retry is made; the second connection bypasses caches.
                connection = openConnection(uri);
                Timber.i(new StringBuilder().append("reconnection: ").append(connection).append(" uri: ").append(uri).toString());
                connection.setUseCaches(false);
                retCode = connection.getResponseCode();
                Timber.i(new StringBuilder().append("reResponse code is: ").append(retCode).toString());
                Timber.i(new StringBuilder().append("reResponse message is: ").append(connection.getResponseMessage()).toString());
                if (retCode < 300) {
                    contentLength = (long) connection.getHeaderFieldInt("Content-Length", -1);
                    Timber.i(new StringBuilder().append("reContentLength :  ").append(contentLength).toString());
                    // A second empty or unknown length is logged but still returned to the caller.
                    if (contentLength <= 0) {
                        Timber.e("reConL0");
                    }
                    return new Downloader.Response(connection.getInputStream(), Utility.isCacheHeader(connection.getHeaderField("OkHttp-Response-Source")), contentLength);
                }
                connection.disconnect();
                throw new Downloader.ResponseException(retCode + " " + connection.getResponseMessage());
            }
            return new Downloader.Response(connection.getInputStream(), Utility.isCacheHeader(connection.getHeaderField("OkHttp-Response-Source")), contentLength);
        }
        connection.disconnect();
        throw new Downloader.ResponseException(retCode + " " + connection.getResponseMessage());
    }
}
