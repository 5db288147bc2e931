/*
 * Shows a feedback chat screen built on the feedback library's default conversation: a list of
 * user and developer replies, an input for new replies, and an entry to the contact screen.
 * onCreate creates the FeedbackAgent, saves the current uid as contact info, binds the adapter to
 * the conversation and syncs it. Each send adds a user reply and syncs again, and the sync
 * callback refreshes the list. The adapter reads the conversation's reply list on every call and
 * puts a fixed tip row at position 0. A pull-down list header is hidden with negative top padding
 * and revealed by dragging.
 */
package com.zenrivik.client.activity.feedback.umeng;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.ContactActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.utils.Utility;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ConversationActivity extends BaseActivity {
    private final static String TAG = ConversationActivity.class.getName();
    /**
     * Key under which the current uid is written into the contact map saved through the feedback
     * agent.
     */
    private final static String CONTACT_KEY = "plain";
    private FeedbackAgent feedbackAgent;
    EditText replyInput;
    ListView replyList;
    ReplyListAdapter replyAdapter;
    Conversation conversation;
    /**
     * Avatar URL of the signed-in user, set in showWhatsCode and loaded into the user's own rows.
     */
    private String avatarUrl = "";

    /**
     * Pull-down header state: headerHeight is the measured height, headerPaddingTop the original
     * top padding restored on reveal, and touchStartY the y of the last ACTION_DOWN, used as the
     * drag origin.
     */
    RelativeLayout headerView;
    int headerHeight;
    int headerPaddingTop;
    int touchStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_fb_activity_conversation);
        // Any exception during setup finishes the activity; the action bar setup after this block
        // runs either way.
        try {
            feedbackAgent = new FeedbackAgent(this);
            // Runs first so the uid contact is saved before the conversation is fetched and first
            // synced below.
            showWhatsCode();
            conversation = feedbackAgent.getDefaultConversation();

            replyList = (ListView) findViewById(R.id.umeng_fb_reply_list);
            // The adapter must exist before onTagRequired, because the sync callback calls
            // replyAdapter.notifyDataSetChanged.
            replyAdapter = new ReplyListAdapter(this);
            replyList.setAdapter(replyAdapter);
            onTagRequired();

            View entryView = findViewById(R.id.umeng_fb_conversation_contact_entry);
            entryView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ConversationActivity.this, ContactActivity.class);
                    startActivity(intent);
                    // overridePendingTransition exists from API level 5, hence the check for
                    // SDK_INT above 4.
                    if (Build.VERSION.SDK_INT > 4) {
                        overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
                    }
                }
            });

            // A last-update time above zero means user info was saved before, so the contact entry
            // is hidden.
            if (feedbackAgent.getUserInfoLastUpdateAt() > 0) {
                entryView.setVisibility(View.GONE);
            }

            replyInput = (EditText) findViewById(R.id.umeng_fb_reply_content);
            findViewById(R.id.umeng_fb_send).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Input is trimmed, so whitespace-only text counts as empty and is neither
                    // sent nor cleared from the field.
                    String content = replyInput.getEditableText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        replyInput.getEditableText().clear();
                        // The reply is added to the local conversation, and the sync that follows
                        // sends it; the list refreshes in onSendUserReply.
                        conversation.addUserReply(content);
                        onTagRequired();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                        }
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        setupActionBar();
    }

    /**
     * Loads the saved user info, or a new one, keeps any existing contact entries and writes the
     * uid as a decimal string under CONTACT_KEY. For example, uid 1024 is stored as "1024". A null
     * or non-positive uid leaves the saved info unchanged and only logs.
     */
    private void showWhatsCode() {
        avatarUrl = ZenriVikApp.getInstance().getCurrentUser().getAvatar_url();
        UserInfo userInfo = feedbackAgent.getUserInfo();    //读取保存的联系方式
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Map<String, String> contact = userInfo.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }
        if (ZenriVikApp.getInstance().getCurrentUid() != null && ZenriVikApp.getInstance().getCurrentUid() > 0) {
            contact.put(CONTACT_KEY, ZenriVikApp.getInstance().getCurrentUid() + "");
            userInfo.setContact(contact);
            feedbackAgent.setUserInfo(userInfo);
        } else {
            Timber.d("no uid!");
        }
    }

    private void setupActionBar() {

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mResources.getString(R.string.umeng_fb_title));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/home closes the screen, but the item is still passed to super and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    // ---------以下是"下拉加载更多"的代码----------

    private void setupHeader() {
        // Inflates the header into the list, measures it, then hides it with GONE and a top
        // padding of minus its own height.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = (RelativeLayout) inflater.inflate(R.layout.umeng_fb_list_header, replyList, false);
        replyList.addHeaderView(headerView);
        // 通知parent UI组件计算View大小不考虑LayoutParams:
        measureView(headerView);
        // The header has not been laid out yet, so its height comes from the explicit measure pass
        // above.
        headerHeight = headerView.getMeasuredHeight();
        headerPaddingTop = headerView.getPaddingTop();
        //把 paddingTop 设为负的HeaderView高度，相当于把整个HeaderView隐藏
        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.setVisibility(RelativeLayout.GONE);


        replyList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With fewer than two rows only the tip row is present, so pull handling is
                // skipped and the list handles the touch as usual.
                if (replyList.getAdapter().getCount() < 2) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = (int) event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // On release at the top, a header whose bottom is below headerHeight + 20
                        // with its top at or above 0 counts as not pulled far enough and is hidden
                        // again. For example, with headerHeight 100, a bottom of 110 hides it and
                        // a bottom of 130 shows it.
                        if (replyList.getFirstVisiblePosition() == 0) {
                            if (headerView.getBottom() < headerHeight + 20
                                    && headerView.getTop() <= 0) {
                                //如果HeaderView的下侧顶端<屏幕顶端 说明HeaderView已游出屏幕
                                replyList.setSelection(1);  //把第一项隐藏
                                //把HeaderView设置为GONE
                                headerView.setVisibility(RelativeLayout.GONE);
                                headerView.setPadding(headerView.getPaddingLeft(), -headerHeight,
                                        headerView.getPaddingRight(), headerView.getPaddingBottom());
                            } else {
                                //显示HeaderView
                                headerView.setVisibility(RelativeLayout.VISIBLE);
                                //把paddingTop重新设为原值，相当于显示整个HeaderView
                                headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop,
                                        headerView.getPaddingRight(), headerView.getPaddingBottom());
                            }
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        handleMove(event);
                        break;

                    default:
                        break;
                }

                // Returning false lets the ListView still scroll on every event.
                return false;
            }

            // Uses only the batched historical samples of the move, not the current position, and
            // resizes only while the first row is visible.
            private void handleMove(MotionEvent event) {
                for (int i = 0; i < event.getHistorySize(); i++) {
                    if (replyList.getFirstVisiblePosition() == 0) {

                        // Padding follows the drag damped by 1.7 and offset by the header height.
                        // For example, start 200, y 370, height 100 gives (370 - 200 - 100) / 1.7
                        // = 41.17, truncated to 41 px. It reaches 0 once the drag equals the
                        // header height.
                        int pHeight = (int) (((int) event.getHistoricalY(i) - touchStartY - headerHeight) / 1.7);
                        headerView.setVisibility(RelativeLayout.VISIBLE);
                        headerView.setPadding(headerView.getPaddingLeft(), pHeight,
                                headerView.getPaddingRight(), headerView.getPaddingBottom());
                    }
                }

            }

        });

        replyList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Latest state reported by onScrollStateChanged, read in onScroll.
            private int scrollState;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING  //处于惯性滑动状态
                        && firstVisibleItem == 0) {    //滑动到最顶端

                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

        });

    }

    /**
     * 通知parent UI组件计算View大小不考虑LayoutParams
     */

    private void measureView(View view) {
        // Falls back to MATCH_PARENT width and WRAP_CONTENT height when the view has no layout
        // params yet.
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //制定确切的大小 或 不指定大小
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        // Width comes from getChildMeasureSpec against an unconstrained zero-size parent with no
        // padding.
        int childHeightSpec;

        // Only a positive fixed height is measured EXACTLY; MATCH_PARENT, WRAP_CONTENT and 0 are
        // measured UNSPECIFIED, so the view reports its natural height.
        if (params.height > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(childWidthSpec, childHeightSpec);
    }

    // ---------以上是"下拉加载更多"的代码----------

    void onTagRequired() {
        // Syncs the conversation; when user replies are sent, the list is redrawn from the updated
        // reply list.
        conversation.sync(new Conversation.SyncListener() {

            @Override
            public void onSendUserReply(List<Reply> replyList) {
                replyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onReceiveDevReply(List<DevReply> replyList) {

            }
        });
    }

    /**
     * Presents the tip row plus the conversation's replies, reading the conversation field on
     * every call rather than keeping a copy.
     */
    class ReplyListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public ReplyListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * Builds a DevReply through its non-public five-String constructor by reflection, with the
         * content as the first argument, so the tip renders on the developer side. Any reflection
         * failure is printed and null is returned. A new object is built on every call.
         */
        private DevReply createDevReply(String content) {
            DevReply devReply = null;
            try {
                Constructor<DevReply> construct = DevReply.class.getDeclaredConstructor(
                        String.class, String.class, String.class, String.class, String.class);
                construct.setAccessible(true);
                devReply = construct.newInstance(content, "appkey", "userid", "feedback_id", "user_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return devReply;
        }

        @Override
        public int getCount() {
            // One extra row for the tip, e.g. 3 replies give 4 rows; a null reply list still gives
            // the tip row alone.
            List<Reply> replies = conversation.getReplyList();
            if (replies == null) {
                return 1;
            }
            return replies.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position == 0) {
                return createDevReply(mResources.getString(R.string.feedback_tip));
            }
            // Rows after the tip are shifted by one: position 1 maps to reply index 0.
            return conversation.getReplyList().get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only once per
            // inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.umeng_fb_list_item, null);

                holder = new ViewHolder();
                holder.dateView = (TextView) convertView.findViewById(R.id.umeng_fb_reply_date);
                holder.contentView = (TextView) convertView.findViewById(R.id.umeng_fb_reply_content);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Reply reply;
            // Same position mapping as getItem, applied directly here.
            if (position == 0) {
                reply = createDevReply(mResources.getString(R.string.feedback_tip));
            } else {
                reply = conversation.getReplyList().get(position - 1);
            }

            //设置头像位置   左为Dev右为自己
            RelativeLayout.LayoutParams lpAvatar = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
            // Fresh layout params are built on every bind because a recycled row may carry the
            // other side's alignment rules. The avatar is 40 dp converted to pixels, e.g. 80 px at
            // density 2.0.
            RelativeLayout.LayoutParams lpTextMsg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Developer replies get the avatar on the left, the bubble to its right and the
            // developer avatar drawable. All other replies get the avatar on the right with the
            // user's own avatar.
            if (reply instanceof DevReply) {
                lpAvatar.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // These margins are raw pixels, not dp.
                lpAvatar.leftMargin = 20;
                holder.avatarView.setLayoutParams(lpAvatar);

                //文本框位置
                lpTextMsg.leftMargin = 20;
                // Places the bubble relative to the avatar by its view id, so the avatar view in
                // the row layout needs an id.
                lpTextMsg.addRule(RelativeLayout.RIGHT_OF, holder.avatarView.getId());
                holder.contentView.setLayoutParams(lpTextMsg);

                //文本框背景
                holder.contentView.setBackgroundResource(R.drawable.chat_from_bg_normal);

                //头像
                ZenriVikApp.getInstance().getPicasso()
                        .load(R.drawable.feedback_dev_avatar)
                        .centerCrop()
                        .fit()
                        .placeholder(R.drawable.avatar_default)
                        .into(holder.avatarView);

            } else {
                lpAvatar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lpAvatar.rightMargin = 20;

                lpTextMsg.rightMargin = 20;
                lpTextMsg.addRule(RelativeLayout.LEFT_OF, holder.avatarView.getId());
                holder.contentView.setLayoutParams(lpTextMsg);
                // Mirror of the developer branch: the bubble sits LEFT_OF the right-aligned
                // avatar.
                holder.avatarView.setLayoutParams(lpAvatar);

                //文本框背景
                holder.contentView.setBackgroundResource(R.drawable.chat_to_bg_normal);

                //头像
                Utility.loadAvatarByUrl(ConversationActivity.this, avatarUrl, holder.avatarView);
            }

            // Uses the default locale's date-time style for the reply timestamp.
            holder.dateView.setText(SimpleDateFormat.getDateTimeInstance().format(reply.getDatetime()));
            holder.contentView.setText(reply.getContent());
            return convertView;
        }

        /**
         * Caches the date, content and avatar views of one row.
         */
        class ViewHolder {
            TextView dateView;
            TextView contentView;
            ImageView avatarView;
        }
    }
}
