/*
 * Shows users near the device's location as a paged list of cards and reacts to results posted on
 * the event bus. When a GetLocationDoneEvent brings a location, it posts an AroundUserEvent for
 * page 1. Each AroundUserDoneEvent clears the cards on page 1, appends the valid users, and
 * records the page number; the list's load-more callback then asks for the following page.
 * Choosing a filter stores gender and distance and restarts from page 1. Follow and unfollow
 * results flip the matching user's following flag in place and refresh the adapter. The menu can
 * also delete the user's location, after which the host activity finishes.
 */
package com.zenrivik.client.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.cards.AroundUserCard;
import com.zenrivik.client.activity.friends.FriendListFragment;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.lbs.AroundUser;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.UnfollowDoneEvent;
import com.zenrivik.client.net.event.lbs.AroundUserDoneEvent;
import com.zenrivik.client.net.event.lbs.AroundUserEvent;
import com.zenrivik.client.net.event.lbs.DelLocationDoneEvent;
import com.zenrivik.client.net.event.lbs.DelLocationEvent;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreCardListView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NearByUserFragment extends BaseFragment implements NearByUserFilterChooseListener, IListViewListener {

    public static final int REQUEST_CODE = 1010;
    /**
     * Used both as the page size sent with each request and as the test for whether more data
     * exists: a reply with fewer than 20 users marks the list as finished.
     */
    private static final int PAGE_SIZE = 20;
    @InjectView(R.id.lv_nearby_persons)
    LoadMoreCardListView mLvNearbyPersons;
    @Inject
    protected DaoSession mDaoSession;
    String clearMenuTitle;
    String filterMenuTitle;
    private CardArrayAdapter adapter;
    private BDLocation location;
    // One day ago, in seconds
    private final long sinceTime = (System.currentTimeMillis() - 86400000L) / 1000L;
    /**
     * Current filter values, sent in every AroundUserEvent and passed to the filter dialog as its
     * starting values; onFilterChosen replaces them.
     */
    private int gender = 0;
    private int distance = 2;
    /**
     * Page number of the last successful reply, taken from the server's wrapper; while it is still
     * 0, loadNextPage asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Card list handed to the adapter; every change below is followed by notifyDataSetChanged so
     * the list redraws.
     */
    private final List<Card> cards = new ArrayList<>();

    public static NearByUserFragment newInstance() {
        NearByUserFragment fragment = new NearByUserFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NearByUserFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NearByUserFragment");
    }

    public NearByUserFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isSticky=true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.near_by_activity, null);
        // Without this call onCreateOptionsMenu is not invoked, and the two title fields used in
        // onOptionsItemSelected stay null.
        setHasOptionsMenu(true);
        // Must run before initListView, which uses mLvNearbyPersons.
        ButterKnife.inject(this, mView);
        initListView();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initListView() {
        adapter = new CardArrayAdapter(
                getActivity(), cards);
        mLvNearbyPersons.setAdapter(adapter);
        // Enables pull-to-load and registers this fragment as the listener, so showWhatsCode is
        // called when the user asks for more.
        mLvNearbyPersons.setPullLoadEnable(true);
        mLvNearbyPersons.setListViewListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Menu items are matched by the title strings stored in onCreateOptionsMenu, not by id.
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().finish();
        }else if(this.clearMenuTitle.equals(menuItem.getTitle())){
            // The outcome is handled in onEvent(DelLocationDoneEvent), which finishes the activity
            // either way.
            mBus.post(new DelLocationEvent());
        }else if(this.filterMenuTitle.equals(menuItem.getTitle())){
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Any existing filter dialog is removed first, and the transaction is put on the back
            // stack, so only one dialog shows and Back dismisses it.
            Fragment prev = getChildFragmentManager().findFragmentByTag("NearByUserFilterDialogFragment");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            // The dialog opens with the current distance and gender; its choice comes back through
            // onFilterChosen.
            NearByUserFilterDialogFragment dialogFragment = new NearByUserFilterDialogFragmentBuilder(distance, gender).build();
            dialogFragment.show(ft, "NearByUserFilterDialogFragment");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        SubMenu subMenu = menu.addSubMenu(mResources.getString(R.string.menu_item_more));
        clearMenuTitle=mResources.getString(R.string.discover_menu_clear);
        filterMenuTitle=mResources.getString(R.string.discover_menu_filter);
        subMenu.add(clearMenuTitle);
        subMenu.add(filterMenuTitle);

        // This is the submenu's own item in the parent menu; giving it an icon and always showing
        // it puts the overflow entry in the action bar.
        MenuItem item = subMenu.getItem();
        item.setIcon(R.drawable.ic_more);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void loadFirstPage() {
        // Does nothing until a location has arrived, so filter changes made before then send no
        // request.
        if (location != null) {
            mBus.post(new AroundUserEvent(location.getLatitude(), location.getLongitude(), Constants.pageLimit, gender, PAGE_SIZE, 1, 0,
                    sinceTime, distance));
        }
    }

    private void loadNextPage() {
        if (location != null) {
            // Asks for the page after the last one received; for example, after a page-2 reply it
            // requests page 3.
            mBus.post(new AroundUserEvent(location.getLatitude(), location.getLongitude(), Constants.pageLimit, gender, PAGE_SIZE, currentPage + 1,
                    0, sinceTime, distance));
        }
    }

    public void onEvent(GetLocationDoneEvent event) {
        if (event.isSuccess) {
            Timber.i("GetLocationDoneEvent");
            location = event.getBDLocation();
            loadFirstPage();
        } else {
            showLoading(false);
            ToastUtils.show(R.string.discover_get_location_fail);
        }
    }

    public void onEvent(AroundUserDoneEvent event) {
        if (event.isSuccess) {
            // A page-1 reply, whether from the first load or a filter change, replaces all cards;
            // later pages are appended to them.
            if (event.getAroundUserWrapper().getCurrent() == 1) {
                cards.clear();
            }
            currentPage = event.getAroundUserWrapper().getCurrent();
            for (AroundUser aroundUser : event.getAroundUserWrapper().getUsers()) {
                // Null entries and users that fail isValid are dropped, so a page can add fewer
                // cards than it returned.
                if (aroundUser != null && aroundUser.isValid()) {
                    cards.add(new AroundUserCard(getActivity(), aroundUser));
                }
            }
            adapter.notifyDataSetChanged();

        } else {
            ToastUtils.show(R.string.warn_get_data_fail);
        }

        // Runs after both success and failure. For example, 20 users keeps load-more available,
        // while 12 users, or a missing wrapper or list, calls setNoMoreData.
        if (event.getAroundUserWrapper() != null && event.getAroundUserWrapper().getUsers() != null
                && event.getAroundUserWrapper().getUsers().size() >= PAGE_SIZE) {
            mLvNearbyPersons.stopLoadMore();
        } else {
            mLvNearbyPersons.setNoMoreData();
        }
        showLoading(false);
    }

    public void onEvent(DelLocationDoneEvent event) {
        // Both outcomes close the activity; only success shows a toast first.
        if (event.isSuccess) {
            Toast.makeText(getActivity(), mResources.getString(R.string.location_del_sucess), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void onFilterChosen(int gender, int distance) {
        this.gender = gender;
        this.distance = distance;
        // Restarts from page 1, whose reply clears the old cards.
        loadFirstPage();
    }

    public void onEvent(FollowDoneEvent event) {
        // A null event, a failure, or an empty uid list only shows the failure toast and leaves
        // all cards unchanged.
        if (event == null || !event.isSuccess || event.getUidList() == null || event.getUidList().size() == 0) {
            ToastUtils.show(R.string.text_follow_fail);
            return;
        }

        // AroundUserCard posts its FollowEvent with source 2, so the success toast appears only
        // for follows started from these cards.
        if (event.getFrom() == 2) {
            ToastUtils.show(R.string.text_follow_sucess);
        }

        // For each uid, only the first card with a matching user is marked as followed; the break
        // then moves on to the next uid.
        for (Long uid : event.getUidList()) {
            for (Card card : cards) {
                if (card instanceof AroundUserCard) {
                    AroundUser aroundUser = ((AroundUserCard) card).getAroundUser();
                    if (aroundUser.getUser().getUid().equals(uid)) {
                        aroundUser.getUser().setFollowing(true);
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onEvent(UnfollowDoneEvent event) {
        // Needs a successful event, a true boolean result, and a positive uid; if any check fails,
        // it falls through to the failure toast below.
        if (event != null && event.isSuccess && event.getBooleanResult() != null && event.getBooleanResult().isResult() && event.getUid() > 0) {
            if (event.getFrom() == 2) {
                ToastUtils.show(R.string.user_home_unfollow_success);
            }
            for (Card card : cards) {
                if (!(card instanceof AroundUserCard)) {
                    continue;
                }

                AroundUser aroundUser = ((AroundUserCard) card).getAroundUser();
                if (aroundUser.getUser().getUid() == event.getUid()) {
                    aroundUser.getUser().setFollowing(false);
                    break;
                }
            }
            // Clears FriendListFragment's shared unfollowPending flag after a successful unfollow.
            FriendListFragment.unfollowPending.set(false);
            adapter.notifyDataSetChanged();
            return;
        }

        ToastUtils.show(R.string.text_follow_fail);
    }

    @Override
    public void showWhatsCode() {
        loadNextPage();
    }
}
