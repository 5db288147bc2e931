/*
 * Shows a feed timeline built from paged results of SuggestionService. A first page is requested
 * shortly after the list is set up, further pages are requested when the list asks for more, and
 * page one is requested again on a pull. Each successful response goes through onFeedsLoaded,
 * which records the next page number and hands the feeds to mergeFeeds. That method turns new
 * feeds into cards and sorts all cards by score, and onLoadFinished then ends the matching
 * indicator. The cards list is shared with the adapter, so it is changed in place and the adapter
 * is notified.
 */
package com.zenrivik.client.activity.wander;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.timeline.FeedCardAdapter;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.WanderFeedWrapper;
import com.zenrivik.client.net.SuggestionService;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.YoungObservableUtils;
import com.zenrivik.client.utils.ui.PicassoListOnScrollListener;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class HotFeedsTimeLineFragment extends BaseFragment implements IListViewListener, OnRefreshListener {


    @Inject
    protected DaoSession mDaoSession;

    @InjectView(R.id.carddemo_list_base1)
    LoadMoreCardListView listView;

    @InjectView(R.id.timeline_container_rl)
    RelativeLayout mTimeLineContainerRl;

    private PicassoListOnScrollListener scrollListener;

    FeedCardAdapter adapter;

    private Handler handler;

    ArrayList<FeedBaseCard> cards = new ArrayList<FeedBaseCard>();
    @Inject
    SuggestionService mSuggestionService;
    @InjectView(R.id.timeline_pulltorefresh_layout)
    PullToRefreshLayout mPullToRefreshLayout;


    /**
     * Page to request on load-more, taken from the server's next value, where 0 means there are no
     * further pages; it is also 0 before the first response arrives.
     */
    private int nextPage = 0;

    /**
     * Time of the latest request, which finishRefreshDelayed uses to keep the indicator up for at
     * least REFRESH_DELAY_MS.
     */
    private long lastRequestTime = 0;

    private static final int PAGE_SIZE = 10;
    private static final long REFRESH_TIMEOUT_MS = 10000;
    private static final long REFRESH_DELAY_MS = 1000;
    private int currentPage = 1;

    /**
     * 友盟统计开始
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WanderTimeLineFragment"); //统计页面
    }

    /**
     * 友盟统计结束
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WanderTimeLineFragment");
        // Drops pending delayed refresh completions so none runs while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timeline_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    private void loadFeeds(int pageIndex, int limit) {
        // An index of 0 or less means no further page is known, so nothing is requested and the
        // list stops offering more.
        if (pageIndex > 0) {
            lastRequestTime = System.currentTimeMillis();
            addSubscription(AndroidObservable.bindFragment(this, mSuggestionService.getWanderFeed(pageIndex, limit))//
                    .observeOn(AndroidSchedulers.mainThread())//
                    .subscribe(wrapper -> onFeedsLoaded(wrapper),//
                            throwable -> {
                                YoungObservableUtils.errorAction.call(throwable);
                                // A failure on page 1 ends the pull-to-refresh indicator; on any
                                // later page it ends the load-more footer instead.
                                onLoadFailed(pageIndex == 1 ? 1 : 2);
                            }));
        } else {
            listView.setNoMoreData();
        }
    }

    private void onFeedsLoaded(WanderFeedWrapper wrapper) {
        if (mPullToRefreshLayout.isRefreshing()) {
            mPullToRefreshLayout.setRefreshing(false);
        }
        // Both values come from the response; a nextPage of 0 also marks the list as finished
        // here.
        currentPage = wrapper.getCurrent();
        nextPage = wrapper.getNext();
        if (nextPage == 0) {
            listView.setNoMoreData();
        }
        // Every successful response, page 1 included, is merged as event type 2, so new cards are
        // appended and completion goes through finishLoadMore.
        mergeFeeds(2, wrapper.getStatuses());
    }

    private void onLoadFailed(int eventType) {
        ToastUtils.show(mResources.getString(R.string.listview_header_hint_loading_fail));
        // Types 0 and 1 are refreshes; any other type is a load-more.
        if (eventType == 0 || eventType == 1) {
            mPullToRefreshLayout.setRefreshing(false);
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * Finishes the refresh no earlier than REFRESH_DELAY_MS after the last request.
     */
    private void finishRefreshDelayed(final int newFeedCount) {
        long last = System.currentTimeMillis() - lastRequestTime;
        // For example, a response 400 ms after the request gives a delay of 600 ms, while one
        // after 1500 ms gives -500 and finishes at once.
        long delay = REFRESH_DELAY_MS - last;
        if (delay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh(newFeedCount);
                }
            }, delay);
        } else {
            finishRefresh(newFeedCount);
        }
    }

    private void finishRefresh(int newFeedCount) {
        if (newFeedCount > 0) {
            // The count fills the on_pull_refresh format string; nothing is shown or redrawn when
            // there are no new feeds.
            Toast.makeText(ZenriVikApp.getInstance(), String.format(ZenriVikApp.getInstance().getResources().getString(R.string.on_pull_refresh), newFeedCount), Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }
        if (mPullToRefreshLayout.isRefreshing()) {
            mPullToRefreshLayout.setRefreshing(false);
        }
    }

    private void onLoadFinished(int eventType, int newFeedCount) {
        if (eventType == 0 || eventType == 1) {
            finishRefreshDelayed(newFeedCount);
        } else {
            finishLoadMore(newFeedCount);
        }
    }


    private void finishLoadMore(int newFeedCount) {
        if (newFeedCount > 0) {
            adapter.notifyDataSetChanged();
        } else {
            // A load that brings no feeds marks the end of the list.
            listView.setNoMoreData();
        }
        if (listView.isLoading()) {
            listView.stopLoadMore();
        }
    }

    @DebugLog
    private void mergeFeeds(int eventType, List<Feed> feeds) {
        // Feeds already on cards are collected so a repeated response adds no duplicates; matching
        // relies on Feed.equals through contains.
        List<Feed> existedFeeds = new ArrayList<>();
        for (FeedBaseCard card : cards) {
            existedFeeds.add(card.getFeed());
        }
        if (feeds != null && feeds.size() > 0) {
            if (eventType == 0 || eventType == 1) {
                // Walking backwards while inserting at 0 keeps the fetched order at the top: for
                // fetched A, B the list becomes A, B, then the old cards.
                for (int i = feeds.size() - 1; i >= 0; i--) {
                    if (!existedFeeds.contains(feeds.get(i))) {
                        cards.add(0, FeedCardUtils.createFeedCard(getActivity(), feeds.get(i), FeedCardUtils.SHOW_TYPE.NO_COMMENT_FAVOR));
                        existedFeeds.add(feeds.get(i));
                    }
                }
            } else {
                for (Feed feed : feeds) {
                    if (!existedFeeds.contains(feed)) {
                        cards.add(FeedCardUtils.createFeedCard(getActivity(), feed, FeedCardUtils.SHOW_TYPE.NO_COMMENT_FAVOR));
                        existedFeeds.add(feed);
                    }
                }
            }
            // Sorting by score after either kind of insertion decides the final order, overriding
            // where the cards were placed.
            Collections.sort(cards, FeedCardUtils.cardScoreOrder);
        }
        // The count passed on is the number of feeds fetched, duplicates included, not the number
        // of cards added.
        onLoadFinished(eventType, feeds == null ? 0 : feeds.size());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        ActionBarPullToRefresh.from(getActivity()).setup(mPullToRefreshLayout);
        // Created here, on the main thread, before onResume and onPause can run.
        handler = new Handler();
    }

    @DebugLog
    private void initListView() {
        adapter = new FeedCardAdapter(getActivity(), cards);
        adapter.setPageSize(PAGE_SIZE);

        if (listView != null) {
            /**
             * picasso for list view
             */
            scrollListener = new PicassoListOnScrollListener(getActivity(), "picasso_tag_feed");
            listView.setPullLoadEnable(true);
            listView.setAdapter(adapter);
            listView.setListViewListener(this);
            listView.setOnScrollListener(scrollListener);
        }
        // The first load runs 300 ms after setup and shows the refresh indicator while page 1 is
        // requested.
        mPullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.i("setRefreshing()");
                mPullToRefreshLayout.setRefreshing(true);
                loadFeeds(1, PAGE_SIZE);
            }
        }, 300);
        // After REFRESH_TIMEOUT_MS (10 s) the indicator is turned off if it is still spinning, so
        // a request that never answers does not leave it up.
        mPullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
                        Timber.d("refresh failed!");
                        mPullToRefreshLayout.setRefreshing(false);
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, REFRESH_TIMEOUT_MS);

    }

    @Override
    @DebugLog
    public void onRefreshStarted(View view) {
        // A pull asks for the first page again, as the other pull-to-refresh lists do.
        // onFeedsLoaded ends the indicator, and mergeFeeds skips feeds already shown.
        loadFeeds(1, PAGE_SIZE);
    }

    @Override
    @DebugLog
    public void onLoadMore() {
        // When nextPage is still 0, loadFeeds marks the list finished instead of sending a
        // request.
        loadFeeds(nextPage, PAGE_SIZE);
    }
}
