/*
 * Shows a paged list of users for the topic in tag as user cards, and keeps each card's follow
 * state in step with follow and unfollow results. Creating the view wires the adapter over the
 * shared cards list and posts the first GetYoungSubscribersEvent. The GetYoungSubscribersDoneEvent
 * handler appends new users and advances nextCursor, and showWhatsCode, the list's listener
 * callback, asks for the following page. nextCursor is the shared paging state: it starts at 1,
 * and a 0 from the server ends paging. FollowDoneEvent and UnfollowDoneEvent flip the following
 * flag on the matching card and refresh the adapter.
 */
package com.zenrivik.client.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.friends.FriendListFragment;
import com.zenrivik.client.activity.search.cards.UserCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.UnfollowDoneEvent;
import com.zenrivik.client.net.event.statustag.GetYoungSubscribersDoneEvent;
import com.zenrivik.client.net.event.statustag.GetYoungSubscribersEvent;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class YoungSubscribersFragment extends BaseFragment implements
        IListViewListener {

    @Arg
    String tag;

    @InjectView(R.id.lv_search_result)
    LoadMoreCardListView mLvSearchResult;

    /**
     * Wraps the cards list itself, so adding to cards and then calling notifyDataSetChanged is how
     * new rows appear.
     */
    CardArrayAdapter adapter;

    /**
     * Holds only UserCard instances in this class, and it is kept across onCreateView calls, so a
     * rebuilt view shows cards already loaded.
     */
    List<Card> cards = new ArrayList<Card>();

    private static final int PAGE_SIZE = 10;

    /**
     * Cursor sent with each page request; it is replaced from each successful response, where 0
     * means there are no further pages.
     */
    private int nextCursor = 1;

    public static YoungSubscribersFragment newInstance() {
        return new YoungSubscribersFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("YoungSubscribersFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YoungSubscribersFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base onCreate runs.
        isSticky = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_person_activity, null);
        // Fills mLvSearchResult through the view injector; initList relies on that field being
        // set.
        ButterKnife.inject(this, view);
        initList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initList() {
        adapter = new CardArrayAdapter(getActivity(), cards);
        if (mLvSearchResult != null) {
            // Load-more stays off until the first successful response turns it on.
            mLvSearchResult.setPullLoadEnable(false);
            mLvSearchResult.setAdapter(adapter);
            mLvSearchResult.setListViewListener(this);
        }
        // Requests the page at the current cursor; on a rebuilt view this is the cursor left by
        // the last response, not 1.
        mBus.post(new GetYoungSubscribersEvent(tag, PAGE_SIZE, nextCursor, 2));
        showLoading(true);
    }

    @SuppressWarnings("unused")
    public void onEvent(GetYoungSubscribersDoneEvent event) {
        showLoading(false);
        mLvSearchResult.stopLoadMore();
        // On failure the spinner and load-more indicator are already stopped, and the cursor and
        // cards stay unchanged, so the same page can be requested again.
        if (!event.isSuccess || event.getUsers() == null || event.getUsers().getUsers() == null) {
            ToastUtils.show(R.string.warn_get_data_fail);
            return;
        }

        nextCursor = event.getUsers().getNext();
        List<User> users = new ArrayList<User>();
        //收集已展示的用户，用于去重
        for (Card card : cards) {
            // Every card here was added as a UserCard, so the cast holds.
            User user = ((UserCard) card).getUser();
            if (user != null && user.isValid()) {
                users.add(user);
            }
        }
        // The seen list is built once, before this loop, so each user is compared only with cards
        // shown before this response, using User.equals.
        for (User user : event.getUsers().getUsers()) {
            if (user != null && user.isValid() && !users.contains(user)) {
                cards.add(new UserCard(getActivity(), user));
            }
        }
        mLvSearchResult.setPullLoadEnable(true);
        adapter.notifyDataSetChanged();
        // Example: a response with next 0 still appends its users, then marks the list as having
        // no more data.
        if (nextCursor == 0) {
            mLvSearchResult.setNoMoreData();
        }
    }

    /**
     * Listener callback for the list: a positive cursor posts the next page with the same tag and
     * size, 0 marks the end, and a negative cursor does nothing.
     */
    @Override
    public void showWhatsCode() {
        if (nextCursor > 0) {
            mBus.post(new GetYoungSubscribersEvent(tag, PAGE_SIZE, nextCursor, 2));
        }
        if (nextCursor == 0) {
            mLvSearchResult.setNoMoreData();
        }
    }


    public void onEvent(FollowDoneEvent event) {
        if (event == null || !event.isSuccess || event.getUidList() == null || event.getUidList().size() == 0) {
            ToastUtils.show(R.string.text_follow_fail);
            return;
        }

        // Only events whose from value is 2 show the success toast; the card update below runs for
        // every successful event.
        if (event.getFrom() == 2) {
            ToastUtils.show(R.string.text_follow_sucess);
        }

        // For each followed uid, only the first card with that uid is marked; the inner break
        // stops the scan there.
        for (Long uid : event.getUidList()) {
            for (Card card : cards) {
                if (card instanceof UserCard) {
                    User user = ((UserCard) card).getUser();
                    if (user.getUid().equals(uid)) {
                        user.setFollowing(true);
                        break;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 取消关注完成之后的回调
     */
    public void onEvent(UnfollowDoneEvent event) {
        // A false result or a non-positive uid counts as failure and shows the same toast as a
        // failed follow.
        if (event == null || !event.isSuccess || event.getBooleanResult() == null || !event.getBooleanResult().isResult() || event.getUid() <= 0) {
            ToastUtils.show(R.string.text_follow_fail);
            return;
        }

        if (event.getFrom() == 2) {
            ToastUtils.show(R.string.user_home_unfollow_success);
        }

        for (Card card : cards) {
            if (!(card instanceof UserCard)) {
                continue;
            }
            User user = ((UserCard) card).getUser();
            if (user.getUid() == event.getUid()) {
                user.setFollowing(false);
                break;
            }
        }
        // Shared static flag in FriendListFragment; it is reached only on success, since every
        // failure returns earlier.
        FriendListFragment.unfollowPending.set(false);
        adapter.notifyDataSetChanged();
    }
}
