package com.zenrivik.client.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

/**
 * Utility class for getting theme values.
 */
public class ThemeUtility {
    /**
     * Retrieve a theme attribute color from the current activity.  Returns 0x1AE if the
     * attribute cannot be found.
     * @param attr The theme attribute
     * @return     The color as an int
     */
    public static int getThemeColor(int attr) {
            // Uses whichever activity ZenriVikApp reports as current, so the result follows that
            // activity's theme.
            return getActivityColor(ZenriVikApp.getInstance().getCurrentActivity(), attr);
    }

    /**
     * Retrieve a color attribute from an activity
     */
    public static int getActivityColor(Activity activity, int attr) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{attr});
        int result = a.getColor(0, 0x1AE);
        // Each value is read before recycle(), because a TypedArray must not be touched after it
        // is recycled.
        a.recycle();
        return result;
    }

    public static Drawable getThemeDrawable(int attr) {
        int[] attrs = new int[]{attr};
        TypedArray a = ZenriVikApp.getInstance().getCurrentActivity().obtainStyledAttributes(attrs);
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    public static int getThemeResourceId(int attr) {
        int[] attrs = new int[]{attr};
        TypedArray a = ZenriVikApp.getInstance().getCurrentActivity().obtainStyledAttributes(attrs);
        int result = a.getResourceId(0, 0x1AE);
        a.recycle();
        return result; 
    }

    public static int getActivityDimensionPixelSize(Activity activity, int attr, int def) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{attr});
        // Returns def when the theme does not define attr.
        int result = a.getDimensionPixelSize(0, def);
        a.recycle();
        return result;
    }

    /**
     * Tints the searchview's text
     */
    public static void tintSearchViewText(SearchView searchView) {
        // The id is looked up by name at run time, so the SearchView must contain the platform
        // search_src_text view.
        TextView searchText = (TextView) searchView.findViewById(
                searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        // Opaque white.
        searchText.setTextColor(0xFFFFFFFF);
    }

    public static int getShareIconResId() {
        return R.drawable.test_ic_menu_share_holo_dark;
    }
}
