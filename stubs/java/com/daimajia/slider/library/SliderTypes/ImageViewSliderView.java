// Stand-in for com.daimajia.slider.library.SliderTypes.ImageViewSliderView (AndroidImageSlider fork class
// absent from 1.1.5): an image slide with its description text (banner).
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.R;

public class ImageViewSliderView extends BaseSliderView {

    public ImageViewSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView) v.findViewById(R.id.description);
        if (description != null) description.setText(getDescription());
        if (color != 0) v.setBackgroundColor(color);
        bindEventAndShow(v, target);
        return v;
    }
}
