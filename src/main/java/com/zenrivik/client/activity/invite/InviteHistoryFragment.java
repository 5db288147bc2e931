/*
 * Shows the history of the user's invite codes as a paged list that loads ten entries at a time
 * over the event bus. initViews sets up the list, registers the adapter on the bus and asks for
 * page 1. A load-more footer asks for the page after the last one received. Results arrive in
 * onEvent, which tracks the current page, resets the list on page 1 and hides the footer once a
 * short page comes back. An event saying a code was used restarts the list from page 1.
 */
package com.zenrivik.client.activity.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.net.event.invite.InvitationHistoryDoneEvent;
import com.zenrivik.client.net.event.invite.InvitationHistoryEvent;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.util.ArrayList;

import timber.log.Timber;

public class InviteHistoryFragment extends BaseFragment {

    private static final int  PAGE_SIZE    = 10;
    ArrayList<Invitation>     invitations;
    InviteHistoryAdapter      adapter;
    @InjectView(R.id.lv_invite_generate)
    ListView                  mLvInviteHistory;
    View                      loadMoreView;

    private int               currentPage  = 0;

    public static InviteHistoryFragment newInstance() {
        InviteHistoryFragment fragment = new InviteHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InviteHistoryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InviteHistoryFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The adapter was registered for follow results in initViews, so it is taken off the bus
        // here and the bus no longer holds it once the fragment is gone.
        if (mBus.isRegistered(adapter))
            mBus.unregister(adapter);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.invite_history_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        invitations = new ArrayList<Invitation>();
        // onCreateView can run again for the same fragment, so the previous adapter is taken off
        // the bus before a new one replaces it.
        if (adapter != null && mBus.isRegistered(adapter))
            mBus.unregister(adapter);
        adapter = new InviteHistoryAdapter(getActivity(), invitations);
        mBus.register(adapter);
        mLvInviteHistory = (ListView) ButterKnife.findById(view, R.id.lv_invite_history);
        loadMoreView = Utility.addLoadMoreFooter(mLvInviteHistory, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabled on click so a second tap cannot request the same page twice. onEvent
                // re-enables it when a response arrives, whether it succeeded or failed.
                loadMoreView.setEnabled(false);
                loadNextPage();
            }
        });

        mLvInviteHistory.setAdapter(adapter);
        // Stays disabled until the response to the first page arrives.
        loadMoreView.setEnabled(false);

        requestHistory();
    }

    private void requestHistory() {
        mBus.post(new InvitationHistoryEvent(1, PAGE_SIZE));
    }

    final void loadNextPage() {
        // Asks for the page after the last one the server confirmed; once page 2 has arrived, this
        // requests page 3.
        mBus.post(new InvitationHistoryEvent(currentPage + 1, PAGE_SIZE));
    }

    /**
     * 获取历史邀请信息
     */
    public void onEvent(InvitationHistoryDoneEvent ev) {
        loadMoreView.setEnabled(true);
        if (ev.isSuccess) {
            // The page number is taken from the response rather than the request. A page 1
            // response from requestHistory therefore resets the list even after later pages were
            // loaded.
            currentPage = ev.getInviList().getCurrent();
            if (currentPage == 1) {
                invitations.clear();
                loadMoreView.setVisibility(View.VISIBLE);
            }
            for (Invitation inv : ev.getInviList().getInvitations()) {
                // Only invitations whose isAviable() returns false are added to the list.
                if (!inv.isAviable()) {
                    invitations.add(inv);
                }
            }
            adapter.notifyDataSetChanged();
            // The check counts the entries the server sent before filtering. If page 2 returns 7
            // entries, 3 of them available, then 4 are added and the footer is hidden, since 7 is
            // below 10.
            if (ev.getInviList().getInvitations().size() < PAGE_SIZE) {
                loadMoreView.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(R.string.invite_warn_get_list_fail);
        }
    }

    /**
     * 邀请码被使用
     */
    public void onEvent(InvitationUsedEvent ev) {
        Timber.d("onEvent(InvitationUsedEvent ev) ");
        // Reloads from page 1, and the response to that request clears and rebuilds the list.
        requestHistory();
    }

}
