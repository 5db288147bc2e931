/*
 * Shows a user's young tags as an expandable list with a created group, capped at three entries
 * and kept first, and a subscribed group that pages ten at a time when showWhatsCode asks for
 * more. The user's own page loads through bus events whose results arrive in the onEvent methods.
 * Another user's page calls UserService directly through fragment-bound observables. Both paths
 * end in addTagsToGroup, which edits the mGroups list shared with the adapter. Context menu
 * actions act on the child recorded by onChildOpResult, and pull-to-refresh and unread croutons
 * work only on the user's own page.
 */
package com.zenrivik.client.activity.timeline;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.discover.young.YoungMainPageActivity;
import com.zenrivik.client.activity.discover.young.YoungMainPageFragment;
import com.zenrivik.client.activity.discover.young.YoungMainPageFragmentBuilder;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.main.MainActivityListener;
import com.zenrivik.client.activity.main.ViewPagerHolder;
import com.zenrivik.client.activity.search.SearchActivity;
import com.zenrivik.client.activity.timeline.expandablelv.Child;
import com.zenrivik.client.activity.timeline.expandablelv.ChildOpListener;
import com.zenrivik.client.activity.timeline.expandablelv.Group;
import com.zenrivik.client.activity.timeline.expandablelv.LoadMoreExpandableListView;
import com.zenrivik.client.activity.timeline.expandablelv.YoungTagChild;
import com.zenrivik.client.activity.timeline.expandablelv.YoungTagMainExpandableListViewAdapter;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.search.SubscribedStatusTags;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.UserService;
import com.zenrivik.client.net.event.statustag.RefreshYoungTagEvent;
import com.zenrivik.client.net.event.statustag.ShowYoungMainPageTipEvent;
import com.zenrivik.client.net.event.statustag.StatusTagSubscribeStatusChangeEvent;
import com.zenrivik.client.net.event.statustag.StatusTagUnReadDoneEvent;
import com.zenrivik.client.net.event.statustag.StatusTagUnReadEvent;
import com.zenrivik.client.net.event.user.GetSubCreateTagsDoneEvent;
import com.zenrivik.client.net.event.user.GetSubCreateTagsEvent;
import com.zenrivik.client.net.event.user.GetSubTagsDoneEvent;
import com.zenrivik.client.net.event.user.GetSubTagsEvent;
import com.zenrivik.client.net.event.user.StickTagDoneEvent;
import com.zenrivik.client.net.event.user.StickTagEvent;
import com.zenrivik.client.net.event.user.UnSubTagDoneEvent;
import com.zenrivik.client.net.event.user.UnSubTagEvent;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.YoungObservableUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.Options;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class YoungTagFragment extends BaseFragment implements ChildOpListener, IListViewListener, OnRefreshListener {
    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_NAME = "extra_name";
    /**
     * Page size for subscribed tags; a page shorter than this, or a subscribed group with fewer
     * children, counts as the end (see onSubscribedTagsLoaded and updateNoMoreState).
     */
    static final int SUBSCRIBED_PAGE_SIZE = 10;
    /**
     * Page size for created tags, and also the cap on the created group's children in
     * addTagsToGroup and onTagSubscribed.
     */
    static final int CREATED_PAGE_SIZE = 3;
    @InjectView(R.id.exp_lv_my_young) LoadMoreExpandableListView mExpLvSearchResult;
    @InjectView(R.id.ll_no_result) LinearLayout mLlNoResult;
    YoungTagMainExpandableListViewAdapter mTagAdapter;
    @Inject StatusService mStatusService;
    @Inject UserService mUserService;
    @InjectView(R.id.timeline_pulltorefresh_layout) PullToRefreshLayout mPullToRefreshLayout;
    Long mUid;
    String mName;
    private Handler mHandler;
    ShowcaseView mMainPageShowcase = null;
    ShowcaseView mNewUserShowcase = null;
    Group mCreatedGroup = null;
    Group mSubscribedGroup = null;
    /**
     * Backing list handed to the adapter in setupList; a group is added here only once it has
     * children, and each change is followed by notifyDataSetChanged.
     */
    List<Group> mGroups = new ArrayList<>();
    /**
     * Next subscribed page to request: set from the server's next value, 0 means there is no
     * further page, and -1 (set for accounts that are not approved) stops showWhatsCode from
     * loading.
     */
    int mSubscribedPage = 1;
    int mCreatedPage = 1;
    /**
     * True while the created-tags fragment opened by a group click is on top; the home item uses
     * it to pop that fragment instead of finishing the activity.
     */
    boolean mShowingCreatePage = false;
    /**
     * Set by a refresh so the next successful unread result shows a crouton; cleared once it does.
     */
    private boolean mPendingRefresh = false;
    private boolean mShouldShowMainPageTip = false;
    private MainActivityListener mMainActivityListener;
    ViewPagerHolder mViewPagerHolder = null;
    /**
     * Tag id and child last reported through onChildOpResult; context menu actions and their done
     * events act on these two.
     */
    String mSelectedTagId = null;
    Child mSelectedChild = null;
    private boolean mGuideShowing = false;

    /**
     * Packs uid and name into the arguments read back in onActivityCreated; a uid of 0 there makes
     * isSelf true.
     */
    public static YoungTagFragment newInstance(Long uid, String name) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        bundle.putString(EXTRA_NAME, name);
        YoungTagFragment youngTagFragment = new YoungTagFragment();
        youngTagFragment.setArguments(bundle);
        return youngTagFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("YoungTagFragment");
        // Asks for unread counts on each resume; unless a refresh is pending, the result only
        // lights the tab dot in onEvent(StatusTagUnReadDoneEvent).
        mBus.post(new StatusTagUnReadEvent(true));
        showNewUserTip();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YoungTagFragment");
        // Hides any showcase still on screen when the page is no longer in front.
        if (mMainPageShowcase != null) {
            mMainPageShowcase.hide();
        }
        if (mNewUserShowcase != null) {
            mNewUserShowcase.hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; ButterKnife then fills the three view fields, which setupList
        // uses later from onActivityCreated.
        View view = inflater.inflate(R.layout.young_tag_fragment_main, null);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both interfaces are optional; when the activity lacks one, the field stays null and its
        // users check for null.
        if (activity instanceof ViewPagerHolder) {
            mViewPagerHolder = (ViewPagerHolder) activity;
        }

        if (activity instanceof MainActivityListener) {
            mMainActivityListener = (MainActivityListener) activity;
        }
    }

    @Override
    public void onDetach() {
        mMainActivityListener = null;
        mViewPagerHolder = null;
        // Drops the delayed stopRefreshing posted by onRefreshStarted; mHandler is created in
        // onActivityCreated.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // A missing uid becomes 0, which isSelf treats as the current user.
            mUid = getArguments().getLong(EXTRA_UID, 0);
            mName = getArguments().getString(EXTRA_NAME);
            if (Strings.isNullOrEmpty(mName)) {
                mName = "TA";
            }
        }
        // The handler must exist before a pull-to-refresh posts its delayed stop.
        mHandler = new Handler();
        setupList();
        showLoading(true);

        if (isSelf()) {
            // When the flag reads false (its default here) and the account is approved, both tag
            // lists are requested through the bus and answered in the GetSubCreateTagsDoneEvent
            // and GetSubTagsDoneEvent handlers. Otherwise tag relations are loaded first and
            // onUserTagsLoaded decides what follows.
            if (!PrefUtils.getBoolean2("key_should_guide_young_main_page", false)
                    && Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                mBus.post(new GetSubCreateTagsEvent(CREATED_PAGE_SIZE, mCreatedPage, false, 1));
                mBus.post(new GetSubTagsEvent(SUBSCRIBED_PAGE_SIZE, mSubscribedPage, false, 1));
            } else {
                addSubscription(AndroidObservable.bindFragment(this, mUserService.getTagRelations())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tags -> onUserTagsLoaded((ValidableArrayList<UserTagRelations>) tags),
                                YoungObservableUtils.errorAction));
            }
        } else {
            // Another user's page calls the service directly; both observables are bound to the
            // fragment and deliver on the main thread.
            addSubscription(AndroidObservable.bindFragment(this, mUserService.getSubscribedTags(mUid, SUBSCRIBED_PAGE_SIZE,
                    mSubscribedPage)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tags -> onSubscribedTagsLoaded((SubscribedStatusTags) tags),
                            YoungObservableUtils.errorAction));
            addSubscription(AndroidObservable.bindFragment(this, mUserService.getCreatedTags(mUid, CREATED_PAGE_SIZE, mCreatedPage))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tags -> onCreatedTagsLoaded((SubscribedStatusTags) tags), YoungObservableUtils.errorAction));
        }
    }

    /**
     * True when no uid was given, when the uid is 0 or negative, or when it equals the logged-in
     * uid; for example mUid 0 from missing arguments counts as self.
     */
    private boolean isSelf() {
        return mUid == null || mUid <= 0 || mUid.equals(ZenriVikApp.getInstance().getCurrentUid());
    }

    private void onUserTagsLoaded(ValidableArrayList<UserTagRelations> result) {
        showLoading(false);
        mExpLvSearchResult.stopLoading();
        // Without login, pull-to-refresh is disabled, which also makes requestRefresh do nothing.
        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            mPullToRefreshLayout.setEnabled(false);
        }

        mPullToRefreshLayout.setRefreshing(false);

        if (result != null) {
            if (result.size() > 0) {
                // Relations go into the subscribed group, and index -1 appends that group after
                // any others.
                addTagsToGroup(result, mSubscribedGroup, -1, 1);
            }

            // Approved accounts then request both tag lists; otherwise paging is switched off with
            // -1 and the footer shows there is no more data.
            if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                mBus.post(new GetSubCreateTagsEvent(CREATED_PAGE_SIZE, mCreatedPage, false, 1));
                mBus.post(new GetSubTagsEvent(SUBSCRIBED_PAGE_SIZE, mSubscribedPage, false, 1));
            } else {
                mSubscribedPage = -1;
                mExpLvSearchResult.setNoMoreData(isSelf());
            }
        }
    }

    public void onEvent(GetSubCreateTagsDoneEvent event) {
        showLoading(false);
        mPullToRefreshLayout.setRefreshing(false);
        if (event.isSuccess && event.getTags() != null && event.getTags().getSubscribedStatusTags() != null) {
            // Only results with receiver 1 are used; this fragment posts its requests with 1 as
            // the last argument.
            if (event.getReceiver() == 1) {
                onCreatedTagsLoaded(event.getTags());
            }
        } else {
            // A toast is shown only when the event carries no network error.
            if (event.mNetError == null) {
                ToastUtils.show(R.string.warn_get_data_fail);
            }
        }
    }

    private void onCreatedTagsLoaded(SubscribedStatusTags subscribedStatusTags) {
        showLoading(false);
        updateNoMoreState();
        if (null != subscribedStatusTags && subscribedStatusTags.getSubscribedStatusTags() != null && subscribedStatusTags.getSubscribedStatusTags().size() != 0) {
            // Expandable only when the server total exceeds 3; for example 5 created tags with 3
            // shown.
            mCreatedGroup.setExpandable(subscribedStatusTags.getTotal_number() > 3);
            // Index 0 puts the created group first and makes addTagsToGroup stop at three
            // children.
            addTagsToGroup(subscribedStatusTags.getSubscribedStatusTags(), mCreatedGroup, 0, 2);
            // Advanced only when the page held tags, so an empty page leaves the page number
            // unchanged.
            mCreatedPage = subscribedStatusTags.getNext();
        }
    }

    final void onSubscribedTagsLoaded(SubscribedStatusTags subscribedStatusTags) {
        showLoading(false);
        updateNoMoreState();
        if (null != subscribedStatusTags && subscribedStatusTags.getSubscribedStatusTags() != null && subscribedStatusTags.getSubscribedStatusTags().size() != 0) {
            addTagsToGroup(subscribedStatusTags.getSubscribedStatusTags(), mSubscribedGroup, -1, 1);
            // getNext gives the page that showWhatsCode will load; 0 marks the end.
            mSubscribedPage = subscribedStatusTags.getNext();
            Timber.d("tagsize:%d", subscribedStatusTags.getSubscribedStatusTags().size());
            // The last page is reached when there is no next page or fewer than 10 tags came back.
            // For example, 7 tags on page 1 turns off the footer pull and marks no more data,
            // while 7 tags on page 3 only marks no more data.
            if (mSubscribedPage == 0 || subscribedStatusTags.getSubscribedStatusTags().size() < SUBSCRIBED_PAGE_SIZE) {
                if (subscribedStatusTags.getCurrent() == 1) {
                    mExpLvSearchResult.setFooterPullEnable(false);
                }
                mExpLvSearchResult.setNoMoreData(isSelf());
            }
        }
    }

    public void onEvent(GetSubTagsDoneEvent event) {
        showLoading(false);
        mExpLvSearchResult.stopLoading();
        mPullToRefreshLayout.setRefreshing(false);
        if (event.isSuccess && event.getTags() != null && event.getTags().getSubscribedStatusTags() != null) {
            onSubscribedTagsLoaded(event.getTags());
            // showNewUserTip needs the new-user child in the list, and that child may first appear
            // with these tags.
            showNewUserTip();
        } else {
            if (event.mNetError == null) {
                ToastUtils.show(R.string.warn_get_data_fail);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setupList() {
        if (isSelf()) {
            // On the own page the name becomes the localized myself string, which prefixes both
            // group titles.
            mName = mResources.getString(R.string.user_home_myself);
        } else {
            if (Strings.isNullOrEmpty(mName)) {
                mName = "TA";
            }
        }

        // Both groups start empty and outside mGroups; addTagsToGroup or onTagSubscribed adds each
        // one once it has children.
        mCreatedGroup = new Group(new ArrayList(), mName + mResources.getString(R
                .string.my_create_young), false);
        mSubscribedGroup = new Group(new ArrayList(), mName + mResources.getString(R
                .string.subscribed_young), false);
        mTagAdapter = new YoungTagMainExpandableListViewAdapter(getActivity(), mGroups);

        if (mExpLvSearchResult != null) {
            mExpLvSearchResult.setAdapter(mTagAdapter);
            // A group click expands the group and returns true, so a click never collapses a
            // group; editable groups also open the created-tags fragment.
            mExpLvSearchResult.setOnGroupClickListener(
                    new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent,
                                                    View v, int groupPosition, long id) {
                            parent.expandGroup(groupPosition);

                            if (mTagAdapter.canEditGroup(groupPosition)) {
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).enableBackStackMode();
                                }

                                // The created-tags fragment is added over the content view and
                                // onto the back stack, so the home item can pop it;
                                // mShowingCreatePage records this for onOptionsItemSelected.
                                getFragmentManager()
                                        .beginTransaction()
                                        .add(android.R.id.content, new MyCreateYoungTagFragmentBuilder(mName, 1, mUid).build(), MyCreateYoungTagFragment.class.getName())
                                        .addToBackStack(MyCreateYoungTagFragment.class.getName())
                                        .commit();

                                ActionBar actionBar = getActivity().getActionBar();
                                actionBar.setHomeButtonEnabled(true);
                                actionBar.setDisplayShowHomeEnabled(true);
                                actionBar.setTitle(mName + mResources.getString(R.string.my_create_young));
                                mShowingCreatePage = true;
                            }

                            return true;
                        }
                    });

            mExpLvSearchResult.setListViewListener(this);
            // Footer loading stays off until addTagsToGroup first adds tags.
            mExpLvSearchResult.setPullLoadEnable(false);
            mExpLvSearchResult.setFooterButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), YoungMainPageActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Pull-to-refresh is set up only on the own page, with this fragment as the listener
        // called on each pull.
        if (isSelf()) {
            // Now setup the PullToRefreshLayout
            ActionBarPullToRefresh.from(getActivity())
                    .allChildrenArePullable()
                    .options(new Options.Builder().scrollDistance(0.382f).build())
                    .listener(this)
                    .setup(mPullToRefreshLayout);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items are matched by title text, not by id; both actions need the tag id and child
        // recorded by onChildOpResult.
        if (TextUtils.equals(item.getTitle(), mResources.getString(R.string.young_context_menu_place))) {
            if (!Strings.isNullOrEmpty(mSelectedTagId) && mSelectedChild != null) {
                mBus.post(new StickTagEvent(mSelectedTagId));
            }
        } else if (TextUtils.equals(item.getTitle(),
                mResources.getString(R.string.young_context_menu_delete))) {
            if (!Strings.isNullOrEmpty(mSelectedTagId) && mSelectedChild != null) {
                // Source 5 marks the request as coming from this menu; for that source the done
                // handler toasts on failure.
                mBus.post(
                        new UnSubTagEvent(mSelectedTagId, 5));
            }
        }
        return super.onContextItemSelected(item);
    }

    public void onEvent(UnSubTagDoneEvent event) {
        // Results from source 5 or 0 remove the selected child on success; only a failure from
        // source 5 shows a toast, and a failure from 0 is silent.
        if (event.getFrom() == 5
                || event.getFrom() == 0) {
            if (event.isSuccess && event.getBooleanResult() != null && event.getBooleanResult().isResult() && mSelectedChild != null) {
                mTagAdapter.removeChild(mSelectedChild);
                updateNoMoreState();
            } else if (event.getFrom() == 5) {
                ToastUtils.show(mResources.getString(R.string.young_tag_op_fail));
            }
        }
    }

    public void onEvent(RefreshYoungTagEvent event) {
        // Nothing happens while mPullToRefreshLayout.isRefreshing() returns true. Otherwise the list scrolls
        // to the top only if the first group has children, and the next unread result shows a
        // crouton.
        if (!mPullToRefreshLayout.isRefreshing()) {
            mPendingRefresh = true;
            // The group count is checked first because getChildrenCount(0) needs a group 0 to
            // exist.
            if (mTagAdapter.getGroupCount() > 0 && mTagAdapter.getChildrenCount(0) > 0) {
                mExpLvSearchResult.setSelection(0);
            }
            requestRefresh();
        }
    }

    public void onEvent(StatusTagUnReadDoneEvent event) {
        if (event != null && event.isSuccess) {
            // The crouton appears only on the own page after a refresh set mPendingRefresh;
            // clearing the flag gives one crouton per refresh, and older croutons are cancelled
            // first.
            if (isSelf() && mPendingRefresh) {
                mPendingRefresh = false;
                Crouton.cancelAllCroutons();
                // Inflate a custom view and add it to the current Crouton
                View croutonCustomView = getActivity().getLayoutInflater().inflate(R.layout.discovery_crouton_layout,
                        null);
                TextView tvUnreadNumber = (TextView) croutonCustomView
                        .findViewById(R.id.tv_crouton_msg);
                TextView btnCrouton = (TextView) croutonCustomView.findViewById(R.id.tv_crouton_cancel);
                // The crouton is placed in this fragment's root view.
                Crouton crouton = Crouton.make(getActivity(), croutonCustomView, (ViewGroup) getView());

                // With zero or fewer unread, the no-update text gets a visible cancel button and a
                // tap handler that opens the main page fragment, and the shared crouton config is
                // applied. Otherwise the count, for example 4, is formatted into the update text
                // and centered, with the cancel button gone.
                if (event.getUnRead().getUnreadNum() <= 0) {
                    tvUnreadNumber.setText(R.string.status_tag_no_update_check_latest);
                    btnCrouton.setVisibility(View.VISIBLE);
                    btnCrouton.setOnClickListener(v -> dismissCrouton(crouton, v));
                    tvUnreadNumber.setOnClickListener(v -> onCroutonMoreClicked(crouton, v));
                    crouton.setConfiguration(Constants.croutonConfig);
                } else {
                    btnCrouton.setVisibility(View.GONE);
                    tvUnreadNumber.setGravity(Gravity.CENTER);
                    tvUnreadNumber.setText(String.format(getActivity().getString(
                                    R.string.status_tag_update_and_read_more),
                            String.valueOf(event.getUnRead().getUnreadNum())));
                }

                crouton.show();
            } else {
                // Without a pending own-page refresh, unread posts only light the dot on tab 0,
                // and only when a listener is attached.
                if (event.getUnRead().getUnreadNum() > 0 && mMainActivityListener != null) {
                    mMainActivityListener.setTabDotVisible(0, true);
                }
            }
        }
    }

    static void dismissCrouton(Crouton crouton, View v) {
        crouton.cancel();
    }

    final void onCroutonMoreClicked(Crouton crouton, View v) {
        // Back stack mode is switched on for MainActivity before the main page fragment, built
        // with 2, is stacked over the content and onto the back stack; the crouton is then
        // cancelled.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).enableBackStackMode();
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new YoungMainPageFragmentBuilder(2)
                        .build())
                .addToBackStack(YoungMainPageFragment.class.getName())
                .commit();
        crouton.cancel();
    }

    public void onEvent(StickTagDoneEvent event) {
        // A successful stick moves the selected child through reinsertChild; unlike unsubscribe,
        // no source is checked and every failure shows a toast.
        if (event.isSuccess && event.getBooleanResult() != null && event.getBooleanResult().isResult() &&
                mSelectedChild != null) {
            mTagAdapter.reinsertChild(mSelectedChild);
        } else {
            ToastUtils.show(mResources.getString(R.string.young_tag_op_fail));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only the own page replaces the menu with main_v2; other pages keep the menu they already
        // have.
        if (isSelf()) {
            menu.clear();
            getActivity().getMenuInflater().inflate(R.menu.main_v2, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item selection first hides the main page showcase.
        if (mMainPageShowcase != null) {
            mMainPageShowcase.hide();
        }

        if (item.getItemId() == android.R.id.home) {
            // While the created-tags fragment is showing, home pops it and resets the action bar
            // to the app name; otherwise home finishes the activity.
            if (mShowingCreatePage) {
                getFragmentManager().popBackStack();
                ActionBar actionBar = getActivity().getActionBar();
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(mResources.getString(R.string.app_name));
                mShowingCreatePage = false;
            } else {
                getActivity().finish();
            }
        } else if (item.getItemId() == R.id.action_young) {
            Intent intent = new Intent(getActivity(), YoungMainPageActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_search) {
            // Search needs login; without it, the login prompt activity opens instead.
            if (ZenriVikApp.getInstance().isLoggedIn()) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), YouNeedLoginActivity.class);
                startActivity(intent);
            }
        } else {
            // Unhandled items go to the superclass, and the items handled above return true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void showWhatsCode() {
        // Loads the next subscribed page only while mSubscribedPage is positive. The own page uses
        // the bus; other pages call the service and stop the footer loading even on error.
        if (mSubscribedPage > 0) {
            if (isSelf()) {
                mBus.post(new GetSubTagsEvent(SUBSCRIBED_PAGE_SIZE, mSubscribedPage, false, 1));
            } else {
                addSubscription(AndroidObservable.bindFragment(this, mUserService.getSubscribedTags(mUid, SUBSCRIBED_PAGE_SIZE,
                        mSubscribedPage)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tags -> onSubscribedTagsReceived((SubscribedStatusTags) tags),
                                throwable -> {
                                    mExpLvSearchResult.stopLoading();
                                    YoungObservableUtils.errorAction.call(throwable);
                                }));
            }
        }
        // 0 means the server reported no next page; -1 triggers neither branch, so the footer is
        // left as it is.
        if (mSubscribedPage == 0) {
            mExpLvSearchResult.setNoMoreData(isSelf());
        }
    }

    /**
     * Stops the footer loading before the shared handler, because on this path no
     * GetSubTagsDoneEvent arrives to do it.
     */
    private void onSubscribedTagsReceived(SubscribedStatusTags subscribedStatusTags) {
        mExpLvSearchResult.stopLoading();
        onSubscribedTagsLoaded(subscribedStatusTags);
    }

    /**
     * Merges valid tags into a group. A tag already present replaces its old child at the same
     * position, and a new tag is appended. The group joins mGroups only once, at index when that
     * is in range and otherwise at the end, and then every group is expanded. For example, created
     * tags that load after the subscribed group put the created group at 0 and shift the
     * subscribed group to 1.
     */
    public void addTagsToGroup(List<UserTagRelations> tagInfos, Group group, int index, int childState) {
        boolean editable = isSelf();
        if (group != null) {
            for (UserTagRelations tag : tagInfos) {
                if (tag != null && tag.isValid()) {
                    // Break, not continue: once three children exist, the rest of this list is not
                    // merged, even tags already in the group.
                    if (index == 0 && group.getChildCount() >= 3) {
                        break;
                    }
                    YoungTagChild child = new YoungTagChild(this, getActivity(), tag, childState, editable,
                            isSelf());
                    int childIndex = group.getChildCount();
                    // Presence is tested through the group's containsChild, so the new child takes
                    // the old child's index.
                    if (group.containsChild(child)) {
                        childIndex = group.indexOfChild(child);
                        group.removeChild(child);
                    }
                    group.addChild(childIndex, child);
                }
            }
            mExpLvSearchResult.setPullLoadEnable(true);
            if (!mGroups.contains(group) && group.getChildCount() > 0) {
                // mGroups.size() >= index keeps add(index) in range; a negative index appends.
                if (index >= 0 && mGroups.size() >= index) {
                    mGroups.add(index, group);
                    mExpLvSearchResult.expandGroup(index);
                } else {
                    mGroups.add(group);
                    mExpLvSearchResult.expandGroup(mGroups.size() - 1);
                }
            }
            // Every group is expanded again after the change, so groups whose positions shifted
            // stay open.
            mTagAdapter.notifyDataSetChanged();
            for (int i = 0; i < mTagAdapter.getGroupCount(); i++) {
                mExpLvSearchResult.expandGroup(i);
            }
        }
    }

    public void onEvent(StatusTagSubscribeStatusChangeEvent event) {
        // Only the current user's own page follows these changes. Source 5 was already handled by
        // onEvent(UnSubTagDoneEvent). A null creator removes the tag by its content. Otherwise the
        // full tag is fetched and placed by onTagSubscribed.
        if (isSelf() && event.getFrom() != 5 && !Strings.isNullOrEmpty(event.getTag())) {
            if (event.getCreated_by() == null) {
                mTagAdapter.removeChildByContent(event.getTag());
                updateNoMoreState();
            } else {
                addSubscription(AndroidObservable.bindFragment(this, mStatusService.getStatusTag(event.getTag())).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tag -> onTagSubscribed((StatusTag) tag), YoungObservableUtils.errorAction));
            }
        }
    }

    /**
     * Marks no more data when there are fewer than two groups, or when the subscribed group is
     * missing or has under 10 children. For example, two groups with 8 subscribed tags marks the
     * end, while with 12 the footer is left alone.
     */
    private void updateNoMoreState() {
        if (mGroups.size() < 2) {
            mExpLvSearchResult.setNoMoreData(isSelf());
        } else if (mSubscribedGroup == null || mSubscribedGroup.getChildCount() < SUBSCRIBED_PAGE_SIZE) {
            mExpLvSearchResult.setNoMoreData(isSelf());
        }
    }

    /**
     * Builds a relation from the fetched tag with an unread count of 0 and no latest status. Tags
     * created by the current user go to the created group: they replace an existing child in place
     * or are appended only while the group has fewer than three children, and that group is
     * inserted first. Other tags go to the subscribed group with no cap, and that group is
     * appended last. Nothing changes when either uid is null.
     */
    private void onTagSubscribed(StatusTag statusTag) {
        UserTagRelations tagInfo = new UserTagRelations();
        tagInfo.setUser_id(statusTag.getUser_id());
        tagInfo.setTag_id(statusTag.getId());
        tagInfo.setBy_who(statusTag.getUser_id());
        tagInfo.setUnread(0);
        tagInfo.setTag(statusTag);
        tagInfo.setLatest_status(null);

        boolean editable = isSelf();
        YoungTagChild child = new YoungTagChild(this, getActivity(), tagInfo, 2, editable, isSelf());
        if (ZenriVikApp.getInstance().getCurrentUid() != null && statusTag.getUser_id() != null) {
            if (statusTag.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid())) {
                int index = mCreatedGroup.indexOfChild(child);
                if (index >= 0 && index < mCreatedGroup.getChildCount()) {
                    mCreatedGroup.removeChild(child);
                    mCreatedGroup.addChild(index, child);
                } else if (mCreatedGroup.getChildCount() < CREATED_PAGE_SIZE) {
                    mCreatedGroup.addChild(child);
                }
                if (!mGroups.contains(mCreatedGroup)) {
                    mGroups.add(0, mCreatedGroup);
                    for (int i = 0; i < mTagAdapter.getGroupCount(); i++) {
                        mExpLvSearchResult.expandGroup(i);
                    }
                }
                mTagAdapter.notifyDataSetChanged();
            } else {
                int index = mSubscribedGroup.indexOfChild(child);
                if (index >= 0 && index < mSubscribedGroup.getChildCount()) {
                    mSubscribedGroup.removeChild(child);
                    mSubscribedGroup.addChild(index, child);
                } else {
                    mSubscribedGroup.addChild(child);
                }
                if (!mGroups.contains(mSubscribedGroup)) {
                    mGroups.add(mSubscribedGroup);
                    for (int i = 0; i < mTagAdapter.getGroupCount(); i++) {
                        mExpLvSearchResult.expandGroup(i);
                    }
                }
                mTagAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        mPendingRefresh = true;
        requestRefresh();
        mHandler.postDelayed(() -> stopRefreshing(), 3000);
    }

    final void stopRefreshing() {
        if (mPullToRefreshLayout.isRefreshing()) {
            mPullToRefreshLayout.setRefreshComplete();
        }
    }

    private void requestRefresh() {
        // Only the own page with pull-to-refresh enabled reloads. Both page counters reset to 1
        // before the first page of each list is requested, followed by the unread count whose
        // result shows the crouton.
        if (isSelf() && mPullToRefreshLayout.isEnabled()) {
            if (!mPullToRefreshLayout.isRefreshing()) {
                mPullToRefreshLayout.setRefreshing(true);
            }
            mSubscribedPage = 1;
            mCreatedPage = 1;
            mBus.post(new GetSubCreateTagsEvent(CREATED_PAGE_SIZE, mCreatedPage, true, 1));
            mBus.post(new GetSubTagsEvent(SUBSCRIBED_PAGE_SIZE, mSubscribedPage, true, 1));
            mBus.post(new StatusTagUnReadEvent());
        }
    }

    @Override
    public void onChildOpResult(Child child, String tagId) {
        mSelectedTagId = tagId;
        mSelectedChild = child;
    }

    @Override
    public void onChildOp() {
        mTagAdapter.notifyDataSetChanged();
    }

    public void onEvent(ShowTipEvent event) {
        showMainPageTip();
    }

    /**
     * The request is remembered and shown now only when tab 0 is current; a later ShowTipEvent can
     * show it from the stored flag.
     */
    public void onEvent(ShowYoungMainPageTipEvent event) {
        mShouldShowMainPageTip = true;
        if (mViewPagerHolder != null && mViewPagerHolder.getCurrentTab() == 0) {
            showMainPageTip();
        }
    }

    private void showMainPageTip() {
        // Needs the request flag, login, and the guide preference still true (default true); after
        // showing, the preference is set false so the tip does not appear again.
        if (mShouldShowMainPageTip && ZenriVikApp.getInstance().isLoggedIn() && PrefUtils.getBoolean2("key_should_guide_young_main_page", true)) {
            if (mMainPageShowcase == null || mMainPageShowcase.isShowing()) {
                mMainPageShowcase = new ShowcaseView.Builder(getActivity(), true)
                        .setTarget(new ActionItemTarget(getActivity(), R.id.action_young))
                        .setContentTitle(R.string.showcase_young_main_page_tip_title)
                        .setContentText("")
                        .setStyle(R.style.CustomShowcaseTheme)
                        .withNewStyleShowcase()
                        .build();
                mMainPageShowcase.show();
                PrefUtils.putBoolean("key_should_guide_young_main_page", false);
            }
        }
    }

    /**
     * Points a showcase at the child in the last group whose text matches the new-user string.
     * This happens only when the user is logged in, this tip's preference is still true, and the
     * four earlier guide flags are false. The child's flat position is turned into an on-screen
     * index, and the tip is shown only if that row is visible.
     */
    private void showNewUserTip() {
        if (ZenriVikApp.getInstance().isLoggedIn()
                && PrefUtils.getBoolean2("key_should_guide_goto_young_tag_welcome_user", true)) {

            // Only after all earlier guides have been shown
            if (!PrefUtils.getBoolean2("key_should_guide_young_main_page", true)
                    && !PrefUtils.getBoolean2("key_should_guide_sub_young", true)
                    && !PrefUtils.getBoolean2("key_should_guide_create_young", true)
                    && !PrefUtils.getBoolean2("key_should_guide_post_status", true)) {
                if (mNewUserShowcase == null || !mNewUserShowcase.isShowing()) {
                    if (mMainPageShowcase == null || !mMainPageShowcase.isShowing()) {
                        int groupPosition = -1;
                        int childPosition = -1;
                        if (mTagAdapter.getGroupCount() > 0 && mTagAdapter.getGroup(mTagAdapter.getGroupCount() - 1) != null && mTagAdapter.getGroup(mTagAdapter.getGroupCount() - 1) instanceof Group) {
                            Group group = (Group) mTagAdapter.getGroup(mTagAdapter.getGroupCount() - 1);
                            if (group != null) {
                                for (int idx = 0; idx < group.getChildCount(); idx++) {
                                    Child child = group.getChild(idx);
                                    if (child != null && TextUtils.equals(mResources.getString(R.string.young_tag_new_user), child.getContent())) {
                                        groupPosition = mTagAdapter.getGroupCount() - 1;
                                        childPosition = idx;
                                        break;
                                    }
                                }
                            }
                        }

                        // Compute flat position: each group occupies 1 slot (header) + its children
                        int flatPosition = 0;
                        // Example: a created group with 3 children and the target at child 2 of
                        // group 1 gives 1 + 3 + 1 + 2 = 7; this relies on every group being
                        // expanded, which addTagsToGroup keeps.
                        if (groupPosition >= 0 && childPosition >= 0) {
                            for (int g = 0; g < groupPosition; g++) {
                                flatPosition += 1; // group header
                                flatPosition += mTagAdapter.getChildrenCount(g); // its children
                            }
                            flatPosition += 1; // current group header
                            flatPosition += childPosition; // child offset
                        }

                        int firstVisiblePosition = mExpLvSearchResult.getFirstVisiblePosition();
                        int headerViewsCount = mExpLvSearchResult.getHeaderViewsCount();
                        // getChildAt counts only rows on screen, so the first visible position
                        // less the header views is subtracted; for example, first visible 2 with 1
                        // header turns 7 into 6.
                        int visibleIndex = flatPosition - (firstVisiblePosition - headerViewsCount);

                        // A childPosition of -1 means no match was found, so nothing is shown and
                        // a log line is written.
                        if (childPosition >= 0 && visibleIndex >= 0 && visibleIndex < mExpLvSearchResult.getChildCount()) {
                            View targetView = mExpLvSearchResult.getChildAt(visibleIndex);

                            if (targetView != null) {
                                mNewUserShowcase = new ShowcaseView.Builder(getActivity(), true)
                                        .setTarget(new ViewTarget(targetView))
                                        .setContentTitle(R.string.young_tag_new_user_tip)
                                        .setContentText("")
                                        .setStyle(R.style.CustomShowcaseTheme)
                                        .withNewStyleShowcase()
                                        .build();
                                mNewUserShowcase.show();
                                PrefUtils.putBoolean("key_should_guide_goto_young_tag_welcome_user", false);
                            }
                        } else {
                            Timber.i("Unable to get view for desired position, because it's not being displayed on screen.");
                        }
                    }
                }
            }
        }
    }


    /**
     * Empty marker event; posting it on the bus reaches onEvent(ShowTipEvent), which tries the
     * main page tip.
     */
    public static class ShowTipEvent {
    }
}
