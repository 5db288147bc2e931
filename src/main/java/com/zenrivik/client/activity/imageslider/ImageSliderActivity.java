/*
 * Shows a set of images in a horizontal pager, starting at a given index, and hands the final list
 * of image URLs back to the caller when it closes. onCreate parses the JSON array of URLs from the
 * launching Intent and adds one slide per URL, choosing a view type for long, GIF or ordinary
 * images. The EXTRA_SHOW_DELETE flag then decides both the title and whether the single menu
 * action deletes or saves the current image. Deleting rebuilds the slider from the remaining URLs.
 * Closing goes through finish(), which packs the current URLs into EXTRA_PICKED_IMAGE with
 * RESULT_OK, and tapping an image also closes the screen through onViewTap.
 */
package com.zenrivik.client.activity.imageslider;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.GifImageSliderView;
import com.zenrivik.client.view.LongGifNormalSliderView;
import com.zenrivik.client.view.NormalImgSliderView;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击一张图片后的图片切换Activity
 */
public class ImageSliderActivity extends BaseActivity implements PhotoViewAttacher.OnViewTapListener {

    /**
     * 图片显示地址，Json格式
     */
    public static final String EXTRA_IMAGE_JSONARRAY_STR = "intent_image_jsonarray_str";
    /**
     * Zero-based position of the slide shown first; onCreate reads it with a default of 0, and
     * since slides follow JSON order it indexes the JSON array directly.
     */
    public static final String EXTRA_IMAGE_INDEX = "intent_image_index";
    /**
     * When true the menu offers deletion and the title becomes the preview title; when absent or
     * false the menu offers saving instead.
     */
    public static final String EXTRA_SHOW_DELETE = "intent_show_delete";
    /**
     * Result key under which finish() returns a String array of the URLs still in the slider.
     */
    public static final String EXTRA_PICKED_IMAGE = "intent_picked_image";

    /**
     * 是否加载缩略图
     */
    public static final String EXTRA_LOAD_THUM = "intent_load_thum";
    private SliderLayout slider;
    /**
     * Read from the Intent in onCreate and consulted again in onCreateOptionsMenu, so the title
     * and the menu action always agree on delete or save mode.
     */
    private boolean showDelete = false;
    /**
     * Passed only to NormalImgSliderView slides; the long and GIF slide types are built without
     * it.
     */
    private boolean loadThum = false;

    /**
     * Builds the launch Intent; it does not set EXTRA_SHOW_DELETE, so screens opened this way run
     * in save mode.
     */
    public static Intent newIntent(Context context, String imagesJsonArrayStr,
            int index, boolean loadThum) {
        Intent newIntent = new Intent(context, ImageSliderActivity.class);
        newIntent.putExtra(ImageSliderActivity.EXTRA_LOAD_THUM, loadThum);
        newIntent.putExtra(ImageSliderActivity.EXTRA_IMAGE_INDEX, index);
        newIntent.putExtra(ImageSliderActivity.EXTRA_IMAGE_JSONARRAY_STR,
                imagesJsonArrayStr);
        return newIntent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImageSliderActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImageSliderActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageslider_layout);
        slider = (SliderLayout) findViewById(R.id.slider);
        String imageJsonstr = getIntent().getStringExtra(EXTRA_IMAGE_JSONARRAY_STR);
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        loadThum = getIntent().getBooleanExtra(EXTRA_LOAD_THUM, false);

        JSONArray images;
        try {
            images = new JSONArray(imageJsonstr);
            // Each URL becomes one slide in array order, so slide positions match JSON indices.
            for (int i = 0; i < images.length(); i++) {
                String tempImageUrl = images.getString(i);
                Timber.i(tempImageUrl);
                Integer[] size = Utility.parseImageSize(tempImageUrl);
                // The long-image test runs first, so a URL whose parsed size has two values and
                // counts as long goes to LongGifNormalSliderView even if it ends in .gif; only
                // otherwise do the .gif suffix or the fallback decide.
                if (size != null && size.length == 2
                        && NFileUtils.isLongImage(this, size[0], size[1])) {
                    LongGifNormalSliderView textSliderView = new LongGifNormalSliderView(
                            this);
                    textSliderView.image(tempImageUrl)
                            .setScaleType(BaseSliderView.ScaleType.CenterInside);
                    // setPicasso is called on the view class rather than the instance, so it sets
                    // one shared loader for that slide type on every pass.
                    LongGifNormalSliderView.setPicasso(ZenriVikApp.getInstance()
                            .getPicasso());
                    slider.addSlider(textSliderView);
                } else if (tempImageUrl != null
                        && tempImageUrl.endsWith(".gif")) {
                    GifImageSliderView textSliderView = new GifImageSliderView(
                            this);
                    textSliderView.image(tempImageUrl).setScaleType(
                            BaseSliderView.ScaleType.CenterInside);
                    GifImageSliderView.setPicasso(ZenriVikApp.getInstance()
                            .getPicasso());
                    slider.addSlider(textSliderView);
                } else {
                    NormalImgSliderView textSliderView = new NormalImgSliderView(
                            this, loadThum);
                    textSliderView.image(tempImageUrl).setScaleType(
                            BaseSliderView.ScaleType.CenterInside);
                    NormalImgSliderView.setPicasso(ZenriVikApp.getInstance()
                            .getPicasso());
                    slider.addSlider(textSliderView);
                }
            }
        } catch (JSONException e) {
            // A malformed array or element ends the loop; slides added before the bad element
            // stay, and the screen still opens with them.
            e.printStackTrace();
        }
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        showDelete = getIntent().getBooleanExtra(ImageSliderActivity.EXTRA_SHOW_DELETE,
                false);
        if (showDelete) {
            actionBar.setTitle(mResources
                    .getString(R.string.title_preview_photo));
        } else {
            actionBar.setTitle(mResources.getString(R.string.title_view_photo));
        }
        slider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        // Auto cycling is stopped so the pager stays on the image the user chose.
        slider.stopAutoCycle();
        //通知更新
        slider.getWrapperAdapter().notifyDataSetChanged();
        // The data-set notification comes first so the pager sees the added slides before the
        // starting index is applied.
        slider.setCurrentItem(index);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items are added with a title only, so onOptionsItemSelected tells them apart by
        // title rather than by id.
        if (showDelete) {
            MenuItem delete = menu
                    .add(mResources.getString(R.string.menu_item_delete));
            delete.setIcon(R.drawable.btn_trash);
            delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                    | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        } else {
            MenuItem delete = menu
                    .add(mResources.getString(R.string.menu_item_save));
            delete.setIcon(R.drawable.btn_save_pic);
            delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                    | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        // 设置返回值
        String[] tempPickedImages = new String[slider.getRealAdapter()
                .getCount()];
        // Copies each slide's URL in pager order, so after deletions the result holds only what
        // remains; the result is set on every close that goes through finish().
        for (int i = 0; i < slider.getRealAdapter().getCount(); i++) {
            tempPickedImages[i] = slider
                    .getWrapperAdapter().getRealAdapter().getSliderView(i).getUrl();
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_PICKED_IMAGE, tempPickedImages);
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {// 使用TextUtils.equals来比较

        // The items carry no ids of their own, so TextUtils.equals compares the item title with
        // the string resource by content.
        if (TextUtils.equals(item.getTitle(),
                mResources.getString(R.string.menu_item_delete))) {

            Timber.d("shanchu !");
            int currentIndex = slider.getCurrentItem();

            String[] tempPickedImages = new String[slider.getRealAdapter()
                    .getCount() - 1];
            // Skipping the current slide and shifting later ones down fills a smaller array; for
            // example with 4 slides and the current one at 1, slides 0, 2 and 3 land in slots 0, 1
            // and 2.
            for (int i = 0; i < slider.getRealAdapter().getCount(); i++) {
                if (i != currentIndex) {
                    tempPickedImages[i >= currentIndex ? i - 1 : i] = slider
                            .getWrapperAdapter().getRealAdapter().getSliderView(i).getUrl();
                }
            }
            // The slider is cleared and refilled from the surviving URLs as DefaultSliderView
            // slides, with the activity, which implements OnViewTapListener, as the second
            // constructor argument.
            slider.removeAllSliders();
            for (int i = 0; i < tempPickedImages.length; i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(this,
                        this);
                textSliderView
                        .image(tempPickedImages[i])
                        .setScaleType(BaseSliderView.ScaleType.CenterInside);

                slider.addSlider(textSliderView);
            }
            // The indicator, transformer, stop-cycle and notify steps repeat the onCreate setup on
            // the refilled slider.
            slider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.stopAutoCycle();
            //通知更新
            slider.getWrapperAdapter().notifyDataSetChanged();
            // The pager returns to the same position, which now holds the slide that followed the
            // deleted one when there was one.
            slider.setCurrentItem(currentIndex);
            // Deleting the last remaining image closes the screen, which then returns an empty
            // array.
            if (tempPickedImages.length <= 0) {
                finish();
            }
        } else if (TextUtils.equals(item.getTitle(),
                mResources.getString(R.string.menu_item_save))) {
            try {
                // Saving acts on whichever slide is current; a null view, a false result from
                // saveImage or a NullPointerException during the lookup all show the failure
                // toast.
                BaseSliderView tempCurrentSlideView = slider
                        .getWrapperAdapter().getRealAdapter()
                        .getSliderView(slider.getCurrentItem());
                if (tempCurrentSlideView != null
                        && tempCurrentSlideView.saveImage()) {
                    ToastUtils.show(R.string.save_image_sucess);
                } else {
                    ToastUtils.show(R.string.save_image_fail);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                ToastUtils.show(R.string.save_image_fail);
            }
        } else {
            // Any other item is handled only if it is the Up button, which closes the screen
            // through finish().
            switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            }
        }

        // The superclass still receives every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // A tap on an image closes the screen, which also returns the URL list through finish().
        finish();
    }

}
