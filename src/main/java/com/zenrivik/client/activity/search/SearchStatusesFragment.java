/*
 * Shows status search results as feed cards in a load-more list, following the same flow as the
 * user search page. Text changes are debounced through the base class handler, then
 * onKeywordSelected posts a SearchStatusEvent for the current page. onEvent(SearchStatusDoneEvent)
 * stores the next page and appends feeds not already shown. The feeds list is shared with the
 * adapter, and a scroll listener tagged "picasso_tag_feed" is attached once the activity exists.
 */
package com.zenrivik.client.activity.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.timeline.FeedCardAdapter;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseSearchFragment;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.event.search.SearchStatusDoneEvent;
import com.zenrivik.client.net.event.search.SearchStatusEvent;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.ui.PicassoListOnScrollListener;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 动态搜索结果
 */
public class SearchStatusesFragment extends BaseSearchFragment {

    private String keyword;

    FeedCardAdapter adapter;

    ArrayList<FeedBaseCard> feeds = new ArrayList<>();

    /**
     * Ten statuses per request; the same size is given to the adapter in initAdapter.
     */
    private static final int PAGE_SIZE = 10;

    private PicassoListOnScrollListener scrollListener;

    public static SearchStatusesFragment newInstance(String word) {

        SearchStatusesFragment f = new SearchStatusesFragment();

        Bundle args = new Bundle();
        args.putString("keyword", word);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchStatusesFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchStatusesFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @InjectView(R.id.card_list)
    LoadMoreCardListView mLvSearchResult;

    //列表为空
    @InjectView(R.id.ll_no_result)
    LinearLayout mLlNoResult;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.search_statuses_activity, null);
        ButterKnife.inject(this, root);
        initAdapter();

        return root;
    }


    @Override
    public boolean onQuerySubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryChange(String newText) {

        Timber.i(keyword + " onQueryTextChange: " + newText);

        // Each change cancels the pending search and schedules a new one 500 ms later, so only the
        // text present after a pause is searched; without a handler the list is cleared and
        // searched at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

            //输入停顿后再搜索
            PostSearchRunnable r = new PostSearchRunnable(newText) {

                @Override
                public void run() {

                    resetList(feeds, adapter);

                    onKeywordSelected(newText);
                }
            };

            handler.postDelayed(r, 500);
        } else {

            //删除原有列表数据
            resetList(feeds, adapter);


            onKeywordSelected(newText);
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // The listener is created here, after onCreateView has already run initAdapter, so on
        // first creation initAdapter attached a null listener and this call replaces it.
        scrollListener = new PicassoListOnScrollListener(getActivity(), "picasso_tag_feed");
        if (mLvSearchResult != null) {
            mLvSearchResult.setOnScrollListener(scrollListener);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    private void initAdapter() {

        // The adapter is given the feeds list itself, which showStatuses appends to before calling
        // notifyDataSetChanged.
        adapter = new FeedCardAdapter(getActivity(), feeds);
        adapter.setPageSize(PAGE_SIZE);

        if (mLvSearchResult != null) {
            mLvSearchResult.setPullLoadEnable(false);
            mLvSearchResult.setAdapter(adapter);
            mLvSearchResult.setListViewListener(this);
            mLvSearchResult.setOnScrollListener(scrollListener);
            mLvSearchResult.setOnTouchListener((View v, MotionEvent event) -> onListTouch(v, event));
        }
    }

    private boolean onListTouch(View v, MotionEvent event) {
        // Feeds each touch to the base class gesture detector before the list handles it.
        gestureDetector.onTouchEvent(event);
        return mLvSearchResult.onTouchEvent(event);
    }

    //开始加载
    @Override
    public void onKeywordSelected(String what) {

        // Sends a request only for a non-empty keyword and a positive page; page 0, set when a
        // reply has no next page, marks the list as finished instead.
        if (!Strings.isNullOrEmpty(what)) {
            if (currentPage > 0) {
                mBus.post(new SearchStatusEvent(what, PAGE_SIZE, currentPage));
            }
        }

        if (currentPage == 0) {
            mLvSearchResult.setNoMoreData();
        }
    }


    public void onEvent(SearchStatusDoneEvent evt) {

        // Stopped before the outcome is checked, so failures also end the loading state.
        mLvSearchResult.stopLoadMore();

        if (evt.isSuccess) {

            Timber.d("SearchUserDoneEvent --> %s", evt.getStatuses().toString());

            // For example, a reply with next 2 makes the next load-more ask for page 2; next 0
            // stops further loading.
            currentPage = evt.getStatuses().getNext();
            if (currentPage == 0) {
                mLvSearchResult.setNoMoreData();
            }

            List<Feed> allFeeds = evt.getStatuses().getStatuses();
            showStatuses(allFeeds);

        } else

        {
            ToastUtils.show(R.string.warn_get_data_fail);
        }
    }

    public void showStatuses(List<Feed> allFeeds) {
        if (updateEmptyState(allFeeds, mLvSearchResult, mLlNoResult)) {
            //收集已显示的动态
            List<Feed> ourFeeds = new ArrayList<Feed>();

            // Collects the feeds already on screen, so a status repeated in a later page is not
            // added twice.
            for (FeedBaseCard ca : feeds)

            {
                Feed u = ca.getFeed();
                ourFeeds.add(u);
            }

            //显示动态列表
            for (Feed feed : allFeeds) {
                if (feed != null && feed.isValid()

                        &&

                        !ourFeeds.contains(feed)) {
                    // Only valid feeds not already listed get a card, built with the
                    // NO_COMMENT_FAVOR show type.
                    feeds.add(FeedCardUtils.createFeedCard(getActivity(), feed, FeedCardUtils.SHOW_TYPE.NO_COMMENT_FAVOR));
                }
            }

            // Pull-to-load is enabled only after a page of statuses has been shown.
            mLvSearchResult.setPullLoadEnable(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWhatsCode() {

        // Reruns the search for the base class query field at the current page.
        onKeywordSelected(query);
    }
}
