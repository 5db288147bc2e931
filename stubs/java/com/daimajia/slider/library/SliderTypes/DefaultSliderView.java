// Stand-in for com.daimajia.slider.library.SliderTypes.DefaultSliderView (AndroidImageSlider fork; adds
// the (Context, PhotoViewAttacher.OnViewTapListener) constructor: the image is zoomable and taps go to the listener).
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DefaultSliderView extends BaseSliderView {

    private final PhotoViewAttacher.OnViewTapListener mTapListener;

    public DefaultSliderView(Context context) {
        this(context, null);
    }

    public DefaultSliderView(Context context, PhotoViewAttacher.OnViewTapListener tapListener) {
        super(context);
        mTapListener = tapListener;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        if (color != 0) v.setBackgroundColor(color);
        bindEventAndShow(v, target);
        if (mTapListener != null) {
            PhotoViewAttacher attacher = new PhotoViewAttacher(target);
            attacher.setOnViewTapListener(mTapListener);
        }
        return v;
    }
}
