/*
 * Screen for writing a comment on a feed, or a reply to one of its comments, and posting it
 * through the event bus. onCreate rejects a missing login and loads the target feed from JSON or
 * by id from FeedDao; setupViews then wires the action bar, the bottom buttons and the emoji
 * panel. Sending posts a CommentStatusEvent or ReplyCommentEvent, and the matching done event
 * posts a GetStatusListEvent. GetStatusesListDoneEvent stores the refreshed feed, shows the result
 * and closes the screen. Location text comes from GetLocationDoneEvent, either sticky on resume or
 * delivered after a request.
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
import com.zenrivik.client.model.GeoInfo;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.CommentStatusDoneEvent;
import com.zenrivik.client.net.event.CommentStatusEvent;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.GetLocationEvent;
import com.zenrivik.client.net.event.GetStatusListEvent;
import com.zenrivik.client.net.event.GetStatusesListDoneEvent;
import com.zenrivik.client.net.event.ReplyCommentDoneEvent;
import com.zenrivik.client.net.event.ReplyCommentEvent;
import com.zenrivik.client.utils.CheatSheet;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.view.FeedContentHandler;
import com.zenrivik.client.view.FeedEditText;

import hugo.weaving.DebugLog;

import java.math.BigDecimal;

import javax.inject.Inject;

public class CommentWeiboActivity extends BaseActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    /**
     * Intent extras: a feed as JSON or a feed id selects the target, and the reply flag plus the
     * real feed id switch the screen to reply mode; the create*Intent helpers fill them.
     */
    public static final String EXTRA_RET_FEED_STR = "intent_ret_feed_str";
    public static final String EXTRA_RET_FEED_ID = "intent_ret_feed_id";
    public static final String EXTRA_IS_REPLY_COMMENT = "intent_is_reply_comment";
    public static final String EXTRA_REAL_FEED_ID_WHEN_REPLY_COMMENT = "intent_real_feed_id_when_reply_comment";
    /**
     * Request code for FriendListActivity; onActivityResult uses the result to insert the picked
     * user name.
     */
    public static final int REQUEST_AT_USER = 3;
    private EmojiconsFragment emojiconsFragment;

    @InjectView(R.id.status_new_content)
    FeedEditText mEditContent;

    @InjectView(R.id.cb_write_location)
    TextView mLocationTv;

    @InjectView(R.id.cb_as_comment)
    CheckBox mAsCommentCb;

    private ImageView gpsIcon = null;
    /**
     * Last location result seen, read from the bus's sticky GetLocationDoneEvent on each onResume.
     */
    GetLocationDoneEvent locationEvent = null;
    /**
     * geoInfo and location are written only in onRestoreInstanceState and are saved again in
     * onSaveInstanceState; together they decide whether the gps icon is shown.
     */
    private GeoInfo geoInfo;
    private String location;
    /**
     * 默认为评论微博
     */
    private boolean asComment = true;
    /**
     * 是否是回复评论
     */
    boolean isReplyComment = false;
    /**
     * 如果是回评论，那么真实的微博ID
     */
    private Long realFeedId;
    @Inject
    Gson mGson;

    private Feed feed;
    private RelativeLayout container = null;

    /**
     * Called by the checked-change listener on cb_as_comment; setupViews checks the box at start,
     * which matches the true default.
     */
    @OnCheckedChanged(R.id.cb_as_comment)
    void onChecked(boolean asComment) {
        this.asComment = asComment;
    }

    /**
     * Reply intent: the feed is the item being replied to, whose user name goes into the hint and
     * the @ prefix. realFeedIdWhenReplyComment must be positive, or onCreate finishes at once.
     */
    public static Intent createReplyIntentFromFeedJson(Context context, String feed, boolean isReplyComment, long realFeedIdWhenReplyComment) {
        Intent intent = new Intent(context, CommentWeiboActivity.class);
        intent.putExtra(EXTRA_RET_FEED_STR, feed);
        intent.putExtra(EXTRA_IS_REPLY_COMMENT, isReplyComment);
        intent.putExtra(EXTRA_REAL_FEED_ID_WHEN_REPLY_COMMENT, realFeedIdWhenReplyComment);
        return intent;
    }

    /**
     * Same as the JSON variant, but the feed is loaded from FeedDao by id; a non-positive feedId
     * makes onCreate finish.
     */
    public static Intent createReplyIntentFromFeedId(Context context, long feedId, boolean isReplyComment, long realFeedIdWhenReplyComment) {
        Intent intent = new Intent(context, CommentWeiboActivity.class);
        intent.putExtra(EXTRA_RET_FEED_ID, feedId);
        intent.putExtra(EXTRA_IS_REPLY_COMMENT, isReplyComment);
        intent.putExtra(EXTRA_REAL_FEED_ID_WHEN_REPLY_COMMENT, realFeedIdWhenReplyComment);
        return intent;
    }

    /**
     * Plain comment intent: with no reply flag, onCreate reads false and skips the real feed id
     * check.
     */
    public static Intent createIntentFromFeedJson(Context context, String feed) {
        Intent intent = new Intent(context, CommentWeiboActivity.class);
        intent.putExtra(EXTRA_RET_FEED_STR, feed);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommentWeiboActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
        // Reuses a location delivered earlier, because a sticky event stays on the bus. Without
        // this, the location line would stay empty until a new request returns.
        locationEvent = mBus.getStickyEvent(GetLocationDoneEvent.class);
        if (locationEvent != null && locationEvent.getBDLocation() != null)
            showLocation(locationEvent.getBDLocation());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentWeiboActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.cb_write_location)
    public void addOrDelLocation() {
        // A location is requested only while the text is empty; a click on a filled location line
        // does nothing.
        if (TextUtils.isEmpty(mLocationTv.getText()))
            requestLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the text untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AT_USER: {
                    String pickUser = data.getStringExtra("intent_pick_user");
                    String contentText = mEditContent.getText().toString();

                    if (!Strings.isNullOrEmpty(pickUser)) {
                        // Rejects a user already mentioned, found by a plain substring match on
                        // the whole text, and rejects a text that already holds more than 10
                        // mentions; each case shows a short toast.
                        if (!Strings.isNullOrEmpty(contentText) && contentText.contains(pickUser)) {
                            Toast.makeText(this, getString(R.string.already_at), 0).show();
                        } else if (FeedContentHandler.getAtNumber(contentText, true) > 10) {
                            Toast.makeText(this, getString(R.string.exceed_at_limit), 0).show();
                        } else {
                            // Inserts the picked name at the cursor and moves the cursor past it.
                            // For example, text "hi there" with the cursor at 3 and pick "@bob "
                            // gives "hi @bob there" with the cursor at 8.
                            int selectionStart = mEditContent.getSelectionStart();
                            StringBuilder stringBuilder = new StringBuilder(contentText);
                            stringBuilder.insert(selectionStart, pickUser);
                            mEditContent.setText(stringBuilder.toString());
                            mEditContent.setSelection(selectionStart + pickUser.length());
                        }
                    }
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

    @Override
    public void onBackPressed() {
        // Back first closes a visible emoji panel; only a second press leaves the screen.
        if (emojiconsFragment != null && emojiconsFragment.isVisible())
            toggleEmojiPanel(false);
        else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the location pair so that a recreated activity can restore the gps icon state.
        outState.putParcelable("geoInfo", geoInfo);
        outState.putString("location", location);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            geoInfo = savedInstanceState.getParcelable("geoInfo");
            location = savedInstanceState.getString("location");
            // Both values are needed to show the icon with the location as its tooltip, and either
            // one missing hides it. This relies on setupViews having set gpsIcon during onCreate,
            // which runs before onRestoreInstanceState.
            if (geoInfo != null && !TextUtils.isEmpty(location))
                showSavedLocation();
            else
                hideLocationTag();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentactivity_layout);
        ButterKnife.inject(this);

        // Without a valid token, the user is sent to login and the method returns before any feed
        // is loaded or any view is set up.
        if (!ZenriVikApp.getInstance().isTokenValid()) {
            Toast.makeText(this, getString(R.string.failed_because_of_no_account), Toast.LENGTH_SHORT).show();
            startActivity(LoginActivity.createIntent());
            finish();
            return;
        }

        String feedContent = getIntent().getStringExtra(EXTRA_RET_FEED_STR);
        // The JSON extra takes precedence. The id extra is used only when the JSON is absent, and
        // a missing or non-positive id (default -1) closes the screen.
        if (feedContent == null) { //根据ID来
            //再根据id来加载
            if (getIntent().getLongExtra(EXTRA_RET_FEED_ID, -1l) > 0) {
                feed = FeedDao.getInstance(this).loadFeed(getIntent().getLongExtra(EXTRA_RET_FEED_ID, -1l));
                // The feed and its user must both exist and pass isValid, because setupViews and
                // the send path read the user's name and id without further checks.
                if (null == feed || !feed.isValid() || feed.getUser() == null || !feed.getUser().isValid()) {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        } else {
            //先根据Json串来
            feed = mGson.fromJson(feedContent, Feed.class);
            if (null == feed || !feed.isValid() || feed.getUser() == null || !feed.getUser().isValid()) {
                finish();
                return;
            }
        }

        isReplyComment = getIntent().getBooleanExtra(EXTRA_IS_REPLY_COMMENT, false);
        if (isReplyComment) {
            // In reply mode the real feed id must be positive; it is the id refreshed after the
            // reply succeeds.
            realFeedId = getIntent().getLongExtra(EXTRA_REAL_FEED_ID_WHEN_REPLY_COMMENT, -1l);
            if (realFeedId <= 0l) {
                finish();
                return;
            }
        }
        setupViews();
    }

    private void setupViews() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        final String title = getString(R.string.comment_weibo);
        actionBar.setTitle(title);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        mAsCommentCb.setChecked(true);

        View customView = getLayoutInflater().inflate(R.layout.writeweiboactivity_title_layout, null);
        TextView numTv = (TextView) customView.findViewById(R.id.content_number);
        numTv.setVisibility(View.GONE);
        gpsIcon = (ImageView) customView.findViewById(R.id.have_gps);
        // The popup menu is anchored on the gps icon in the custom action bar view and opens when
        // that icon is tapped.
        final PopupMenu menu = new PopupMenu(this, gpsIcon);
        menu.inflate(R.menu.popmenu_gps);

        gpsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.show();
            }
        });

        // The custom title view sits at the right of the action bar, with its character counter
        // hidden on this screen.
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(Gravity.RIGHT));
        actionBar.setDisplayShowCustomEnabled(true);

        mEditContent.setDrawingCacheEnabled(true);
        if (isReplyComment) {
            mEditContent.setHint(String.format(mResources.getString(R.string.reply_comment_tip_format), feed.getUser().getName()));
        }
        BottomButtonClickListener listener = new BottomButtonClickListener();
        findViewById(R.id.menu_at).setOnClickListener(listener);
        findViewById(R.id.menu_emoticon).setOnClickListener(listener);
        findViewById(R.id.menu_send).setOnClickListener(listener);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_at), R.string.at_other);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_emoticon), R.string.add_emoticon);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_send), R.string.send);

        // for emotions
        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.fm_send_feed_emojicons);
        emojiconsFragment.b(mEditContent);
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
        container = (RelativeLayout) (this.findViewById(R.id.container));

        // Tapping the text field resets the emoticon button icon and gives control back to the
        // keyboard if the emoji panel is open.
        mEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView = (ImageView) findViewById(R.id.menu_emoticon);
                imageView.setImageResource(R.drawable.ib_write_feed_biaoqing);
                toggleEmojiPanel(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private class BottomButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menu_at: {
                    // Opens the friend list for the current user; the picked name comes back to
                    // onActivityResult under REQUEST_AT_USER.
                    Intent intent = FriendListActivity.createIntent(CommentWeiboActivity.this, ZenriVikApp.getInstance().getCurrentUid(), 2, 101,
                            false);
                    startActivityForResult(intent, REQUEST_AT_USER);
                }
                break;

                case R.id.menu_emoticon:
                    ImageButton imageButton = (ImageButton) v;
                    // While the panel is open, a tap switches back to the keyboard. Otherwise the
                    // tap opens the panel and tells it whether the system keyboard is showing; the
                    // button icon shows the mode a tap will switch to.
                    if (emojiconsFragment.isVisible()) {
                        imageButton.setImageResource(R.drawable.ib_write_feed_biaoqing);
                        toggleEmojiPanel(true);
                    } else {
                        imageButton.setImageResource(R.drawable.btn_keyboard_small_selector);
                        showEmojiPanel(SmileyPickerUtility.isKeyboardShown(CommentWeiboActivity.this));
                    }
                    break;

                case R.id.menu_send:
                    if (canSend()) {
                        if (isReplyComment) {
                            // A reply is sent to the replied-to item's id, as text with an @
                            // prefix built from that user's uid and name. A plain comment sends
                            // the text unchanged to the feed id.
                            String prefix = String.format(mResources.getString(R.string.reply_comment_at_format), String.valueOf(feed.getUser().getUid()), feed.getUser().getName());
                            mBus.post(new ReplyCommentEvent(feed.getId(), prefix + mEditContent.getText().toString()));
                        } else {
                            mBus.post(new CommentStatusEvent(feed.getId(), mEditContent.getText().toString()));
                        }
                        // The loading indicator stays until the matching done event calls
                        // showLoading(false).
                        showLoadingWithMessage(true, mResources.getString(R.string.sending));
                    }
                    break;
            }
        }
    }

    /**
     * Checks the feed, then non-empty text, the login token and the length. Any failure shows a
     * message and returns false.
     */
    private boolean canSend() {
        if (feed == null || !feed.isValid())
            return false;
        boolean textOk = !TextUtils.isEmpty(mEditContent.getText().toString());
        boolean accountOk = ZenriVikApp.getInstance().isTokenValid();
        // The remaining room is 400 minus Utility's display length of the text. For example, a
        // length of 410 leaves -10 and blocks sending, while exactly 400 leaves 0 and is allowed.
        int number = 400 - Utility.getStringDisplayLength(mEditContent.getText().toString());
        boolean numberOk = number >= 0;

        if (textOk && accountOk && numberOk) {
            return true;
        } else {
            // Empty text together with no account gets one combined toast; otherwise only
            // whichever of the two problems applies is reported.
            if (!textOk && !accountOk) {
                Toast.makeText(this, getString(R.string.content_cant_be_empty_and_dont_have_account), 0).show();
            } else if (!textOk) {
                mEditContent.setError(getString(R.string.content_cant_be_empty));
            } else if (!accountOk) {
                Toast.makeText(this, getString(R.string.dont_have_account), 0).show();
            }
            // The length check is separate, so its error can appear alongside an account toast.
            if (!numberOk) {
                mEditContent.setError(getString(R.string.content_words_number_too_many));
            }
            return false;
        }
    }

    /**
     * Emoji picks and backspaces from the panel edit mEditContent through the fragment's static
     * helpers.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditContent);
    }


    /**
     * A failed or missing reply result closes the screen with no message. On success, the real
     * feed is fetched again so its refreshed copy can be stored.
     */
    public void onEvent(ReplyCommentDoneEvent event) {
        showLoading(false);
        if (event == null || !event.isSuccess) {
            finish();
            return;
        }
        mBus.post(new GetStatusListEvent(new long[]{realFeedId}));
    }

    public void onEvent(CommentStatusDoneEvent event) {
        showLoading(false);
        if (event == null || !event.isSuccess) {
            finish();
            return;
        }
        // A plain comment refreshes the commented feed itself rather than a separate real feed id.
        mBus.post(new GetStatusListEvent(new long[]{feed.getId()}));
    }

    @DebugLog
    public void onEvent(GetStatusesListDoneEvent event) {
        // Handles the refresh posted by either done handler above. Success needs a non-empty list,
        // and the first item is taken as the sent feed.
        if (null != event && event.isSuccess && event.mFeedList != null && event.mFeedList.size() > 0) {
            FeedDao.getInstance(this).storeToDb(event.mFeedList, false);
            Toast.makeText(this, mResources.getString(R.string.send_sucess), Toast.LENGTH_SHORT).show();
            Feed sentFeed = event.mFeedList.get(0);
            // Removing before adding means an equal entry already in feedsInFlight is replaced by
            // this fresh copy rather than kept alongside it.
            if (ZenriVikApp.feedsInFlight.contains(sentFeed)) {
                ZenriVikApp.feedsInFlight.remove(sentFeed);
            }
            ZenriVikApp.feedsInFlight.add(sentFeed);
            ZenriVikApp.logoutInFlight.set(true);
        } else {
            Toast.makeText(this, mResources.getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
        }
        // The screen closes whether the refresh succeeded or not; the toast tells which.
        finish();
    }

    private void showEmojiPanel(boolean isSysKBShowing) {
        // The fragment receives the keyboard height, and the container then gets a fixed height
        // taken from the app height.
        emojiconsFragment.a(this, isSysKBShowing, SmileyPickerUtility.getKeyboardHeight(this));
        setContainerHeight(SmileyPickerUtility.getAppHeight(this));
    }

    /**
     * Does nothing unless the panel is visible. When the keyboard is wanted, the container is
     * pinned to the app height while the keyboard opens, and its weight is restored 200 ms later;
     * otherwise the weight is restored at once.
     */
    public void toggleEmojiPanel(boolean isSysKbVisible) {
        if (emojiconsFragment.isVisible()) {
            if (isSysKbVisible) {
                setContainerHeight(SmileyPickerUtility.getAppHeight(this));
                emojiconsFragment.a(this);
                SmileyPickerUtility.showKeyboard(mEditContent);
                mEditContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showWhatsCode();
                    }
                }, 200);
            } else {
                emojiconsFragment.a(this);
                showWhatsCode();
            }
        }
    }

    private void setContainerHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // Subtracts the top margin so that the container plus its margin equal the given height,
        // and drops the weight so the fixed height applies. For example, 1800 with a 120 margin
        // gives 1680. The params are changed in place.
        layoutParams.height = height - layoutParams.topMargin;
        layoutParams.weight = 0;
    }

    public void showWhatsCode() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // Weight 1 lets the container share the leftover space again, undoing the fixed height
        // from setContainerHeight.
        layoutParams.weight = 1;
    }

    /**
     * 请求获取地理位置信息
     */
    private void requestLocation() {
        // The answer arrives as a GetLocationDoneEvent in the onEvent below.
        mBus.post(new GetLocationEvent());
    }

    public void onEvent(GetLocationDoneEvent event) {
        // A failed lookup leaves the location text unchanged.
        if (null != event && event.isSuccess) {
            showLocation(event.getBDLocation());
        }
    }

    /**
     * 显示地理位置信息
     *
     * @param location 地理位置
     */
    private void showLocation(BDLocation location) {
        // A null location shows the error string. Otherwise the address is preferred; without one,
        // the text is longitude then latitude, each rounded half-up to two decimals, so 116.404
        // and 39.915 give "116.40 39.92".
        String loc = getResources().getString(R.string.get_location_wrong);
        if (location != null) {
            if (location.hasAddr()) {
                loc = location.getAddrStr();
            } else {
                BigDecimal longitude = BigDecimal.valueOf(location.getLongitude());
                BigDecimal latitude = BigDecimal.valueOf(location.getLatitude());
                BigDecimal scaleLongitude = longitude.setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal scaleLatitude = latitude.setScale(2, BigDecimal.ROUND_HALF_UP);
                loc = scaleLongitude.toString() + " " + scaleLatitude.toString();
            }
        }
        // The null check covers a call before inject or after reset has cleared the view fields.
        if (mLocationTv != null)
            mLocationTv.setText(loc);
    }

    /**
     * 显示已经保存的地理位置信息
     */
    private void showSavedLocation() {
        // Shows the gps icon with the saved location string as its tooltip.
        gpsIcon.setVisibility(View.VISIBLE);
        CheatSheet.setTooltipText(this, gpsIcon, this.location);
    }

    /**
     * 隐藏地理位置图标
     */
    private void hideLocationTag() {
        gpsIcon.setVisibility(View.GONE);
    }

}
