/*
 * Opens CustomGalleryActivity for a result from either a Fragment or an Activity, tagging the
 * intent with a custom pick action. The result comes back to the caller's onActivityResult with
 * REQUEST_PICK, or with the caller's own code for pickImageForResult. If the activity cannot be
 * started, a short toast is shown instead of an exception.
 */
package com.zenrivik.client.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zenrivik.client.activity.imagepicker.CustomGalleryActivity;
import com.zenrivik.client.app.R;

/**
 * Launches the image picker for a result.
 */
public class ZenrivikCrop {

    public static final int REQUEST_CROP = 6709;
    public static final int REQUEST_PICK = 9162;
    public static final int RESULT_ERROR = 404;

    public static final String CROPPED_EXTRA = "cropped";

    public static void pickImageFromFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CustomGalleryActivity.class);
        // The intent names its target class, so the action only acts as a marker that
        // CustomGalleryActivity can read.
        intent.setAction("luminous.ACTION_PICK");

        try {
            // Starting through the fragment delivers the result to the fragment's own
            // onActivityResult.
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static void pickImageForResult(Activity activity, int requestCode){
        Intent intent = new Intent(activity, CustomGalleryActivity.class);
        intent.setAction("luminous.ACTION_PICK");

        try {
            // The caller's requestCode is used in place of REQUEST_PICK, so the caller must match
            // on its own code.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }

    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(activity, CustomGalleryActivity.class);
        intent.setAction("luminous.ACTION_PICK");

        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }

}
