package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;

import it.gmariotti.cardslib.library.internal.Card;

/**
 * Common base for the user-home cards. Both constructors call initialize(), so every card starts
 * from the same setShadow(false) call.
 */
public class BaseCard extends Card implements CardTypeInterface {

    public BaseCard(Context context) {
        super(context);
        initialize();
    }

    public BaseCard(Context context, int innerLayout) {
        super(context, innerLayout);
        initialize();
    }

    private void initialize() {
        setShadow(false);
    }
}
