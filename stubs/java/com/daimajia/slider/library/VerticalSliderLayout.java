// Stand-in for com.daimajia.slider.library.VerticalSliderLayout (AndroidImageSlider fork class absent
// from 1.1.5): a finite, vertically paging slider (no auto cycle here).
package com.daimajia.slider.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class VerticalSliderLayout extends RelativeLayout {

    private final VerticalViewPager mViewPager;
    private final SliderAdapter mSliderAdapter;

    public VerticalSliderLayout(Context context) {
        this(context, null);
    }

    public VerticalSliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSliderAdapter = new SliderAdapter(context);
        mViewPager = new VerticalViewPager(context);
        mViewPager.setAdapter(mSliderAdapter);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliderAdapter.addSlider(slider);
    }

    public void removeAllSliders() {
        mSliderAdapter.removeAllSliders();
    }

    /** This layout never cycles, so there is nothing to stop. */
    public void stopAutoCycle() {
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** The pager's adapter (pages are not repeated). */
    public SliderAdapter getWrapperAdapter() {
        return mSliderAdapter;
    }

    public SliderAdapter getRealAdapter() {
        return mSliderAdapter;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        if (item >= 0 && item < mSliderAdapter.getCount()) mViewPager.setCurrentItem(item, false);
    }

    public BaseSliderView getCurrentSlider() {
        return mSliderAdapter.getCount() == 0 ? null : mSliderAdapter.getSliderView(mViewPager.getCurrentItem());
    }

    /** ViewPager that pages vertically: pages are moved along y and touch x/y are swapped. */
    static class VerticalViewPager extends ViewPager {

        VerticalViewPager(Context context) {
            super(context);
            setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    if (position < -1 || position > 1) {
                        view.setAlpha(0);
                    } else {
                        view.setAlpha(1);
                        view.setTranslationX(view.getWidth() * -position);
                        view.setTranslationY(position * view.getHeight());
                    }
                }
            });
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        private MotionEvent swapXY(MotionEvent ev) {
            float w = getWidth();
            float h = getHeight();
            if (w > 0 && h > 0) {
                float newX = (ev.getY() / h) * w;
                float newY = (ev.getX() / w) * h;
                ev.setLocation(newX, newY);
            }
            return ev;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(swapXY(ev));
        }
    }
}
