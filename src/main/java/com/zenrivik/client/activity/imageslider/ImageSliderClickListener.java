/*
 * Click listener that opens ImageSliderActivity on a JSON array of image URLs at a chosen index.
 * The array is sent as its string form under EXTRA_IMAGE_JSONARRAY_STR, and the setters change
 * what the next click sends.
 */
package com.zenrivik.client.activity.imageslider;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONArray;

public class ImageSliderClickListener implements View.OnClickListener {

    private JSONArray images;
    private int index;
    private Context context;
    
    public ImageSliderClickListener(Context context,JSONArray images, int index) {
        this.images = images;
        this.index = index;
        this.context = context;
    }
    
    @Override
    public void onClick(View v) {
        // Clicks do nothing when the array is null or empty or the index is negative; an index
        // past the end is not checked here. No thumbnail or delete flag is set, so the activity
        // falls back to its defaults.
        if (images != null && images.length() > 0 && index >=0 ) {
            Intent tempIntent = new Intent(context, ImageSliderActivity.class);
            tempIntent.putExtra(ImageSliderActivity.EXTRA_IMAGE_JSONARRAY_STR, this.images.toString());
            tempIntent.putExtra(ImageSliderActivity.EXTRA_IMAGE_INDEX, this.index);
            context.startActivity(tempIntent);
        }
    }

    /**
     * @return the images
     */
    public JSONArray getImages() {
        return images;
    }

    /**
     * @param images the images to set
     */
    public void setImages(JSONArray images) {
        this.images = images;
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

}
