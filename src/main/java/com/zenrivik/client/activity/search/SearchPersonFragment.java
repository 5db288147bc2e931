/*
 * Shows user search results as cards in a load-more list. Typed text reaches onQueryChange, which
 * debounces it through the base class handler, clears the list and calls onKeywordSelected. That
 * call posts a SearchUserEvent on the bus for the current page, and the reply arrives in
 * onEvent(SearchUserDoneEvent), which stores the next page number and appends only users not
 * already shown. The cards list is shared with the adapter, so each change is followed by
 * notifyDataSetChanged. Follow and unfollow results also arrive as bus events and flip the
 * following flag on matching cards.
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
import com.zenrivik.client.activity.friends.FriendListFragment;
import com.zenrivik.client.activity.search.cards.UserCard;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseSearchFragment;
import com.zenrivik.client.model.User;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.UnfollowDoneEvent;
import com.zenrivik.client.net.event.search.SearchUserDoneEvent;
import com.zenrivik.client.net.event.search.SearchUserEvent;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 用户搜索结果
 */
public class SearchPersonFragment extends BaseSearchFragment {

    private String keyword;

    /**
     * Wraps the cards list below, so cards added to or removed from that list show up after
     * notifyDataSetChanged.
     */
    CardArrayAdapter adapter;

    final List<Card> cards = new ArrayList<>();

    /**
     * Number of users asked for in each SearchUserEvent request.
     */
    private static final int PAGE_SIZE = 20;

    public static SearchPersonFragment newInstance(String word) {

        SearchPersonFragment f = new SearchPersonFragment();

        Bundle args = new Bundle();
        args.putString("keyword", word);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchPersonFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchPersonFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @InjectView(R.id.lv_search_result)
    LoadMoreCardListView mLvSearchResult;

    //列表为空
    @InjectView(R.id.ll_no_result)
    LinearLayout mLlNoResult;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.search_person_activity, null);
        ButterKnife.inject(this, root);
        initAdapter();

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onQuerySubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryChange(String newText) {

        Timber.i(keyword + " onQueryTextChange: " + newText);

        // With a handler, each change cancels the search still waiting and schedules a new one 500
        // ms later, so typing "a", "ab", "abc" quickly sends only the search for "abc"; without
        // one, the list is cleared and searched at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

            //输入停顿后再搜索
            PostSearchRunnable r = new PostSearchRunnable(newText) {

                @Override
                public void run() {

                    resetList(cards, adapter);

                    onKeywordSelected(newText);
                }
            };

            handler.postDelayed(r, 500);
        } else {

            //删除原有列表数据
            resetList(cards, adapter);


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

        adapter = new CardArrayAdapter(getActivity(), cards);

        // The list is wired only when view binding found it; pull-to-load stays off until
        // showUsers has displayed a page of results.
        if (mLvSearchResult != null) {
            mLvSearchResult.setPullLoadEnable(false);
            mLvSearchResult.setAdapter(adapter);
            mLvSearchResult.setListViewListener(this);
            mLvSearchResult.setOnTouchListener((View v, MotionEvent event) -> onListTouch(v, event));
        }
    }

    private boolean onListTouch(View v, MotionEvent event) {
        // The base class gesture detector sees every touch first, then the list handles it, and
        // the list's result decides whether the touch is consumed.
        gestureDetector.onTouchEvent(event);
        return mLvSearchResult.onTouchEvent(event);
    }

    //开始加载
    @Override
    public void onKeywordSelected(String what) {

        // A request goes out only for a non-empty keyword and a positive page. Page 0 means the
        // previous reply reported no further pages, so the list is marked as finished instead; a
        // negative page does neither.
        if (!Strings.isNullOrEmpty(what)) {
            if (currentPage > 0) {
                mBus.post(new SearchUserEvent(what, PAGE_SIZE, currentPage));
            }
        }

        if (currentPage == 0) {
            mLvSearchResult.setNoMoreData();
        }
    }


    public void onEvent(SearchUserDoneEvent evt) {

        // Stops the loading indicator before checking the outcome, so a failed request does not
        // leave it spinning.
        mLvSearchResult.stopLoadMore();

        if (evt.isSuccess) {

            Timber.d("SearchUserDoneEvent --> %s", evt.getUsers().toString());

            // The reply's next page becomes the page for the next load-more; for example next 3
            // requests page 3 next time, while next 0 ends paging.
            currentPage = evt.getUsers().getNext();
            if (currentPage == 0) {
                mLvSearchResult.setNoMoreData();
            }

            List<User> users = evt.getUsers().getUsers();
            showUsers(users);

        } else

        {
            ToastUtils.show(R.string.warn_get_data_fail);
        }
    }

    public void showUsers(List<User> users) {
        if (updateEmptyState(users, mLvSearchResult, mLlNoResult)) {
            //收集已显示的用户
            List<User> ourUsers = new ArrayList<User>();

            for (Card ca : cards)

            {
                // Every card is cast to UserCard, so this list must hold only user cards.
                User u = ((UserCard) ca).getUser();
                if (u != null && u.isValid()) {
                    ourUsers.add(u);
                }
            }

            //显示用户列表
            for (User user : users) {
                //未在列表中时添加
                if (user != null && user.isValid()

                        &&

                        ourUsers != null && !ourUsers.contains(user)) {

                    // Users already shown are skipped by equality, so a user repeated across pages
                    // or replies appears once.
                    cards.add(new UserCard(getActivity(), user));
                }
            }

            mLvSearchResult.setPullLoadEnable(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWhatsCode() {

        // Reruns the search for the base class query field at the current page.
        onKeywordSelected(query);
    }

    public void onEvent(FollowDoneEvent event) {


        // Success needs a non-empty uid list, otherwise the follow-failure toast is shown. The
        // success toast appears only when getFrom() is 2.
        if (event != null && event.isSuccess && event.getUidList() != null && event.getUidList().size() != 0) {
            //关注成功！
            if (event.getFrom() == 2) {

                ToastUtils.show(R.string.text_follow_sucess);
            }

            List<Long> uids = event.getUidList();

            for (Long uid : uids) {

                for (Card f : cards) {

                    if (!(f instanceof UserCard)) {
                        continue;
                    }

                    User u = ((UserCard) f).getUser();

                    // Marks the first card whose user has this uid as followed; with n uids and m
                    // cards this scans at most n times m cards.
                    if (u.getUid().equals(uid)) {
                        u.setFollowing(true);

                        break;
                    }

                }
            }

            adapter.notifyDataSetChanged();

        } else {
            //关注失败
            ToastUtils.show(R.string.text_follow_fail);
        }
    }

    public void onEvent(UnfollowDoneEvent event) {


        // Success requires a true boolean result and a positive uid; anything else shows the same
        // failure message as a failed follow.
        if (event != null && event.isSuccess && event.getBooleanResult() != null && event.getBooleanResult().isResult() && event.getUid() > 0) {
            //取消关注成功！
            if (event.getFrom() == 2) {
                ToastUtils.show(R.string.user_home_unfollow_success);
            }

            Long uid = event.getUid();

            for (Card f : cards) {

                if (!(f instanceof UserCard)) {
                    continue;
                }

                User u = ((UserCard) f).getUser();

                if (u.getUid().longValue() == uid) {
                    u.setFollowing(false);

                    break;
                }

            }

            // Clears the shared unfollowPending flag in FriendListFragment after a successful
            // unfollow.
            FriendListFragment.unfollowPending.set(false);
            adapter.notifyDataSetChanged();

        } else {

            ToastUtils.show(R.string.text_follow_fail);
        }
    }

}
