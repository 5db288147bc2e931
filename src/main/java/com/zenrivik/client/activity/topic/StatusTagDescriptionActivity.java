/*
 * Shows a status tag's details from a JSON string passed in the intent: the owner's name linked to
 * that user, the description, the user count, and, for the tag's owner, a reputation tip row. The
 * owner can tap the description to stack an EditYoungDescFragment over the content. Acting as that
 * editor's listener, the activity pops it in onTagRequired and takes the new text in
 * onDescriptionUpdated. The editing flag, checked against the back stack, decides whether Up
 * closes the editor or the screen.
 */
package com.zenrivik.client.activity.topic;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.imageslider.LongImageActivity;
import com.zenrivik.client.activity.timeline.cards.UsernameClickListener;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.event.statustag.UpdateStatusTagDetailEvent;
import com.zenrivik.client.utils.CharUtils;

import javax.inject.Inject;

public class StatusTagDescriptionActivity extends BaseActivity implements EditYoungDescListener {
    @InjectView(R.id.tv_young_desc) TextView mTvYoungDesc;
    @InjectView(R.id.tv_create_young_person_name)
    TextView mTvYoungOwner;
    @InjectView(R.id.tv_young_reputation)
    TextView mTvReputation;
    @InjectView(R.id.rl_young_reputation_tip)
    RelativeLayout mRlReputationTip;

    @Inject Gson mGson;
    StatusTag statusTag;

    /**
     * The caller passes the tag already serialised to JSON. onCreate parses it back with the
     * injected Gson under the key intent_status_tag.
     */
    public static Intent createIntent(Context clz, String statusTagJson) {
        Intent intent = new Intent(clz, StatusTagDescriptionActivity.class);
        intent.putExtra("intent_status_tag", statusTagJson);
        return intent;
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StatusTagDescriptionActivity");
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StatusTagDescriptionActivity");
        MobclickAgent.onResume(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_detail_description_activity);
        ButterKnife.inject(this);
        final ActionBar ab = getActionBar();
        if(ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        String json = getIntent().getStringExtra("intent_status_tag");

        // A missing extra leaves statusTag null, so every label keeps its layout default and the
        // owner and population actions stay off.
        statusTag = mGson.fromJson(json, StatusTag.class);
        if(statusTag != null) {
            if (statusTag.getUser() != null && !Strings.isNullOrEmpty(statusTag.getUser().getName())) {
                mTvYoungOwner.setText(statusTag.getUser().getName());
                mTvYoungOwner.setOnClickListener(new UsernameClickListener(this,statusTag.getUser()));
            }

            if (!Strings.isNullOrEmpty(statusTag.getDesc())) {
                mTvYoungDesc.setText(statusTag.getDesc());
                // If getDisplayedText returns the description unchanged for this view, the text is
                // aligned right; any other result aligns it left.
                if (TextUtils.equals(CharUtils.getDisplayedText(mTvYoungDesc, statusTag.getDesc()), statusTag.getDesc())) {
                    mTvYoungDesc.setGravity(Gravity.RIGHT);
                } else {
                    mTvYoungDesc.setGravity(Gravity.LEFT);
                }
            }

            mTvReputation.setText(""+statusTag.getUser_count());

            // Only the tag's owner sees the arrow, the divider and the reputation tip row. Both
            // ids must be non-null for the comparison to run.
            if (statusTag.getUser_id() != null && ZenriVikApp.getInstance().getCurrentUid() != null
                && statusTag.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid())) {
                findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
                findViewById(R.id.divider_between_reputation_and_tip).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_young_reputation_tip).setVisibility(View.VISIBLE);
            }
        }
        findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The flag holds only while an entry is on the back stack. If the editor was already
            // popped another way, for example by the back key, editing is cleared here and Up
            // finishes the screen.
            editing = editing && getSupportFragmentManager().getBackStackEntryCount() > 0;
            if(editing) {
                onTagRequired();
            } else {
                finish();
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @OnClick(R.id.ll_young_desc)
    public void onLlDescClicked() {
        // Only the tag's owner can open the editor, and only when a tag was parsed, which also
        // keeps statusTag non-null for onDescriptionUpdated.
        if (statusTag != null && statusTag.getUser_id() != null && ZenriVikApp.getInstance().getCurrentUid() != null
                && statusTag.getUser_id().equals(ZenriVikApp.getInstance().getCurrentUid())) {

            // The editor gets the current description and the tag content as its tag. It is added
            // over the content rather than replacing it, and goes on the back stack so
            // onTagRequired can pop it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, new EditYoungDescFragmentBuilder(statusTag.getDesc(),
                            statusTag.getContent()).build(), EditYoungDescFragment.class.getName())
                    .addToBackStack(EditYoungDescFragment.class.getName())
                    .commit();
            editing = true;
        }
    }

    @OnClick(R.id.rl_young_reputation_tip)
    public void onRlTipClicked() {
        startActivity(LongImageActivity.newIntent(StatusTagDescriptionActivity.this,
                R.drawable.long_iv_pupolata_young_tip));
    }

    @OnClick(R.id.rl_population)
    public void onRlPopulationClicked() {
        // The subscriber list opens only for a logged-in user and a tag with at least one user,
        // and it is keyed by the tag content.
        if(ZenriVikApp.getInstance().isLoggedIn()
                && statusTag != null && statusTag.getUser_count() > 0) {
            startActivity(YoungSubscribersActivity.createIntent(this, statusTag.getContent()));
        }
    }

    @Override public void onTagRequired() {
        // Pops at most one entry, and only while editing, so an unchanged save or a finished edit
        // closes the editor once.
        if(editing) {
            getSupportFragmentManager().popBackStack();
            editing = false;
        }
    }
    /**
     * Set when the editor opens. Cleared when onTagRequired pops it, or when Up finds the back
     * stack empty.
     */
    boolean editing = false;

    @Override public void onDescriptionUpdated(String description) {
        mTvYoungDesc.setText(description);
        statusTag.setDesc(description);

        // The event carries the same updated tag object, so receivers see the new description.
        mBus.post(new UpdateStatusTagDetailEvent(statusTag));
    }
}
