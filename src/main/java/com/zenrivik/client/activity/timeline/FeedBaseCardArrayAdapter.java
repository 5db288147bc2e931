/*
 * Base list adapter for feed cards. It takes each row's view type and enabled state from the card
 * object itself and holds settings that subclasses use when building rows. getItemViewType returns
 * the card's own type, so card types must stay below viewTypeCount, which defaults to 1 and is
 * changed with setViewTypeCount. A row is enabled when its card is either clickable or
 * long-clickable.
 */
package com.zenrivik.client.activity.timeline;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardView;
import it.gmariotti.cardslib.library.view.listener.UndoBarController;

import java.util.List;

public abstract class FeedBaseCardArrayAdapter extends ArrayAdapter<FeedBaseCard> {

    protected int layoutResId = R.layout.list_card_layout;
    protected int viewTypeCount=1;

    //This is the undobar
    protected UndoBarController.UndoBarUIElements undoBarUIElements;

    protected Context context;

    public FeedBaseCardArrayAdapter(Context context, List<FeedBaseCard> cards) {
        super(context, 0, cards);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Android requires this value to be between 0 and getViewTypeCount() minus 1. With the
        // default count of 1, every card's type must be 0.
        return getItem(position).getType();
    }

    @Override
    public boolean isEnabled(int position) {
        Card card = getItem(position);
        return card.isClickable()||card.isLongClickable();
    }

    // Hook for subclasses; does nothing by default
    protected void bindCardView(View convertView, Card card, CardView cardView, long position) {}

    @Override
    public Context getContext() {
        return context;
    }

    //region Setters
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setViewTypeCount(int viewTypeCount) {
        this.viewTypeCount = viewTypeCount;
    }

    public void setUndoBarUIElements(UndoBarController.UndoBarUIElements undoBarUIElements) {
        this.undoBarUIElements = undoBarUIElements;
    }
    //endregion
}
