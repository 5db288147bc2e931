/*
 * Callback for a request to pick an image, with no arguments or result.
 */
package com.zenrivik.client.activity.userhome;

public interface PickImageListener {

    public void onPickImage();

}
