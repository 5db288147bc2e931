// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

import it.gmariotti.cardslib.library.internal.base.BaseCardArrayAdapter;

import java.util.List;

/** Card adapter for grid views. */
public class CardGridArrayAdapter extends BaseCardArrayAdapter {

    public CardGridArrayAdapter(Context context, List<Card> cards) {
        super(context, cards);
    }
}
