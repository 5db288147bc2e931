/*
 * Shows one message-centre timeline in a list, fetched page by page over the event bus. refresh
 * asks for a first page, and loadMore asks for the page after the last shown item's id. Both
 * answers arrive in onEventMainThread, which replaces the list on a first page or appends unseen
 * items, then notifies the adapter and sets the footer. The first refresh runs on resume and
 * repeats on each later resume until a successful answer of this page's type sets loaded.
 */
package com.zenrivik.client.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.event.statuses.GetFeedMsgTimelineDoneEvent;
import com.zenrivik.client.net.event.statuses.GetFeedMsgTimelineEvent;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * One page of the message centre: the @me, comments-on-me or favors-of-my-statuses timeline,
 * loaded PAGE_SIZE items at a time through GetFeedMsgTimelineEvent.
 */
public class MessageFragment extends BaseFragment {

    /** GetFeedMsgTimelineEvent types, as TimelineService reads them. */
    public static final int TYPE_FAVOR = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_AT = 3;

    private static final String ARG_TYPE = "arg_type";
    private static final int PAGE_SIZE = 20;
    /** pageflag of a first page and of an older page. */
    private static final int PAGEFLAG_FIRST = 0;
    private static final int PAGEFLAG_MORE = 1;

    private int type;
    private final List<Object> items = new ArrayList<>();
    private MessageAdapter adapter;
    private boolean loaded = false;

    ListView mLvMessage;
    TextView mTvEmpty;
    View loadMoreView;

    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // With no arguments, or no stored type, the page falls back to the @me timeline.
        type = getArguments() == null ? TYPE_AT : getArguments().getInt(ARG_TYPE, TYPE_AT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment, container, false);
        mLvMessage = ButterKnife.findById(view, R.id.lv_message);
        mTvEmpty = ButterKnife.findById(view, R.id.tv_empty);
        loadMoreView = Utility.addLoadMoreFooter(mLvMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until onEventMainThread enables it again, so further taps post no extra
                // request while one is out.
                loadMoreView.setEnabled(false);
                loadMore();
            }
        });
        // Stays hidden until a full page arrives.
        loadMoreView.setVisibility(View.GONE);
        adapter = new MessageAdapter(getActivity(), items);
        mLvMessage.setAdapter(adapter);
        mLvMessage.setEmptyView(mTvEmpty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MessageFragment");
        // loaded stays false after a failure, so every resume retries the first page.
        if (!loaded) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessageFragment");
    }

    final void refresh() {
        mTvEmpty.setText(R.string.loading);
        mBus.post(new GetFeedMsgTimelineEvent(type, PAGEFLAG_FIRST, 1L, 1L, PAGE_SIZE));
    }

    final void loadMore() {
        // An empty list has no last id to page from, so a first page is requested instead.
        if (items.isEmpty()) {
            refresh();
            return;
        }
        // The last row's id is the cursor; if it is 500, the request carries pageflag 1 and 500
        // and asks for the page after that item.
        long lastId = MessageAdapter.getMsgId(items.get(items.size() - 1));
        mBus.post(new GetFeedMsgTimelineEvent(type, PAGEFLAG_MORE, 1L, lastId, PAGE_SIZE));
    }

    /**
     * All three pages receive every done event; a successful one is taken only by the page of its
     * type. The failure form carries no type, so every page just re-enables its footer.
     */
    public void onEventMainThread(GetFeedMsgTimelineDoneEvent event) {
        // A done event can arrive before onCreateView has bound the views; without this check the
        // footer call below would throw.
        if (mLvMessage == null) {
            return;
        }
        loadMoreView.setEnabled(true);
        if (!event.isSuccess) {
            mTvEmpty.setText(R.string.message_empty);
            ToastUtils.show(R.string.warn_get_data_fail);
            return;
        }
        if (event.getType() != type) {
            return;
        }
        loaded = true;
        // A null list counts as empty, so a first page with no data still clears the list and
        // hides the footer.
        List<Object> data = event.getDataList() == null ? new ArrayList<Object>() : event.getDataList();
        Timber.d("GetFeedMsgTimelineDoneEvent type %d, pageflag %d, size %d", type, event.getPageflag(), data.size());
        if (event.getPageflag() == PAGEFLAG_FIRST) {
            items.clear();
        }
        for (Object o : data) {
            // contains relies on the items' equals, so an item seen again in an overlapping page
            // is not added twice.
            if (o != null && !items.contains(o)) {
                items.add(o);
            }
        }
        adapter.notifyDataSetChanged();
        // Replaces the loading text set by refresh, for the case where the list ends up empty.
        mTvEmpty.setText(R.string.message_empty);
        // A short page is the last one.
        loadMoreView.setVisibility(data.size() < PAGE_SIZE ? View.GONE : View.VISIBLE);
    }
}
