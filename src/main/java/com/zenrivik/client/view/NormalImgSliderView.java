package com.zenrivik.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.common.base.Strings;
import com.squareup.picasso.Callback;
import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.StringUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Slider page for an ordinary (not long, not gif) picture. The picture can be zoomed; a tap is
 * passed to the hosting context when it is a PhotoViewAttacher.OnViewTapListener (ImageSliderActivity
 * closes on it). With loadThum, the medium-size picture the timeline already loaded is shown first,
 * and the full picture replaces it when it arrives.
 */
public class NormalImgSliderView extends BaseSliderView {

    private final boolean loadThum;

    private PhotoViewAttacher attacher;

    public NormalImgSliderView(Context context, boolean loadThum) {
        super(context);
        this.loadThum = loadThum;
    }

    public NormalImgSliderView(Context context) {
        this(context, false);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_normal_img, null);
        final ImageView target = (ImageView) v.findViewById(R.id.iv_normal_img);
        progressBar = v.findViewById(R.id.loading_bar);
        if (color != 0) {
            v.setBackgroundColor(color);
        }
        bindClickEvent(v);
        attacher = new PhotoViewAttacher(target);
        if (getContext() instanceof PhotoViewAttacher.OnViewTapListener) {
            attacher.setOnViewTapListener((PhotoViewAttacher.OnViewTapListener) getContext());
        }

        String thumUrl = loadThum && !Strings.isNullOrEmpty(mUrl) ? StringUtils.extractMediumName(mUrl) : null;
        if (Strings.isNullOrEmpty(thumUrl) || thumUrl.equals(mUrl)) {
            loadFull(target);
        } else {
            // The thumbnail is usually in Picasso's memory cache already, so it shows at once. The
            // full picture is loaded whether or not the thumbnail worked.
            getPicasso().load(thumUrl).into(target, new Callback() {
                @Override
                public void onSuccess() {
                    attacher.update();
                    loadFull(target);
                }

                @Override
                public void onError() {
                    loadFull(target);
                }
            });
        }
        return v;
    }

    private void loadFull(final ImageView target) {
        setOnImageLoadListener(new ImageLoadListener() {
            @Override
            public void onStart(BaseSliderView slider) {
            }

            @Override
            public void onEnd(boolean result, BaseSliderView slider) {
                // The zoom matrix must follow the new drawable's size.
                if (attacher != null) {
                    attacher.update();
                }
            }
        });
        loadImage(target);
    }
}
