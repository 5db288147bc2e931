package com.zenrivik.client.app;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * Logs the uri of a failed image load and prints the trace; nothing is rethrown.
 */
class DaggerModule$1 implements Picasso.Listener {
    final DaggerModule module;

    DaggerModule$1(DaggerModule module) {
        this.module = module;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        Timber.i(new StringBuilder().append("uri: ").append(uri).toString());
        exception.printStackTrace();
    }
}
