package com.zenrivik.client.activity.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardView;

import java.util.List;

/**
 * List adapter of feed cards (FeedCardUtils.createFeedCard) for the timelines, tag and topic
 * details, hot feeds and status search. Each row is list_card_layout, whose CardView
 * (list_cardId) is bound to the card. The card's type (0 to 9, from FeedCardUtils) is the row's
 * view type, so rows are only recycled between cards of the same layout.
 */
public class FeedCardAdapter extends FeedBaseCardArrayAdapter {

    /**
     * FeedCardUtils gives the feed cards types 0 to 9.
     */
    private static final int DEFAULT_VIEW_TYPE_COUNT = 10;

    /**
     * Statuses per page of the caller's requests; 0 when not set.
     */
    private int pageSize = 0;

    /**
     * Line limit of a card's text; 0 keeps the limit FeedCardUtils sets.
     */
    private int maxLines = 0;

    public FeedCardAdapter(Context context, List<FeedBaseCard> cards) {
        super(context, cards);
        viewTypeCount = DEFAULT_VIEW_TYPE_COUNT;
    }

    /**
     * Same as setViewTypeCount: the number of card types. Call it before attaching the adapter.
     */
    public void setInnerViewTypeCount(int count) {
        setViewTypeCount(count);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public int getItemViewType(int position) {
        // A type outside the declared range would break the list's recycler, so it falls back to 0.
        int type = super.getItemViewType(position);
        return type >= 0 && type < viewTypeCount ? type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedBaseCard card = getItem(position);
        View rowView = convertView;
        boolean recycle = rowView != null;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        CardView cardView = (CardView) rowView.findViewById(R.id.list_cardId);
        if (card != null && cardView != null) {
            // The inner layout is rebuilt when the recycled row held a card of another layout.
            cardView.setForceReplaceInnerLayout(!Card.equalsInnerLayout(cardView.getCard(), card));
            cardView.setRecycle(recycle);
            cardView.setCard(card);
            bindCardView(rowView, card, cardView, position);
        }
        return rowView;
    }

    @Override
    protected void bindCardView(View convertView, Card card, CardView cardView, long position) {
        if (maxLines > 0) {
            View content = cardView.findViewById(R.id.tv_header_content);
            if (content instanceof TextView) {
                ((TextView) content).setMaxLines(maxLines);
            }
        }
    }
}
