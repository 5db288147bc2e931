/*
 * Reads and writes display settings (first start, theme, soft keyboard height) through PrefUtils
 * and maps the stored theme number to a style resource.
 */
package com.zenrivik.client.utils;

import android.content.Context;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

public class SettingUtility {
    private SettingUtility() {
    }

    private static Context getContext() {
        return ZenriVikApp.getInstance();
    }

    public static boolean isFirstStart() {

        return PrefUtils.getBoolean2(PrefUtils.firstStartKey, true);
    }

    public static int getThemeStyle() {
        int style;
        // A stored 1 selects the light style; 2, an unset key (default 2) or any other number
        // selects dark.
        switch (PrefUtils.getInt2(PrefUtils.themeKey, 2)) {
            case 1:
                style = R.style.AppTheme_Light;
                break;
            case 2:
            default:
                style = R.style.AppTheme_Dark;
                break;
        }
        return style;
    }

    public static void toggleTheme() {
        // 1 becomes 2 and anything else, including the unset default 2, becomes 1, so on a fresh
        // install the first toggle switches from dark to light.
        int theme = PrefUtils.getInt2(PrefUtils.themeKey, 2);
        switch (theme) {
            case 1:
                PrefUtils.putInt(PrefUtils.themeKey, 2);
                break;
            case 2:
                PrefUtils.putInt(PrefUtils.themeKey, 1);
                break;
            default:
                PrefUtils.putInt(PrefUtils.themeKey, 1);
        }
    }

    public static void setSoftKeyboardHeight(int softkeyboardheight) {
        PrefUtils.putInt(PrefUtils.defaultSoftKeyboardHeightKey, softkeyboardheight);
    }

    public static int getSoftKeyboardHeight() {
        // 0 means no height has been saved yet.
        return PrefUtils.getInt2(PrefUtils.defaultSoftKeyboardHeightKey, 0);
    }
}
