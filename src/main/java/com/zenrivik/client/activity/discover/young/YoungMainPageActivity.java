/*
 * Shows two lists of suggested status tags, a hot list and a latest list, both requested from
 * SuggestionService in onCreate, and lets the user search, open the full lists, subscribe and
 * unsubscribe. Each response fills its tag list and calls refreshContent, which builds the
 * adapters once both lists are filled or once the five-second deadline runnable forces it; after
 * that a non-null hotAdapter marks the page as built. Subscribe and unsubscribe results arrive as
 * events and update the adapters. fragmentShown tracks a fragment placed over the page, steering
 * back and home to exitSearch, and two one-time guides are gated by preference flags.
 */
package com.zenrivik.client.activity.discover.young;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.search.SearchFragmentController;
import com.zenrivik.client.activity.search.SearchTagFragment;
import com.zenrivik.client.activity.search.StatusTagSubListener;
import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.search.SuggestedStatusTags;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.SuggestionService;
import com.zenrivik.client.net.event.user.SubTagsDoneEvent;
import com.zenrivik.client.net.event.user.SubTagsEvent;
import com.zenrivik.client.net.event.user.UnSubTagDoneEvent;
import com.zenrivik.client.net.event.user.UnSubTagEvent;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.TimeUtils;
import com.zenrivik.client.utils.YoungObservableUtils;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.showcaseview.ViewTargetWithOffset;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

public class YoungMainPageActivity extends BaseActivity
        implements SearchFragmentController, StatusTagSubListener {
    /**
     * The deadline delay: 5 * 1000 = 5000 ms after onCreate posts the runnable.
     */
    private static final long delayMillis = 5 * 1000;
    /**
     * These stay null until refreshContent builds them, and hotAdapter != null is read elsewhere
     * as the page having been built. setTagSubscribed and the event cases for sources 2 and 3
     * require both to exist.
     */
    ShowYoungTagAdapter latestAdapter;
    ShowYoungTagAdapter hotAdapter;
    @InjectView(R.id.lv_latest_content)
    ExpandableHeightListView mLvLatestContent;
    @InjectView(R.id.lv_hot_content)
    ExpandableHeightListView mLvHotContent;
    @InjectView(R.id.ll_young_main_page)
    LinearLayout mLlYoungMainPage;
    @InjectView(R.id.ll_no_result)
    LinearLayout mLlNoResult;
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Each guide field is non-null while its ShowcaseView exists. subscribeGuide is cleared when
     * it hides, and createGuide is hidden on any options-menu click.
     */
    ShowcaseView createGuide = null;
    ShowcaseView subscribeGuide = null;
    @InjectView(R.id.rl_search)
    RelativeLayout mRlSearch;
    private String lastQuery;
    /**
     * True while a search or full-list fragment covers the page; it routes back and home to
     * exitSearch and holds off the create guide.
     */
    private boolean fragmentShown = false;
    @Inject
    SuggestionService mSuggestionService;
    /**
     * Only non-empty responses fill these lists, and refreshContent passes these list objects to
     * the adapters it builds.
     */
    ArrayList<StatusTag> latestTags = new ArrayList<StatusTag>();
    ArrayList<StatusTag> hotTags = new ArrayList<StatusTag>();
    /**
     * Set when a subscribe finishes while no subscribe guide is showing; the create guide can
     * appear only after that.
     */
    boolean createGuidePending = false;
    /**
     * Kept so onDestroy can cancel the pending post.
     */
    private Runnable deadlineRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initWindowFeature(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_main_page);
        // Must come before refreshContent and postDelayed, which read the injected view fields.
        ButterKnife.inject(this);
        // Both lists are still empty here, so this only sets up the action bar and checks the
        // create guide.
        refreshContent(false);

        // After the delay, show whatever has loaded and hide the empty sections.
        mLlYoungMainPage.postDelayed(deadlineRunnable = new Runnable() {
                                         @Override
                                         public void run() {
                                             // Both lists empty at the deadline shows the no-result
                                             // view. Otherwise refreshContent(true) shows the
                                             // loaded sections and hides an empty one and the
                                             // divider.
                                             if (hotTags.isEmpty() && latestTags.isEmpty()) {
                                                 View scrollView = findViewById(R.id.scrollView);
                                                 if (scrollView != null) {
                                                     scrollView.setVisibility(View.GONE);
                                                 }
                                                 View ll_no_result = findViewById(R.id.ll_no_result);
                                                 if (ll_no_result != null) {
                                                     ll_no_result.setVisibility(View.VISIBLE);
                                                 }
                                             }
                                             // Passing true builds the adapters even when one list
                                             // is empty.
                                             refreshContent(true);
                                             showLoading(false);
                                         }
                                     }
                , delayMillis);
        // The loading state stays until refreshContent builds the page or the deadline runs.
        showLoading(true);

        // bindActivity ties delivery to this activity, and observeOn puts the callback on the main
        // thread, where it touches views. A failed request goes to errorAction and leaves its list
        // empty for the deadline to handle.
        addSubscription(AndroidObservable.bindActivity(this, mSuggestionService.getHotStatusTags(1, 1, 3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestedStatusTags -> onHotTagsLoaded((SuggestedStatusTags) suggestedStatusTags), YoungObservableUtils.errorAction));

        addSubscription(AndroidObservable.bindActivity(this, mSuggestionService.getSuggestedStatusTags(1, 8))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestedStatusTags -> onLatestTagsLoaded((SuggestedStatusTags) suggestedStatusTags), YoungObservableUtils.errorAction));
    }

    /**
     * A null or empty response is ignored, so earlier tags are kept. The page is built once the
     * latest list has loaded too, or at once if the deadline has already built it.
     */
    final void onHotTagsLoaded(SuggestedStatusTags suggestedStatusTags) {
        if (suggestedStatusTags != null && suggestedStatusTags.getStatusTags() != null && !suggestedStatusTags.getStatusTags().isEmpty()) {
            hotTags.clear();
            hotTags.addAll(suggestedStatusTags.getStatusTags());
            // Passing hotAdapter != null means that before the deadline the page is built only
            // when both lists hold tags. If hot arrives at one second it waits; when latest
            // arrives at two seconds both lists are non-empty and the page is built. After the
            // deadline has built it, each arrival rebuilds at once.
            refreshContent(hotAdapter != null);
        }
    }

    /**
     * Mirrors onHotTagsLoaded for the latest list, with the same rule for when the page is built.
     */
    private void onLatestTagsLoaded(SuggestedStatusTags suggestedStatusTags) {
        if (suggestedStatusTags != null && suggestedStatusTags.getStatusTags() != null && !suggestedStatusTags.getStatusTags().isEmpty()) {
            latestTags.clear();
            latestTags.addAll(suggestedStatusTags.getStatusTags());
            refreshContent(hotAdapter != null);
        }
    }

    /**
     * Rechecks the create guide on each resume, as well as recording the page for analytics.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("YoungMainPageActivity");
        MobclickAgent.onResume(this);
        showCreateGuideIfNeeded();
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YoungMainPageActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Cancels the deadline if it has not run yet, so it does not touch the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        mLlYoungMainPage.removeCallbacks(deadlineRunnable);
        super.onDestroy();
    }

    /**
     * Returns early when both lists are empty, leaving the no-result view the deadline may have
     * shown. For example, 3 hot tags and 0 latest tags show the hot section and hide both the
     * latest section and the divider.
     */
    private void showLoadedSections() {
        if (hotTags.isEmpty() && latestTags.isEmpty()) {
            return;
        }
        mScrollView.setVisibility(View.VISIBLE);
        mLlNoResult.setVisibility(View.GONE);
        setVisibleIfFound(R.id.ll_hot_tags, !hotTags.isEmpty());
        setVisibleIfFound(R.id.ll_latest_tags, !latestTags.isEmpty());
        setVisibleIfFound(R.id.divider_between_hot_and_latest, !hotTags.isEmpty() && !latestTags.isEmpty());
    }

    /**
     * An id missing from the layout is skipped rather than failing.
     */
    private void setVisibleIfFound(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Re-applied on each refresh and after exitSearch pops a fragment, so the home button and page
     * title are restored.
     */
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mResources.getString(R.string.young_main_page_title));
    }


    /**
     * The condition reads shouldFirstFetch || (both lists non-empty), since && binds tighter than
     * ||. When it holds, the adapters and click listeners are built anew on each call, replacing
     * earlier ones. When it fails, only the action bar is set and the create guide checked.
     */
    private void refreshContent(boolean shouldFirstFetch) {
        setupActionBar();
        if (shouldFirstFetch || !latestTags.isEmpty() && !hotTags.isEmpty()) {
            showLoading(false);
            mLlYoungMainPage.setVisibility(View.VISIBLE);
            showLoadedSections();
            latestAdapter = new ShowYoungTagAdapter(YoungMainPageActivity.this, latestTags, this, 2, false);
            hotAdapter = new ShowYoungTagAdapter(YoungMainPageActivity.this, hotTags, this, 3, false);
            mLvLatestContent.setAdapter(latestAdapter);
            mLvLatestContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row id is bounds-checked against the adapter count before it is cast to
                    // int and used as the tag index; latestAdapter is read at click time, so the
                    // newest adapter is used.
                    if (0 <= id && id < latestAdapter.getCount()) {
                        // Status passed to the detail screen: 1 subscribed, 0 not subscribed, and
                        // 2 when the tag's subscribed value is null.
                        int status = 2;
                        if (null != latestAdapter.getStatusTag((int) id).getSubscribed()) {
                            status = latestAdapter.getStatusTag((int) id).getSubscribed() ? 1 : 0;
                        }
                        // The tag travels to the detail screen as Gson JSON inside the intent.
                        String starTagJson = ZenriVikApp.getInstance().getGson().toJson(latestAdapter.getStatusTag((int) id), StatusTag.class);
                        Intent intent = StatusTagDetailActivity.createIntent(YoungMainPageActivity.this, starTagJson, 0, status, latestAdapter.getStatusTag((int) id).getUser_id());
                        startActivity(intent);
                    }
                }
            });
            mLvHotContent.setAdapter(hotAdapter);
            mLvHotContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same handling as the latest list, but reading hotAdapter.
                    if (0 <= id && id < hotAdapter.getCount()) {
                        int status = 2;
                        if (null != hotAdapter.getStatusTag((int) id).getSubscribed()) {
                            status = hotAdapter.getStatusTag((int) id).getSubscribed() ? 1 : 0;
                        }
                        String starTagJson = ZenriVikApp.getInstance().getGson().toJson(hotAdapter.getStatusTag((int) id), StatusTag.class);
                        Intent intent = StatusTagDetailActivity.createIntent(YoungMainPageActivity.this, starTagJson, 0, status,hotAdapter.getStatusTag((int) id).getUser_id());
                        startActivity(intent);
                    }
                }
            });

            mLvLatestContent.setExpanded(true);
            mLvHotContent.setExpanded(true);

            // Shows the subscribe guide at most once: the preference is set to false before the
            // guide is built, so it is not offered again. subscribeGuide == null keeps repeated
            // rebuilds from stacking a second guide, and at least one tag must be present.
            if (ZenriVikApp.getInstance().isApproved() && PrefUtils.getBoolean2("key_should_guide_sub_young", true) && subscribeGuide == null && (latestTags.size() != 0 || hotTags.size() != 0)) {
                PrefUtils.putBoolean("key_should_guide_sub_young", false);
                // The offsets scale with the screen: on a 1080×1920 display they are 1080/2 − 60 =
                // 480 across and 1920/6 = 320 down, relative to the search bar.
                subscribeGuide = new ShowcaseView.Builder(this, true)
                        .setTarget(new ViewTargetWithOffset(mRlSearch, (mResources.getDisplayMetrics().widthPixels / 2) - 60, (mResources.getDisplayMetrics().heightPixels) / 6))
                        .setContentTitle(R.string.showcase_sub_young_tip_title)
                        .setContentText("")
                        .setStyle(R.style.CustomShowcaseTheme)
                        .withNewStyleShowcase()
                        .build();
                subscribeGuide.show();

                subscribeGuide.setOnShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                        // Clearing the field lets the next subscribe result set createGuidePending
                        // instead of hiding a guide.
                        subscribeGuide = null;
                    }

                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {

                    }
                });
            }
        }
        // Runs on every call, whether or not the page was built.
        showCreateGuideIfNeeded();
    }

    /**
     * The create guide needs a finished subscribe, no covering fragment and the preference still
     * true. The flag is written false after show, and createGuidePending is never reset, so only
     * the preference stops later calls from showing it again.
     */
    private void showCreateGuideIfNeeded() {
        if (createGuidePending && !fragmentShown) {
            if (PrefUtils.getBoolean2("key_should_guide_create_young", true)) {
                createGuide = new ShowcaseView.Builder(YoungMainPageActivity.this, true)
                        .setTarget(new ActionItemTarget(YoungMainPageActivity.this, R.id.action_create_young))
                        .setContentTitle(R.string.showcase_create_young_tip_title)
                        .setContentText("")
                        .setStyle(R.style.CustomShowcaseTheme)
                        .withNewStyleShowcase()
                        .build();
                createGuide.show();
                PrefUtils.putBoolean("key_should_guide_create_young", false);
            }
        }
    }

    @OnClick(R.id.rl_search)
    public void startSearch() {
        // Users who are not logged in go to the login screen. Otherwise the search fragment is
        // added over the whole content area and put on the back stack, so exitSearch can pop it.
        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, YouNeedLoginActivity.class));
        } else {
            fragmentShown = true;
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SearchTagFragment.newInstance("", false, getString(R.string.young_main_page_search), true))
                    .addToBackStack(SearchTagFragment.class.getName())
                    .commit();
        }
    }

    @OnClick(R.id.tv_hot_title)
    public void showAllHot() {
        // Builder argument 1 opens the full hot list, while showAllLatest passes 2 for the latest
        // list; both set fragmentShown.
        fragmentShown = true;
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, new YoungMainPageFragmentBuilder(1).build())
                .addToBackStack(YoungMainPageFragment.class.getName())
                .commit();
    }

    @OnClick(R.id.tv_new_title)
    public void showAllLatest() {
        fragmentShown = true;
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, new YoungMainPageFragmentBuilder(2).build())
                .addToBackStack(YoungMainPageFragment.class.getName())
                .commit();
    }

    /**
     * Applies the change to both adapters by tag content; from is not read.
     */
    public void setTagSubscribed(String query, boolean subscribed, int from) {
        hotAdapter.setSubscribedByContent(query, subscribed);
        latestAdapter.setSubscribedByContent(query, subscribed);
    }

    @Override
    public void onBackPressed() {
        // With a fragment on top, back only removes it through exitSearch instead of finishing the
        // activity.
        if (fragmentShown) {
            exitSearch();
        } else {
            super.onBackPressed();
            // A start-from value of 2 also opens MainActivity after this activity finishes.
            if (ZenriVikApp.getInstance().getStartFrom() == 2) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.young_main_page, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // result is overwritten by super.onOptionsItemSelected below, except when home closes a
        // fragment and returns true early.
        boolean result = true;

        // Any menu click hides a create guide still on screen.
        if (createGuide != null) {
            createGuide.hide();
        }

        if (item.getItemId() == android.R.id.home) {
            if (fragmentShown) {
                // Hides the soft keyboard before the fragment is popped.
                SmileyPickerUtility.hideKeyboard(YoungMainPageActivity.this);
                exitSearch();
                return result;
            }
            if (ZenriVikApp.getInstance().getStartFrom() == 2) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else if (item.getItemId() == R.id.action_create_young) {
            if (!ZenriVikApp.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, YouNeedLoginActivity.class));
            } else if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                // Today's [year, month, day], with Calendar.MONTH counting from 0, is compared
                // with the integer list stored under pref_last_create_young_time. The create
                // screen opens when compareVersions returns zero or more; otherwise a dialog says
                // no more can be created.
                Calendar calendar = Calendar.getInstance();

                try {
                    ArrayList<Integer> list = PrefUtils.getIntegerList("pref_last_create_young_time");
                    ArrayList<Integer> targetList = new ArrayList<Integer>();
                    targetList.add(calendar.get(Calendar.YEAR));
                    targetList.add(calendar.get(Calendar.MONTH));
                    targetList.add(calendar.get(Calendar.DAY_OF_MONTH));
                    if (TimeUtils.compareVersions(targetList, list) >= 0) {
                        startActivity(new Intent(YoungMainPageActivity.this, CreateYoungActivity.class));
                    } else {
                        SimpleDialogFragment.createBuilder(YoungMainPageActivity.this, getSupportFragmentManager())
                                .setMessage(R.string.dialog_can_not_create_more_young)
                                .setPositiveButtonText(R.string.dialog_report_feed_ok)
                                .show();
                    }
                } catch (Exception e) {
                    // Any exception while reading or comparing the stored list opens the create
                    // screen anyway.
                    startActivity(new Intent(YoungMainPageActivity.this, CreateYoungActivity.class));
                }
            } else {
                // Logged-in users who are not approved get a toast instead of the create screen.
                ToastUtils.show(mResources.getString(R.string.menu_item_create_young));
            }
        }

        // Runs for every item, including after finish() or after the create screen is started.
        result = super.onOptionsItemSelected(item);

        return result;
    }

    /**
     * popBackStack runs only when a fragment was shown, so a call without one just resets the
     * flag. The create guide, held off while a fragment covered the page, then gets its chance.
     */
    @Override
    public void exitSearch() {
        if (fragmentShown) {
            getSupportFragmentManager().popBackStack();
            setupActionBar();
        }
        fragmentShown = false;
        showCreateGuideIfNeeded();
    }


    /**
     * Subscribes to one tag by its content; the outcome comes back as a SubTagsDoneEvent.
     */
    @Override
    public void onStatusTagClick(StatusTag statusTag, int fromWare) {
        List<String> tagList = new ArrayList<String>();
        tagList.add(statusTag.getContent());
        mBus.post(new SubTagsEvent(tagList, fromWare, statusTag.getUser_id()));
    }


    /**
     * If a subscribe guide is showing, it is hidden and the create guide is not marked pending, so
     * the create guide waits for a later subscribe.
     */
    public void onEvent(SubTagsDoneEvent event) {
        if (subscribeGuide != null) {
            subscribeGuide.hide();
        } else {
            createGuidePending = true;
        }

        // Sources: 2 is the latest list, 3 the hot list, and 0 both lists, but only once the page
        // is built; other sources are ignored, and toasts appear only for 2 and 3.
        if (event.getFrom() == 3 || event.getFrom() == 2 || event.getFrom() == 0) {
            showCreateGuideIfNeeded();
            // Success needs isSuccess and a non-empty tag list, and each tag is marked subscribed
            // in the adapter for its source. For example, from 3 with tags a and b marks both in
            // hotAdapter and shows the success toast.
            if (event.isSuccess && event.getTags() != null && !event.getTags().isEmpty()) {
                for (String tag :
                        event.getTags()) {
                    switch (event.getFrom()) {
                        case 2: {
                            latestAdapter.setSubscribedByContent(tag, true);
                            break;
                        }
                        case 3: {
                            hotAdapter.setSubscribedByContent(tag, true);
                            break;
                        }
                        case 0: {
                            if (hotAdapter != null) {
                                hotAdapter.setSubscribedByContent(tag, true);
                                latestAdapter.setSubscribedByContent(tag, true);
                            }
                            break;
                        }
                    }
                }

                if (event.getFrom() == 3 || event.getFrom() == 2) {
                    ToastUtils.show(ZenriVikApp.getInstance().getResources().getString(R.string.subscribe_status_tag_success));
                }
            } else {
                if (event.getFrom() == 3 || event.getFrom() == 2) {
                    ToastUtils.show(ZenriVikApp.getInstance().getResources().getString(R.string.subscribe_status_tag_fail));
                }
            }
        }
    }


    @Override
    public void onTagNameClick(String tagName, int from) {
        UnSubTagEvent unSubTagEvent = new UnSubTagEvent(tagName, from);
        mBus.post(unSubTagEvent);
    }

    /**
     * Unlike the subscribe handler, this never sets createGuidePending. Success needs isSuccess
     * and a boolean result that is true, and the same source values pick the adapter, with source
     * 0 skipped until the page is built.
     */
    public void onEvent(UnSubTagDoneEvent event) {
        if (subscribeGuide != null) {
            subscribeGuide.hide();
        }
        if (event.getFrom() == 3 || event.getFrom() == 2 || event.getFrom() == 0) {
            if (event.isSuccess && event.getBooleanResult() != null && event.getBooleanResult().isResult()) {
                switch (event.getFrom()) {
                    case 2:
                        latestAdapter.setSubscribedByContent(event.getTag(), false);
                        break;
                    case 3:
                        hotAdapter.setSubscribedByContent(event.getTag(), false);
                        break;
                    case 0:
                        if (hotAdapter != null) {
                            hotAdapter.setSubscribedByContent(event.getTag(), false);
                            latestAdapter.setSubscribedByContent(event.getTag(), false);
                        }
                        break;
                }
                if (event.getFrom() == 3 || event.getFrom() == 2) {
                    ToastUtils.show(ZenriVikApp.getInstance().getResources().getString(R.string.ubSubscribe_status_tag_success));
                }
            } else {
                if (event.getFrom() == 3 || event.getFrom() == 2) {
                    ToastUtils.show(ZenriVikApp.getInstance().getResources().getString(R.string.ubSubscribe_status_tag_fail));
                }
            }
        }
    }
}
