/*
 * Builds a profile card that shows a title and a grid of up to eight photo thumbnails for one
 * user. The constructor stores the context and user. When the inner view is set up, the view
 * fields are bound and the title is chosen by comparing the user with the current user, then by
 * gender. One PhotosCardItem is then added for each image URL. All thumbnails share one click
 * listener, which opens an image slider at the tapped photo's position.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.imageslider.ImageSliderActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.view.CardGridViewInScrollView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardGridArrayAdapter;

import java.util.ArrayList;

/**
 *
 * 显示用户照片的Card
 */
public class PhotosCard extends BaseCard{

    private User user;
    private Context context;

    @InjectView(R.id.user_home_gv_photos)
    CardGridViewInScrollView mUserHomeCardGvPhotos;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Constructor with the default inner layout
     *
     * @param context
     * @param user
     */
    public PhotosCard(Context context,User user) {
        this(context, R.layout.user_home_photos,user);
    }

    /**
     * Constructor with a custom inner layout
     *
     * @param context
     * @param innerLayout
     * @param user
     */
    private PhotosCard(Context context, int innerLayout,User user) {
        super(context, innerLayout);
        this.context =context;
        this.user =user;
        init();
    }

    private void init() {
        setShadow(true);
    }


    @Override
    public int getCardType() {
        return 1;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ButterKnife.inject(this, view);
        int title;
        // The own-profile check comes first, so a user viewing their own page always gets the "my
        // photos" title whatever their gender; user must not be null here.
        if(user.getUid().equals(ZenriVikApp.getInstance().getCurrentUid())){
            title=R.string.user_home_my_photos;
        }else if(user.isMale()){
            title=R.string.user_home_his_photos;
        }else {
            title=R.string.user_home_her_photos;
        }
        mTvTitle.setText(context.getResources().getString(title));

        // 填充数据
        ArrayList<Card> cards = new ArrayList<>();
        ArrayList<String> featureImages = user.getFeatureImageList();
        // With no image list, the grid's visibility is left as the layout set it and no adapter is
        // attached.
        if(featureImages != null){
            mUserHomeCardGvPhotos.setVisibility(View.VISIBLE);
        }

        if (featureImages != null) {
            PhotosCardItem.OnPhotoClickListener listener = this::openPhotoSlider;
            // Caps the grid at eight items: a list of 12 URLs shows indices 0 to 7, and a list of
            // 3 shows all three.
            for (int i = 0; i < 8 && i<featureImages.size(); i++) {
                PhotosCardItem thumbItem = new PhotosCardItem(context, featureImages.get(i));
                thumbItem.setListener(listener);
                cards.add(thumbItem);
            }
            CardGridArrayAdapter arrayAdapter = new CardGridArrayAdapter(context, cards);
            mUserHomeCardGvPhotos.setAdapter(arrayAdapter);
        }
    }

    private void openPhotoSlider(String url) {
        // indexOf returns the first match, so with duplicate URLs the slider opens at the first
        // copy; a URL not in the list falls back to index 0.
        int index = user.getFeatureImageList().indexOf(url);
        if(index == -1) index = 0;  // 找不到时显示第一张图

        Intent intent = ImageSliderActivity.newIntent(context, user.getFeature_imgs(),index,false);
        context.startActivity(intent);
    }
}
