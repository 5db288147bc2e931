/*
 * List adapter for timeline cards that overrides getView to bind each card into a reused or newly
 * inflated row. Each row must contain a CardView with id list_cardId. When the row has one, the
 * card is set into it and the expand, swipe and multichoice setup runs.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.app.R;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.view.CardView;

import java.util.List;

import timber.log.Timber;

public class TimelineCardArrayAdapter extends CardArrayAdapter {

	public TimelineCardArrayAdapter(Context context, List<Card> cards) {
		super(context, cards);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		Card InternalCard = null;
		
        // The inflater is fetched on every call, though it is only used when there is no row to
        // reuse.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            
		InternalCard = this.getItem(position);
		
	    if (InternalCard != null)
	    {
            int layout = mRowLayoutId;
            CardView cardView;
            boolean recycle=false;

            // A null convertView means a fresh row inflated from mRowLayoutId without attaching it
            // to parent; a non-null one marks this bind as a recycle.
            if (rowView==null){
                rowView=inflater.inflate(layout, parent, false);
            }else{
                recycle=true;
            }

            cardView =(CardView) rowView.findViewById(R.id.list_cardId);

            if (cardView != null){
                Timber.i("forceReplaceInner:  " + Card.equalsInnerLayout(cardView.getCard(), InternalCard));
                // The result of Card.equalsInnerLayout, comparing the card already in the view
                // with the new one, is passed straight to setForceReplaceInnerLayout.
                cardView.setForceReplaceInnerLayout(Card.equalsInnerLayout(cardView.getCard(), InternalCard));
                Timber.i("recycle: " + recycle);
                cardView.setRecycle(recycle);

                // Turned off while the card is bound, then restored
                boolean origSwipeable=InternalCard.isSwipeable();
                InternalCard.setSwipeable(false);

                // Set card in the cardView
                cardView.setCard(InternalCard);

                InternalCard.setSwipeable(origSwipeable);

                // && binds tighter than ||, so expand/collapse animation is set up when the header
                // shows its expand button, or when the card has a view to click to expand.
                if (InternalCard.getCardHeader()!= null && InternalCard.getCardHeader().isButtonExpandVisible()
                        || InternalCard.getViewToClickToExpand() != null) {
                    setupExpandCollapseListAnimation(cardView);
                }

                // Swipe animation is set up after the original swipeable value has been restored,
                // so it sees the card's real setting.
                setupSwipeableAnimation(InternalCard, cardView);

                setupMultichoice(rowView, InternalCard, cardView, position);
            }
        }

		// When the item is null the row is returned unbound, and it is null if no convertView was
		// given.
		return rowView;

	}
}
