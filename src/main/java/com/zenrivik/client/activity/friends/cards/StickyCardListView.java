/*
 * Sticky-header list view that hosts a StickyCardArrayAdapter and animates the expanding and
 * collapsing of card areas. Construction reads the row layout from the card_options attributes.
 * Attaching a StickyCardArrayAdapter passes that layout and this view to it and keeps the adapter
 * for later refreshes. Expand and collapse calls from card views go to ExpandCollapseHelper, which
 * animates the area's height and scrolls the list while expanding. At the end it updates the
 * card's expanded state, notifies the adapter and calls the card's end listener.
 */
package com.zenrivik.client.activity.friends.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.app.R;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.view.CardView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class StickyCardListView extends StickyListHeadersListView implements CardView.OnExpandListAnimatorListener {

    protected static String TAG = "CardListView";

    protected CardArrayAdapter adapter;
    protected int cardLayoutResId = R.layout.list_card_layout;

    public StickyCardListView(Context context) {
        super(context);
        initFromAttributes(null, 0);
    }

    public StickyCardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs, 0);
    }

    public StickyCardListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs, defStyle);
    }

    protected void initFromAttributes(AttributeSet attrs, int defStyle) {
        readCardAttributes(attrs, defStyle);
        // A divider height of 0 removes the list's own gaps between rows.
        setDividerHeight(0);
    }

    protected void readCardAttributes(AttributeSet attrs, int defStyle) {
        cardLayoutResId = R.layout.list_card_layout;

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                it.gmariotti.cardslib.library.R.styleable.card_options,
                defStyle, defStyle);

        try {
            // Attribute index 4 of the card_options styleable is read as a resource id, falling
            // back to list_card_layout; recycle in finally releases the TypedArray even if the
            // read throws.
            cardLayoutResId = a.getResourceId(4, cardLayoutResId);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setAdapter(StickyListHeadersAdapter adapter) {
        // Card adapters go to the typed overload; any other adapter is set without a row layout
        // and is not stored in the adapter field, so refreshAdapter will not notify it.
        if (adapter instanceof StickyCardArrayAdapter)
            setAdapter((StickyCardArrayAdapter) adapter);
        else {
            Log.e(TAG, "You are using a generic adapter. Pay attention: your adapter has to " +
                    "call cardArrayAdapter#getView method");

            super.setAdapter(adapter);
        }
    }

    public void setAdapter(StickyCardArrayAdapter cardArrayAdapter) {
        // The row layout is applied after super.setAdapter, and the field assignment is what
        // refreshAdapter later depends on.
        super.setAdapter(cardArrayAdapter);

        cardArrayAdapter.setRowLayoutId(cardLayoutResId);
        cardArrayAdapter.setListView(this);
        adapter = cardArrayAdapter;
    }

    private boolean animating = false;
    private List<View> pendingViews = new ArrayList<>();
    private int[] cachedPositions;

    @Override
    public void onExpandStart(CardView cardView, View expandAreaView) {
        ExpandCollapseHelper.expand(expandAreaView, cardView, this);
    }

    @Override
    public void onCollapseStart(CardView cardView, View expandAreaView) {
        ExpandCollapseHelper.collapse(expandAreaView, cardView, this);
    }

    static class ExpandCollapseHelper {

        private ExpandCollapseHelper() {
        }

        public static void collapse(final View v, final CardView cardView, final StickyCardListView listView) {
            // Collapse animates from the current height to 0, and hides the area and marks the
            // card collapsed only once the animation ends.
            ValueAnimator a = animateHeight(v, v.getHeight(), 0);

            a.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    v.setVisibility(View.GONE);
                    cardView.setExpanded(false);

                    refreshAdapter(listView);

                    Card card = cardView.getCard();
                    if (card.getOnCollapseAnimatorEndListener() != null)
                        card.getOnCollapseAnimatorEndListener().onCollapseEnd(card);
                }
            });
            a.start();
        }

        public static void expand(View v, final CardView cardView, final StickyCardListView listView) {
            // The area is made visible first so it can be measured at its natural height.
            v.setVisibility(View.VISIBLE);

            View parent = (View) v.getParent();
            // Width is limited to the parent's inner width (measured width minus horizontal
            // padding) and height is unconstrained, so the measured height is the full content
            // height the animation grows to.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth()
                    - parent.getPaddingLeft()
                    - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);

            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(widthSpec, heightSpec);
            ValueAnimator a = animateHeight(v, 0, v.getMeasuredHeight());

            // The list height and bottom padding are captured before the animation starts, so the
            // scroll check compares against the list's original size.
            final int initialHeight = listView.getHeight();
            final int paddingBottom = listView.getPaddingBottom();
            final View child = findChildUnder(v, listView);

            // Scroll the list so the expanding card stays visible
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int bottom = child.getBottom();
                    if (bottom > initialHeight) {
                        int top = child.getTop();
                        if (top > 0) {
                            // Scrolls by the overflow plus bottom padding, capped at the row's top
                            // so the row never scrolls above the list top. Example: list height
                            // 800, padding 16, row bottom 900 and row top 50 give min(116, 50) =
                            // 50.
                            listView.smoothScrollBy(Math.min(bottom - initialHeight + paddingBottom, top), 0);
                        }
                    }
                }
            });

            a.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    cardView.setExpanded(true);
                    refreshAdapter(listView);

                    Card card = cardView.getCard();
                    if (card.getOnExpandAnimatorEndListener() != null)
                        card.getOnExpandAnimatorEndListener().onExpandEnd(card);
                }
            });

            a.start();

        }

        /**
         * Returns the ancestor of v whose parent is the list, or v itself when v's parent is the
         * list; v must lie inside the list for the upward walk to end.
         */
        static View findChildUnder(View v, StickyCardListView parent) {
            View current = (View) v.getParent();
            while (current != parent) {
                View prev = current;
                current = (View) current.getParent();
                v = prev;
            }

            return v;
        }

        /**
         * Builds the animator but does not start it; each frame writes the animated value into the
         * view's layout height and reassigns the params so the view is laid out again.
         */
        public static ValueAnimator animateHeight(final View v, int start, int end) {

            ValueAnimator animator = ValueAnimator.ofInt(start, end);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (Integer) valueAnimator.getAnimatedValue();

                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    layoutParams.height = value;
                    v.setLayoutParams(layoutParams);
                }
            });
            return animator;
        }

        /**
         * Only an adapter attached through the typed setAdapter is notified; otherwise nothing
         * happens.
         */
        public static void refreshAdapter(StickyCardListView listView) {
            if (listView.adapter != null) {
                listView.adapter.notifyDataSetChanged();
            }
        }
    }
}
