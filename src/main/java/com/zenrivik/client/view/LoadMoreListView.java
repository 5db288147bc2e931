package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.IListViewListener;

/**
 * ListView that asks its IListViewListener for the next page when scrolled to the end, or when
 * its footer is tapped. The footer shows the state: tap to load, loading, or no more data.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private OnScrollListener scrollListener;
    private Footer footer;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footer = new Footer(context);
        // The list needs the scroll events itself and passes them on to the user's listener.
        super.setOnScrollListener(this);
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
        return footer.getMeasuredHeight();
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
        footer.onScroll(this, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Footer built in code: a small progress bar and a hint text. It also keeps the load state
     * (enabled, loading, no more data) of the list it ends, and asks the IListViewListener for the
     * next page when tapped or when the list reaches its end.
     */
    public static class Footer extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_LOADING = 2;
        static final int STATE_NO_MORE_DATA = 3;
        static final int STATE_HIDDEN = 4;

        private final ProgressBar progressBar;
        private final TextView hintView;

        private IListViewListener listViewListener;
        private boolean pullLoadEnabled = true;
        private boolean loading;
        private boolean noMoreData;

        public Footer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            setPadding(padding, padding, padding, padding);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            hintView = new TextView(context);
            hintView.setPadding(padding / 2, 0, 0, 0);
            addView(hintView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(STATE_NORMAL);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoading();
                }
            });
        }

        void setListViewListener(IListViewListener listener) {
            this.listViewListener = listener;
        }

        /**
         * Enabling also clears an earlier "no more data".
         */
        void setPullLoadEnable(boolean enable) {
            pullLoadEnabled = enable;
            if (enable) {
                noMoreData = false;
                loading = false;
                setState(STATE_NORMAL);
            } else {
                setState(STATE_HIDDEN);
            }
        }

        void setNoMoreData() {
            loading = false;
            noMoreData = true;
            setState(STATE_NO_MORE_DATA);
        }

        void stopLoadMore() {
            loading = false;
            if (!noMoreData) {
                setState(pullLoadEnabled ? STATE_NORMAL : STATE_HIDDEN);
            }
        }

        /**
         * Shows the footer as loading, for a load started by the caller (no callback).
         */
        void setLoadMoreState() {
            loading = true;
            noMoreData = false;
            setState(STATE_LOADING);
        }

        boolean isLoading() {
            return loading;
        }

        void startLoading() {
            if (loading || noMoreData || !pullLoadEnabled) return;
            loading = true;
            setState(STATE_LOADING);
            if (listViewListener != null) {
                listViewListener.showWhatsCode();
            }
        }

        /**
         * The footer row became visible: the end is reached. A list that fits the screen does not
         * load by itself.
         */
        void onScroll(ListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (totalItemCount > list.getHeaderViewsCount() + list.getFooterViewsCount()
                    && visibleItemCount < totalItemCount
                    && firstVisibleItem + visibleItemCount >= totalItemCount) {
                startLoading();
            }
        }

        public void setState(int state) {
            setVisibility(state == STATE_HIDDEN ? INVISIBLE : VISIBLE);
            progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            if (state == STATE_LOADING) {
                hintView.setText(R.string.loading);
            } else if (state == STATE_NO_MORE_DATA) {
                hintView.setText(R.string.listview_footer_no_more_data);
            } else {
                hintView.setText(R.string.listview_footer_hint_normal);
            }
        }
    }
}
