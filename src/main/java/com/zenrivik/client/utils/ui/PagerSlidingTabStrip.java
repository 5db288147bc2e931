/*
 * Builds a horizontally scrolling row of equal-width tabs from a ViewPager's adapter and keeps it
 * in step with page swipes. setViewPager installs a PageListener on the pager and builds one Tab
 * per page in notifyDataSetChanged. The listener stores the current page and swipe fraction, then
 * forwards each callback to the delegate from setOnPageChangeListener. onDraw uses the stored page
 * and fraction to slide the indicator between tabs. Badge, dot and style setters act on tabs that
 * already exist, so they should follow setViewPager.
 */
package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a support-v4 ViewPager: one equal-width tab per page with the page title (and an
 * icon when the adapter is an IconTextTabProvider), an indicator line under the current tab, and
 * per tab a count badge and a dot. Tabs are built in code.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Adapters implementing this get an icon above (or instead of) the title.
     */
    public interface IconTextTabProvider {
        /**
         * The returned id goes straight to ImageView.setImageResource for the tab at that
         * position.
         */
        int getPageIconResId(int position);

        /**
         * False hides the title, so the tab shows only its icon.
         */
        boolean hasText();
    }

    /**
     * Runs after a tab click has already moved the pager to that index.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private static final int MAX_DISPLAY_NUMBER = 99;

    /**
     * Sole child of the scroll view; child i is always the Tab for page i, which tabPart,
     * updateTabStyles and onDraw rely on.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener onTabClickListener;

    /**
     * Page at the left edge of the current swipe, paired with currentPositionOffset, the fraction
     * from 0 to 1 swiped toward the next page.
     */
    private int currentPosition;
    private float currentPositionOffset;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private ColorStateList textColor;
    private int textSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to at least the strip's width, so the weight-1 tabs split the
        // visible width when they fit.
        setFillViewport(true);
        // A HorizontalScrollView skips onDraw by default, and onDraw paints the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorHeight = dp(3);
        indicatorPaint.setColor(0xFF0060A4);
        // 15sp is converted to pixels once here; updateTabStyles applies it in pixel units.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        textColor = ColorStateList.valueOf(Color.DKGRAY);
    }

    /**
     * The cast truncates, so for example 3dp at density 1.5 gives 4.5 and then 4 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The adapter must be set before this call, or it throws. Tabs are built once from the
     * adapter, so a later change in page count needs another call.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The strip's listener takes the pager's single listener slot, so other code hears page
        // events through setOnPageChangeListener here.
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /**
     * Restyles existing titles; tabs built later pick the colour up through notifyDataSetChanged.
     */
    public void setTextColorResource(int resId) {
        textColor = getResources().getColorStateList(resId);
        updateTabStyles();
    }

    /**
     * Title size in pixels.
     */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    /**
     * Shows count n on the tab's badge; 0 or less hides it, over 99 shows "99+".
     */
    public void setTabBadgeCount(int index, int n) {
        // tabPart returns null for an out-of-range index or before any tabs exist, so such calls
        // do nothing.
        TextView badge = tabPart(index, Tab.BADGE);
        if (badge == null) return;
        // The raw count stays in the tag, so getTabBadgeCount returns 150 even while "99+" is
        // shown.
        badge.setTag(n);
        if (n <= 0) {
            badge.setVisibility(GONE);
        } else {
            badge.setText(n > MAX_DISPLAY_NUMBER ? MAX_DISPLAY_NUMBER + "+" : String.valueOf(n));
            badge.setVisibility(VISIBLE);
        }
    }

    public int getTabBadgeCount(int index) {
        TextView badge = tabPart(index, Tab.BADGE);
        // Gives 0 for a missing tab, a badge never set, or a stored negative count.
        return badge != null && badge.getTag() instanceof Integer ? Math.max(0, (Integer) badge.getTag()) : 0;
    }

    public void setTabDotVisible(int index, boolean visible) {
        View dot = tabPart(index, Tab.DOT);
        if (dot != null) dot.setVisibility(visible ? VISIBLE : GONE);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T tabPart(int index, int part) {
        if (index < 0 || index >= tabsContainer.getChildCount()) return null;
        return (T) ((Tab) tabsContainer.getChildAt(index)).parts[part];
    }

    /**
     * Rebuilds every tab from scratch, so badges and dots set earlier start hidden again.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(getContext(), adapter, i);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                    if (onTabClickListener != null) onTabClickListener.onTabClick(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the container.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            Tab tab = (Tab) tabsContainer.getChildAt(i);
            TextView title = (TextView) tab.parts[Tab.TITLE];
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setTextColor(textColor);
            // setSelected reaches the title too, so a ColorStateList with a selected state colours
            // the current tab's title.
            tab.setSelected(i == currentPosition);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) return;
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Slides toward the next tab during a swipe. With current tab 0..100, next tab 100..200
        // and offset 0.25, the indicator spans 25..125. The last tab has no next tab, so it is
        // skipped.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    /**
     * Centres the tab: with strip width 360 and a tab at left 240 of width 120, scrollX = 240 -
     * 120 = 120. HorizontalScrollView clamps the value to its range.
     */
    private void scrollToChild(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) return;
        View child = tabsContainer.getChildAt(position);
        scrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Centres only once the swipe has settled, not on every scroll frame.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem());
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Puts the indicator fully under the new tab until the next onPageScrolled.
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    /**
     * One tab: icon and/or title centred, badge and dot at the top right.
     */
    private class Tab extends FrameLayout {
        /**
         * Indexes into parts; tabPart casts the entry to the type its caller expects.
         */
        static final int TITLE = 0;
        static final int ICON = 1;
        static final int BADGE = 2;
        static final int DOT = 3;

        final View[] parts = new View[4];

        Tab(Context context, PagerAdapter adapter, int position) {
            super(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(context);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            CharSequence pageTitle = adapter.getPageTitle(position);
            title.setText(pageTitle);
            // The icon is added before the title, so the vertical layout shows it on top. Adapters
            // without the interface never get an icon added.
            if (adapter instanceof IconTextTabProvider) {
                IconTextTabProvider provider = (IconTextTabProvider) adapter;
                icon.setImageResource(provider.getPageIconResId(position));
                content.addView(icon);
                if (!provider.hasText()) title.setVisibility(GONE);
            }
            content.addView(title);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            TextView badge = new TextView(context);
            GradientDrawable badgeBg = new GradientDrawable();
            badgeBg.setColor(Color.RED);
            // A radius far beyond half the height rounds the ends fully, making a pill or, at
            // minimum width, a circle.
            badgeBg.setCornerRadius(1000f);
            badge.setBackgroundDrawable(badgeBg);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            // Minimum width equals the 16dp height, so a single digit sits in a circle.
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(3), 0, dp(3), 0);
            badge.setVisibility(GONE);
            LayoutParams badgeLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dp(16), Gravity.TOP | Gravity.RIGHT);
            badgeLp.setMargins(0, dp(2), dp(8), 0);
            addView(badge, badgeLp);

            View dot = new View(context);
            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL);
            dotBg.setColor(Color.RED);
            dot.setBackgroundDrawable(dotBg);
            dot.setVisibility(GONE);
            LayoutParams dotLp = new LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.RIGHT);
            dotLp.setMargins(0, dp(4), dp(12), 0);
            addView(dot, dotLp);

            parts[TITLE] = title;
            parts[ICON] = icon;
            parts[BADGE] = badge;
            parts[DOT] = dot;
        }
    }
}
