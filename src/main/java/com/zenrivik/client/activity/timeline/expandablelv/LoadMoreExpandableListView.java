/*
 * ExpandableListView with a pull-up-to-load footer. It registers itself as its own scroll
 * listener, records the item count from onScroll and forwards scroll events to the caller's
 * listener. onTouchEvent uses that count to detect the last row and grows the footer's bottom
 * margin as the user drags up. On release it starts loading past a threshold and animates the
 * margin back through the Scroller and computeScroll.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Scroller;

import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.view.ListViewFooterV2;

public class LoadMoreExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * The drag distance is divided by this before it changes the footer margin, so at 1.0 the
     * margin follows the finger one to one.
     */
    private static final float OFFSET_RATIO = 1.0F;

    private static final int SCROLL_DURATION = 200;

    /**
     * Footer bottom margin, in pixels, beyond which a release starts loading.
     */
    private static final int TRIGGER_OFFSET = 50;

    private static final int PULL_STATE_IDLE = 0;
    private static final int PULL_STATE_READY = 1;

    private float lastY = -1.0F;

    private boolean pullLoadEnabled;
    private boolean footerAdded = false;

    private Scroller scroller;
    private OnScrollListener scrollListener;
    private IListViewListener listViewListener;

    private boolean loading;
    private int totalItemCount;

    private int footerScrolling;

    ListViewFooterV2 footer;

    public LoadMoreExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreExpandableListView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // the list needs the scroll event itself, and dispatches it to the
        // user's listener (as a proxy).
        super.setOnScrollListener(this);
        footer = new ListViewFooterV2(context);
        this.setFooterDividersEnabled(false);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // The footer is added only once, before the adapter is set, so repeated setAdapter calls
        // do not stack footers.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setFooterButtonClickListener(OnClickListener listener) {
        footer.setFooterButtonClickListener(listener);
    }

    public void onLoadComplete() {
        if (loading) {
            loading = false;
        }
        footer.setState(3);
    }

    /**
     * Ends any load, then shows the footer when value is true or makes it invisible, keeping its
     * space, when false.
     */
    public void setNoMoreData(boolean value) {
        if (loading) {
            loading = false;
        }
        footer.setState(3);
        if (value) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.INVISIBLE);
        }
    }

    public void setFooterPullEnable(boolean value) {
        footer.setPullEnable(value);
    }

    /**
     * enable or disable pull load more feature.
     *
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            // Enabling clears any stale loading flag. Footer clicks start a load only when the
            // footer is not in state 4 and nothing is loading, so a click right after enabling is
            // ignored until a drag changes the state.
            loading = false;
            footer.show();
            footer.setState(4);
            footer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (footer.getState() != 4 && !loading) {
                        startLoading();
                    }
                }

            });
        }
    }

    public void stopLoading() {
        if (loading) {
            loading = false;
            footer.setState(0);
        }
    }

    // ---------------for scroll effect--------------
    private void notifyXScroll() {
        if (scrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) scrollListener).onXScroll(this);
        }
    }

    public int getFooterHeight() {
        return footer.getMeasuredHeight();
    }

    public boolean isLoading() {
        return loading;
    }

    private void updateFooterMargin(float dy) {
        // Unless pulling is disabled or a load is running, this also switches the footer between
        // states 1 and 0 at the trigger offset. For example, a margin of 40 plus a 15-pixel drag
        // gives 55, which is above 50, so state 1.
        int bottomMargin = footer.getBottomMargin() + (int) dy;
        if (pullLoadEnabled && !loading) {
            if (bottomMargin > TRIGGER_OFFSET) {
                footer.setState(1);
            } else {
                footer.setState(0);
            }
        }
        footer.setBottomMargin(bottomMargin);
    }

    private void restoreFooter() {
        int marginBottom = footer.getBottomMargin();
        footer.defaultMarginBottom();
        if (marginBottom > 0) {
            footerScrolling = PULL_STATE_READY;
            // Scrolls Y from the dragged margin to 0 over 200 ms, and computeScroll copies each
            // step into the footer margin.
            scroller.startScroll(0, marginBottom, 0, -marginBottom, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Loading is marked before the listener is called, so a release or click during the callback
     * cannot start a second load.
     */
    final void startLoading() {
        loading = true;
        footer.setState(2);
        if (listViewListener != null) {
            listViewListener.showWhatsCode();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sets a start position when the down event was missed, so the first move does not measure
        // its delta from -1.
        if (lastY == -1.0F) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved down. The footer margin changes by the
                // opposite amount, so a 20-pixel upward drag adds 20.
                final float deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                if (getFirstVisiblePosition() == 0 && deltaY > 0.0F) {
                    notifyXScroll();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() >= 0 || deltaY < 0.0F)) {
                    // At the last row, the margin follows the drag while it is non-negative or
                    // while the finger moves up.
                    updateFooterMargin(-deltaY / OFFSET_RATIO);
                }
                break;
            // Up, cancel and any other action end the gesture and ease the footer back. At the
            // last row, a release past the trigger offset first starts a load when pulling is
            // enabled.
            default:
                lastY = -1.0F;
                if (getFirstVisiblePosition() == 0 && getLastVisiblePosition() != totalItemCount - 1) {
                    restoreFooter();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (pullLoadEnabled && footer.getBottomMargin() > TRIGGER_OFFSET && !loading) {
                        startLoading();
                    }
                    restoreFooter();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (footerScrolling != 0) {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyXScroll();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stored for onTouchEvent: with 10 items, the last row is position 9.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    public void setListViewListener(IListViewListener listViewListener) {
        this.listViewListener = listViewListener;
    }

    public interface OnXScrollListener extends OnScrollListener {
        public void onXScroll(View view);
    }
}
