/*
 * Shows a paged list of status tags, hot or latest as chosen by mViewType, and lets the user
 * subscribe to or unsubscribe from each one. onCreateView binds views, sets up the list and sends
 * the first request. Each response passes through handleTagsResult, which moves the mNextCursor
 * page cursor and appends new tags to mStatusTags, the list the adapter reads. showWhatsCode, the
 * IListViewListener callback registered on the list, loads later pages. Tag and title clicks post
 * subscription events on mBus, and the matching done events update the adapter and, when the host
 * is YoungMainPageActivity, the activity as well.
 */
package com.zenrivik.client.activity.discover.young;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.search.SearchFragmentController;
import com.zenrivik.client.activity.search.StatusTagSubListener;
import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.base.BaseSearchFragment;
import com.zenrivik.client.model.search.SuggestedStatusTags;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.SuggestionService;
import com.zenrivik.client.net.event.user.SubTagsDoneEvent;
import com.zenrivik.client.net.event.user.SubTagsEvent;
import com.zenrivik.client.net.event.user.UnSubTagDoneEvent;
import com.zenrivik.client.net.event.user.UnSubTagEvent;
import com.zenrivik.client.utils.IListViewListener;
import com.zenrivik.client.utils.YoungObservableUtils;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

public class YoungMainPageFragment extends BaseFragment implements StatusTagSubListener,IListViewListener{
	@Inject
	SuggestionService mSuggestionService;
	@InjectView(R.id.lv_search_result)
	LoadMoreListView mLvShowResult;
	@InjectView(R.id.ll_no_result)
	LinearLayout mLlNoResult;

	ShowYoungTagAdapter mAdapter;
	List<StatusTag> mStatusTags = new ArrayList<StatusTag>();
	/**
	 * Page cursor sent with each request: it starts at 1, every non-empty response replaces it
	 * with its next value, and 0 marks the last page.
	 */
	int mNextCursor = 1;
	private static final int PAGE_SIZE = 10;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_LATEST = 2;

    /**
     * injectArguments copies the "viewType" argument into this field; with TYPE_DEFAULT, loadData
     * sends no request and initViews sets no title.
     */
    @Arg
    int mViewType = TYPE_DEFAULT;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("YoungMainPageFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("YoungMainPageFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.search_young_layout, null);
		// Views are bound before initViews and loadData run, because both of them use
		// mLvShowResult.
		ButterKnife.inject(this, rootView);
		initViews();
        loadData();
		return rootView;
	}

    /**
     * Requests one page of PAGE_SIZE tags at the current cursor, bound to this fragment and
     * registered through addSubscription; results reach handleTagsResult on the main thread and
     * errors go to YoungObservableUtils.errorAction.
     */
    private void loadData(){
        switch (mViewType){
            case TYPE_DEFAULT:
                break;
            case TYPE_HOT:
                addSubscription(AndroidObservable.bindFragment(this, mSuggestionService.getHotStatusTags(0, mNextCursor, PAGE_SIZE)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        this::handleTagsResult, YoungObservableUtils.errorAction));
                break;
            case TYPE_LATEST:
                addSubscription(AndroidObservable.bindFragment(this, mSuggestionService.getSuggestedStatusTags(mNextCursor, PAGE_SIZE)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        this::handleTagsResult, YoungObservableUtils.errorAction));
                break;
        }
    }

	/**
	 * Clears the loading indicators before checking the result, so a null or empty page still
	 * stops them; such a page leaves mNextCursor unchanged, so the next load repeats the same
	 * cursor.
	 */
	private void handleTagsResult(SuggestedStatusTags tags) {
		showLoading(false);
		mLvShowResult.stopLoadMore();
		if (tags == null || tags.getStatusTags() == null
				|| tags.getStatusTags().isEmpty()) {
			return;
		}
		// Example: a request at cursor 1 returns next 2, so the following load asks for cursor 2;
		// a response with next 0 marks the list as finished.
		mNextCursor = tags.getNext();
		if(mNextCursor == 0){
			mLvShowResult.setNoMoreData();
		}
		appendTags(tags.getStatusTags());
	}

	private void initViews() {
		// The adapter is given the mStatusTags list itself, so appendTags only has to add to that
		// list and call notifyDataSetChanged.
		mAdapter = new ShowYoungTagAdapter(getActivity(), mStatusTags, this, 4,true);
		if (mLvShowResult != null) {
			View header = LayoutInflater.from(getActivity()).inflate(R.layout.ui_list_view_header_space, null);
			mLvShowResult.addHeaderView(header);
			mLvShowResult.setHeaderDividersEnabled(false);
			mLvShowResult.setPullLoadEnable(true);
			mLvShowResult.setAdapter(mAdapter);
			mLvShowResult.setListViewListener(this);
			mLvShowResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Rows whose id lies outside 0 to getCount()-1 are ignored; a header-wrapped
					// ListView reports -1 for the header row, for example. The id then serves as
					// the adapter index.
					if(id >= 0L && id < (long)mAdapter.getCount()) {
						// 1 = subscribed, 0 = not subscribed, 2 = unknown
						int subscribed;
						if(mAdapter.getStatusTag((int)id).getSubscribed() != null) {
							if(mAdapter.getStatusTag((int)id).getSubscribed().booleanValue())
								subscribed = 1;
							else
								subscribed = 0;
						} else {
							subscribed = 2;
						}
						// The tag is passed to StatusTagDetailActivity as Gson JSON along with the
						// subscribed code and the owner's user id; unboxing with longValue
						// requires getUser_id() to be non-null.
						String json = ZenriVikApp.getInstance().getGson().toJson(mAdapter.getStatusTag((int)id), StatusTag.class);
						Intent intent = StatusTagDetailActivity.createIntent(getActivity(), json, 0, subscribed, mAdapter.getStatusTag((int)id).getUser_id().longValue());
						getActivity().startActivity(intent);
					}
				}
			});
			mLvShowResult.setDividerHeight(1);
			mLvShowResult
					.setBackgroundColor(mResources.getColor(R.color.timeline_bg));
		}
        // Setting the title requires the host activity to have an action bar; TYPE_DEFAULT leaves
        // the current title as it is.
        switch (mViewType){
            case TYPE_DEFAULT:

                break;
            case TYPE_HOT:
                getActivity().getActionBar().setTitle(mResources.getString(R.string.young_main_page_hot_list_title));
                break;
            case TYPE_LATEST:
                getActivity().getActionBar().setTitle(mResources.getString(R.string.young_main_page_latest_list_title));
                break;
        }
	}

	@Override
	public void onStatusTagClick(StatusTag statusTag, int position) {
		List<String> list = new ArrayList<String>();
		list.add(statusTag.getContent());
		// The request carries a one-element list holding the tag content, plus the row position
		// and the tag owner's id.
		SubTagsEvent event = new SubTagsEvent(list,position,statusTag.getUser_id());
		mBus.post(event);
	}

	public void onEvent(SubTagsDoneEvent event) {
		// Only events whose getFrom() is 4 or 0 are handled; both update the subscription state,
		// but only 4 shows a success or failure toast. Each returned title is marked subscribed in
		// the adapter by content, and in YoungMainPageActivity when that is the host.
		if (event.getFrom() == 4
				|| event.getFrom() == 0) {
			if (event.isSuccess && event.getTags() != null
					&& !event.getTags().isEmpty()) {
				for (String tagTitle : event.getTags()) {
					mAdapter.setSubscribedByContent(tagTitle, true);
					if(getActivity() instanceof YoungMainPageActivity){
						((YoungMainPageActivity) getActivity()).setTagSubscribed(tagTitle, true, 4);
					}
				}
				if (event.getFrom() == 4) {
					ToastUtils.show(ZenriVikApp
							.getInstance()
							.getResources()
							.getString(R.string.subscribe_status_tag_success));
				}
			} else {
				if (event.getFrom() == 4) {
					ToastUtils.show(ZenriVikApp
							.getInstance()
							.getResources()
							.getString(R.string.subscribe_status_tag_fail));
				}
			}
		}
	}

	@Override
	public void onTagNameClick(String title, int position) {
		// A title click posts an unsubscribe request for that title, whereas a tag click in
		// onStatusTagClick subscribes.
		UnSubTagEvent event = new UnSubTagEvent(title,position);
		mBus.post(event);
	}

	public void onEvent(UnSubTagDoneEvent event) {
		if (event.getFrom() == 4
				|| event.getFrom() == 0) {
			// Success requires both the event flag and a true getBooleanResult(); a null result
			// counts as failure and, for source 4, shows the fail toast.
			if (event.isSuccess && event.getBooleanResult() != null
					&& event.getBooleanResult().isResult()) {
				mAdapter.setSubscribedByContent(event.getTag(), false);
				if(getActivity() instanceof YoungMainPageActivity){
					((YoungMainPageActivity) getActivity()).setTagSubscribed(event.getTag(), false, 4);
				}
				if (event.getFrom() == 4) {
					ToastUtils
							.show(ZenriVikApp
									.getInstance()
									.getResources()
									.getString(
											R.string.ubSubscribe_status_tag_success));
				}
			} else {
				if (event.getFrom() == 4) {
					ToastUtils.show(ZenriVikApp.getInstance().getResources()
							.getString(R.string.ubSubscribe_status_tag_fail));
				}
			}
		}
	}

	@Override
	public void showWhatsCode() {
		// Loads the next page only while the cursor is positive; once a response has set it to 0,
		// this call only keeps the list in its no-more-data state.
		if (mNextCursor > 0) {
			loadData();
		}
		if(mNextCursor == 0){
			mLvShowResult.setNoMoreData();
		}
	}

	public void appendTags(List<StatusTag> tags) {
		// When updateEmptyState returns false, nothing is appended and the adapter is not
		// notified.
		if (false == BaseSearchFragment.updateEmptyState(tags, mLvShowResult, mLlNoResult)) {
			return;
		}
		// Null tags, invalid tags and tags already present (compared by contains, so by
		// StatusTag.equals) are skipped, so a page that repeats earlier entries adds no
		// duplicates.
		for (StatusTag tag : tags) {
			if (tag != null && tag.isValid() && mStatusTags != null
					&& !mStatusTags.contains(tag)) {
				mStatusTags.add(tag);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes any entries already in the menu before the superclass adds its own.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnFlag = true;
		// Home either leaves search through the SearchFragmentController host or finishes the
		// activity; in both cases the item is reported as handled.
		if (item.getItemId() == android.R.id.home) {
			if (getActivity() instanceof SearchFragmentController) {
				SearchFragmentController contr = (SearchFragmentController) getActivity();
				contr.exitSearch();
			} else {
				getActivity().finish();
			}
		} else {
			returnFlag = super.onOptionsItemSelected(item);
		}
		return returnFlag;
	}
}
