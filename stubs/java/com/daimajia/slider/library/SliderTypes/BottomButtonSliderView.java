// Stand-in for com.daimajia.slider.library.SliderTypes.BottomButtonSliderView (AndroidImageSlider fork
// class absent from 1.1.5): a default slide with a button at the bottom (e.g. the last guide page).
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daimajia.slider.library.R;

public class BottomButtonSliderView extends BaseSliderView {

    private final String mButtonText;
    private final View.OnClickListener mButtonListener;

    /**
     * @param buttonText text of the bottom button; null shows a transparent button over the bottom area
     * @param buttonListener called when the button is clicked
     */
    public BottomButtonSliderView(Context context, String buttonText, View.OnClickListener buttonListener) {
        super(context);
        mButtonText = buttonText;
        mButtonListener = buttonListener;
    }

    @Override
    public View getView() {
        FrameLayout root = new FrameLayout(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, root, false);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        if (color != 0) {
            root.setBackgroundColor(color);
            target.setBackgroundColor(color);
        }
        root.addView(v);
        Button button = new Button(getContext());
        if (mButtonText != null) {
            button.setText(mButtonText);
        } else {
            button.setBackgroundColor(0);
        }
        button.setOnClickListener(mButtonListener);
        float density = getContext().getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (80 * density), Gravity.BOTTOM);
        root.addView(button, lp);
        bindEventAndShow(v, target);
        return root;
    }
}
