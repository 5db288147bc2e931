// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

import java.util.LinkedHashMap;
import java.util.Map;

/** A card: optional header, inner layout, click listeners. CardView draws it. */
public class Card extends BaseCard {

    /** Partial-click area key meaning the whole card view; other keys are view ids. */
    public static final int CLICK_AREA_WHOLE_CARD = 0;

    protected CardHeader mCardHeader;
    protected OnCardClickListener mOnClickListener;
    protected final Map<Integer, OnCardClickListener> mPartialClickListeners = new LinkedHashMap<>();
    protected boolean mShadow = true;
    protected boolean mSwipeable = false;
    protected int mBackgroundResourceId = 0;
    protected OnExpandAnimatorEndListener mOnExpandAnimatorEndListener;
    protected OnCollapseAnimatorEndListener mOnCollapseAnimatorEndListener;

    public Card(Context context) {
        super(context);
    }

    public Card(Context context, int innerLayout) {
        super(context);
        mInnerLayout = innerLayout;
    }

    public void addCardHeader(CardHeader cardHeader) {
        mCardHeader = cardHeader;
        if (cardHeader != null) cardHeader.setParentCard(this);
    }

    public CardHeader getCardHeader() { return mCardHeader; }

    public void setOnClickListener(OnCardClickListener onClickListener) { mOnClickListener = onClickListener; }

    public OnCardClickListener getOnClickListener() { return mOnClickListener; }

    /** @param area a view id inside the card, or {@link #CLICK_AREA_WHOLE_CARD} */
    public void addPartialOnClickListener(int area, OnCardClickListener listener) {
        if (listener == null) mPartialClickListeners.remove(area);
        else mPartialClickListeners.put(area, listener);
    }

    public Map<Integer, OnCardClickListener> getPartialOnClickListeners() { return mPartialClickListeners; }

    public void setShadow(boolean shadow) { mShadow = shadow; }

    public void setSwipeable(boolean swipeable) { mSwipeable = swipeable; }

    public boolean isSwipeable() { return mSwipeable; }

    public boolean isClickable() {
        return mOnClickListener != null || mPartialClickListeners.containsKey(CLICK_AREA_WHOLE_CARD);
    }

    /** Long clicks are not supported by this stand-in. */
    public boolean isLongClickable() { return false; }

    public void setBackgroundResourceId(int backgroundResourceId) { mBackgroundResourceId = backgroundResourceId; }

    public int getBackgroundResourceId() { return mBackgroundResourceId; }

    /** No view is set to toggle an expand area in this stand-in. */
    public View getViewToClickToExpand() { return null; }

    public OnExpandAnimatorEndListener getOnExpandAnimatorEndListener() { return mOnExpandAnimatorEndListener; }

    public OnCollapseAnimatorEndListener getOnCollapseAnimatorEndListener() { return mOnCollapseAnimatorEndListener; }

    /** True when both cards are non-null and use the same inner layout. */
    public static boolean equalsInnerLayout(Card oldCard, Card newCard) {
        return oldCard != null && newCard != null && oldCard.getInnerLayout() == newCard.getInnerLayout();
    }

    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    public interface OnExpandAnimatorEndListener {
        void onExpandEnd(Card card);
    }

    public interface OnCollapseAnimatorEndListener {
        void onCollapseEnd(Card card);
    }
}
