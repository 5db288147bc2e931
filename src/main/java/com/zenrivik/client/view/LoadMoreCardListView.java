package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.zenrivik.client.utils.IListViewListener;

import it.gmariotti.cardslib.library.view.CardListView;

/**
 * cardslib CardListView that asks its IListViewListener for the next page when scrolled to the end, or when
 * its footer is tapped. The footer is LoadMoreListView.Footer.
 */
public class LoadMoreCardListView extends CardListView implements AbsListView.OnScrollListener {

    private OnScrollListener scrollListener;
    private IListViewListener listViewListener;
    private LoadMoreListView.Footer footer;

    private boolean pullLoadEnabled = true;
    private boolean loading;
    private boolean noMoreData;

    public LoadMoreCardListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreCardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreCardListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The list needs the scroll events itself and passes them on to the user's listener.
        super.setOnScrollListener(this);
        footer = new LoadMoreListView.Footer(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
            }
        });
        addFooterView(footer, null, false);
        setFooterDividersEnabled(false);
    }

    public void setListViewListener(IListViewListener listener) {
        this.listViewListener = listener;
    }

    /**
     * Enabling also clears an earlier "no more data".
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            noMoreData = false;
            loading = false;
            footer.setState(LoadMoreListView.Footer.STATE_NORMAL);
        } else {
            footer.setState(LoadMoreListView.Footer.STATE_HIDDEN);
        }
    }

    public void setNoMoreData() {
        loading = false;
        noMoreData = true;
        footer.setState(LoadMoreListView.Footer.STATE_NO_MORE_DATA);
    }

    public void stopLoadMore() {
        loading = false;
        if (!noMoreData) {
            footer.setState(pullLoadEnabled ? LoadMoreListView.Footer.STATE_NORMAL : LoadMoreListView.Footer.STATE_HIDDEN);
        }
    }

    /**
     * Shows the footer as loading, for a load started by the caller (no callback).
     */
    public void setLoadMoreState() {
        loading = true;
        noMoreData = false;
        footer.setState(LoadMoreListView.Footer.STATE_LOADING);
    }

    public boolean isLoading() {
        return loading;
    }

    public int getFooterHeight() {
        return footer.getMeasuredHeight();
    }

    void startLoading() {
        if (loading || noMoreData || !pullLoadEnabled) return;
        loading = true;
        footer.setState(LoadMoreListView.Footer.STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.showWhatsCode();
        }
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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The footer row became visible: the end is reached. A list that fits the screen
        // does not load by itself.
        if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && visibleItemCount < totalItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoading();
        }
    }
}
