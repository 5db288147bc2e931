/*
 * Shows a single large image full screen, loaded from a raw resource id or from a URL given in the
 * launching Intent, and closes when the image is tapped. onCreate inflates the layout, binds the
 * view through ButterKnife, then picks a source, with a positive resource id taking precedence
 * over a URL. A resource image is opened as a stream and attached as a tiled drawable, while a URL
 * goes to GifTouchImageViewLoader. The downloader field is filled by dependency injection rather
 * than by this class.
 */
package com.zenrivik.client.activity.imageslider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.utils.TouchImageView;
import com.diegocarloslima.byakugallery.lib.TileBitmapDrawable;
import com.google.common.base.Strings;
import com.squareup.picasso.OkHttpDownloader;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.utils.imageutility.GifTouchImageViewLoader;

import java.io.InputStream;

import javax.inject.Inject;

public class LongImageActivity extends BaseActivity {

    /**
     * 本地图片资源
     */
    public static final String EXTRA_IMAGE_RESOURCE = "intent_image_resource";
    /**
     * 图片地址
     */
    public static final String EXTRA_IMAGE_URL = "intent_image_url";

    /**
     * 上下文构建的Intent
     * 
     * @param context
     * @param res
     * @return
     */
    public static Intent newIntent(Context context, int res) {
        // The id is read back with a default of 0, so passing 0 or a negative value makes onCreate
        // skip the resource path.
        Intent newIntent = new Intent(context, LongImageActivity.class);
        newIntent.putExtra(LongImageActivity.EXTRA_IMAGE_RESOURCE, res);
        return newIntent;
    }
    /**
     * 上下文构建的Intent
     * 
     * @param context
     * @param res
     * @return
     */
    public static Intent newIntent(Context context, String res) {
        // Used for a remote image; onCreate loads it only when no positive resource id is present
        // and the string is non-empty.
        Intent newIntent = new Intent(context, LongImageActivity.class);
        newIntent.putExtra(LongImageActivity.EXTRA_IMAGE_URL, res);
        return newIntent;
    }
    
    @InjectView(R.id.iv_long_image)
    TouchImageView mIvLongImage;
    /**
     * 0 and null mean no source was given; with neither, the view is left without an image.
     */
    private int imageResource = 0;
    private String imageUrl = null;

    /**
     * Set by the injection adapter's injectMembers, not anywhere in this class.
     */
    @Inject
    OkHttpDownloader mDownloader;
    
    @OnClick(R.id.iv_long_image)
    void clickOnImage() {
        // The view injector binds this to a click on the image, so any tap on the image closes the
        // screen.
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LongImageActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LongImageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.long_image_layout);
        // Binding must follow setContentView so mIvLongImage exists before either loading path
        // uses it.
        ButterKnife.inject(this);
        if (getIntent() != null) {
            imageResource = getIntent().getIntExtra(EXTRA_IMAGE_RESOURCE, 0);
            imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
            if (imageResource > 0) {

                // The raw stream is handed straight to TileBitmapDrawable, which attaches a tiled
                // drawable built from it to the image view.
                InputStream inputStream = this.getResources().openRawResource(
                        imageResource);

                TileBitmapDrawable.attachTileBitmapDrawable(mIvLongImage, inputStream, null,
                        null);
            } else if(!Strings.isNullOrEmpty(imageUrl)){
                // The loader comes from a static getInstance call that takes this activity as its
                // context.
                GifTouchImageViewLoader.getInstance(LongImageActivity.this).displayTouchImage(
                        imageUrl, mIvLongImage);
            }
        }
        getActionBar().hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the activity, and every item is still passed on to the superclass.
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

}
