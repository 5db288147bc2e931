/*
 * Adapts a list of photo paths to image tiles, where the "add" entry shows a fixed add-photo
 * drawable instead of a loaded image. Other paths are loaded with Picasso, skipping its memory
 * cache and center-cropped to the view's size. Taps pass the bound path, including "add", to the
 * photo click listener.
 */
package com.zenrivik.client.activity.userhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenrivik.client.activity.userhome.cards.PhotosCardItem;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

import java.util.ArrayList;

public class UserHomePhotosAdapter extends ArrayAdapter<String> {
    /**
     * Sentinel path that turns a tile into the add-photo button; it is compared with equals, so
     * items must not be null.
     */
    public static final String ADD_PHOTO = "add";

    PhotosCardItem.OnPhotoClickListener photoClickListener;

    public UserHomePhotosAdapter(Context context, int resource, ArrayList<String> photos) {
        super(context, resource, photos);
    }

    public void setPhotoClickListener(PhotosCardItem.OnPhotoClickListener listener) {
        photoClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their layout; only the image and the click listener are bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.user_home_pure_photos_item_layout, null);
        }
        final ImageView imageView = (ImageView) ButterKnife.findById(convertView, R.id.iv_photo_item);

        final String photoPath = getItem(position);
        if (!photoPath.equals(ADD_PHOTO)) {
            ZenriVikApp.getInstance().getPicasso()
                    .load(photoPath)
                    .skipMemoryCache()
                    .fit()
                    .noFade()
                    .centerCrop()
                    .into(imageView);
        }else {
            // Cancels any load still pending for a recycled view so that it cannot replace the
            // add-photo drawable.
            ZenriVikApp.getInstance().getPicasso().cancelRequest(imageView);
            imageView.setImageResource(R.drawable.user_home_edit_add_photo_selector);
        }
        if (photoClickListener != null) {
            // Each bind captures the current position's path, so a recycled view reports the photo
            // it shows now, including "add".
            // Forwards a photo tap with its path. It reads photoClickListener at click time, not at bind time.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoClickListener.onPhotoClick(photoPath);
                }
            });

        }

        return convertView;
    }


}
