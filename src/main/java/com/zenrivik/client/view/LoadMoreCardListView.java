/*
 * Puts the shared LoadMoreListView.Footer at the end of a cardslib card list and routes paging
 * through it. The public setters and isLoading forward to the footer, which keeps the load state.
 * Each scroll event goes first to the caller's listener and then to the footer, which starts a
 * load once its row comes into view. Because setOnScrollListener is overridden to only store the
 * caller's listener, the list registered in init stays the one real scroll listener.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.zenrivik.client.utils.IListViewListener;

import it.gmariotti.cardslib.library.view.CardListView;

/**
 * cardslib CardListView that asks its IListViewListener for the next page when scrolled to the end, or when
 * its footer is tapped. The footer is LoadMoreListView.Footer.
 */
public class LoadMoreCardListView extends CardListView implements AbsListView.OnScrollListener {

    /**
     * The caller's listener is null until setOnScrollListener is called; while it is null, events
     * only reach the footer.
     */
    private OnScrollListener scrollListener;
    private LoadMoreListView.Footer footer;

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
        footer = new LoadMoreListView.Footer(context);
        // The list needs the scroll events itself and passes them on to the user's listener.
        super.setOnScrollListener(this);
        // The footer is added with no data and as not selectable. It counts in
        // getFooterViewsCount, so Footer.onScroll never loads for a list that holds only the
        // footer.
        addFooterView(footer, null, false);
        setFooterDividersEnabled(false);
    }

    public void setListViewListener(IListViewListener listener) {
        footer.setListViewListener(listener);
    }

    public void setPullLoadEnable(boolean enable) {
        footer.setPullLoadEnable(enable);
    }

    public void setNoMoreData() {
        footer.setNoMoreData();
    }

    public void stopLoadMore() {
        footer.stopLoadMore();
    }

    public void setLoadMoreState() {
        footer.setLoadMoreState();
    }

    public boolean isLoading() {
        return footer.isLoading();
    }

    public int getFooterHeight() {
        // This is 0 until the footer has gone through a measure pass.
        return footer.getMeasuredHeight();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // It must not call super: that would replace this list as the real listener and cut the
        // footer off from scroll events.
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
        // The footer runs after the caller's listener, so a load it starts comes after the caller
        // has seen the same event.
        footer.onScroll(this, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
