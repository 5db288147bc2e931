// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView for card adapters. */
public class CardListView extends ListView {

    public CardListView(Context context) {
        super(context);
    }

    public CardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
