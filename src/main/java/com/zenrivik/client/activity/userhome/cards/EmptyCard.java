package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;

import com.zenrivik.client.app.R;

/**
 * A card with only its fixed layout. It overrides neither setupInnerViewElements(ViewGroup, View)
 * nor getType().
 */
public class EmptyCard extends BaseCard {

    public EmptyCard(Context context) {
        super(context, R.layout.user_home_empty_card);
    }
}
