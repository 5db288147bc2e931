// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.Map;

/**
 * Vertical layout showing a card: the header's layout (if any) above the card's inner layout.
 * Inner views are reused on recycle when the layout is unchanged.
 */
public class CardView extends LinearLayout {

    protected Card mCard;
    protected boolean mRecycle = false;
    protected boolean mForceReplaceInnerLayout = false;
    protected boolean mExpanded = false;

    private View mHeaderView;
    private int mHeaderLayout = -1;
    private View mInnerView;
    private int mInnerLayout = -1;

    public CardView(Context context) {
        this(context, null, 0);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public Card getCard() { return mCard; }

    public void setRecycle(boolean recycle) { mRecycle = recycle; }

    public void setForceReplaceInnerLayout(boolean forceReplaceInnerLayout) {
        mForceReplaceInnerLayout = forceReplaceInnerLayout;
    }

    /**
     * Only stores the flag: nothing in this stub reads it or shows an expand area, unlike
     * cardslib, whose CardView can show the card's CardExpand below it when expanded.
     */
    public void setExpanded(boolean expanded) { mExpanded = expanded; }

    public void setCard(Card card) {
        mCard = card;
        if (card == null) {
            removeAllViews();
            mHeaderView = mInnerView = null;
            mHeaderLayout = mInnerLayout = -1;
            return;
        }
        boolean reuse = mRecycle && !mForceReplaceInnerLayout;

        // Header
        CardHeader header = card.getCardHeader();
        int headerLayout = header == null ? -1 : header.getInnerLayout();
        if (mHeaderView != null && !(reuse && headerLayout == mHeaderLayout)) {
            removeView(mHeaderView);
            mHeaderView = null;
        }
        if (header != null) {
            if (mHeaderView == null) {
                mHeaderView = buildHeaderView(header);
                mHeaderLayout = headerLayout;
                addView(mHeaderView, 0);
            }
            View headerContent = mHeaderView.getTag() instanceof View ? (View) mHeaderView.getTag() : mHeaderView;
            header.setupInnerViewElements(this, headerContent);
            View menuButton = mHeaderView.findViewWithTag(MENU_BUTTON_TAG);
            if (menuButton != null) {
                menuButton.setVisibility(header.showsPopupMenu() ? VISIBLE : GONE);
                menuButton.setOnClickListener(header::showPopupMenu);
            }
        }

        // Inner layout
        int innerLayout = card.getInnerLayout();
        if (mInnerView != null && !(reuse && innerLayout == mInnerLayout)) {
            removeView(mInnerView);
            mInnerView = null;
        }
        if (mInnerView == null) {
            mInnerView = innerLayout > 0
                    ? LayoutInflater.from(getContext()).inflate(innerLayout, this, false)
                    : new FrameLayout(getContext());
            mInnerLayout = innerLayout;
            addView(mInnerView);
        }
        card.setupInnerViewElements(this, mInnerView);

        if (card.getBackgroundResourceId() != 0) setBackgroundResource(card.getBackgroundResourceId());
        setupListeners(card);
    }

    private static final String MENU_BUTTON_TAG = "cardslib_header_menu";

    /** The header layout, with an overflow button beside it when the header has a popup menu. */
    private View buildHeaderView(CardHeader header) {
        int layout = header.getInnerLayout();
        View content = layout > 0
                ? LayoutInflater.from(getContext()).inflate(layout, this, false)
                : new FrameLayout(getContext());
        ImageButton menuButton = new ImageButton(getContext());
        menuButton.setImageResource(android.R.drawable.ic_menu_more);
        menuButton.setTag(MENU_BUTTON_TAG);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.addView(content, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(menuButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTag(content);
        return row;
    }

    /**
     * No long-click listener is set here, unlike cardslib, and the card's shadow flag is never
     * applied.
     */
    private void setupListeners(final Card card) {
        Map<Integer, Card.OnCardClickListener> partial = card.getPartialOnClickListeners();
        Card.OnCardClickListener whole = card.getOnClickListener();
        if (whole == null) whole = partial.get(Card.CLICK_AREA_WHOLE_CARD);
        if (whole != null && card.isClickable()) {
            final Card.OnCardClickListener listener = whole;
            setOnClickListener(v -> listener.onClick(card, v));
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
        // Keys other than the whole-card key are looked up as view ids inside the card, whereas in
        // cardslib the keys name fixed card areas such as the header or content view.
        for (Map.Entry<Integer, Card.OnCardClickListener> e : partial.entrySet()) {
            if (e.getKey() == Card.CLICK_AREA_WHOLE_CARD) continue;
            View target = findViewById(e.getKey());
            if (target != null) {
                final Card.OnCardClickListener listener = e.getValue();
                target.setOnClickListener(v -> listener.onClick(card, v));
            }
        }
    }

    /** Receives expand/collapse requests from card views, to animate the expand area. */
    public interface OnExpandListAnimatorListener {
        void onExpandStart(CardView cardView, View expandingLayout);

        void onCollapseStart(CardView cardView, View expandingLayout);
    }
}
