/*
 * An image's file path, its bucket name, and a selection flag.
 */
package com.zenrivik.client.activity.imagepicker;

public class CustomGallery {
    public String path;
    public String bucketName;
    public boolean selected = false;
}
