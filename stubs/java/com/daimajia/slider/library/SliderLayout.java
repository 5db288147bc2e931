// Stand-in for com.daimajia.slider.library.SliderLayout (AndroidImageSlider fork: getWrapperAdapter()/
// getRealAdapter() public, getCurrentItem(), setCurrentItem(int)). Keeps the 1.1.5 public API; uses the
// library's slider_layout.
package com.daimajia.slider.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.*;
import com.daimajia.slider.library.Tricks.FixedSpeedScroller;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.lang.reflect.Field;

public class SliderLayout extends RelativeLayout {

    private InfiniteViewPager mViewPager;
    private SliderAdapter mSliderAdapter;
    private PagerIndicator mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCycling;
    private boolean mAutoRecover = true;
    private boolean mAutoCycle;
    private long mSliderDuration = 4000;
    private int mTransformerSpan = 1100;
    private PagerIndicator.IndicatorVisibility mIndicatorVisibility = PagerIndicator.IndicatorVisibility.Visible;
    private BaseTransformer mViewPagerTransformer;

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mCycling) return;
            moveNextPosition(true);
            mHandler.postDelayed(this, mSliderDuration);
        }
    };

    private final Runnable mRecoverRunnable = new Runnable() {
        @Override
        public void run() {
            startAutoCycle();
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.SliderStyle);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.slider_layout, this, true);
        int transformerId = 0;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SliderLayout, defStyle, 0);
        try {
            mTransformerSpan = a.getInteger(R.styleable.SliderLayout_pager_animation_span, 1100);
            transformerId = a.getInt(R.styleable.SliderLayout_pager_animation, 0);
            mAutoCycle = a.getBoolean(R.styleable.SliderLayout_auto_cycle, true);
            int visibility = a.getInt(R.styleable.SliderLayout_indicator_visibility, 0);
            for (PagerIndicator.IndicatorVisibility v : PagerIndicator.IndicatorVisibility.values()) {
                if (v.ordinal() == visibility) mIndicatorVisibility = v;
            }
        } finally {
            a.recycle();
        }
        mSliderAdapter = new SliderAdapter(context);
        InfinitePagerAdapter wrapped = new InfinitePagerAdapter(mSliderAdapter);
        mViewPager = (InfiniteViewPager) findViewById(R.id.daimajia_slider_viewpager);
        mViewPager.setAdapter(wrapped);
        mViewPager.setOnTouchListener(null);
        setPresetIndicator(PresetIndicators.Center_Bottom);
        Transformer[] ts = Transformer.values();
        setPresetTransformer(ts[Math.max(0, Math.min(transformerId, ts.length - 1))]);
        setSliderTransformDuration(mTransformerSpan, null);
        setIndicatorVisibility(mIndicatorVisibility);
        if (mAutoCycle) startAutoCycle();
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        if (mIndicator != null) mIndicator.destroySelf();
        mIndicator = indicator;
        mIndicator.setIndicatorVisibility(mIndicatorVisibility);
        mIndicator.setViewPager(mViewPager);
        mIndicator.redraw();
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliderAdapter.addSlider(slider);
    }

    public void startAutoCycle() {
        startAutoCycle(mSliderDuration, mSliderDuration, mAutoRecover);
    }

    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        mHandler.removeCallbacks(mCycleRunnable);
        mHandler.removeCallbacks(mRecoverRunnable);
        mSliderDuration = duration;
        mAutoRecover = autoRecover;
        mCycling = true;
        mAutoCycle = true;
        mHandler.postDelayed(mCycleRunnable, delay);
    }

    private void pauseAutoCycle() {
        if (mCycling) {
            mHandler.removeCallbacks(mCycleRunnable);
            mCycling = false;
        }
    }

    public void setDuration(long duration) {
        if (duration >= 500) {
            mSliderDuration = duration;
            if (mAutoCycle && mCycling) startAutoCycle();
        }
    }

    public void stopAutoCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
        mHandler.removeCallbacks(mRecoverRunnable);
        mCycling = false;
        mAutoCycle = false;
    }

    private void recoverCycle() {
        if (mAutoRecover && mAutoCycle && !mCycling) {
            mHandler.removeCallbacks(mRecoverRunnable);
            mHandler.postDelayed(mRecoverRunnable, 6000);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pauseAutoCycle();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            recoverCycle();
        }
        return false;
    }

    public void setPagerTransformer(boolean reverseDrawingOrder, BaseTransformer transformer) {
        mViewPagerTransformer = transformer;
        mViewPager.setPageTransformer(reverseDrawingOrder, mViewPagerTransformer);
    }

    /** Sets the page-change scroll duration (ms) via ViewPagerEx's private mScroller. */
    public void setSliderTransformDuration(int period, Interpolator interpolator) {
        try {
            Field f = ViewPagerEx.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(mViewPager, new FixedSpeedScroller(mViewPager.getContext(), interpolator, period));
        } catch (Exception ignored) {
            // keep the default scroller
        }
    }

    public void setPresetTransformer(int transformerId) {
        for (Transformer t : Transformer.values()) {
            if (t.ordinal() == transformerId) {
                setPresetTransformer(t);
                break;
            }
        }
    }

    public void setPresetTransformer(String transformerName) {
        for (Transformer t : Transformer.values()) {
            if (t.equals(transformerName)) {
                setPresetTransformer(t);
                return;
            }
        }
    }

    public void setPresetTransformer(Transformer ts) {
        BaseTransformer t;
        switch (ts) {
            case Accordion: t = new AccordionTransformer(); break;
            case Background2Foreground: t = new BackgroundToForegroundTransformer(); break;
            case CubeIn: t = new CubeInTransformer(); break;
            case DepthPage: t = new DepthPageTransformer(); break;
            case Fade: t = new FadeTransformer(); break;
            case FlipHorizontal: t = new FlipHorizontalTransformer(); break;
            case FlipPage: t = new FlipPageViewTransformer(); break;
            case Foreground2Background: t = new ForegroundToBackgroundTransformer(); break;
            case RotateDown: t = new RotateDownTransformer(); break;
            case RotateUp: t = new RotateUpTransformer(); break;
            case Stack: t = new StackTransformer(); break;
            case Tablet: t = new TabletTransformer(); break;
            case ZoomIn: t = new ZoomInTransformer(); break;
            case ZoomOutSlide: t = new ZoomOutSlideTransformer(); break;
            case ZoomOut: t = new ZoomOutTransformer(); break;
            case Default:
            default: t = new DefaultTransformer(); break;
        }
        setPagerTransformer(true, t);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicatorVisibility = visibility;
        if (mIndicator != null) mIndicator.setIndicatorVisibility(visibility);
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        PagerIndicator pi = (PagerIndicator) findViewById(presetIndicator.getResourceId());
        if (pi != null) setCustomIndicator(pi);
    }

    public InfinitePagerAdapter getWrapperAdapter() {
        return (InfinitePagerAdapter) mViewPager.getAdapter();
    }

    public SliderAdapter getRealAdapter() {
        return mSliderAdapter;
    }

    public InfiniteViewPager getViewPager() {
        return mViewPager;
    }

    /** Fork: index of the shown slide in the real list, or 0 when there are none. */
    public int getCurrentItem() {
        int n = getRealAdapter().getCount();
        return n == 0 ? 0 : mViewPager.getCurrentItem() % n;
    }

    /** Fork: shows the slide with real index item (no animation). */
    public void setCurrentItem(int item) {
        if (getRealAdapter().getCount() == 0) return;
        setCurrentPosition(item, false);
    }

    public void removeAllSliders() {
        int count = getRealAdapter().getCount();
        getRealAdapter().removeAllSliders();
        // realign the pager after the adapter emptied
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + count, false);
    }

    public void setCurrentPosition(int position, boolean smooth) {
        int n = getRealAdapter().getCount();
        // This stub throws on an empty slide list, whereas 1.1.5 throws this message only when the
        // real adapter is null, which cannot happen here because the constructor always builds
        // one.
        if (n == 0) throw new IllegalStateException("You did not set a slider adapter");
        if (position >= n) throw new IllegalStateException("Item position is not exist");
        int cur = mViewPager.getCurrentItem();
        int target = cur - (cur % n) + position;
        mViewPager.setCurrentItem(target, smooth);
    }

    public void moveNextPosition(boolean smooth) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, smooth);
    }

    public enum Transformer {
        Default("Default"), Accordion("Accordion"), Background2Foreground("Background2Foreground"),
        CubeIn("CubeIn"), DepthPage("DepthPage"), Fade("Fade"), FlipHorizontal("FlipHorizontal"),
        FlipPage("FlipPage"), Foreground2Background("Foreground2Background"), RotateDown("RotateDown"),
        RotateUp("RotateUp"), Stack("Stack"), Tablet("Tablet"), ZoomIn("ZoomIn"),
        ZoomOutSlide("ZoomOutSlide"), ZoomOut("ZoomOut");

        private final String name;

        Transformer(String s) {
            name = s;
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean equals(String other) {
            return other != null && name.equals(other);
        }
    }

    public enum PresetIndicators {
        Center_Bottom("Center_Bottom", R.id.default_center_bottom_indicator),
        Right_Bottom("Right_Bottom", R.id.default_bottom_right_indicator),
        Left_Bottom("Left_Bottom", R.id.default_bottom_left_indicator),
        Center_Top("Center_Top", R.id.default_center_top_indicator),
        Right_Top("Right_Top", R.id.default_center_top_right_indicator),
        Left_Top("Left_Top", R.id.default_center_top_left_indicator);

        private final String name;
        private final int id;

        PresetIndicators(String name, int id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String toString() {
            return name;
        }

        public int getResourceId() {
            return id;
        }
    }
}
