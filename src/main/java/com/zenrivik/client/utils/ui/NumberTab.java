/*
 * Tab view built from an inflated layout whose number, text1, dot and iv_icon children are found
 * by id in onFinishInflate. It shows a title, an optional icon, a dot and a square count badge
 * sized to fit the text "99". setNumber writes the badge text and getNumber parses it back.
 */
package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.zenrivik.client.app.R;

import hugo.weaving.DebugLog;

public class NumberTab extends RelativeLayout {
    /**
     * This is the largest count shown literally; anything higher is shown as "...".
     */
    protected static final int maxDisplayNumber = 99;
    protected TextView titleView;
    protected TextView numberView;
    protected ImageView iconView;
    /**
     * Side length in pixels of the square badge, set in onFinishInflate.
     */
    protected int badgeSize = 0;
    protected View dotView;

    public NumberTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NumberTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTab(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate and setIcon use numberView, titleView and iconView without null checks,
        // so the layout must contain those ids.
        numberView = ButterKnife.findById(this, R.id.number);
        titleView = ButterKnife.findById(this, R.id.text1);
        dotView = ButterKnife.findById(this, R.id.dot);
        iconView = ButterKnife.findById(this, R.id.iv_icon);

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(numberView.getTextSize());
        String text = String.valueOf(maxDisplayNumber);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics);
        // The side is the width of "99" at the badge text size plus 4dp plus 1, rounded down; for
        // example, 20.5 px of text and 8 px of padding give floor(29.5) = 29.
        badgeSize = (int) Math.floor(textPaint.measureText(text) + padding + 1);
        numberView.setHeight(badgeSize);
        numberView.setWidth(badgeSize);
    }

    public void setText(String text) {
        if (titleView != null) {
            titleView.setGravity(Gravity.CENTER);
            // The int overload of setTextSize is in sp.
            titleView.setTextSize(18);
            titleView.setText(text);
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            // Adds the centring rule to the title's existing params rather than replacing them.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleView.setLayoutParams(layoutParams);
            titleView.requestLayout();
        }
    }

    public void setDotVisible(boolean isVisible) {
        if (dotView != null) {
            dotView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @DebugLog
    public void setNumber(Integer number) {
        if (numberView == null) return;
        // Null, zero or a negative value hides the badge instead of showing 0.
        if (number == null || number <= 0) {
            numberView.setVisibility(GONE);
            return;
        }

        // isShown is false when any ancestor is hidden, so VISIBLE may be set again on a badge
        // that already has it.
        if (!numberView.isShown()) {
            numberView.setVisibility(VISIBLE);
        }

        String displayText = "" + number;
        // For example, 99 shows "99" and 100 shows "...".
        if (number > maxDisplayNumber) {
            displayText = "...";
        }

        numberView.setText(displayText);
    }

    /**
     * True only when the badge and all its ancestors are visible and the view is attached to a
     * window.
     */
    public boolean isNumberShown() {
        return (numberView != null && numberView.isShown());
    }

    public void setTextShowing(boolean isShown) {
        if (numberView != null) {
            numberView.setVisibility(isShown ? VISIBLE : GONE);
        }
    }

    public int getNumber() {
        if (numberView != null) {
            try {
                // Empty badge text reads as 0, and "..." maps to maxDisplayNumber + 1 = 100, so
                // any count above 99 comes back as 100.
                String originalNumber = Strings.isNullOrEmpty(numberView.getText().toString()) ? "0" : numberView.getText().toString();
                Integer number = Integer.valueOf("...".equals(originalNumber) ? maxDisplayNumber + 1 : Integer.valueOf(originalNumber));
                return number;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void setTextColor(ColorStateList colors) {
        if (titleView != null) {
            titleView.setTextColor(colors);
        }
    }

    public void setIcon(int resId) {
        // Switches to icon-over-title mode, with a small single-line title aligned to the top.
        titleView.setTextSize(12);
        titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        titleView.setSingleLine();
        // New params replace any the icon had from XML; the 18 and 4 margins are raw pixels.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = 18;
        layoutParams.bottomMargin = 4;
        iconView.setLayoutParams(layoutParams);
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
        iconView.requestLayout();
    }
}
