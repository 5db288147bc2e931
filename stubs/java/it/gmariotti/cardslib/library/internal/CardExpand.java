// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

/** Expandable area of a card, with its own inner layout. */
public class CardExpand extends BaseCard {

    public CardExpand(Context context, int innerLayout) {
        super(context);
        mInnerLayout = innerLayout;
    }
}
