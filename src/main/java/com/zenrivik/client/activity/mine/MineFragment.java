package com.zenrivik.client.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.friend.ResetUnreadFollowerEvent;
import com.zenrivik.client.net.event.message.UnReadDoneEvent;
import com.zenrivik.client.net.event.message.UnReadEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoDoneEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.daoUtils.UserUtils;

import javax.inject.Inject;

/**
 * MainActivity's fourth tab: the current user's card and the rows of MineListAdapter (feeds,
 * following, followers, invite, message history, settings), each opening its screen. The user is
 * read from the database and refreshed from the server on every resume.
 */
public class MineFragment extends BaseFragment {

    ListView mLvMine;
    MineListAdapter adapter;
    User user;
    ShowcaseView mEditHomeShowcase = null;
    int unreadFollowers;

    @Inject
    DaoSession mDaoSession;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        mLvMine = ButterKnife.findById(view, R.id.lv_mine);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        user = ZenriVikApp.getInstance().getCurrentUser();
        if (user == null) {
            user = UserUtils.getCurrentUser(getActivity(), mDaoSession.getUserDao());
        }
        // The rows read the user, so the adapter waits until there is one.
        if (user != null) {
            setupAdapter();
        }
    }

    private void setupAdapter() {
        adapter = new MineListAdapter(getActivity(), user);
        adapter.setFollowerCount(unreadFollowers);
        mLvMine.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
        // Counts change elsewhere (posting, following), so they are fetched again; the unread
        // counters at most every five minutes.
        if (ZenriVikApp.getInstance().isLoggedIn()) {
            mBus.post(new CurrentUserInfoEvent());
            mBus.post(new UnReadEvent(true));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLvMine = null;
        adapter = null;
    }

    public void onEvent(CurrentUserInfoDoneEvent event) {
        if (event == null || !event.isSuccess || event.getUser() == null || mLvMine == null) {
            return;
        }
        user = event.getUser();
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.setUser(user);
        }
    }

    /**
     * New followers: a badge on the followers row and a dot on the Mine tab.
     */
    public void onEvent(UnReadDoneEvent event) {
        if (event.isSuccess && event.getUnRead() != null) {
            showUnreadFollowers(event.getUnRead().getFollower());
        }
    }

    /**
     * Posted when the follower list has been read.
     */
    public void onEvent(ResetUnreadFollowerEvent event) {
        showUnreadFollowers(0);
    }

    private void showUnreadFollowers(int count) {
        unreadFollowers = count;
        if (adapter != null) {
            adapter.setFollowerCount(count);
            adapter.notifyDataSetChanged();
        }
        if (getActivity() instanceof MainActivityListener) {
            ((MainActivityListener) getActivity()).setMineDotVisible(count > 0);
        }
    }

    /**
     * Posted by MainActivity when this tab is selected: the first time, points at the user card,
     * which opens the user's home page to edit it.
     */
    public void onEvent(ShowTipEvent event) {
        if (!ZenriVikApp.getInstance().isLoggedIn() || !PrefUtils.getBoolean2("key_should_guide_edit_home", true)
                || mLvMine == null || mLvMine.getChildCount() == 0) {
            return;
        }
        if (mEditHomeShowcase == null || !mEditHomeShowcase.isShowing()) {
            mEditHomeShowcase = new ShowcaseView.Builder(getActivity(), true)
                    .setTarget(new ViewTarget(mLvMine.getChildAt(0)))
                    .setContentTitle(R.string.showcase_edit_home_tip_title)
                    .setContentText("")
                    .setStyle(R.style.CustomShowcaseTheme)
                    .withNewStyleShowcase()
                    .build();
            mEditHomeShowcase.show();
            PrefUtils.putBoolean("key_should_guide_edit_home", false);
        }
    }

    /**
     * Marker event with no data, handled by onEvent(ShowTipEvent).
     */
    public static class ShowTipEvent {
    }
}
