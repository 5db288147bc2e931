/*
 * Shows two groups of tags, the current user's own and the hot tags, and turns taps into searches.
 * On the first onStart it posts a user-info request and a hot-tags request on mBus and shows a
 * loading indicator. Each matching done event hides the indicator and, on success, lays tags out
 * in its container through a TagHelper with the shared width, text size, color and background.
 * Tapping a tag opens SearchActivity for that tag, and tapping the search row opens it with no
 * extras.
 */
package com.zenrivik.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenrivik.client.activity.search.SearchActivity;
import com.zenrivik.client.activity.search.SearchPersonFragment;
import com.zenrivik.client.activity.userhome.TagHelper;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.search.HotTagsResult;
import com.zenrivik.client.net.event.suggestion.HotTagsDoneEvent;
import com.zenrivik.client.net.event.suggestion.HotTagsEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoDoneEvent;
import com.zenrivik.client.net.event.user.CurrentUserInfoEvent;
import com.zenrivik.client.utils.Utility;

import java.util.ArrayList;

@Deprecated
public class MeetByTagActivity extends BaseActivity implements TagHelper.TagOnClickListener {

    public static final int PAGE_SIZE = 20;
    private static final int MAX_TAGS = 15;
    private static final int TAG_BACKGROUND_COLOR = R.color.meet_by_tag_tag_background;
    /**
     * Computed once at class load: screen width minus horizontal padding on both sides, e.g. 1080
     * - 2 * 32 = 1016 px. ZenriVikApp.getInstance() must already return the app.
     */
    private static final int TAG_WIDTH = Utility.getScreenWidth() - 2
            * ZenriVikApp.getInstance().getResources().getDimensionPixelSize(R.dimen.meet_by_tag_padding_horizontal);
    /**
     * Read at class load like TAG_WIDTH, so the app instance must already be available.
     */
    private static final int TAG_TEXT_COLOR = ZenriVikApp.getInstance().getResources()
            .getColor(R.color.meet_by_tag_tag_textcolor);

    @InjectView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @InjectView(R.id.ll_root_hot_tags)
    LinearLayout mLlRootHotTags;
    @InjectView(R.id.ll_root_my_tags)
    LinearLayout mLlRootMyTags;

    /**
     * Set on the first onStart of this instance, so coming back from a search screen does not
     * request the data again; a new instance starts false.
     */
    private boolean dataLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_by_tag_activity);
        ButterKnife.inject(this);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/home finishes the activity but still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!dataLoaded) {
            dataLoaded = true;
            mBus.post(new CurrentUserInfoEvent());
            // Passes 1 and PAGE_SIZE (20) to the hot-tags request.
            mBus.post(new HotTagsEvent(1, PAGE_SIZE));
            // Both done handlers call showLoading(false), so whichever reply arrives first hides
            // this indicator.
            showLoading(true);
        }
    }

    @OnClick(R.id.rl_search)
    void onTagRequired() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    public void onEvent(CurrentUserInfoDoneEvent event) {
        showLoading(false);
        // Loading is hidden even on failure, and a failed reply adds no tags to mLlRootMyTags.
        if (event.isSuccess) {
            TagHelper userHelper = new TagHelper(this, mLlRootMyTags, event.getUser().getTagList());
            // TAG_WIDTH goes to setMaxWidth, and the activity is the click listener, so tag taps
            // land in onTagClick.
            userHelper.setMaxWidth(TAG_WIDTH).setTextSize(15).setTextColor(TAG_TEXT_COLOR)
                    .setBackgroundRes(TAG_BACKGROUND_COLOR).setOnTagClickListener(this);
            userHelper.layoutAll();
        }
    }

    public void onEvent(HotTagsDoneEvent event) {
        showLoading(false);
        if (event.isSuccess) {
            ArrayList<Tag> tags = new ArrayList<Tag>();
            // Each hot tag's content is wrapped in a Tag so both groups go through the same
            // TagHelper; three hot tags give a three-item list.
            for (HotTagsResult.HotTag hotTag : event.mResultTags.getTags()) {
                tags.add(new Tag(hotTag.content));
            }
            final TagHelper hotHelper = new TagHelper(this, mLlRootHotTags, tags);
            hotHelper.setMaxWidth(TAG_WIDTH).setTextSize(15).setTextColor(TAG_TEXT_COLOR)
                    .setBackgroundRes(TAG_BACKGROUND_COLOR).setOnTagClickListener(this);
            hotHelper.layoutAll();
        }
    }

    /**
     * Runs for taps in either group and passes the tapped tag's text to SearchActivity.newIntent.
     */
    @Override
    public void onTagClick(String tagContent) {
        startActivity(SearchActivity.newIntent(this, tagContent));
    }

}
