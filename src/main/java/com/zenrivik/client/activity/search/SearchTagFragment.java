package com.zenrivik.client.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.young.ShowYoungTagAdapter;
import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseSearchFragment;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.event.search.SearchStatusTagDoneEvent;
import com.zenrivik.client.net.event.search.SearchStatusTagEvent;
import com.zenrivik.client.net.event.user.SubTagsDoneEvent;
import com.zenrivik.client.net.event.user.SubTagsEvent;
import com.zenrivik.client.net.event.user.UnSubTagDoneEvent;
import com.zenrivik.client.net.event.user.UnSubTagEvent;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 标签（young）搜索结果. Rows can be subscribed (and, when allowed, unsubscribed) in place; tapping
 * a row opens the tag's detail page.
 */
public class SearchTagFragment extends BaseSearchFragment implements StatusTagSubListener {

    /**
     * Argument key: whether a subscribed row may be unsubscribed from this list.
     */
    public static final String ALLOW_UNSUBSCRIBE_KEY = "allowUnsubscribe";

    /**
     * The "from" value this list puts on its subscribe events, so only its own results toast here.
     * The other lists use 0 (tag detail), 2, 3, 4 and 5.
     */
    public static final int SUBSCRIBE_SOURCE = 1;

    private static final int PAGE_SIZE = 10;

    LoadMoreListView mLvSearchResult;

    //列表为空
    LinearLayout mLlNoResult;

    ShowYoungTagAdapter adapter;

    final List<StatusTag> tags = new ArrayList<>();

    private String keyword;

    /**
     * Keyword of the last request; results for an older keyword are dropped.
     */
    private String searchingKey;

    private boolean allowUnsubscribe;

    /**
     * @param word             keyword shown first (may be empty)
     * @param iconified        whether the action bar search view starts iconified
     * @param queryHint        hint of the search view
     * @param allowUnsubscribe whether tapping a subscribed row's button unsubscribes it
     */
    public static SearchTagFragment newInstance(String word, boolean iconified, String queryHint,
            boolean allowUnsubscribe) {
        SearchTagFragment f = new SearchTagFragment();
        Bundle args = new Bundle();
        args.putString(KEYWORD_KEY, word);
        args.putBoolean(ICONIFIED_KEY, iconified);
        args.putString(QUERY_HINT_KEY, queryHint);
        args.putBoolean(ALLOW_UNSUBSCRIBE_KEY, allowUnsubscribe);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchTagFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchTagFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(KEYWORD_KEY);
            allowUnsubscribe = getArguments().getBoolean(ALLOW_UNSUBSCRIBE_KEY, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.search_young_layout, null);
        mLvSearchResult = ButterKnife.findById(root, R.id.lv_search_result);
        mLlNoResult = ButterKnife.findById(root, R.id.ll_no_result);
        initAdapter();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A keyword passed in is searched at once.
        if (!Strings.isNullOrEmpty(keyword)) {
            query = keyword;
            onKeywordSelected(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLvSearchResult = null;
        mLlNoResult = null;
    }

    /**
     * Pull-to-load stays off until a first page has been shown.
     */
    private void initAdapter() {
        adapter = new ShowYoungTagAdapter(getActivity(), tags, this, SUBSCRIBE_SOURCE, allowUnsubscribe);
        if (mLvSearchResult != null) {
            mLvSearchResult.setPullLoadEnable(false);
            mLvSearchResult.setAdapter(adapter);
            mLvSearchResult.setListViewListener(this);
            mLvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openTag((int) id);
                }
            });
            mLvSearchResult.setOnTouchListener((View v, MotionEvent event) -> onListTouch(v, event));
        }
    }

    private boolean onListTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return mLvSearchResult.onTouchEvent(event);
    }

    /**
     * Opens the detail page with the tag as JSON and its subscribe state (1 subscribed, 0 not).
     * Header and footer rows have ids outside the adapter range and are ignored.
     */
    final void openTag(int index) {
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        StatusTag tag = adapter.getStatusTag(index);
        if (tag == null || !tag.isValid()) {
            return;
        }
        String json = ZenriVikApp.getInstance().getGson().toJson(tag, StatusTag.class);
        long createdBy = tag.getUser_id() == null ? 0L : tag.getUser_id().longValue();
        startActivity(StatusTagDetailActivity.createIntent(getActivity(), json, 0,
                tag.getSubscribed() ? 1 : 0, createdBy));
    }

    @Override
    public boolean onQuerySubmit(String query) {
        return false;
    }

    /**
     * Debounce as in SearchPersonFragment: only the text left unchanged for SEARCH_DELAY_MS is
     * searched, after the old results are cleared.
     */
    @Override
    public boolean onQueryChange(String newText) {
        Timber.i("SearchTagFragment onQueryTextChange: " + newText);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new PostSearchRunnable(newText) {
                @Override
                public void run() {
                    startNewSearch(keyword);
                }
            }, SEARCH_DELAY_MS);
        } else {
            startNewSearch(newText);
        }
        return true;
    }

    private void startNewSearch(String word) {
        currentPage = 1;
        tags.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onKeywordSelected(word);
    }

    //开始加载
    @Override
    public void onKeywordSelected(String what) {
        if (!Strings.isNullOrEmpty(what) && currentPage > 0) {
            searchingKey = what;
            mBus.post(new SearchStatusTagEvent(what, PAGE_SIZE, currentPage));
        }
        if (currentPage == 0 && mLvSearchResult != null) {
            mLvSearchResult.setNoMoreData();
        }
    }

    @Override
    public void showWhatsCode() {
        onKeywordSelected(query);
    }

    public void onEvent(SearchStatusTagDoneEvent evt) {
        if (mLvSearchResult == null) {
            return;
        }
        mLvSearchResult.stopLoadMore();
        if (evt.isSuccess && evt.getSearchStatusTags() != null) {
            // The query may have changed while this page was on its way.
            if (searchingKey != null && !searchingKey.equals(query)) {
                return;
            }
            currentPage = evt.getSearchStatusTags().getNext();
            if (currentPage == 0) {
                mLvSearchResult.setNoMoreData();
            }
            showTags(evt.getSearchStatusTags().getStatusTags());
        } else {
            ToastUtils.show(R.string.warn_get_data_fail);
        }
    }

    /**
     * Invalid tags and tags already in the list are skipped (StatusTag equality), so a page fetched
     * twice adds nothing.
     */
    public void showTags(List<StatusTag> newTags) {
        List<StatusTag> merged = new ArrayList<>(tags);
        if (newTags != null) {
            for (StatusTag tag : newTags) {
                if (tag != null && tag.isValid() && !merged.contains(tag)) {
                    merged.add(tag);
                }
            }
        }
        if (updateEmptyState(merged, mLvSearchResult, mLlNoResult)) {
            tags.clear();
            tags.addAll(merged);
            mLvSearchResult.setPullLoadEnable(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Subscribe button of a row that is not subscribed yet.
     */
    @Override
    public void onStatusTagClick(StatusTag tagObj, int from) {
        List<String> list = new ArrayList<>();
        list.add(tagObj.getContent());
        long createdBy = tagObj.getUser_id() == null ? 0L : tagObj.getUser_id().longValue();
        mBus.post(new SubTagsEvent(list, from, createdBy));
    }

    /**
     * Button of a subscribed row; the adapter calls it only when unsubscribing is allowed.
     */
    @Override
    public void onTagNameClick(String tagName, int from) {
        mBus.post(new UnSubTagEvent(tagName, from));
    }

    /**
     * Rows follow every subscribe result (another screen may have subscribed the same tag); only
     * this list's own requests toast.
     */
    public void onEvent(SubTagsDoneEvent event) {
        if (event == null || adapter == null) {
            return;
        }
        if (event.isSuccess && event.getTags() != null && !event.getTags().isEmpty()) {
            for (String tag : event.getTags()) {
                if (containsTag(tag)) {
                    adapter.setSubscribedByContent(tag, true);
                }
            }
            if (event.getFrom() == SUBSCRIBE_SOURCE) {
                ToastUtils.show(mResources.getString(R.string.subscribe_status_tag_success));
            }
        } else if (event.getFrom() == SUBSCRIBE_SOURCE) {
            ToastUtils.show(mResources.getString(R.string.subscribe_status_tag_fail));
        }
    }

    public void onEvent(UnSubTagDoneEvent event) {
        if (event == null || adapter == null) {
            return;
        }
        if (event.isSuccess && event.getBooleanResult() != null && event.getBooleanResult().isResult()) {
            if (containsTag(event.getTag())) {
                adapter.setSubscribedByContent(event.getTag(), false);
            }
            if (event.getFrom() == SUBSCRIBE_SOURCE) {
                ToastUtils.show(mResources.getString(R.string.ubSubscribe_status_tag_success));
            }
        } else if (event.getFrom() == SUBSCRIBE_SOURCE) {
            ToastUtils.show(mResources.getString(R.string.ubSubscribe_status_tag_fail));
        }
    }

    private boolean containsTag(String content) {
        if (content == null) {
            return false;
        }
        for (StatusTag tag : tags) {
            if (content.equals(tag.getContent())) {
                return true;
            }
        }
        return false;
    }
}
