/*
 * Collects one status from the editor text, picked pictures, an optional location and tags, all
 * held in activity fields that are saved and restored across recreation and redrawn by showPics,
 * showTags and showLocationText after each change. Helper screens for mentions, gallery, picture
 * preview and tags are opened for a result, and onActivityResult merges their answers back into
 * those fields; the tag page's answer can also trigger sending. A location is asked for by posting
 * GetLocationEvent on the bus and arrives later in onEvent. Sending runs canSend, turns the fields
 * into a Statuses in buildStatuses, hands it to the job queue and finishes. The emoticon panel and
 * the soft keyboard share one container whose layout switches between a fixed height and a weight
 * of one.
 */
package com.zenrivik.client.activity.send;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.JobManager;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.friends.FriendListActivity;
import com.zenrivik.client.activity.imagepicker.CustomGalleryActivity;
import com.zenrivik.client.activity.imageslider.ImageSliderActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.net.event.GetLocationDoneEvent;
import com.zenrivik.client.net.event.GetLocationEvent;
import com.zenrivik.client.utils.CheatSheet;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.StringUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.jobs.PostFeedJob;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.FeedContentHandler;
import com.zenrivik.client.view.FeedEditText;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 发表随笔. Text with @-picker and emoticons, up to MAX_PICS pictures picked with
 * CustomGalleryActivity (previewed and removed in ImageSliderActivity), a link typed into the text,
 * the current location (GetLocationEvent) and tags chosen in WriteWeiboTagActivity. Sending builds a
 * local Statuses and queues a PostFeedJob on the JobManager, which shows it at once as "sending",
 * uploads the pictures and posts it; this screen closes as soon as the job is queued.
 */
public class WriteWeiboActivity extends BaseActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Text the editor starts with (TopicDetailActivity puts "#topic#" here).
     */
    public static final String EXTRA_SHOW_STR = "intent_show_str";
    /**
     * Young tag the status is posted to, selected from the start.
     */
    public static final String EXTRA_TAG_STR = "intent_tag_str";

    /**
     * Request codes that onActivityResult uses to tell the four result sources apart, so each must
     * be distinct.
     */
    public static final int REQUEST_AT_USER = 3;
    public static final int REQUEST_PICK_PICS = 4;
    public static final int REQUEST_PREVIEW_PICS = 5;
    public static final int REQUEST_TAGS = 6;

    /**
     * Most pictures on one status.
     */
    public static final int MAX_PICS = 9;
    /**
     * Most display units of text.
     */
    public static final int MAX_LENGTH = 140;

    /**
     * Injected job queue that receives the PostFeedJob built in send.
     */
    @Inject
    JobManager mJobManager;

    /**
     * Serialises the draft for the tag page, the picture list for the preview, and the image lists
     * inside the built status.
     */
    @Inject
    Gson mGson;

    /**
     * Bound in onCreate after the login check, so they stay null when onCreate finishes early.
     */
    FeedEditText mEditContent;
    TextView mLocationTv;
    TextView mTagsTv;
    LinearLayout mPicsLayout;
    RelativeLayout container;
    /**
     * Views from the action bar's custom layout; they stay null when there is no action bar, which
     * is why updateNumber and showLocationText check them.
     */
    private TextView numTv;
    private ImageView gpsIcon;
    /**
     * Panel fragment taken from the layout in setupViews; only onBackPressed checks it for null.
     */
    private EmojiconsFragment emojiconsFragment;

    /**
     * Picked pictures as "file://" uri strings, in order.
     */
    final ArrayList<String> pics = new ArrayList<>();
    /**
     * Tag names without '#'; entries taken from the tag page are trimmed, non-empty and unique,
     * and showTags adds the '#' for display.
     */
    final ArrayList<String> tags = new ArrayList<>();

    /**
     * Latitude and longitude are set together in onEvent and cleared together in clearLocation; a
     * location counts as attached only while both are non-null, and poi is the label shown and
     * posted with them.
     */
    private Float latitude;
    private Float longitude;
    private String poi;

    /**
     * @param showStr text the editor starts with, may be null
     * @param tag     young tag the status goes to, may be null
     */
    public static Intent createIntent(Context context, String showStr, String tag) {
        // Either extra may be null; onCreate treats null and empty alike and ignores them.
        Intent intent = new Intent(context, WriteWeiboActivity.class);
        intent.putExtra(EXTRA_SHOW_STR, showStr);
        intent.putExtra(EXTRA_TAG_STR, tag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_weibo_activity);

        // Posting needs a login.
        if (!ZenriVikApp.getInstance().isTokenValid()) {
            Toast.makeText(this, getString(R.string.failed_because_of_no_account), Toast.LENGTH_SHORT).show();
            // Returning right after finish keeps the rest of onCreate from binding views and
            // listeners for a screen that is closing.
            finish();
            return;
        }

        mEditContent = ButterKnife.findById(this, R.id.status_new_content);
        mLocationTv = ButterKnife.findById(this, R.id.cb_write_location);
        mTagsTv = ButterKnife.findById(this, R.id.tv_write_tags);
        mPicsLayout = ButterKnife.findById(this, R.id.ll_write_pics);
        container = ButterKnife.findById(this, R.id.container);

        // After recreation the saved pictures, tags and location are used instead of the extras,
        // so the starting text and tag are not applied a second time.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            String showStr = getIntent().getStringExtra(EXTRA_SHOW_STR);
            if (!Strings.isNullOrEmpty(showStr)) {
                mEditContent.setText(showStr);
                // Puts the cursor after the starting text so typing continues from there.
                mEditContent.setSelection(mEditContent.getText().length());
            }
            String tag = getIntent().getStringExtra(EXTRA_TAG_STR);
            // The trimmed check drops a tag made only of spaces, and a tag such as " music " is
            // stored as "music".
            if (!Strings.isNullOrEmpty(tag) && !Strings.isNullOrEmpty(tag.trim())) {
                tags.add(tag.trim());
            }
        }
        // These run after either branch, so the views show restored state and fresh state alike.
        setupViews();
        showPics();
        showTags();
        showLocationText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, keeping the analytics calls paired.
        MobclickAgent.onPageStart("WriteWeiboActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WriteWeiboActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Coordinates are saved only as a pair, so restoreState can use the presence of both keys
        // to know a location was attached.
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("pics", pics);
        outState.putStringArrayList("tags", tags);
        outState.putString("poi", poi);
        if (latitude != null && longitude != null) {
            outState.putFloat("latitude", latitude);
            outState.putFloat("longitude", longitude);
        }
    }

    private void restoreState(Bundle state) {
        // The lists are final, so they are cleared and refilled instead of replaced; a missing key
        // leaves its list empty.
        pics.clear();
        tags.clear();
        if (state.getStringArrayList("pics") != null) {
            pics.addAll(state.getStringArrayList("pics"));
        }
        if (state.getStringArrayList("tags") != null) {
            tags.addAll(state.getStringArrayList("tags"));
        }
        poi = state.getString("poi");
        // Without both keys latitude and longitude stay null, which means no location is attached.
        if (state.containsKey("latitude") && state.containsKey("longitude")) {
            latitude = state.getFloat("latitude");
            longitude = state.getFloat("longitude");
        }
    }

    private void setupViews() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.title_write_weibo);

            // Counter of the characters left, and a gps mark while a location is attached.
            View customView = getLayoutInflater().inflate(R.layout.writeweiboactivity_title_layout, null);
            numTv = (TextView) customView.findViewById(R.id.content_number);
            gpsIcon = (ImageView) customView.findViewById(R.id.have_gps);
            // Gravity.RIGHT places the counter and gps mark at the end of the bar.
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(Gravity.RIGHT));
            actionBar.setDisplayShowCustomEnabled(true);
        }

        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change to the text, including emoticon, mention and link
                // insertions, so the counter always follows the content.
                updateNumber();
            }
        });
        // Sets the counter once for the starting or restored text, before any edit happens.
        updateNumber();

        // One listener serves all six bottom buttons and dispatches on the view id.
        View.OnClickListener listener = new BottomButtonClickListener();
        findViewById(R.id.menu_at).setOnClickListener(listener);
        findViewById(R.id.menu_emoticon).setOnClickListener(listener);
        findViewById(R.id.menu_pic).setOnClickListener(listener);
        findViewById(R.id.menu_link).setOnClickListener(listener);
        findViewById(R.id.menu_tag).setOnClickListener(listener);
        findViewById(R.id.menu_send).setOnClickListener(listener);
        // Long-press tooltips naming each button's action.
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_at), R.string.at_other);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_emoticon), R.string.add_emoticon);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_pic), R.string.write_add_pic);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_link), R.string.write_add_link);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_tag), R.string.write_add_tag);
        CheatSheet.setTooltipFromResource(this, findViewById(R.id.menu_send), R.string.send);

        mLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap asks for the location; a tap on a shown location removes it.
                if (latitude == null || longitude == null) {
                    // The answer arrives in onEvent; until then the label reads as locating, and
                    // on failure with no held location onEvent replaces it with an error text.
                    mBus.post(new GetLocationEvent());
                    mLocationTv.setText(R.string.write_locating);
                } else {
                    clearLocation();
                }
            }
        });
        mTagsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTagPage();
            }
        });

        // for emotions: the panel fragment comes from the layout and starts hidden.
        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.fm_send_feed_emojicons);
        emojiconsFragment.b(mEditContent);
        // Hidden right away, so the panel appears only after a tap on the emoticon button.
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();

        mEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the text puts the emoticon icon back and, when the panel is open, swaps
                // it for the keyboard; toggleEmojiPanel does nothing while the panel is hidden.
                ImageView imageView = (ImageView) findViewById(R.id.menu_emoticon);
                imageView.setImageResource(R.drawable.ib_write_feed_biaoqing);
                toggleEmojiPanel(true);
            }
        });
    }

    /**
     * For example 150 display units show -10 in the counter.
     */
    private void updateNumber() {
        if (numTv != null) {
            // Display length rather than char count is taken from MAX_LENGTH; a negative value
            // means the text is too long, which canSend rejects.
            numTv.setText(String.valueOf(MAX_LENGTH - Utility.getStringDisplayLength(mEditContent.getText().toString())));
        }
    }

    private class BottomButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menu_at:
                    startActivityForResult(FriendListActivity.createIntent(WriteWeiboActivity.this,
                            ZenriVikApp.getInstance().getCurrentUid(), 2, 101, false), REQUEST_AT_USER);
                    break;
                case R.id.menu_emoticon:
                    ImageButton imageButton = (ImageButton) v;
                    // The button shows the other input mode.
                    if (emojiconsFragment.isVisible()) {
                        imageButton.setImageResource(R.drawable.ib_write_feed_biaoqing);
                        toggleEmojiPanel(true);
                    } else {
                        imageButton.setImageResource(R.drawable.btn_keyboard_small_selector);
                        showEmojiPanel(SmileyPickerUtility.isKeyboardShown(WriteWeiboActivity.this));
                    }
                    break;
                case R.id.menu_pic:
                    pickPics();
                    break;
                case R.id.menu_link:
                    showLinkDialog();
                    break;
                case R.id.menu_tag:
                    openTagPage();
                    break;
                case R.id.menu_send:
                    send();
                    break;
                default:
                    break;
            }
        }
    }

    private void pickPics() {
        // The gallery is told how many more pictures it may return, e.g. with 7 held, left is 2;
        // with 9 held it shows a toast and opens nothing.
        int left = MAX_PICS - pics.size();
        if (left <= 0) {
            ToastUtils.show(String.format(mResources.getString(R.string.write_too_many_pic_format), MAX_PICS));
            return;
        }
        // The last argument is the message the gallery shows when its own limit is reached.
        startActivityForResult(CustomGalleryActivity.newIntent(this, left,
                mResources.getString(R.string.write_add_pic),
                mResources.getString(R.string.gallery_btn_done),
                String.format(mResources.getString(R.string.write_too_many_pic_format), MAX_PICS)), REQUEST_PICK_PICS);
    }

    /**
     * Asks for a web address and puts it into the text at the cursor, with spaces around it so the
     * feed text shows it as a link.
     */
    private void showLinkDialog() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint(R.string.write_link_hint);
        input.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.write_add_link)
                .setView(input)
                .setNegativeButton(R.string.dialog_no, null)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank input reaches insertLink, which ignores it.
                        insertLink(input.getText().toString());
                    }
                })
                .create().show();
    }

    final void insertLink(String link) {
        String url = link == null ? "" : link.trim();
        if (url.length() == 0) {
            return;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        // getSelectionStart returns -1 when there is no cursor; clamping inserts at the start
        // instead.
        int start = Math.max(0, mEditContent.getSelectionStart());
        String text = mEditContent.getText().toString();
        String before = start > 0 && !Character.isWhitespace(text.charAt(start - 1)) ? " " : "";
        String insert = before + url + " ";
        mEditContent.getText().insert(start, insert);
        // Math.min keeps the new cursor inside the text.
        mEditContent.setSelection(Math.min(start + insert.length(), mEditContent.getText().length()));
    }

    /**
     * The tag page gets the status as JSON; tags travel as "[a,b]", the form it parses.
     */
    private void openTagPage() {
        // Only content and tags are filled; the tag page gets no pictures or location.
        Statuses statuses = new Statuses(Statuses.Type.TEXT);
        statuses.setContent(mEditContent.getText().toString());
        statuses.setTags(tags.isEmpty() ? null : "[" + StringUtils.joinStrings(tags) + "]");
        startActivityForResult(WriteWeiboTagActivity.createIntent(this, mGson.toJson(statuses, Statuses.class)), REQUEST_TAGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_AT_USER:
                if (resultCode == RESULT_OK && data != null) {
                    // insertAtUser skips null or empty names, so a result without the extra
                    // changes nothing.
                    insertAtUser(data.getStringExtra("intent_pick_user"));
                }
                break;
            case REQUEST_PICK_PICS:
                if (resultCode == RESULT_OK && data != null) {
                    // The gallery returns file paths; addPics turns them into file uris and
                    // applies the limit.
                    addPics(data.getStringArrayExtra(CustomGalleryActivity.EXTRA_ALL_PATH));
                }
                break;
            case REQUEST_PREVIEW_PICS:
                // The preview returns the pictures that were not deleted.
                if (resultCode == RESULT_OK && data != null) {
                    String[] left = data.getStringArrayExtra(ImageSliderActivity.EXTRA_PICKED_IMAGE);
                    if (left != null) {
                        // The preview's list replaces pics completely and in its order; a null
                        // array leaves the pictures as they were.
                        pics.clear();
                        pics.addAll(Arrays.asList(left));
                        showPics();
                    }
                }
                break;
            case REQUEST_TAGS:
                // Back returns the tags (RESULT_CANCELED); the tag page's send button returns them
                // with RESULT_OK, and the status is sent at once.
                if (data != null) {
                    tags.clear();
                    String tagStr = data.getStringExtra("tag_list_str");
                    if (!Strings.isNullOrEmpty(tagStr)) {
                        // Example: "a, b,,a" splits into "a", " b", "", "a" and keeps a and b,
                        // since blank pieces and repeats are dropped.
                        for (String t : tagStr.split(",")) {
                            if (!Strings.isNullOrEmpty(t.trim()) && !tags.contains(t.trim())) {
                                tags.add(t.trim());
                            }
                        }
                    }
                    showTags();
                }
                if (resultCode == RESULT_OK) {
                    // send runs after the tags are updated, so the status carries the tags just
                    // chosen; if canSend fails the screen stays open and shows why.
                    send();
                }
                break;
            default:
                break;
        }
    }

    private void insertAtUser(String pickUser) {
        if (Strings.isNullOrEmpty(pickUser)) {
            return;
        }
        String contentText = mEditContent.getText().toString();
        // Any occurrence of the picked text already in the content counts as mentioned, so it is
        // not inserted twice.
        if (contentText.contains(pickUser)) {
            Toast.makeText(this, getString(R.string.already_at), Toast.LENGTH_SHORT).show();
        } else if (FeedContentHandler.getAtNumber(contentText, true) > 10) {
            Toast.makeText(this, getString(R.string.exceed_at_limit), Toast.LENGTH_SHORT).show();
        } else {
            int selectionStart = Math.max(0, mEditContent.getSelectionStart());
            mEditContent.getText().insert(selectionStart, pickUser);
            // Moves the cursor past the inserted name so typing continues after it.
            mEditContent.setSelection(selectionStart + pickUser.length());
        }
    }

    /**
     * Null and empty paths are skipped, paths past the ninth picture are ignored, and a path whose
     * uri is already held is not added again; e.g. with 8 held and three new paths, only the first
     * is kept.
     */
    final void addPics(String[] paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (Strings.isNullOrEmpty(path) || pics.size() >= MAX_PICS) {
                continue;
            }
            // Stored as uri strings, the form the thumbnail loader takes and buildStatuses parses
            // back with Uri.parse.
            String uri = Uri.fromFile(new File(path)).toString();
            if (!pics.contains(uri)) {
                pics.add(uri);
            }
        }
        showPics();
    }

    /**
     * One thumbnail per picture; a tap opens the preview where pictures can be deleted.
     */
    private void showPics() {
        // The strip is rebuilt from scratch on each call, so it must run after every change to
        // pics.
        mPicsLayout.removeAllViews();
        mPicsLayout.setVisibility(pics.isEmpty() ? View.GONE : View.VISIBLE);
        // 64dp thumbnails with 4dp margins in pixels; at density 2.0 that is 128 px squares with 8
        // px margins.
        int size = (int) (64 * mResources.getDisplayMetrics().density);
        int margin = (int) (4 * mResources.getDisplayMetrics().density);
        for (int i = 0; i < pics.size(); i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A final copy of the loop index lets each thumbnail open the preview at its own
            // position.
            final int index = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ImageSliderActivity.newIntent(WriteWeiboActivity.this,
                            mGson.toJson(pics), index, false);
                    // With delete shown, the preview can return a shorter list, which
                    // REQUEST_PREVIEW_PICS applies.
                    intent.putExtra(ImageSliderActivity.EXTRA_SHOW_DELETE, true);
                    startActivityForResult(intent, REQUEST_PREVIEW_PICS);
                }
            });
            mPicsLayout.addView(iv);
            // The image is resized and cropped to the thumbnail size before it is set on the view.
            ZenriVikApp.getInstance().getPicasso().load(pics.get(i)).resize(size, size).centerCrop().into(iv);
        }
    }

    private void showTags() {
        if (tags.isEmpty()) {
            // Clearing the text lets the hint show as the prompt to add tags.
            mTagsTv.setText(null);
            mTagsTv.setHint(R.string.write_add_tag);
        } else {
            StringBuilder sb = new StringBuilder();
            // Example: tags music and art show as "#music #art".
            for (String t : tags) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append('#').append(t);
            }
            mTagsTv.setText(sb.toString());
        }
    }

    /**
     * Reached through the event bus after GetLocationEvent; a failed result keeps any location
     * already attached and shows the error only when none is held.
     */
    public void onEvent(GetLocationDoneEvent event) {
        if (event == null || !event.isSuccess || event.getBDLocation() == null) {
            if (latitude == null) {
                mLocationTv.setText(R.string.get_location_wrong);
            }
            return;
        }
        BDLocation location = event.getBDLocation();
        // A zero on either axis counts as no fix.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            mLocationTv.setText(R.string.get_location_wrong);
            return;
        }
        // The coordinates are narrowed to float for storage, while the rounded label below uses
        // the double values.
        latitude = (float) location.getLatitude();
        longitude = (float) location.getLongitude();
        if (location.hasAddr()) {
            poi = location.getAddrStr();
        } else {
            // For example 116.404, 39.915 give "116.40 39.92".
            poi = BigDecimal.valueOf(location.getLongitude()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " "
                    + BigDecimal.valueOf(location.getLatitude()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        showLocationText();
    }

    private void clearLocation() {
        // All three are cleared together to keep the pair rule that showLocationText and
        // buildStatuses depend on.
        latitude = null;
        longitude = null;
        poi = null;
        showLocationText();
    }

    private void showLocationText() {
        // The label shows poi only while a location is attached, and the gps mark shows then with
        // poi as its tooltip.
        boolean has = latitude != null && longitude != null;
        mLocationTv.setText(has ? poi : null);
        if (gpsIcon != null) {
            gpsIcon.setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                CheatSheet.setTooltipText(this, gpsIcon, poi);
            }
        }
    }

    /**
     * Text is required, at most MAX_LENGTH display units, and a login is needed.
     */
    private boolean canSend() {
        String text = mEditContent.getText().toString();
        // Text made only of whitespace counts as empty.
        boolean textOk = !TextUtils.isEmpty(text.trim());
        boolean accountOk = ZenriVikApp.getInstance().isTokenValid();
        // Exactly MAX_LENGTH display units passes; one more fails.
        boolean numberOk = MAX_LENGTH - Utility.getStringDisplayLength(text) >= 0;
        if (textOk && accountOk && numberOk) {
            return true;
        }
        // Only one message is shown, tried in this order: empty with no login, empty, no login,
        // too long; text problems go on the editor, login problems as toasts.
        if (!textOk && !accountOk) {
            Toast.makeText(this, getString(R.string.content_cant_be_empty_and_dont_have_account), Toast.LENGTH_SHORT).show();
        } else if (!textOk) {
            mEditContent.setError(getString(R.string.content_cant_be_empty));
        } else if (!accountOk) {
            Toast.makeText(this, getString(R.string.dont_have_account), Toast.LENGTH_SHORT).show();
        } else {
            mEditContent.setError(getString(R.string.content_words_number_too_many));
        }
        return false;
    }

    /**
     * The local status: pictures go in local_img (uris, uploaded by the job) and image (shown on the
     * local card); tags as one comma-joined string; the current user's JSON for the card header.
     */
    final Statuses buildStatuses() {
        // Type follows the picture count: none gives TEXT, one TEXT_WITH_PIC, two to nine
        // TEXT_WITH_MULTI_PIC.
        Statuses.Type type = pics.isEmpty() ? Statuses.Type.TEXT
                : pics.size() == 1 ? Statuses.Type.TEXT_WITH_PIC : Statuses.Type.TEXT_WITH_MULTI_PIC;
        Statuses statuses = new Statuses(type);
        statuses.setContent(mEditContent.getText().toString());
        statuses.setUser(ZenriVikApp.getInstance().getUserJson());
        statuses.setIs_home_time_line(true);
        // StatusService.sendStatus reads the size of this list, so it must not be null.
        statuses.setPendingPhotoSet(new ArrayList<String>());
        if (!pics.isEmpty()) {
            List<Uri> uris = new ArrayList<>();
            for (String pic : pics) {
                uris.add(Uri.parse(pic));
            }
            // The TypeToken passes Gson the full generic type List<Uri> rather than a raw list.
            statuses.setLocal_img(mGson.toJson(uris, new TypeToken<List<Uri>>() {
            }.getType()));
            // image holds the same pictures as a JSON array of uri strings.
            statuses.setImage(mGson.toJson(pics));
        }
        if (!tags.isEmpty()) {
            statuses.setTags(StringUtils.joinStrings(tags));
        }
        // Location fields are set only when both coordinates are present, with poi alongside.
        if (latitude != null && longitude != null) {
            statuses.setLatitude(latitude);
            statuses.setLongitude(longitude);
            statuses.setPoi(poi);
        }
        // The creation time is the device time at the moment of sending.
        statuses.setCreated_at(new java.util.Date());
        return statuses;
    }

    final void send() {
        // canSend has already shown the reason, and the draft stays open for correction.
        if (!canSend()) {
            return;
        }
        Statuses statuses = buildStatuses();
        Timber.d("queue status: %s", statuses);
        // The job is queued and not waited on; the screen finishes right after, so nothing here
        // learns whether posting succeeds.
        mJobManager.addJob(new PostFeedJob(statuses));
        ToastUtils.show(R.string.sending);
        SmileyPickerUtility.hideKeyboard(this);
        // RESULT_OK tells a caller that started this screen for a result that a status was queued.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoticon input and backspace edit the text directly, so the counter's watcher reacts as
        // it does to typing.
        EmojiconsFragment.input(mEditContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditContent);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the emoticon panel.
        if (emojiconsFragment != null && emojiconsFragment.isVisible()) {
            // Passing false closes the panel without bringing up the keyboard.
            toggleEmojiPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen without sending, discarding the draft.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showEmojiPanel(boolean isSysKBShowing) {
        // Fixes the container at the app height while the panel is shown; toggleEmojiPanel later
        // gives the weight back.
        emojiconsFragment.a(this, isSysKBShowing, SmileyPickerUtility.getKeyboardHeight(this));
        setContainerHeight(SmileyPickerUtility.getAppHeight(this));
    }

    public void toggleEmojiPanel(boolean isSysKbVisible) {
        // Nothing happens while the panel is hidden; with the keyboard wanted, the fixed height
        // stays until 200 ms after the keyboard is asked for, otherwise the weight returns at
        // once.
        if (emojiconsFragment.isVisible()) {
            if (isSysKbVisible) {
                setContainerHeight(SmileyPickerUtility.getAppHeight(this));
                emojiconsFragment.a(this);
                SmileyPickerUtility.showKeyboard(mEditContent);
                // The fixed height holds while the keyboard opens.
                mEditContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetContainerWeight();
                    }
                }, 200);
            } else {
                emojiconsFragment.a(this);
                resetContainerWeight();
            }
        }
    }

    private void setContainerHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // The top margin is subtracted so margin plus height fill the given height, e.g. 1200 with
        // a 48 margin gives 1152; weight 0 makes the parent use this height.
        layoutParams.height = height - layoutParams.topMargin;
        layoutParams.weight = 0;
        container.setLayoutParams(layoutParams);
    }

    private void resetContainerWeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // Height 0 with weight 1 lets the container take the space left in its LinearLayout
        // parent.
        layoutParams.height = 0;
        layoutParams.weight = 1;
        container.setLayoutParams(layoutParams);
    }
}
