/*
 * Supplies the expandable part of a timeline card, which both constructors inflate from the same
 * fixed expand layout; setupInnerViewElements binds nothing, so that layout shows exactly as
 * inflated.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.app.R;

import it.gmariotti.cardslib.library.internal.CardExpand;

public class CommentExpandCard extends CardExpand {

    int index = 0;

    public CommentExpandCard(Context context) {
        super(context, R.layout.timeline_function_expand_card_layout);
    }

    public CommentExpandCard(Context context, int index) {
        super(context, R.layout.timeline_function_expand_card_layout);
        this.index = index;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {

    }
}
