/*
 * Gives ShowcaseView a target point at a view's centre in window coordinates, shifted by an
 * optional pixel offset and clamped so neither coordinate goes below zero.
 */
package com.zenrivik.client.view.showcaseview;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.github.amlcurran.showcaseview.targets.Target;

public class ViewTargetWithOffset implements Target {

    private final View mView;

    private int offsetX = 0;
    private int offsetY = 0;

    public ViewTargetWithOffset(int viewId, Activity activity) {
        // The id is looked up once, here, in the activity's current layout, and getPoint
        // dereferences the result, so the view must already exist.
        mView = activity.findViewById(viewId);
    }

    public ViewTargetWithOffset(View view) {
        mView = view;
    }

    public ViewTargetWithOffset(View view, int offsetX, int offsetY) {
        mView = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        // Example: a view at x 100 with width 50 and offsetX -150 gives 100 + 25 - 150 = -25,
        // which is then clamped to 0.
        int x = location[0] + mView.getWidth() / 2 + offsetX;
        if (x < 0) x = 0;
        int y = location[1] + mView.getHeight() / 2 + offsetY;
        if (y < 0) y = 0;
        return new Point(
                x,
                y);
    }
}
