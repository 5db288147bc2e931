package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.utils.StringUtils;

/**
 *
 * 照片网格中显示一张照片的Card
 */
public class PhotosCardItem extends BaseCard implements View.OnClickListener{

    private String photoUrl;
    private OnPhotoClickListener listener;


    public PhotosCardItem(Context context, int innerLayout,String photoUrl) {
        super(context, innerLayout);
        // mContext is assigned explicitly from the context passed in.
        super.mContext =context;
        this.photoUrl =photoUrl;
    }

    public PhotosCardItem(Context context,String photoUrl) {
        this(context, R.layout.user_home_pure_photos_item_layout,photoUrl);
    }

    public String getPhotoUrl() {

        return photoUrl;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ImageView imageView = (ImageView) ButterKnife.findById(view, R.id.iv_photo_item);
        // A null URL shows the add-photo placeholder instead of loading an image.
        if(photoUrl != null){
            // The image is loaded from the name returned by extractLargeName, not from the raw
            // photoUrl.
            ZenriVikApp.getInstance().getPicasso()
                    .load(StringUtils.extractLargeName(photoUrl))
                    .fit().noFade().centerCrop().into(imageView);
        }else{
            imageView.setImageResource(R.drawable.user_home_edit_add_photo_selector);
        }

        // The click handler is attached only if a listener was set before this setup runs. A
        // listener set later takes effect only on the next setup.
        if(listener!=null){
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public int getCardType() {
        // This card type value is shared with TagsCard.
        return 2;
    }

    /**
     * Get a listener that will be called when a phots is clicked.
     *
     */
    public OnPhotoClickListener getListener() {
        return listener;
    }

    /**
     * Permits to listen click on Photo Item
     *
     * @param listener OnPhotoClickListener objectr
     */
    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        // onClick is registered only when a listener exists, so here it is non-null unless it was
        // cleared after setup.
        listener.onPhotoClick(photoUrl);
    }

    /**
     * Callback that will be earn when you click on the photo item
     */
    public interface OnPhotoClickListener {
        /**
         * Callback invoked when click ImageView
         *
         * @param url PhotoUrl
         */
        public void onPhotoClick(String url);
    }
}
