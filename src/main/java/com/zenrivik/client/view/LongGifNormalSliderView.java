package com.zenrivik.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.utils.CapturePhotoUtils;
import com.daimajia.slider.library.utils.TouchImageView;
import com.google.common.base.Strings;
import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.CacheManager;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.imageutility.GifTouchImageViewLoader;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Slider page for a long picture (gif or not), shown the way LongImageActivity shows one: the file
 * is downloaded by GifTouchImageViewLoader and drawn in tiles into a TouchImageView, so it can be
 * scrolled and zoomed. A tap is passed to the hosting context when it is a
 * PhotoViewAttacher.OnViewTapListener.
 */
public class LongGifNormalSliderView extends BaseSliderView {

    public LongGifNormalSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_long_gif_normal, null);
        final TouchImageView target = (TouchImageView) v.findViewById(R.id.iv_long_gif_normal);
        setImageView(target);
        bindClickEvent(v);
        if (getContext() instanceof PhotoViewAttacher.OnViewTapListener) {
            final PhotoViewAttacher.OnViewTapListener tapListener = (PhotoViewAttacher.OnViewTapListener) getContext();
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tapListener.onViewTap(view, 0, 0);
                }
            });
        }
        if (!Strings.isNullOrEmpty(mUrl)) {
            GifTouchImageViewLoader.getInstance(getContext()).displayTouchImage(mUrl, target);
        }
        return v;
    }

    /**
     * Saves the downloaded file (the cache file GifTouchImageViewLoader wrote for this url), so a
     * long gif is saved as a gif. False until the download has finished.
     */
    @Override
    public boolean saveImage() {
        if (Strings.isNullOrEmpty(mUrl)) {
            return false;
        }
        File file = CacheManager.getCacheFile(getContext(), NFileUtils.toCacheFileName(mUrl));
        if (file == null || !file.exists() || file.length() <= 0) {
            return false;
        }
        String uriString = CapturePhotoUtils.b(getContext().getContentResolver(), file, "", "");
        return !Strings.isNullOrEmpty(uriString);
    }
}
