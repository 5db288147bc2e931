/*
 * Builds a card that shows a row of avatar images beside a title. Pixel sizes are read from
 * resources when the card is created. The constructor turns the width left after margins, padding
 * and the measured title into a count of avatars. Each setupInnerViewElements call binds the
 * views, removes the avatars it tagged before, and adds that many ImageViews, each loaded with the
 * user's avatar URL through the app's Picasso instance.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.utils.Utility;

import timber.log.Timber;

public class CommonFavorCard extends BaseCard {

    /**
     * Initializers run in declaration order after the BaseCard constructor, and each one reads
     * fields declared above it, so contentWidth and avatarStep must stay below the sizes they use.
     */
    private final Resources resources = ZenriVikApp.getInstance().getResources();
    private final int avatarDivider = ZenriVikApp.getInstance().getResources().getDimensionPixelSize(R.dimen.user_home_common_favor_avatar_divider);
    private final int marginHorizontal = resources.getDimensionPixelSize(R.dimen.user_home_card_margin_horizontal);
    private final int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.user_home_card_padding_horizontal);
    private final int avatarSize = resources.getDimensionPixelSize(R.dimen.user_home_common_favor_avatar_size);
    private final int contentWidth = Utility.getScreenWidth() - marginHorizontal * 2 - paddingHorizontal * 2;
    private final int avatarStep = avatarSize + avatarDivider;
    private int avatarCount = 0;
    /**
     * One marker object shared by every card, compared by identity, so only views that this class
     * added are removed when the card is bound again.
     */
    private static final Object AVATAR_TAG = new Object();
    private Context context;
    private User user;

    public CommonFavorCard(Context context, User user) {
        this(context, R.layout.user_home_common_favor, user);
    }

    public CommonFavorCard(Context context, int innerLayout, User user) {
        super(context, innerLayout);
        this.context = context;
        this.user = user;
        // The title is measured at the 28pt size. The next statement casts the remaining width to
        // int, divides it by avatarStep and subtracts one. With 600 px of content, a 120 px title,
        // a 20 px margin and avatarStep 70, that is (600 - 120 - 40) / 70 = 6, minus 1, giving 5.
        // A result of zero or less adds no avatars.
        TextPaint tp = new TextPaint();
        tp.setTextSize(resources.getDimensionPixelSize(R.dimen.text_28pt));
        float titleWidth = tp.measureText(resources.getString(R.string.user_home_common_favor));
        // Number of avatars that fit in the width left beside the title
        avatarCount = (int) (contentWidth - titleWidth - resources.getDimensionPixelSize(R.dimen.title_common_favor_margin_horizontal) * 2) / avatarStep - 1;
    }

    @Override
    public void setupInnerViewElements(ViewGroup view, View view1) {
        ViewHolder holder = new ViewHolder(view1);
        // Avatars added by an earlier call are removed before new ones are added.
        for (int i = holder.mLlAvatars.getChildCount() - 1; i >= 0; i--) {
            // The loop walks from the last child down, so removeViewAt never shifts an index that
            // is still to be visited.
            if (holder.mLlAvatars.getChildAt(i).getTag() == AVATAR_TAG) {
                holder.mLlAvatars.removeViewAt(i);
            }
        }
        for (int i = 0; i < avatarCount; i++) {
            loadAvatar(i, "http://images.example/sample.jpeg", holder);
            Timber.d("" + holder.mLlAvatars.getWidth());
        }
        Timber.d("success");
    }

    /**
     * The first avatar has no left margin and each later one has avatarDivider, so n avatars span
     * n*avatarSize + (n-1)*avatarDivider pixels. Each one goes in at position index, ahead of any
     * untagged children.
     */
    private void loadAvatar(int index, String uri, ViewHolder holder) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        layoutParams.setMargins(index == 0 ? 0 : avatarDivider, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setTag(AVATAR_TAG);
        ZenriVikApp.getInstance().getPicasso().load(user.getAvatar_url()).centerCrop().fit().into(imageView);
        holder.mLlAvatars.addView(imageView, index);
    }

    @Override
    public int getType() {
        return TYPE_COMMON_FAVOR;
    }

    static class ViewHolder {
        @InjectView(R.id.ll_avatars)
        LinearLayout mLlAvatars;
        @InjectView(R.id.iv_more)
        ImageView mTvMore;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
