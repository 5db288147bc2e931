/*
 * Lists the status tags a user has created, with paging, a header row and, for the current user
 * only, pull-to-refresh. For the current user, pages are requested by posting
 * GetSubCreateTagsEvent with receiver 2 on the bus, and results come back as
 * GetSubCreateTagsDoneEvent. For any other user, UserService.getCreatedTags is subscribed
 * directly. Both paths end in onTagsLoaded, which merges rows into tagRelations (the list handed
 * to the adapter) and stores the server's next page, where 0 means no more data.
 * Subscription-change events add or remove single rows. Views are bound in onCreateView and
 * configured in setupViews, which runs before the first request.
 */
package com.zenrivik.client.activity.timeline;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.base.BaseSearchFragment;
import com.zenrivik.client.model.search.SubscribedStatusTags;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.UserService;
import com.zenrivik.client.net.event.statustag.StatusTagSubscribeStatusChangeEvent;
import com.zenrivik.client.net.event.user.GetSubCreateTagsDoneEvent;
import com.zenrivik.client.net.event.user.GetSubCreateTagsEvent;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.YoungObservableUtils;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.Options;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class MyCreateYoungTagFragment extends BaseFragment implements
        IListViewListener, OnRefreshListener {

    /**
     * A null or non-positive uid makes isMine treat the list as the current user's.
     */
    @Arg
    Long uid;
    @Arg
    String name;

    @InjectView(R.id.ll_no_result)
    LinearLayout mLlNoResult;

    @InjectView(R.id.lv_my_young)
    LoadMoreListView mLvSearchResult;

    @InjectView(R.id.timeline_pulltorefresh_layout)
    PullToRefreshLayout mPullToRefreshLayout;

    YoungTagAdapter adapter;

    @Inject UserService mUserService;
    @Inject StatusService mStatusService;

    /**
     * Handed to the adapter in setupViews; each change here is followed by notifyDataSetChanged.
     */
    List<UserTagRelations> tagRelations = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * Page to ask for next. It starts at 1 and is replaced by the server's next value; 0 marks the
     * last page.
     */
    int nextPage = 1;
    @Arg
    int showType = SHOW_TYPE_MINE;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyCreateYoungTagFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCreateYoungTagFragment");
    }

    final boolean isMine() {
        // Examples: uid null, 0 or -5 gives true, as does a uid equal to the current user's; any
        // other positive uid gives false.
        return uid == null || uid <= 0 || uid.equals(ZenriVikApp.getInstance().getCurrentUid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops both the load-more footer and the pull-to-refresh indicator whatever the outcome. Only
     * receiver 2, the value this fragment posts, is handled, so results requested with other
     * receiver values are ignored.
     */
    public void onEvent(GetSubCreateTagsDoneEvent e1) {
        mLvSearchResult.stopLoadMore();
        mPullToRefreshLayout.setRefreshing(false);
        if (e1.isSuccess) {
            switch(e1.getReceiver()) {
                case 2:
                    onTagsLoaded(e1.getTags());
                    break;
                default:
                    break;
            }

        } else {
            // A failure that carries mNetError shows no toast here.
            if (e1.mNetError == null) {
                ToastUtils.show(R.string.warn_get_data_fail);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the root's layout params come from whatever container
        // finally holds it.
        View view = inflater.inflate(R.layout.one_list_young_tag_fragment,
                null);
        // Binding happens before returning so that setupViews, called from onActivityCreated,
        // finds the views set.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header and adapter are in place before the first page is requested, so onTagsLoaded
        // can fill them.
        setupViews();
        if(isMine()) {
            mBus.post(new GetSubCreateTagsEvent(PAGE_SIZE, nextPage, true, 2));
        } else {
            // bindFragment ties delivery to the fragment, and observeOn moves the result to the
            // main thread because onTagsLoaded touches views.
            addSubscription(AndroidObservable.bindFragment(this, mUserService.getCreatedTags(uid, PAGE_SIZE, nextPage))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SubscribedStatusTags>() {
                        @Override
                        public void call(SubscribedStatusTags subscribedStatusTags
                        ) {
                            onTagsLoaded(subscribedStatusTags);
                        }
                    }, YoungObservableUtils.errorAction));
        }
    }

    /**
     * Example: a response with next 3 sets nextPage to 3 for the next load-more; next 0 sets
     * nextPage to 0 and marks the list as complete.
     */
    private void onTagsLoaded(SubscribedStatusTags subscribedStatusTags) {
        showLoading(false); //取消自动下载的进度圈圈
        mLvSearchResult.stopLoadMore();
        addRelations(subscribedStatusTags.getSubscribedStatusTags());
        nextPage = subscribedStatusTags.getNext();
        if (nextPage == 0)
            mLvSearchResult.setNoMoreData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 初始化listView
     */
    private void setupViews() {

        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mResources.getString(R.string.my_create_young));

        // The adapter reads the same tagRelations list that addRelations and addStatusTag change.
        adapter = new YoungTagAdapter(getActivity(), tagRelations);
        if (mLvSearchResult != null) {
            // The header row is inflated from its own layout, its arrow hidden and its title set,
            // and only its container is added to the list.
            ViewHolder holder = new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.ui_list_view_header_textview, null));
            holder.mIvArrow.setVisibility(View.INVISIBLE);
            holder.mTvGroupTitle.setText(R.string.my_create_young);
            holder.mTopMargin.setBackgroundColor(mResources.getColor(R.color.margin_area_bg));
            mLvSearchResult.addHeaderView(holder.mRlContainer);
            // Set after the header: before Android 4.4 a header cannot be added once an adapter is set.
            mLvSearchResult.setAdapter(adapter);
            mLvSearchResult.setListViewListener(this);
            mLvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row id is used as an index into the adapter's relations. A header row
                    // reports id -1 through Android's header wrapper, so this range check rejects
                    // it.
                    if(0 <= id && id < adapter.getCount()) {
                        // If the tag has no latest status, it borrows the relation's, so the
                        // serialized tag carries one.
                        if (adapter.getRelation((int) id).getTag().getLatest_status() == null) {
                            adapter.getRelation((int) id).getTag().setLatest_status(adapter.getRelation((int) id).getLatest_status());
                        }

                        // The tag travels to the detail screen as JSON made with the app's Gson.
                        String statusTagJson = ZenriVikApp.getInstance().getGson().toJson(adapter.getRelation((int) id).getTag(), StatusTag.class);

                        // Mode 1 is passed for the current user's own list, 2 otherwise.
                        Intent intent = StatusTagDetailActivity.createIntent(getActivity(), statusTagJson, 0, isMine()? 1 : 2, adapter.getRelation((int) id).getTag().getUser_id());
                        getActivity().startActivity(intent);

                        // Opening a tag marks it as read and redraws the row.
                        adapter.getRelation((int) id).setUnread(0);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            registerForContextMenu(mLvSearchResult);
            mLvSearchResult.setDividerHeight(1);
            mLvSearchResult.setBackgroundColor(mResources.getColor(R.color.timeline_bg));
        }
        // Pull-to-refresh is wired only for the current user's list, matching the isMine check in
        // onRefreshStarted.
        if(isMine()){
            // Now find the PullToRefreshLayout and set it up
            ActionBarPullToRefresh.from(getActivity())
                    .allChildrenArePullable()
                    .options(new Options.Builder().scrollDistance(0.382F).build())
                    .listener(this)
                    .setup(mPullToRefreshLayout);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every menu item while this fragment is shown.
        menu.clear();
    }

    @Override
    public void showWhatsCode() {
        if (nextPage > 0) {
            if(isMine()) {
                mBus.post(new GetSubCreateTagsEvent(PAGE_SIZE, nextPage, true, 2));
            } else {
                addSubscription(AndroidObservable.bindFragment(this, mUserService.getCreatedTags(uid, PAGE_SIZE, nextPage))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SubscribedStatusTags>() {
                            @Override
                            public void call(SubscribedStatusTags subscribedStatusTags
                            ) {
                                onTagsLoaded(subscribedStatusTags);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mLvSearchResult.stopLoadMore();
                                YoungObservableUtils.errorAction.call(throwable);
                            }
                        }));
            }
        }
        // Also covers a load-more that arrives after the last page, when no request is sent.
        if (nextPage == 0)
            mLvSearchResult.setNoMoreData();
    }

    public void addRelations(List<UserTagRelations> relations) {
        // When updateEmptyState returns false, nothing is merged and the adapter is not notified.
        if(!BaseSearchFragment.updateEmptyState(relations, mLvSearchResult, mLlNoResult)) {
            return;
        }
        // Null or invalid rows are skipped. Matching uses UserTagRelations.equals, and a match is
        // replaced at its old position so the order holds. Example: list [A, B] with an incoming
        // B' equal to B gives index 1, and B' ends up at index 1.
        for (UserTagRelations r : relations) {
            if (r != null && r.isValid()
                    && tagRelations != null) {
                // 如果列表中包含则替换，不包含则添加到列表中
                if (tagRelations.contains(r)) {
                    int index = tagRelations.indexOf(r);
                    tagRelations.remove(r);
                    tagRelations.add(index, r);
                } else {
                    tagRelations.add(r);
                }
            }
        }
        // After a merge, load-more is enabled again.
        mLvSearchResult.setPullLoadEnable(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Events with a null or empty tag are ignored. A null created_by is read as an unsubscribe,
     * and anything else as a subscribe.
     */
    public void onEvent(StatusTagSubscribeStatusChangeEvent e) {
        if (!Strings.isNullOrEmpty(e.getTag())) {
            //更新标签数据
            boolean hasSubsribed = !(e.getCreated_by() == null);
            //取消订阅, 如果已经存在于列表中的话, 移除之
            if (!hasSubsribed) {
                if (isMine()) {
                    // Removal applies only to the current user's list.
                    adapter.removeTag(e.getTag());
                }
            } else {
                //订阅, 先获取StatusTag的信息
                addSubscription(AndroidObservable.bindFragment(this, mStatusService.getStatusTag(e.getTag()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<StatusTag>() {
                            @Override
                            public void call(StatusTag statusTag) {
                                addStatusTag(statusTag);
                            }
                        }, YoungObservableUtils.errorAction));
            }
        }
    }

    /**
     * Wraps a fetched tag in a new relation with unread 0 and no latest status.
     */
    private void addStatusTag(StatusTag statusTag) {
        UserTagRelations relations = new UserTagRelations();
        relations.setUser_id(statusTag.getUser_id());
        relations.setTag_id(statusTag.getId());
        relations.setBy_who(statusTag.getUser_id());
        relations.setUnread(0);
        relations.setTag(statusTag);
        relations.setLatest_status(null);
        // Only tags owned by the current user enter this list, and only when it shows the current
        // user's tags, so subscribing to someone else's tag changes nothing here.
        if (!isMine() || ZenriVikApp.getInstance().getCurrentUid() == null || statusTag.getUser_id() == null || !statusTag.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid()))
            return;
        // indexOf depends on UserTagRelations.equals; a match is replaced in place, otherwise the
        // row goes to the end.
        int index = tagRelations.indexOf(relations);
        if (0 <= index && index < tagRelations.size()) {
            tagRelations.remove(index);
            tagRelations.add(index, relations);
        } else
            tagRelations.add(relations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshStarted(View view) {
        if(isMine()){
            tagRelations.clear();
            adapter.notifyDataSetChanged();
            nextPage = 1;
            mBus.post(new GetSubCreateTagsEvent(PAGE_SIZE, nextPage, true, 2));
        }
    }

    /**
     * Holds the header row's views, bound through ButterKnife when it is built.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView mTvGroupTitle;
        @InjectView(R.id.top_margin)
        View mTopMargin;

        @InjectView(R.id.iv_arrow)
        ImageView mIvArrow;

        @InjectView(R.id.rl_container)
        RelativeLayout mRlContainer;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Values for showType; the field defaults to SHOW_TYPE_MINE.
     */
    public static final int SHOW_TYPE_ALL = 1;
    public static final int SHOW_TYPE_MINE = 2;
}
