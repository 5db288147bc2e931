package com.zenrivik.client.model;

import android.net.Uri;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;

/**
 * Reply of a picture upload: the URL of the stored picture, e.g. {"pic_url": "http://..."}.
 */
public class MMediaSendPic implements ValidInterface {
    @Expose
    private String pic_url;

    /**
     * The local picture the upload came from. Set on the client only, never serialized.
     */
    private transient Uri uri;

    public String getPic_url() {
        return pic_url;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean isValid() {
        return !Strings.isNullOrEmpty(pic_url);
    }

    @Override
    public String toString() {
        return "MMediaSendPic{pic_url=" + pic_url + ", uri=" + uri + "}";
    }
}
