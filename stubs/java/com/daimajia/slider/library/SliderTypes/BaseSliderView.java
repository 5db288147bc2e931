// Stand-in for com.daimajia.slider.library.SliderTypes.BaseSliderView (AndroidImageSlider fork; the
// served 1.1.5 lacks saveImage(), non-private mUrl, static setPicasso, ScaleType.Resize, resize/cache
// options, color, progressBar, mImageView, setImageView/loadImage/bindClickEvent). Keeps 1.1.5's API.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.utils.CapturePhotoUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public abstract class BaseSliderView {

    private static Picasso sPicasso;

    protected Context mContext;
    private final Bundle mBundle = new Bundle();
    private int mErrorPlaceHolderRes;
    private int mEmptyPlaceHolderRes;
    protected String mUrl;
    protected File mFile;
    protected int mRes;
    protected OnSliderClickListener mOnSliderClickListener;
    /**
     * Nothing in this stub ever sets this, so isErrorDisappear always returns false; 1.1.5's
     * BaseSliderView sets it through errorDisappear(boolean), which this stub lacks.
     */
    private boolean mErrorDisappear;
    private ImageLoadListener mLoadListener;
    private String mDescription;
    private ScaleType mScaleType = ScaleType.Fit;

    /** Background color applied by some slide types; 0 = none. */
    protected int color;
    /** Loading indicator of the current view, hidden when the load ends. */
    protected View progressBar;
    /** Image view of the current view (used by saveImage). */
    protected ImageView mImageView;

    private int mResizeWidth;
    private int mResizeHeight;
    private boolean mResizeByMaxSide;
    private boolean mUseMemoryCache = true;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView empty(int resId) { mEmptyPlaceHolderRes = resId; return this; }
    public BaseSliderView error(int resId) { mErrorPlaceHolderRes = resId; return this; }
    public BaseSliderView description(String description) { mDescription = description; return this; }

    public BaseSliderView image(String url) {
        checkSingleSource(mFile != null || mRes != 0);
        mUrl = url;
        return this;
    }

    public BaseSliderView image(File file) {
        checkSingleSource(mUrl != null || mRes != 0);
        mFile = file;
        return this;
    }

    public BaseSliderView image(int res) {
        checkSingleSource(mUrl != null || mFile != null);
        mRes = res;
        return this;
    }

    private static void checkSingleSource(boolean other) {
        if (other) throw new IllegalStateException("Call multi image function, you only have permission to call it once");
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle.clear();
        if (bundle != null) mBundle.putAll(bundle);
        return this;
    }

    public String getUrl() { return mUrl; }
    /** Read by the library's SliderAdapter when a load fails: true drops the slide. */
    public boolean isErrorDisappear() { return mErrorDisappear; }
    public int getEmpty() { return mEmptyPlaceHolderRes; }
    public int getError() { return mErrorPlaceHolderRes; }
    public String getDescription() { return mDescription; }
    public Context getContext() { return mContext; }
    public Bundle getBundle() { return mBundle; }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) { mScaleType = type; return this; }
    public ScaleType getScaleType() { return mScaleType; }

    public BaseSliderView setResizeWidth(int width) { mResizeWidth = width; return this; }
    public BaseSliderView setResizeHeight(int height) { mResizeHeight = height; return this; }
    /** With ScaleType.Resize: only the longer side of the target size is kept (aspect preserved). */
    public BaseSliderView setShouldResizeByMaxSide(boolean bySide) { mResizeByMaxSide = bySide; return this; }
    public BaseSliderView setShouldUseMemoryCache(boolean use) { mUseMemoryCache = use; return this; }

    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }

    public void setImageView(ImageView imageView) { mImageView = imageView; }

    public void setOnImageLoadListener(ImageLoadListener l) { mLoadListener = l; }

    public static void setPicasso(Picasso picasso) { sPicasso = picasso; }

    public Picasso getPicasso() {
        return sPicasso != null ? sPicasso : Picasso.with(mContext);
    }

    /** Click on v calls the slider click listener with this slide. */
    protected void bindClickEvent(View v) {
        final BaseSliderView me = this;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) mOnSliderClickListener.onSliderClick(me);
            }
        });
    }

    /** Binds the click listener, finds the loading bar in v and loads the image into target. */
    protected void bindEventAndShow(View v, ImageView target) {
        bindClickEvent(v);
        View bar = v.findViewById(R.id.loading_bar);
        if (bar != null) progressBar = bar;
        loadImage(target);
    }

    /** Loads the slide's image (url, file or resource) into target with Picasso. */
    protected void loadImage(final ImageView target) {
        mImageView = target;
        if (mLoadListener != null) mLoadListener.onStart(this);
        Picasso p = getPicasso();
        RequestCreator rq;
        if (mUrl != null) rq = p.load(mUrl);
        else if (mFile != null) rq = p.load(mFile);
        else if (mRes != 0) rq = p.load(mRes);
        else { finishLoad(false, target); return; }
        if (getEmpty() != 0) rq.placeholder(getEmpty());
        if (getError() != 0) rq.error(getError());
        if (!mUseMemoryCache) rq.skipMemoryCache();
        switch (mScaleType) {
            case Fit: rq.fit(); break;
            case CenterCrop: rq.fit().centerCrop(); break;
            case CenterInside: rq.fit().centerInside(); break;
            case FitCenterCrop: rq.fit().centerCrop(); break;
            case Resize:
                if (mResizeWidth > 0 && mResizeHeight > 0) {
                    if (mResizeByMaxSide) {
                        int max = Math.max(mResizeWidth, mResizeHeight);
                        rq.resize(max, max).centerInside();
                    } else {
                        rq.resize(mResizeWidth, mResizeHeight).centerCrop();
                    }
                }
                break;
            default: break;
        }
        rq.into(target, new Callback() {
            @Override public void onSuccess() { finishLoad(true, target); }
            @Override public void onError() { finishLoad(false, target); }
        });
    }

    private void finishLoad(boolean ok, ImageView target) {
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        if (mLoadListener != null) mLoadListener.onEnd(ok, this);
    }

    /**
     * Saves the shown image to the media store.
     * @return true if it was saved
     */
    public boolean saveImage() {
        if (mImageView == null) return false;
        Drawable d = mImageView.getDrawable();
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        if (bitmap == null) return false;
        return !TextUtils.isEmpty(CapturePhotoUtils.a(mContext.getContentResolver(), bitmap, "", ""));
    }

    public abstract View getView();

    public interface ImageLoadListener {
        void onStart(BaseSliderView target);
        void onEnd(boolean result, BaseSliderView target);
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop, Resize
    }
}
