/*
 * Shows one page-by-page list of a user's followers, followed users or blacklist as sorted cards,
 * and keeps that list in step with follow, unfollow, block and unblock results. The fragment reads
 * its options from its arguments, posts a page request on the bus and, when the matching done
 * event arrives, merges the new friends into the friends list. updateCards then makes the card
 * list mirror that list, sorts it, and pushes it into the sticky adapter. The footer view asks for
 * the next page, and the host activity gets the friend count after every update.
 */
package com.zenrivik.client.activity.friends;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.friends.cards.FriendCard;
import com.zenrivik.client.activity.friends.cards.FriendsListViewFooter;
import com.zenrivik.client.activity.friends.cards.StickyCardArrayAdapter;
import com.zenrivik.client.activity.friends.cards.StickyCardListView;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.friendship.Friend;
import com.zenrivik.client.net.event.friend.BlockDoneEvent;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.GetBlackListDoneEvent;
import com.zenrivik.client.net.event.friend.GetBlackListEvent;
import com.zenrivik.client.net.event.friend.GetFollowListDoneEvent;
import com.zenrivik.client.net.event.friend.GetFollowerListDoneEvent;
import com.zenrivik.client.net.event.friend.GetFollowerListEvent;
import com.zenrivik.client.net.event.friend.GetFollowingListEvent;
import com.zenrivik.client.net.event.friend.ResetUnreadFollowerEvent;
import com.zenrivik.client.net.event.friend.UnblockDoneEvent;
import com.zenrivik.client.net.event.friend.UnfollowDoneEvent;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

import com.google.common.base.Strings;

import it.gmariotti.cardslib.library.internal.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

public class FriendListFragment extends BaseFragment {

    /**
     * Number of entries asked for in each page request.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Filled in by member injection, together with the members that BaseFragment injects.
     */
    @Inject
    DaoSession mDaoSession;

    StickyCardListView listView;
    /**
     * Stays null until onAttach stores the host activity here.
     */
    OnCountChangeListener countChangeListener = null;
    private boolean sortByTime = false;
    /**
     * Card view of friends: one FriendCard per distinct uid, rebuilt by updateCards.
     */
    ArrayList<Card> cards = new ArrayList<Card>();
    StickyCardArrayAdapter adapter;
    /**
     * 1 requests followers, 2 followed users and 3 the blacklist; any other value leaves the list
     * empty.
     */
    int filterType;
    private Long targetUid;
    /**
     * Read from the arguments and passed to each FriendCard and to the adapter; defaults to 102.
     */
    private int pickUserRequest = 102;
    /**
     * Grows with every page that arrives and shrinks on unfollow, block or unblock results; it is
     * the source of truth for updateCards.
     */
    List<Friend> friends = new ArrayList<Friend>();
    /**
     * Page number sent with the next request; a done event with next 0 marks the last page.
     */
    private int nextPage = 1;
    private FriendsListViewFooter footer;
    /**
     * Static, so it is shared by every instance; the unfollow handler only reads it and never sets
     * or clears it.
     */
    public static AtomicBoolean unfollowPending = new AtomicBoolean();

    /**
     * Implemented by the host activity to receive the friend count and the filter type of this list.
     */
    public interface OnCountChangeListener {
        void onFriendCountChanged(int count);
        void onFilterChanged(int filterType);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with the activity's name when the host does not implement the listener
            // the count updates need.
            countChangeListener = (OnCountChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCountChangeListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FriendListFragment"); //统计页面
        // listView is assigned in onActivityCreated, which runs before onResume.
        listView.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FriendListFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.test_demo_extras_fragment_sticky, container, false);
        ButterKnife.inject(this, root_view);
        return root_view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Keeps the fields, including friends, cards, adapter and nextPage, when the activity is
        // recreated, so that state survives a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity, so the layout inflated in onCreateView must already be
        // attached to it.
        listView = (StickyCardListView) getActivity().findViewById(R.id.carddemo_extra_sticky_list);

        footer = new FriendsListViewFooter(getActivity());
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });

        // The footer is added before loadFriends, so it exists by the time the adapter is set and
        // the done handlers call it.
        listView.addFooterView(footer);
        loadFriends();
    }

    public void onEvent(FollowDoneEvent event) {
        // A null event is reported as a failed follow.
        if (event != null && event.isSuccess) {
            ToastUtils.show(R.string.text_follow_sucess);
        } else {
            ToastUtils.show(R.string.text_follow_fail);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_menu_friendslistfragment, menu);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.friend_search).getActionView();
        // Links the search box to the activity's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.at_other));
        SearchView.OnQueryTextListener searcListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering happens only once updateCards has built an adapter; an empty query
                // clears the filter and refreshes the list so that all cards show again.
                if (adapter != null) {
                    if (!Strings.isNullOrEmpty(s)) {
                        adapter.getFilter().filter(s);
                    } else {
                        adapter.getFilter().filter(null);
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        };
        searchView.setOnQueryTextListener(searcListener);
    }

    private void loadFriends() {
        // Each option has a default when there are no arguments: filter 0, the current user's uid,
        // request code 102 and sorting by name.
        filterType = getArguments() == null ? 0 : getArguments().getInt("intent_friends_filter", 0);
        targetUid = getArguments() == null ?
                ZenriVikApp.getInstance().getCurrentUid() : getArguments().getLong("extra_uid", ZenriVikApp.getInstance().getCurrentUid());
        pickUserRequest = getArguments() == null ?
                102 : getArguments().getInt("intent_pick_user", 102);
        sortByTime = getArguments() != null ?
                getArguments().getBoolean("intent_sort_by_time", false) : false;
        // The blacklist shows the loading indicator without a message, unlike the other two lists
        // and unlike loadMore.
        switch (filterType) {
            case 1:
                mBus.post(new GetFollowerListEvent(targetUid, PAGE_SIZE, nextPage));
                showLoadingWithMessage(true, mResources.getString(R.string.loading));
                break;
            case 2:
                mBus.post(new GetFollowingListEvent(targetUid, PAGE_SIZE, nextPage));
                showLoadingWithMessage(true, mResources.getString(R.string.loading));
                break;
            case 3:
                mBus.post(new GetBlackListEvent(targetUid, PAGE_SIZE, nextPage));
                showLoading(true);
                break;
            default:
                friends = new ArrayList<Friend>();
                break;
        }
        // Shows cards at once only when friends already holds entries, for example when this
        // retained instance reaches onActivityCreated again.
        if (friends != null && friends.size() > 0) {
            updateCards();
        }
    }

    final void loadMore() {
        // Blocks repeat taps until a done handler enables the footer again.
        footer.setEnabled(false);
        switch (filterType) {
            case 1:
                mBus.post(new GetFollowerListEvent(targetUid, PAGE_SIZE, nextPage));
                showLoadingWithMessage(true, mResources.getString(R.string.loading));
                break;
            case 2:
                mBus.post(new GetFollowingListEvent(targetUid, PAGE_SIZE, nextPage));
                showLoadingWithMessage(true, mResources.getString(R.string.loading));
                break;
            case 3:
                mBus.post(new GetBlackListEvent(targetUid, PAGE_SIZE, nextPage));
                showLoadingWithMessage(true, mResources.getString(R.string.loading));
                break;
            default:
                // An unknown filter replaces the list with an empty one and sends no request.
                friends = new ArrayList<Friend>();
                break;
        }
    }

    public void onEvent(GetFollowerListDoneEvent event) {
        // The footer is enabled first and disabled again below if this was the last page, so a
        // failed request still lets the user try again.
        showLoading(false);
        footer.setEnabled(true);
        if (event.isSuccess && event.getFollowerFriendList() != null) {
            // Example: a reply with next 3 makes the following tap request page 3; next 0 switches
            // the footer to state 2 and keeps it disabled.
            nextPage = event.getNext();
            if (nextPage == 0) {
                footer.setState(2);
                footer.setEnabled(false);
            }
            // Null and invalid entries are dropped, and contains skips friends already present, so
            // a page that overlaps an earlier one adds no duplicates.
            for (Friend friend : event.getFollowerFriendList()) {
                if (friend != null && friend.isValid()) {
                    if (!friends.contains(friend)) {
                        friends.add(friend);
                    }
                }
            }
            updateCards();
            //监听粉丝数量归0
            mBus.post(new ResetUnreadFollowerEvent());
        }
    }

    public void onEvent(GetFollowListDoneEvent event) {
        showLoading(false);
        footer.setEnabled(true);
        if (event.isSuccess && event.getFollowingFriends() != null) {
            nextPage = event.getNext();
            if (nextPage == 0) {
                footer.setState(2);
                footer.setEnabled(false);
            }
            for (Friend friend : event.getFollowingFriends()) {
                if (friend != null && friend.isValid()) {
                    if (!friends.contains(friend)) {
                        friends.add(friend);
                    }
                }
            }
            updateCards();
        }
    }

    public void onEvent(GetBlackListDoneEvent event) {
        showLoading(false);
        footer.setEnabled(true);
        if (event.isSuccess && event.getBlackFriendList() != null) {
            nextPage = event.getNext();
            if (nextPage == 0) {
                footer.setState(2);
                footer.setEnabled(false);
            }
            for (Friend friend : event.getBlackFriendList()) {
                if (friend != null && friend.isValid()) {
                    if (!friends.contains(friend)) {
                        friends.add(friend);
                    }
                }
            }
            updateCards();
            // Unlike the followed-users handler, the blacklist handler also posts the reset event
            // after a successful page.
            mBus.post(new ResetUnreadFollowerEvent());
        }
    }

    public void onEvent(UnfollowDoneEvent event) {
        showLoading(false);
        // Only acts while unfollowPending is set, so an unfollow result from elsewhere leaves this
        // list unchanged.
        if (event != null && event.isSuccess && unfollowPending.get()) {
            Timber.d("uid: " + event.getUid());
            if (friends != null) {
                for (Iterator<Friend> it = friends.iterator(); it.hasNext(); ) {
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // deletes every entry that matches the uid.
                    User u = it.next().getUser();
                    if (u.getUid() != null && u.getUid() == event.getUid()) {
                        Timber.d("uid equals: " + event.getUid());
                        it.remove();
                    }
                }
            }
            updateCards();
        }
    }

    public void onEvent(BlockDoneEvent event) {
        // Success here is read from the boolean result, not from isSuccess; a missing result
        // changes nothing.
        if (event != null && event.getBooleanResult() != null && event.getBooleanResult().isResult()) {
            if (friends != null) {
                for (Iterator<Friend> it = friends.iterator(); it.hasNext(); ) {
                    User u = it.next().getUser();
                    if (u.getUid() != null && u.getUid() == event.uid) {
                        it.remove();
                    }
                }
            }
            updateCards();
        }
    }

    public void onEvent(UnblockDoneEvent event) {
        if (event != null && event.getBooleanResult() != null && event.getBooleanResult().isResult()) {
            if (friends != null) {
                for (Iterator<Friend> it = friends.iterator(); it.hasNext(); ) {
                    User u = it.next().getUser();
                    if (u.getUid() != null && u.getUid() == event.uid) {
                        it.remove();
                    }
                }
            }
            updateCards();
        }
    }

    private void updateCards() {
        // Reconciles cards with friends by uid in two passes. Example: friends with uids 1, 2 and
        // 3 and cards for 2 and 4 first get cards for 1 and 3 appended, then lose the card for 4,
        // leaving 2, 1 and 3 before sorting.
        for (Friend f : friends) {
            boolean fit = true;
            for (Card c : cards) {
                FriendCard fc = (FriendCard) c;
                if (fc.getFriend().getUser().getUid().equals(f.getUser().getUid())) {
                    fit = false;
                    break;
                }
            }
            if (fit) {
                FriendCard fc = new FriendCard(getActivity(), f, pickUserRequest, filterType);
                cards.add(fc);
            }
        }
        //deal with deletion
        for (Iterator<Card> it = cards.iterator(); it.hasNext(); ) {
            // A card stays only if some friend still has its uid.
            FriendCard c = (FriendCard) it.next();
            boolean fit = false;
            for (Friend f : friends) {
                if (f.getUser().getUid().equals(c.getFriend().getUser().getUid())) {
                    fit = true;
                }
            }
            if (!fit) {
                it.remove();
            }
        }
        // The sort mode is fixed by the arguments read in loadFriends.
        if (sortByTime) {
            Collections.sort(cards, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareByCreatedAt((Card) o, (Card) o1);
                }

                /**
                 * Newest first; a card without a creation time sorts before the other card.
                 */
                public int compareByCreatedAt(final Card a, final Card b) {
                    if (((FriendCard) a).getFriend().getCreated_at() == null) {
                        return ((FriendCard) b).getFriend().getCreated_at() == null ? 0 : -1;
                    } else if (((FriendCard) b).getFriend().getCreated_at() == null) {
                        return 1;
                    } else {
                        // Flips the natural order of the creation times, so a later time sorts
                        // first.
                        return ((FriendCard) a).getFriend().getCreated_at().compareTo(((FriendCard) b).getFriend().getCreated_at()) * -1;
                    }
                }
            });
        } else {
            Collections.sort(cards, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareByName((Card) o, (Card) o1);
                }

                /**
                 * Compares the initial characters that CharUtils derives from the cards.
                 */
                public int compareByName(final Card a, final Card b) {
                    if (a.getTitle() == null) {
                        return b.getTitle() == null ? 0 : -1;
                    } else if (b.getTitle() == null) {
                        return 1;
                    } else {
                        // Only the single initial character is compared, so two titles with the
                        // same initial compare equal and, because Collections.sort is stable, keep
                        // the order they had after reconciliation.
                        return Character.valueOf(CharUtils.getPinyinInitial(a.getTitle())).compareTo(Character.valueOf(CharUtils.getPinyinInitial(b.getTitle())));
                    }
                }
            });
        }
        // A new adapter is made when none exists or when the current list view has none, as after
        // a retained instance gets a new list view; with no cards no adapter is set.
        if (adapter == null || listView.getAdapter() == null) {
            if (cards.size() > 0) {
                // The third argument is true when sorting by name and false when sorting by time.
                adapter = new StickyCardArrayAdapter(getActivity(), cards, sortByTime ? false : true, pickUserRequest, filterType, footer);
                listView.setAdapter(adapter);
            }
        } else {
            // Otherwise the existing adapter gets the same card list and is told to redraw.
            adapter.setFilteredCards(cards);
            adapter.notifyDataSetChanged();
        }
        if (countChangeListener != null) {
            // Reports the size of friends rather than of cards, after every update, including one
            // that empties the list.
            countChangeListener.onFriendCountChanged(friends.size());
            countChangeListener.onFilterChanged(filterType);
        }

    }
}
