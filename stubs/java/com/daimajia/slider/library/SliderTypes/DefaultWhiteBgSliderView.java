// Stand-in for com.daimajia.slider.library.SliderTypes.DefaultWhiteBgSliderView (AndroidImageSlider fork
// class absent from 1.1.5): a default slide whose page background is setColor(..) (e.g. white).
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.R;

public class DefaultWhiteBgSliderView extends BaseSliderView {

    public DefaultWhiteBgSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        if (color != 0) {
            v.setBackgroundColor(color);
            target.setBackgroundColor(color);
        }
        bindEventAndShow(v, target);
        return v;
    }
}
