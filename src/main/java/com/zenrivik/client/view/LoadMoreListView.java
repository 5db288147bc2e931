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
    private IListViewListener listViewListener;
    private Footer footer;

    private boolean pullLoadEnabled = true;
    private boolean loading;
    private boolean noMoreData;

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
        // The list needs the scroll events itself and passes them on to the user's listener.
        super.setOnScrollListener(this);
        footer = new Footer(context);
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
            footer.setState(Footer.STATE_NORMAL);
        } else {
            footer.setState(Footer.STATE_HIDDEN);
        }
    }

    public void setNoMoreData() {
        loading = false;
        noMoreData = true;
        footer.setState(Footer.STATE_NO_MORE_DATA);
    }

    public void stopLoadMore() {
        loading = false;
        if (!noMoreData) {
            footer.setState(pullLoadEnabled ? Footer.STATE_NORMAL : Footer.STATE_HIDDEN);
        }
    }

    /**
     * Shows the footer as loading, for a load started by the caller (no callback).
     */
    public void setLoadMoreState() {
        loading = true;
        noMoreData = false;
        footer.setState(Footer.STATE_LOADING);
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
        footer.setState(Footer.STATE_LOADING);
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

    /**
     * Footer built in code: a small progress bar and a hint text.
     */
    public static class Footer extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_LOADING = 2;
        static final int STATE_NO_MORE_DATA = 3;
        static final int STATE_HIDDEN = 4;

        private final ProgressBar progressBar;
        private final TextView hintView;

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
