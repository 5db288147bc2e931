package com.zenrivik.client.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for the emoji pickers: show/hide the keyboard and measure the space it
 * takes, so an emoji panel can take exactly the keyboard's place.
 */
public class SmileyPickerUtility {

    private SmileyPickerUtility() {
    }

    // ---------------- show ----------------

    /**
     * Focuses the view and asks for the soft keyboard once the view can take it.
     */
    public static void showKeyboard(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(view, 0);
            }
        });
    }

    /**
     * As showKeyboard(View); the context is unused.
     */
    public static void showKeyboard(Context context, EditText editText) {
        showKeyboard(editText);
    }

    // ---------------- hide ----------------

    public static void hideSoftInputFromView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of whatever view has the focus in the activity.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftInputFromView(activity, view);
    }

    // ---------------- measure ----------------

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    public static int getActionBarHeight(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null && actionBar.isShowing() ? actionBar.getHeight() : 0;
    }

    /**
     * Below the status bar, action bar included, above the soft keyboard.
     */
    public static int getAppHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * Below the action bar, above the soft keyboard (or the space it would take).
     */
    public static int getAppContentHeight(Activity activity) {
        return getScreenHeight(activity) - getStatusBarHeight(activity) - getActionBarHeight(activity)
                - getKeyboardHeight(activity);
    }

    /**
     * The keyboard's height while it is up, which is remembered; while it is down, the remembered
     * height.
     */
    public static int getKeyboardHeight(Activity activity) {
        int height = getScreenHeight(activity) - getStatusBarHeight(activity) - getAppHeight(activity);
        if (height <= 0) {
            height = SettingUtility.getSoftKeyboardHeight();
        } else {
            SettingUtility.setSoftKeyboardHeight(height);
        }
        return height;
    }

    public static boolean isKeyboardShown(Activity activity) {
        return getScreenHeight(activity) - getStatusBarHeight(activity) - getAppHeight(activity) > 0;
    }
}
