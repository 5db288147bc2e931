/*
 * Screen for reposting one feed, optionally also as a comment. onCreate rejects missing login,
 * then loads the feed either from a Gson JSON extra or by id through FeedDao, and finishes early
 * if the feed or its user is invalid. initViews builds the preview, pre-fills the repost chain
 * text and wires the @-friend, emoji and send buttons. Send posts a SendStatusEvent on mBus, bumps
 * the feed's counts locally, stores it and swaps it in ZenriVikApp.feedsInFlight. The activity
 * waits for SendStatuseDoneEvent and then finishes. Location results arrive as
 * GetLocationDoneEvent, either live or read back as a sticky event in onResume.
 */
package com.zenrivik.client.activity.send;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.friends.FriendListActivity;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.GeoInfo;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.GetLocationEvent;
import com.zenrivik.client.net.event.SendStatusEvent;
import com.zenrivik.client.net.event.SendStatuseDoneEvent;
import com.zenrivik.client.utils.CheatSheet;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.view.FeedContentHandler;
import com.zenrivik.client.view.FeedEditText;

import hugo.weaving.DebugLog;

import java.math.BigDecimal;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Registered with the emoji fragment as both emoji-click and backspace listener; both edit
 * mEditContent directly.
 */
public class RepostWeiboActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Extra holding the feed as JSON; onCreate reads it first and uses EXTRA_FEED_ID only when it
     * is absent.
     */
    public static final String EXTRA_FEED_STR = "intent_ret_feed_str";
    public static final String EXTRA_FEED_ID = "intent_ret_feed_id";
    /**
     * Request code passed to the friend picker and matched in onActivityResult.
     */
    public static final int REQUEST_AT_USER = 3;
    @InjectView(R.id.status_new_content)
    FeedEditText mEditContent;
    @InjectView(R.id.cb_write_location)
    TextView mLocationTv;
    @InjectView(R.id.iv_retfeed_image)
    ImageView mRetFeedIv;
    @InjectView(R.id.tv_retfeed_name)
    TextView mRetFeedNameTv;
    @InjectView(R.id.tv_retfeed_content)
    TextView mRetFeedContentTv;
    /**
     * Filled by the inject adapter; used only to store the returned statuses after a successful
     * send.
     */
    @Inject
    DaoSession mDaoSession;

    /**
     * gps坐标信息
     */
    private GeoInfo mGeoInfo;
    /**
     * 获取的位置信息
     */
    private String mLocation;
    /**
     * gps图片
     */
    private ImageView mGpsIv = null;
    /**
     * 位置信息事件
     */
    GetLocationDoneEvent mLocationDoneEvent = null;
    /**
     * GSON for parsing args of Intent
     */
    @Inject
    Gson mGson;
    @InjectView(R.id.cb_as_comment)
    CheckBox mAsCommentCb;
    private EmojiconsFragment mEmojiconsFragment;
    private RelativeLayout mContainer = null;

    @OnCheckedChanged(R.id.cb_as_comment)
    void onChecked(boolean checked) {
        mAsComment = checked;
    }

    /**
     * retweeted feed
     */
    private Feed mRetFeed;
    /**
     * Starts true to match setChecked(true) in initViews.
     */
    private boolean mAsComment = true;

    /**
     * The JSON must deserialize to a Feed whose feed and user are both valid, or onCreate finishes
     * the activity.
     */
    public static Intent createIntentFromJson(Context ctx, String json) {
        Intent intent = new Intent(ctx, RepostWeiboActivity.class);
        intent.putExtra(EXTRA_FEED_STR, json);
        return intent;
    }

    /**
     * pid must be positive, and the feed must be loadable through FeedDao, otherwise the activity
     * finishes.
     */
    public static Intent createIntentFromFeedId(Context ctx, long pid) {
        Intent intent = new Intent(ctx, RepostWeiboActivity.class);
        intent.putExtra(EXTRA_FEED_ID, pid);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RepostWeiboActivity");
        MobclickAgent.onResume(this);
        //检查上一次的定位结果来源与上次定位是否处于使用状态
        mLocationDoneEvent = mBus.getStickyEvent(GetLocationDoneEvent.class);
        if (mLocationDoneEvent != null
                && mLocationDoneEvent.getBDLocation() != null) {
            showLocation(mLocationDoneEvent.getBDLocation());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RepostWeiboActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.cb_write_location)
    public void addOrDelLocation() {
        // Only requests a location while the label is empty; once any text, including the error
        // text, is shown, taps do nothing.
        if (TextUtils.isEmpty(mLocationTv.getText())) {
            requestLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AT_USER:
                    String username = data.getStringExtra("intent_pick_user");
                    String content = mEditContent.getText().toString();
                    if (!Strings.isNullOrEmpty(username)) {
                        // The duplicate test is a plain substring check, so a name that appears
                        // anywhere in the text, even inside a longer word, is rejected.
                        if (!Strings.isNullOrEmpty(content) && content.contains(username)) {
                            Toast.makeText(this, getString(R.string.already_at), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The count is taken on the text before insertion and rejected only when
                        // it already exceeds 10, so content with exactly 10 mentions still accepts
                        // an eleventh.
                        int num = FeedContentHandler.getAtNumber(content, true);
                        if (num > 10) {
                            Toast.makeText(this, getString(R.string.exceed_at_limit), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The name goes in at the selection start and the cursor moves past it.
                        // With the cursor at 2 and a 5-character name, the new cursor is 7.
                        int index = mEditContent.getSelectionStart();
                        StringBuilder sb = new StringBuilder(
                                content);
                        sb.insert(index, username);
                        mEditContent.setText(sb.toString());
                        mEditContent.setSelection(index + username.length());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @DebugLog
    protected void onStart() {
        super.onStart();
    }

    /**
     * 切换表情和界面窗口
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and only leaves the screen when the panel is
        // hidden.
        if (mEmojiconsFragment != null && mEmojiconsFragment.isVisible()) {
            toggleEmojiPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity can decide whether to show the GPS icon.
        outState.putParcelable("geoInfo", mGeoInfo);
        outState.putString("location", mLocation);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            mGeoInfo = savedInstanceState.getParcelable("geoInfo");
            mLocation = savedInstanceState.getString("location");

            // The icon shows only when both the coordinates and the address text were restored;
            // otherwise it is hidden.
            if (mGeoInfo != null && !TextUtils.isEmpty(mLocation)) {
                showGpsIcon();
            } else {
                hideGpsIcon();
            }
        }
    }

    /**
     * OnCreate函数中初始化mGpsIv
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login check comes before any intent parsing; without a valid token the user is sent
        // to login and no views are built.
        if (!ZenriVikApp.getInstance().isTokenValid()) {
            Toast.makeText(this, getString(R.string.failed_because_of_no_account), Toast.LENGTH_SHORT).show();
            startActivity(LoginActivity.createIntent());
            finish();
        } else {
            String feedStr = getIntent().getStringExtra(EXTRA_FEED_STR);
            if (feedStr == null) {
                // The -1 default makes a missing id fail the positive-id test.
                if (getIntent().getLongExtra(EXTRA_FEED_ID, -1) <= 0) {
                    Timber.d("feed id is not valid");
                    finish();
                    return;
                }
                mRetFeed = FeedDao.getInstance(this).loadFeed(getIntent().getLongExtra(EXTRA_FEED_ID, -1));
                // The user must also be valid because initViews and buildRepostContent dereference
                // it without further checks.
                if (mRetFeed == null || !mRetFeed.isValid() || mRetFeed.getUser() == null || !mRetFeed.getUser().isValid()) {
                    Timber.d("mRetFeed is not valid");
                    finish();
                    return;
                }
            } else {
                mRetFeed = mGson.fromJson(feedStr, Feed.class);
                if (mRetFeed == null || !mRetFeed.isValid() || mRetFeed.getUser() == null || !mRetFeed.getUser().isValid()) {
                    Timber.d("mRetFeed is not valid");
                    finish();
                    return;
                }
            }
            // Reached only when mRetFeed and its user passed validation.
            initViews();
        }
    }

    private String buildRepostContent() {
        // Only a feed that is itself a repost yields a chain. For uid 42, name Ann and content
        // "hi" the result is " //@42(Ann):hi", with a leading space.
        if (mRetFeed != null && mRetFeed.isValid() && mRetFeed.isRepost()) {
            return " //" + "@" + mRetFeed.getUser().getUid() + "(" + mRetFeed.getUser().getName() + "):" + mRetFeed.getContent();
        } else {
            return "";
        }
    }

    private void initViews() {
        setContentView(R.layout.repostactivity_layout);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.repost_weibo);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // The preview shows the feed's first image if it has any, otherwise the author's avatar,
        // otherwise it leaves the view as inflated.
        if (mRetFeed.getImage() != null && mRetFeed.getImage().size() > 0) {
            ZenriVikApp.getInstance().getPicasso().load(mRetFeed.getImage().get(0))
                    .error(R.drawable.ic_error_loadingsmall)
                    .resizeDimen(R.dimen.timeline_feed_image_3_width, R.dimen.timeline_feed_image_3_height)
                    .centerCrop()
                    .into(mRetFeedIv);
        } else if (!Strings.isNullOrEmpty(mRetFeed.getUser().getAvatar_url())) {
            Utility.loadResizedImage(this, mRetFeed.getUser().getAvatar_url(),
                    R.dimen.timeline_feed_image_3_width, R.dimen.timeline_feed_image_3_height,
                    R.drawable.ic_error_loadingsmall, mRetFeedIv);
        }

        if (!Strings.isNullOrEmpty(mRetFeed.getContent()))
            mRetFeedContentTv.setText(mRetFeed.getContent());

        if (!Strings.isNullOrEmpty(mRetFeed.getUser().getName()))
            mRetFeedNameTv.setText(FeedCardUtils.formatUserTag(mRetFeed));

        mAsCommentCb.setChecked(true);
        final View actionBarCustomView = getLayoutInflater().inflate(
                R.layout.writeweiboactivity_title_layout, null);
        TextView numTv = (TextView) actionBarCustomView.findViewById(R.id.content_number);
        // The character counter from the shared title layout is hidden on this screen.
        numTv.setVisibility(View.GONE);
        mGpsIv = (ImageView) actionBarCustomView.findViewById(R.id.have_gps);
        //弹出menu删除gps
        final PopupMenu menu = new PopupMenu(RepostWeiboActivity.this, mGpsIv);
        menu.inflate(R.menu.popmenu_gps);
        mGpsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.show();
            }
        });
        actionBar.setCustomView(actionBarCustomView,
                new ActionBar.LayoutParams(Gravity.RIGHT));
        actionBar.setDisplayShowCustomEnabled(true);
        mEditContent.setDrawingCacheEnabled(true);
        mEditContent.setHint(mResources.getString(R.string.repost_weibo));
        // The cursor goes to 0 so the user's own words are typed before the quoted chain.
        if (!Strings.isNullOrEmpty(buildRepostContent())) {
            mEditContent.setText(buildRepostContent());
            mEditContent.setSelection(0);
        }
        final BottomButtonClickListener bottomClickListener = new BottomButtonClickListener();
        findViewById(R.id.menu_at).setOnClickListener(bottomClickListener);
        findViewById(R.id.menu_emoticon).setOnClickListener(bottomClickListener);
        findViewById(R.id.menu_send).setOnClickListener(bottomClickListener);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_at), R.string.at_other);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_emoticon), R.string.add_emoticon);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_send), R.string.send);

        // The fragment comes from the layout and starts hidden; toggleEmojiPanel and the emoticon
        // button rely on its visibility to know the panel state.
        mEmojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.fm_send_feed_emojicons);
        mEmojiconsFragment.b(mEditContent);

        getSupportFragmentManager().beginTransaction().hide(mEmojiconsFragment).commit();
        //主窗口
        mContainer = (RelativeLayout) findViewById(R.id.container);

        // Tapping the text box resets the emoticon icon and asks to switch back to the keyboard,
        // which does nothing while the panel is hidden.
        mEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView iv = (ImageView) findViewById(R.id.menu_emoticon);
                iv.setImageResource(R.drawable.ib_write_feed_biaoqing);
                toggleEmojiPanel(true);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the screen; the super call still runs after it.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One listener serves the @, emoticon and send buttons and dispatches on the view id.
     */
    private class BottomButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // @好友
                case R.id.menu_at:
                    // The picked name comes back through onActivityResult under REQUEST_AT_USER.
                    startActivityForResult(
                            FriendListActivity.createIntent(RepostWeiboActivity.this, ZenriVikApp.getInstance().getCurrentUid(), 2, 101, false),
                            REQUEST_AT_USER);
                    break;
                // 加表情
                case R.id.menu_emoticon:
                    ImageButton ib = (ImageButton) v;
                    // A visible panel switches back to the keyboard; a hidden one opens the
                    // picker, told whether the keyboard is currently up.
                    if (mEmojiconsFragment.isVisible()) {
                        ib.setImageResource(R.drawable.ib_write_feed_biaoqing);
                        toggleEmojiPanel(true);
                    } else {
                        ib.setImageResource(R.drawable.btn_keyboard_small_selector);
                        showEmojiPicker(SmileyPickerUtility.isKeyboardShown(RepostWeiboActivity.this));
                    }
                    break;
                // 发送
                case R.id.menu_send:
                    if (canSend()) {
                        Statuses statuses = new Statuses(Statuses.Type.TEXT);
                        // Empty text is replaced by the repost_weibo string, so a send is never
                        // empty.
                        if (Strings.isNullOrEmpty(mEditContent.getText().toString())) {
                            statuses.setContent(mResources.getString(R.string.repost_weibo));
                        } else {
                            statuses.setContent(mEditContent.getText().toString());
                        }
                        if (statuses != null) {
                            // The send itself is asynchronous; the event carries the feed id and
                            // the current mAsComment choice.
                            mBus.post(new SendStatusEvent(true, mRetFeed.getId(), mAsComment, statuses));
                            // The old entry is removed and the updated object re-added, so
                            // feedsInFlight holds the feed with the new counts.
                            if (ZenriVikApp.feedsInFlight.contains(mRetFeed)) {
                                ZenriVikApp.feedsInFlight.remove(mRetFeed);
                            }
                            // The counts are raised locally before any server reply: repost count
                            // always, comment count only when mAsComment is set.
                            mRetFeed.setRepostCount(mRetFeed.getRepostCount() + 1);
                            if (mAsComment) {
                                mRetFeed.setCommentCount(mRetFeed.getCommentCount() + 1);
                            }
                            FeedDao.getInstance(RepostWeiboActivity.this).storeSingleFeedToDb(mRetFeed, true);
                            ZenriVikApp.feedsInFlight.add(mRetFeed);
                            // The loading indicator stays up until onEvent(SendStatuseDoneEvent)
                            // hides it.
                            showLoadingWithMessage(true, mResources.getString(R.string.sending));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Bus callback for the send result. The loading indicator is hidden and the activity finishes
     * on success and on failure alike. Only a success stores valid returned statuses, replaces the
     * converted feed in feedsInFlight and sets logoutInFlight.
     */
    public void onEvent(SendStatuseDoneEvent event) {
        showLoading(false);
        if (event != null && event.isSuccess) {
            Statuses mStatuses = event.mStatuses;
            if (mStatuses != null && mStatuses.isValid()) {
                mDaoSession.getStatusesDao().insertOrReplace(mStatuses);
            }
            Toast.makeText(this, mResources.getString(R.string.send_sucess), Toast.LENGTH_SHORT)
                    .show();
            Feed feed = FeedDao.getInstance(this).statusesToFeed(mStatuses);
            if (ZenriVikApp.feedsInFlight.contains(feed)) {
                ZenriVikApp.feedsInFlight.remove(feed);
            }
            ZenriVikApp.feedsInFlight.add(feed);
            ZenriVikApp.logoutInFlight.set(true);
        }
        finish();
    }

    /**
     * Sending needs a valid feed, a valid token and at most 2000 words as counted by getStringDisplayLength.
     * At 2005 words residuCount is -5 and the edit box shows an error. Both messages can appear
     * together.
     */
    private boolean canSend() {
        // A missing or invalid feed blocks sending silently, with no toast and no error on the
        // edit box.
        if (mRetFeed != null && mRetFeed.isValid()) {
            boolean canSend = true;
            String contentStr = mEditContent.getText().toString();
            boolean hasAccount = ZenriVikApp.getInstance().isTokenValid();
            int residuCount = 2000
                    - Utility.getStringDisplayLength(contentStr);
            final boolean shortEnough = residuCount >= 0;
            if (!(hasAccount && shortEnough)) {
                canSend = false;
                if (!hasAccount) {
                    Toast.makeText(this,
                            getString(R.string.dont_have_account),
                            Toast.LENGTH_SHORT).show();
                }
                if (!shortEnough) {
                    mEditContent.setError(getString(R.string.content_words_number_too_many));
                }
            }
            return canSend;
        } else {
            return false;
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditContent);
    }

    /**
     * 显示表情面板
     */
    private void showEmojiPicker(boolean hasPreInputMethod) {
        // The keyboard height is handed to the panel, and the container is pinned to the app's
        // content height.
        mEmojiconsFragment.a(this,
                hasPreInputMethod, SmileyPickerUtility.getKeyboardHeight(this));
        setContainerHeight(SmileyPickerUtility.getAppContentHeight(this));
    }

    /**
     * 隐藏表情面板，可选择切换到键盘
     */
    public void toggleEmojiPanel(boolean isEmojiPanelOpen) {
        // Does nothing while the panel is hidden. true switches to the keyboard and restores the
        // container's weight 200 ms later; false closes the panel and restores it at once.
        if (mEmojiconsFragment.isVisible()) {
            if (isEmojiPanelOpen) {
                // 切换到键盘
                setContainerHeight(SmileyPickerUtility.getAppContentHeight(this));
                mEmojiconsFragment.a(this);
                SmileyPickerUtility.showKeyboard(mEditContent); // 触发键盘显示
                mEditContent.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                showWhatsCode();
                            }
                        }, 200);
            } else { // 关闭表情面板
                mEmojiconsFragment.a(this);
                showWhatsCode();// 隐藏表情和键盘后content所占的空间
            }
        }
    }

    /**
     * 按给定高度固定主窗口
     */
    private void setContainerHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        // Subtracting the top margin keeps the margin plus height equal to the given height: 1200
        // with a 48 margin gives 1152. Weight 0 makes that fixed height apply.
        lp.height = height - lp.topMargin; // 高度应该减掉
        lp.weight = 0.0f;
    }

    /**
     * 显示写微博
     */
    public void showWhatsCode() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        // Weight 1 lets the container fill the remaining space again; the height set by
        // setContainerHeight is left as it was.
        lp.weight = 1.0f;
    }

    private void requestLocation() {
        // The result comes back through onEvent(GetLocationDoneEvent), and onResume also reads it
        // back as a sticky event.
        mBus.post(new GetLocationEvent());
    }

    /**
     * 收到定位结果后显示位置
     */
    public void onEvent(GetLocationDoneEvent event) {
        // The event's location may be null; showLocation then shows the error text.
        showLocation(event.getBDLocation());
    }

    /**
     * 显示位置
     *
     * @param location
     */
    private void showLocation(BDLocation location) {
        // The error text is the default. An address is preferred. Otherwise non-zero coordinates
        // are shown longitude first, rounded half-up to 2 decimals: longitude 116.404 and latitude
        // 39.915 give "116.40 39.92". A zero on either axis keeps the error text.
        String addressStr = getResources().getString(R.string.get_location_wrong);
        if (location != null && location.hasAddr()) {
            addressStr = location.getAddrStr();
        } else if (location != null && location.getLatitude() != 0
                && location.getLongitude() != 0) {
            BigDecimal loancont = BigDecimal.valueOf(location.getLongitude());
            BigDecimal loancont1 = BigDecimal.valueOf(location.getLatitude());
            addressStr = loancont.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString()
                    + " "
                    + loancont1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString();
        }
        mLocationTv.setText(addressStr);
    }

    /**
     * 显示gps
     */
    private void showGpsIcon() {
        mGpsIv.setVisibility(View.VISIBLE);
        // The tooltip shows mLocation, the address text restored from saved state.
        CheatSheet.setTooltipText(this, mGpsIv, mLocation);
    }

    private void hideGpsIcon() {
        mGpsIv.setVisibility(View.GONE);
    }
}
