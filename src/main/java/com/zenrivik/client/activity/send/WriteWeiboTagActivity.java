/*
 * Screen where the user picks up to eight tags for a status that arrives as JSON, then returns
 * them to the caller. onCreate decodes the status and builds the action bar and tag views in
 * showWhatsCode, which also loads the status's existing tags into feedTags. It then posts a
 * GetSubTagsEvent whose reply fills myTags. Tags enter feedTags only through addFeedTag, from
 * typed text, the suggestion list or a tap on a subscribed tag, and a tap on a chosen tag removes
 * it. Send returns the joined tags with RESULT_OK once checkInput passes, while Back returns them
 * with RESULT_CANCELED.
 */
package com.zenrivik.client.activity.send;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.tag.TagInterface;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.event.SendStatuseDoneEvent;
import com.zenrivik.client.net.event.UploadSingleImageDoneEvent;
import com.zenrivik.client.net.event.user.GetSubTagsDoneEvent;
import com.zenrivik.client.net.event.user.GetSubTagsEvent;
import com.zenrivik.client.utils.StringUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.DelayAutoCompleteTextView;
import com.zenrivik.client.view.tag.TagAdapter;
import com.zenrivik.client.view.tag.TagsView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import mehdi.sakout.fancybuttons.FancyButton;

import timber.log.Timber;

/**
 * 使用Tag类型来插入微博的基础页面功能活动。
 * 进入此页面要求必须将服务器所需要的发表微博信息放到extra中。
 */
@Deprecated
public class WriteWeiboTagActivity extends BaseActivity {
    /**
     * Key of the extra that holds the status as JSON; onCreate requires it.
     */
    public static final String EXTRA_STATUSE = "extra_statuse";
    /**
     * Size of the subscribed-tags page; only page 1 is requested.
     */
    private static final int pageSize = 10;
    private Handler handler = new Handler();
    /**
     * statuse must be JSON that Gson can map to Statuses, or onCreate throws.
     */
    public static Intent createIntent(Context context, String statuse) {
        Intent intent = new Intent(context, WriteWeiboTagActivity.class);
        intent.putExtra(EXTRA_STATUSE, statuse);
        return intent;
    }

    @Override
    protected void onPause() {
        //友盟统计结束
        super.onPause();
        // Page end is reported before the session pause, the reverse of the start-then-resume
        // order in onResume.
        MobclickAgent.onPageEnd("WriteWeiboTagActivity");
        MobclickAgent.onPause(this);

    }
    @Override
    protected void onResume() {

        //友盟统计开始
        super.onResume();
        MobclickAgent.onPageStart("WriteWeiboTagActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Created in onCreate after the content view is set, since its constructor looks views up by
     * id.
     */
    UserHomeEditVH viewHolder;

    /**
     * 发送按钮
     */
    FancyButton sendButton;
    /**
     * myTags holds subscribed tags shown as green chips, and feedTags holds the tags chosen for
     * this status, shown grey. The code changes these lists directly and then calls
     * notifyDataSetChanged on the matching adapter.
     */
    TagAdapter<StatusTag> myTagsAdapter;
    TagAdapter<StatusTag> feedTagsAdapter;
    List<StatusTag> myTags = new ArrayList<StatusTag>();
    List<StatusTag> feedTags = new ArrayList<StatusTag>();

    List<Uri> imageUris;

    /**
     * Set in onCreate from the extra; onCreate throws if it is still null, so later code treats it
     * as present.
     */
    Statuses statuses = null;
    Set<Uri> pendingUris = new HashSet<Uri>();
    Set<Uri> uploadedUris = new HashSet<Uri>();

    List<String> tagNames = new ArrayList<String>();
    /**
     * onCreate uses it to decode the extra, so injection has to be done by then.
     */
    @Inject
    Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before the view holder and ButterKnife look up views by id.
        setContentView(R.layout.write_weibo_tag);
        viewHolder = new UserHomeEditVH(this);
        // Binds the @OnClick on onTagRequired to the add button.
        ButterKnife.inject(this);
        // An absent or empty extra leaves statuses null and reaches the throw below; the JSON
        // literal null also decodes to null.
        if (getIntent() != null && !Strings.isNullOrEmpty(getIntent().getStringExtra(EXTRA_STATUSE))) {
            statuses = mGson.fromJson(getIntent().getStringExtra(EXTRA_STATUSE), Statuses.class);
        }
        if (statuses == null) {
            throw new IllegalArgumentException("must pass mStatuses Info to Bundle");
        }
        showWhatsCode();
        // Posted after showWhatsCode has created myTagsAdapter, which the reply handler notifies.
        mBus.post(new GetSubTagsEvent(pageSize, 1, false));

    }

    /**
     * Builds the action bar with the send button, sets up the tag input and both tag views, and
     * loads the status's existing tags last, because loadFeedTags needs feedTagsAdapter.
     */
    private void showWhatsCode() {
        // Set up ActionBar
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Load custom layout
        LayoutInflater inflater = LayoutInflater.from(this);
        View customActionBar = inflater.inflate(R.layout.write_weibo_actionbar, null);
        // The send button lives in the custom action bar layout, so it is found there rather than
        // in the content view.
        sendButton = (FancyButton) customActionBar.findViewById(R.id.btn_write_next);
        sendButton.setText(mResources.getString(R.string.btn_ok_send));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });
        actionBar.setCustomView(customActionBar);
        actionBar.setDisplayShowCustomEnabled(true);

        // Suggestions start after the first typed character.
        viewHolder.mEtNewTag.setThreshold(1);
        viewHolder.mEtNewTag.setAdapter(new StatusTagAutoCompleteAdapter(this));
        viewHolder.mEtNewTag.setLoadingIndicator((ProgressBar) findViewById(R.id.pb_loading_indicator));
        viewHolder.mEtNewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //AUT将选项显示在了下拉窗口中，但是我们点击后希望选中的项显示在consume的标签页中
                StatusTag t = (StatusTag) adapterView.getItemAtPosition(position);
                // The picked suggestion object goes straight to addFeedTag.
                addFeedTag(t);

            }
        });
        // Both adapters draw the same chip layout and differ only in the background selector.
        myTagsAdapter = new TagAdapter<StatusTag>(this, R.layout.feed_tag_layout, myTags) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = ((LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.feed_tag_layout, parent, false);
                }

                TagInterface itemData = getItem(position);

                TextView tv = (TextView) convertView.findViewById(R.id.name);
                tv.setText(itemData.getContent());
                tv.setBackgroundResource(R.drawable.btn_green_light_selector);
                return convertView;
            }
        };
        feedTagsAdapter = new TagAdapter<StatusTag>(this, R.layout.feed_tag_layout, feedTags) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = ((LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.feed_tag_layout, parent, false);
                }

                TagInterface itemData = getItem(position);

                TextView tv = (TextView) convertView.findViewById(R.id.name);
                tv.setText(itemData.getContent());
                tv.setBackgroundResource(R.drawable.btn_grey_light_selector);
                return convertView;
            }
        };
        viewHolder.mFeedTagsView.setAdapter(feedTagsAdapter);

        viewHolder.mMyTagsView.setAdapter(myTagsAdapter);


        // Limits typed tags to 18 characters; tags from suggestions or taps don't pass through
        // this box.
        Utility.setMaxLength(viewHolder.mEtNewTag, 18);
        viewHolder.mEtNewTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // i2 is the count of replaced characters and i3 the count of inserted ones, so
                // this block runs only when text was added.
                if (i3 > i2) {
                    // Text starting with this prefix is cleared instead of kept, and the return
                    // skips the button update below.
                    if (charSequence.toString().startsWith("StatusTag{id=")) {
                        viewHolder.mEtNewTag.setText("");
                        return;
                    }
                    // Searches for a comma from the point where new text starts. Example: with
                    // "ab" typed, a comma at index 2 gives endIndex 2, so the box becomes "ab" and
                    // onTagRequired adds tag "ab" and clears the box.
                    int endIndex = charSequence.toString().indexOf(",", i);
                    if (endIndex > 0) {
                        viewHolder.mEtNewTag.setText(charSequence.subSequence(0, endIndex));
                        onTagRequired();
                    } else if (endIndex == 0) {
                        viewHolder.mEtNewTag.setText("");
                    }
                }
                viewHolder.mBtnAddTag.setEnabled(charSequence.length() == 0 ? false : true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        viewHolder.mEtNewTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionid, KeyEvent keyEvent) {
                boolean isConsumed = false;
                // Only Done with non-empty text adds a tag; any other action is returned as not
                // consumed.
                if (actionid == EditorInfo.IME_ACTION_DONE && !Strings.isNullOrEmpty(viewHolder.mEtNewTag.getText().toString())) {
                    onTagRequired();
                    isConsumed = true;
                }
                return isConsumed;
            }
        });

        // Tapping a chosen tag removes it; remove matches by StatusTag.equals.
        viewHolder.mFeedTagsView.setOnTagClickListener(new TagsView.OnTagClickListener() {
            @Override
            public void onTagClick(int index) {
                StatusTag tag = feedTagsAdapter.getItem(index);
                feedTags.remove(tag);
                feedTagsAdapter.notifyDataSetChanged();
            }
        });

        //将微博已有的标签载入到微博标签列表中
        loadFeedTags(statuses.getTags());

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    final void onSendClicked() {
        // The chosen tags go back the way onBackPressed returns them ("tag_list_str"), but with
        // RESULT_OK, which tells WriteWeiboActivity to send at once: it queues the status as a
        // PostFeedJob with these tags.
        List<String> stringTags = new ArrayList<String>();
        // Null or invalid tags are skipped.
        for (StatusTag tag : feedTags) {
            if (tag != null && tag.isValid()) {
                stringTags.add(tag.getContent());
            }
        }
        // With no valid tags the status's tags become null. They are written before checkInput, so
        // they stay changed even when the check fails and the screen stays open.
        statuses.setTags(stringTags.size() > 0 ? StringUtils.joinStrings(stringTags) : null);
        if (!checkInput()) {
            return;
        }
        Intent data = new Intent();
        // With no tags the result carries no tag_list_str extra at all.
        if (stringTags.size() > 0) {
            data.putExtra("tag_list_str", statuses.getTags());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    //发送类型事件的回调处理
    @DebugLog
    public void onEvent(SendStatuseDoneEvent event) {
        // The loading state is cleared whatever the outcome, but the screen closes only on
        // success.
        showLoading(false);
        if (event != null && event.isSuccess) {
            ToastUtils.show(R.string.send_sucess);
            ZenriVikApp.logoutInFlight.set(true);
            // An equal feed already in feedsInFlight is removed before the add, so the set keeps
            // the instance built from this event.
            Feed f = FeedDao.getInstance(this).statusesToFeed(event.mStatuses);
            if (ZenriVikApp.feedsInFlight.contains(f)) {
                ZenriVikApp.feedsInFlight.remove(f);
            }
            ZenriVikApp.feedsInFlight.add(f);
            ZenriVikApp.logoutInFlight.set(true);
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onEvent(UploadSingleImageDoneEvent event) {
    }

    /**
     * Needs non-empty content, a valid token and a content display length of at most 140.
     * Otherwise it returns false and shows one message, testing the case with both content and
     * token missing first. Example: a display length of 141 gives 140 - 141 = -1, so
     * isStringLengthOk is false.
     */
    private boolean checkInput() {
        boolean isContentNotEmpty = !TextUtils.isEmpty(statuses.getContent());
        boolean isTokenValid = ZenriVikApp.getInstance().isTokenValid();
        boolean isStringLengthOk = 140 - Utility.getStringDisplayLength(statuses.getContent()) >= 0;
        boolean retvalue = false;
        if (isContentNotEmpty && isTokenValid && isStringLengthOk) {
            retvalue = true;
        } else if (!isContentNotEmpty && !isTokenValid) {
            Toast.makeText(this, getString(R.string.content_cant_be_empty_and_dont_have_account), Toast.LENGTH_SHORT).show();
        } else if (!isContentNotEmpty) {
            ToastUtils.show(R.string.content_cant_be_empty_and_dont_have_account);
        } else if (!isTokenValid) {
            Toast.makeText(this, getString(R.string.dont_have_account), Toast.LENGTH_SHORT).show();
        } else if (!isStringLengthOk) {
            ToastUtils.show(R.string.content_words_number_too_many);
        }
        return retvalue;
    }

    /**
     * 解析标签字符串到微博标签列表
     */
    @DebugLog
    private void loadFeedTags(String statusTagStr) {
        // A null string hides the chosen-tags area; addFeedTag shows it again when a tag is added.
        if (statusTagStr == null) {
            viewHolder.mFeedTagsLayout.setVisibility(View.GONE);
            return;
        }
        // Drops one character at each end, so "[a,b]" becomes "a,b" and yields the tags "a" and
        // "b"; a string shorter than two characters makes substring throw.
        String tmp = statusTagStr.substring(1, statusTagStr.length() - 1);//去掉首尾的括号
        String[] tags = tmp.split(",");
        // Parts are added as they are, without the trimming, duplicate check or limit of eight
        // that addFeedTag applies.
        for (String tagString : tags) {
            StatusTag t = new StatusTag(tagString);
            feedTags.add(t);
        }
        feedTagsAdapter.notifyDataSetChanged();
    }

    /**
     * 初始载入获取其他标签成功之后，就把数据集更新到视图中
     */
    @DebugLog
    public void onEvent(GetSubTagsDoneEvent event) {
        // A failed reply or a missing list leaves myTags unchanged; null relations and relations
        // without a tag are skipped.
        if (event != null && event.isSuccess && event.getTags() != null && event.getTags().getSubscribedStatusTags() != null) {
            //更新myTags视图
            List<StatusTag> mTags = new ArrayList<StatusTag>();
            for (UserTagRelations relation : event.getTags().getSubscribedStatusTags()) {
                if (relation != null && relation.getTag() != null) {
                    mTags.add(relation.getTag());
                }
            }
            addMyTags(mTags);
        }
    }

    @DebugLog
    private void addMyTags(List<StatusTag> mTags) {
        // Tags already in myTags by equals are not added twice.
        if (mTags == null || mTags.size() == 0) return;
        for (StatusTag tag : mTags) {
            if (!myTags.contains(tag)) {
                myTags.add(tag);
            }
        }
        myTagsAdapter.notifyDataSetChanged();
        // Set here rather than in showWhatsCode, so subscribed tags respond to taps only after the
        // first non-empty load; each call sets the listener again.
        viewHolder.mMyTagsView.setOnTagClickListener(new TagsView.OnTagClickListener() {
            @Override
            public void onTagClick(int index) {
                StatusTag tag = myTagsAdapter.getItem(index);
                if (tag != null && tag.isValid()) {
                    addFeedTag(tag);
                }
            }
        });
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            // The Up button acts like Back, so it returns the same canceled result with the tags.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onBackPressed() {
        // isBackBlocked returns false, so Back always returns the tags and closes the screen.
        if (!isBackBlocked()) {
            Intent data = new Intent();
            List<String> stringTags = new ArrayList<String>();
            for (StatusTag tag : feedTags) {
                if (tag != null && tag.isValid()) {
                    stringTags.add(tag.getContent());
                }
            }
            if (stringTags.size() > 0) {
                String editContent = StringUtils.joinStrings(stringTags);
                data.putExtra("tag_list_str", editContent);
            }
            // RESULT_CANCELED still carries tag_list_str when tags exist, so the caller can keep
            // the edited tags without sending.
            setResult(RESULT_CANCELED, data);
            super.onBackPressed();
        }
    }


    /**
     * @return 返回true时拦截返回操作，否则返回false
     */
    private boolean isBackBlocked() {
        return false;
    }

    /**
     * 生成StatusTag并添加到微博标签列表
     */
    @OnClick(R.id.btn_add_tag)
    public void onTagRequired() {
        // The text becomes a new tag and the box is cleared even when addFeedTag refuses the tag.
        // Clearing sends an empty text change to the listener, which disables the add button.
        String key = viewHolder.mEtNewTag.getText().toString();
        StatusTag tag = new StatusTag(key);
        addFeedTag(tag);
        viewHolder.mEtNewTag.setText(null);
    }


    /**
     * 添加标签进微博标签列表
     */
    private void addFeedTag(StatusTag tag) {
        // The area is shown before the limit check, so even a refused tag reveals it.
        if (viewHolder.mFeedTagsLayout.getVisibility() == View.GONE) {
            viewHolder.mFeedTagsLayout.setVisibility(View.VISIBLE);
        }
        // With eight tags already chosen, a ninth is refused with a message.
        if (feedTags.size() >= 8) {
            ToastUtils.show(R.string.warn_max_statuse_tag_number_reached);
        } else {
            Timber.d("tagContentbefore:%s", tag.getContent());
            // Trimming changes the passed tag object itself, so a tag from myTags or the
            // suggestions is edited in place before the duplicate check.
            tag.setContent(tag.getContent().trim());
            Timber.d("tagContentafter:%s", tag.getContent());
            if (TextUtils.isEmpty(tag.getContent())) {
                ToastUtils.show(R.string.warn_add_tag_text_whitespace);
            } else if (feedTags.contains(tag)) {
                ToastUtils.show(R.string.warn_statuse_tag_exist);
            } else {
                feedTags.add(tag);
                feedTagsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Its fields are filled from the given activity's views in the constructor, so the activity's
     * content view must be set before it is built.
     */
    class UserHomeEditVH {
        @InjectView(R.id.et_new_tag)
        DelayAutoCompleteTextView mEtNewTag;
        @InjectView(R.id.btn_add_tag)
        TextView mBtnAddTag;
        @InjectView(R.id.ll_feed_tags)
        LinearLayout mFeedTagsLayout;

        @InjectView(R.id.feed_tagsview)
        TagsView mFeedTagsView;
        @InjectView(R.id.my_tagsview)
        TagsView mMyTagsView;

        UserHomeEditVH(Activity v) {
            ButterKnife.inject(this, v);

        }

    }
}
