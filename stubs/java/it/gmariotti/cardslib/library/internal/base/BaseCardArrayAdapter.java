// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.internal.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardView;

import java.util.List;

/** ArrayAdapter of cards: each row is a CardView (from mRowLayoutId when set) bound with setCard. */
public abstract class BaseCardArrayAdapter extends ArrayAdapter<Card> {

    protected Context mContext;
    /** Row layout holding a CardView; 0 means rows are plain CardViews. */
    protected int mRowLayoutId = 0;
    protected int mInnerViewTypeCount = 1;

    public BaseCardArrayAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
        mContext = context;
    }

    public void setRowLayoutId(int rowLayoutId) { mRowLayoutId = rowLayoutId; }

    /** Number of distinct card types; each card's getType() must be below it. */
    public void setInnerViewTypeCount(int viewTypeCount) { mInnerViewTypeCount = viewTypeCount; }

    @Override
    public int getViewTypeCount() { return mInnerViewTypeCount; }

    @Override
    public int getItemViewType(int position) {
        Card card = getItem(position);
        return card == null ? 0 : card.getType();
    }

    @Override
    public boolean isEnabled(int position) {
        Card card = getItem(position);
        return card != null && (card.isClickable() || card.isLongClickable());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = getItem(position);
        boolean recycle = convertView != null;
        View row = convertView;
        if (row == null) {
            row = mRowLayoutId != 0
                    ? LayoutInflater.from(mContext).inflate(mRowLayoutId, parent, false)
                    : new CardView(mContext);
        }
        CardView cardView = findCardView(row);
        if (card != null && cardView != null) {
            cardView.setRecycle(recycle);
            cardView.setCard(card);
            setupSwipeableAnimation(card, cardView);
            setupMultichoice(row, card, cardView, position);
        }
        return row;
    }

    private static CardView findCardView(View row) {
        if (row instanceof CardView) return (CardView) row;
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                CardView found = findCardView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Cards in this stand-in have no expand area or expand toggle, so there is nothing to hand to
     * the list's expand/collapse animation.
     */
    protected void setupExpandCollapseListAnimation(CardView cardView) {
    }

    /** A swipeable card is removed from the adapter by a horizontal fling on its view. */
    protected void setupSwipeableAnimation(final Card card, CardView cardView) {
        if (!card.isSwipeable()) {
            cardView.setOnTouchListener(null);
            return;
        }
        final GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    remove(card);
                    return true;
                }
                return false;
            }
        });
        cardView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }

    /** Multi-choice mode is not offered by this stand-in; rows keep their normal behaviour. */
    protected void setupMultichoice(View view, Card card, CardView cardView, long position) {
    }
}
