// Stand-in for com.daimajia.slider.library.Tricks.InfinitePagerAdapter (AndroidImageSlider fork).
// Wraps a SliderAdapter and repeats its pages "infinitely".
package com.daimajia.slider.library.Tricks;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderAdapter;

public class InfinitePagerAdapter extends PagerAdapter {

    private final SliderAdapter adapter;

    public InfinitePagerAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
    }

    public SliderAdapter getRealAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        // An empty real adapter gives a count of 0 here, where the AndroidImageSlider class
        // returns Integer.MAX_VALUE whatever the real adapter holds.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int n = getRealCount();
        if (n == 0) return null;
        return adapter.instantiateItem(container, position % n);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int n = getRealCount();
        if (n == 0) return;
        adapter.destroyItem(container, position % n, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }
}
