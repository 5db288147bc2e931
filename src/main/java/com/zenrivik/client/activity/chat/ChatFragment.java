/*
 * Keeps a list of chat sessions that the list view and ChatsAdapter share, filled page by page
 * from UserMsgHomeTimeLineDoneEvent replies to UserMsgHomeTimeLineEvent requests posted on the
 * bus. The first page is requested on every resume, on pull-to-refresh, on a successful
 * conversation delete and on a pushed message for the same list kind; scrolling to the end asks
 * for the next page. Replies for the other list kind are dropped. After each page the empty view
 * and load-more state are updated, and for the user's own list the unread total is sent to the
 * host.
 */
package com.zenrivik.client.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.chat.adapter.ChatsAdapter;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.message.SessionMessage;
import com.zenrivik.client.net.event.message.DelChatInListDoneEvent;
import com.zenrivik.client.net.event.message.UserMsgHomeTimeLineDoneEvent;
import com.zenrivik.client.net.event.message.UserMsgHomeTimeLineEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMsgEvent;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * The conversation list: one row per chat partner with the last message and its unread count
 * (ChatsAdapter, which also opens the chat and deletes a conversation on long press). With
 * stranger set it lists the conversations with strangers (StrangerChatActivity); otherwise the
 * user's own list, whose unread total goes to the host's chat tab badge.
 */
public class ChatFragment extends BaseFragment implements IListViewListener, OnRefreshListener {

    /**
     * Read in onCreate; with no arguments, or without this key, stranger stays false.
     */
    public static final String EXTRA_STRANGER = "extra_is_stranger";

    /**
     * Both the request size and the end-of-data test: a reply shorter than this means there are no
     * more pages.
     */
    private static final int PAGE_SIZE = 20;

    LoadMoreListView mLvChats;
    PullToRefreshLayout mPullToRefreshLayout;
    View mTvEmpty;

    boolean stranger = false;
    /**
     * Owned by the adapter too, so it is only changed in place (clear, addAll) and never replaced.
     */
    final List<SessionMessage> sessions = new ArrayList<SessionMessage>();
    ChatsAdapter adapter;
    /**
     * Set only when the host implements MainActivityListener and cleared in onDetach; while it is
     * null no badge is sent.
     */
    MainActivityListener mainActivityListener;

    public static ChatFragment newInstance(boolean stranger) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_STRANGER, stranger);
        fragment.setArguments(args);
        return fragment;
    }

    public ChatFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stranger = getArguments().getBoolean(EXTRA_STRANGER, false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivityListener) {
            mainActivityListener = (MainActivityListener) activity;
        }
    }

    @Override
    public void onDetach() {
        mainActivityListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment, container, false);
        // These views are nulled in onDestroyView; onEvent checks mLvChats so replies that arrive
        // after that are ignored.
        mLvChats = ButterKnife.findById(view, R.id.lv_chats);
        mPullToRefreshLayout = ButterKnife.findById(view, R.id.chat_pulltorefresh_layout);
        mTvEmpty = ButterKnife.findById(view, R.id.tv_chat_empty);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ChatsAdapter shows its delete progress through the host's loading dialog.
        adapter = new ChatsAdapter((BaseActivity) getActivity(), R.layout.chat_friend_item_layout, sessions);
        mLvChats.setAdapter(adapter);
        mLvChats.setListViewListener(this);
        // Load-more stays off until a full page arrives.
        mLvChats.setPullLoadEnable(false);
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(this)
                .setup(mPullToRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChatFragment");
        // Reloaded on every return, so counts read in a chat are cleared here.
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChatFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLvChats = null;
        mPullToRefreshLayout = null;
        mTvEmpty = null;
    }

    final void loadFirstPage() {
        // Page flag 0 with zero time and id asks for the newest page; onEvent clears the list for
        // any flag other than 1.
        mBus.post(new UserMsgHomeTimeLineEvent(0, 0, 0, PAGE_SIZE, stranger));
    }

    @Override
    public void onRefreshStarted(View view) {
        loadFirstPage();
    }

    /**
     * Next page: conversations older than the last row (pageflag 1, as in ChattingActivity).
     */
    @Override
    public void showWhatsCode() {
        if (sessions.isEmpty()) {
            loadFirstPage();
            return;
        }
        SessionMessage last = sessions.get(sessions.size() - 1);
        // A missing time or id is sent as 0.
        long pagetime = last.getCreated_at() == null ? 0 : last.getCreated_at().getTime();
        long lastId = last.getId() == null ? 0 : last.getId();
        mBus.post(new UserMsgHomeTimeLineEvent(1, pagetime, lastId, PAGE_SIZE, stranger));
    }

    public void onEvent(UserMsgHomeTimeLineDoneEvent event) {
        if (adapter == null || mLvChats == null) return;
        // A successful reply for the other list kind is dropped; a failed reply is not checked, so
        // it still stops the spinners here.
        if (event.isSuccess && event.isStranger() != stranger) return;
        mLvChats.stopLoadMore();
        if (mPullToRefreshLayout != null) mPullToRefreshLayout.setRefreshing(false);
        // On failure the current rows stay.
        if (!event.isSuccess) return;

        List<SessionMessage> page = event.getSessionMessageList();
        // Example: a refresh (flag 0) replaces all rows with the new page, while load more (flag
        // 1) appends to the end.
        if (event.getPageflag() != 1) {
            sessions.clear();
        }
        if (page != null) {
            sessions.addAll(page);
        }
        adapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: 20 rows turns load more on; 7 rows marks no more data; an empty result with an
        // empty list turns load more off.
        if (page == null || page.size() < PAGE_SIZE) {
            if (sessions.isEmpty()) mLvChats.setPullLoadEnable(false);
            else mLvChats.setNoMoreData();
        } else {
            mLvChats.setPullLoadEnable(true);
        }
        updateUnreadBadge();
    }

    private void updateUnreadBadge() {
        // The stranger list never drives the chat tab badge.
        if (stranger || mainActivityListener == null) return;
        int unread = 0;
        for (SessionMessage session : sessions) {
            // Only positive counts are summed: unread 3, 0 and 5 give a badge of 8.
            if (session.getUnread() > 0) unread += session.getUnread();
        }
        Timber.d("chat unread: " + unread);
        mainActivityListener.setChatBadgeCount(unread);
    }

    /**
     * A conversation was removed (ChatsAdapter's long press): close its progress and reload.
     */
    public void onEvent(DelChatInListDoneEvent event) {
        // Closes the progress on both outcomes; a failed delete leaves the list unchanged.
        showLoading(false);
        if (event.isSuccess) {
            loadFirstPage();
        }
    }

    /**
     * A pushed message moves its conversation to the top.
     */
    public void onEvent(ReceiveNewMsgEvent event) {
        // A push for the other list kind is ignored.
        if (event != null && event.isStranger() == stranger) {
            loadFirstPage();
        }
    }
}
