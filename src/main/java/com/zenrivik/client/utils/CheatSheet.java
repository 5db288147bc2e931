package com.zenrivik.client.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Long-press tooltips for icon-only views: a long press shows the text in a Toast just below the
 * view, as the action bar does for its items.
 */
public class CheatSheet {

    private CheatSheet() {
    }

    public static void setTooltipFromResource(Context context, View view, int textResId) {
        setTooltipText(context, view, context.getString(textResId));
    }

    public static void setTooltipText(Context context, View view, final CharSequence text) {
        if (view == null) return;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return showCheatSheet(v, text);
            }
        });
    }

    private static boolean showCheatSheet(View view, CharSequence text) {
        if (TextUtils.isEmpty(text)) return false;
        final int[] screenPos = new int[2];
        final Rect displayFrame = new Rect();
        view.getLocationOnScreen(screenPos);
        view.getWindowVisibleDisplayFrame(displayFrame);
        final Context context = view.getContext();
        final int midX = screenPos[0] + view.getWidth() / 2;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        Toast cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Below the view, horizontally centred on it.
        cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                midX - screenWidth / 2, screenPos[1] - displayFrame.top + view.getHeight());
        cheatSheet.show();
        return true;
    }
}
