/*
 * ListView adapter for a one-to-one chat. It keeps a list of messages with no duplicates (checked
 * with contains) and a parallel list, picUrls, holding the picture URLs of type-2 messages in
 * display order. Each add or prepend method inserts the messages, drops one meet tip from the
 * partner, re-sorts by date (which rebuilds picUrls) and notifies the list. getView picks a layout
 * by view type and shows a timestamp after gaps longer than five minutes. It fills text, picture
 * or GIF content and tags avatars with user ids and pictures with URLs, so onClick can open the
 * user home or the image slider at the clicked picture.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.imageslider.ImageSliderActivity;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserDao;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.imageutility.GifTouchImageViewLoader;
import com.zenrivik.client.view.TimeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;

import timber.log.Timber;

public class ChattingAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * 5 * 60 * 1000 = 300,000 ms, the gap getView compares against the previous row's created_at.
     */
    private static final int TIME_GAP_MS = 5 * 60 * 1000;
    /**
     * All view types must stay below getViewTypeCount(), which returns 3.
     */
    private static final int VIEW_TYPE_FROM = 0;
    private static final int VIEW_TYPE_TO = 1;
    private static final int VIEW_TYPE_MEET_TIP = 2;
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Inject
    Gson mGson;
    /**
     * partnerId decides which messages get VIEW_TYPE_FROM, and both ids become avatar tags for
     * onClick.
     */
    Long partnerId, selfId;
    User partnerUser, selfUser;
    Context context;
    /**
     * After every add or prepend, messages are in ascending date order and picUrls holds their
     * type-2 URLs in the same order, so a URL's index in picUrls is its index in the image slider.
     */
    ArrayList<Message> messages;
    ArrayList<Long> messageIds;
    ArrayList<String> picUrls;
    /**
     * The meet-tip marker is the localized chatting_from_meet string, matched by exact equality
     * against message text.
     */
    String meetTipText;

    /**
     * partnerUser comes from the local database and may be null if the partner is not stored;
     * getView then skips the partner avatar.
     */
    public ChattingAdapter(Context context, int resourceId, List<Message> messageList, DaoSession daoSession,
            Long partnerId, Long currentUserId, User selfUser) {
        this.context = context;
        messages = new ArrayList<>();
        picUrls = new ArrayList<>();
        partnerUser = daoSession.getUserDao().queryBuilder()
                .where(UserDao.Properties.Uid.eq(partnerId)).unique();
        this.selfUser = selfUser;
        this.selfId = currentUserId;
        this.partnerId = partnerId;
        meetTipText = context.getString(R.string.chatting_from_meet);
        // The initial list is appended in the given order, without sorting and without meet-tip
        // removal, unlike the add methods.
        if (messageList != null && messageList.size() != 0) {
            for (Message message : messageList) {
                appendMessage(message);
            }
            notifyDataSetChanged();
        }
        // mGson stays null until this call returns; only onClick for pictures uses it.
        ZenriVikApp.getInstance().inject(this);
    }

    /**
     * Duplicates are skipped by appendMessage, so adding a message that is already shown has no
     * effect on the list contents.
     */
    public void addMessages(Message... messages) {
        for (Message message : messages) {
            appendMessage(message);
        }

        removeMeetTips();
        sortMessages();
        notifyDataSetChanged();
    }

    public void addMessageList(List<Message> messages) {
        for (Message message : messages) {
            appendMessage(message);
        }

        removeMeetTips();
        sortMessages();
        notifyDataSetChanged();
    }

    /**
     * picUrls is rebuilt from scratch after sorting so its order always follows the display order,
     * even after prependMessage, which leaves picUrls untouched.
     */
    public void sortMessages() {
        Collections.sort(messages, Utility.DATE_ASC_COMPARATOR);
        picUrls.clear();
        for (Message m : messages) {
            if (m.getType() == 2) {
                picUrls.add(m.getPic_url());
            }
        }
        notifyDataSetChanged();
    }

    // Removes only the first meet tip sent by partnerUser.
    public void removeMeetTips() {
        if (messages != null) {
            Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
                Message m = iterator.next();
                // If partnerUser is null, because the partner is not in the local database, no tip
                // is ever removed.
                if (meetTipText != null && meetTipText.equals(m.getText()) && m.getSender_id() != null &&
                        partnerUser != null && m.getSender_id().equals(partnerUser.getUid())) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Uses the same Message.equals test that appendMessage and prependMessage use to skip
     * duplicates.
     */
    public boolean containsMessage(Message message) {
        if (messages == null) {
            return false;
        }
        return messages.contains(message);
    }

    /**
     * Each contains check scans the whole list, so adding n messages to a list of m costs about n
     * times m comparisons.
     */
    private void appendMessage(Message m) {
        if (!messages.contains(m)) {
            messages.add(m);
            if (m.getType() == 2) {
                picUrls.add(m.getPic_url());
            }
        }
    }

    /**
     * Inserts at the front. Callers re-sort messages afterwards, which also rebuilds picUrls.
     */
    private void prependMessage(Message m) {
        if (!messages.contains(m)) {
            messages.add(0, m);
        }
    }

    /**
     * Inserting each message at index 0 reverses the batch, but sortMessages restores date order
     * right after.
     */
    public void prependMessages(List<Message> messages) {
        for (Message message : messages) {
            prependMessage(message);
        }

        removeMeetTips();
        sortMessages();
        notifyDataSetChanged();
    }

    /**
     * Both lists are emptied together so picUrls never refers to messages that are gone.
     */
    public void clear() {
        messages.clear();
        picUrls.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Messages sent by the partner use VIEW_TYPE_FROM, other meet tips VIEW_TYPE_MEET_TIP,
        // all others VIEW_TYPE_TO. The sender id must be non-null.
        Message m = getMessageAt(position);
        // Long.equals compares values, so boxed ids from different sources still match; when
        // partnerId is null, no row is VIEW_TYPE_FROM.
        if (m.getSender_id().equals(partnerId)) {
            return VIEW_TYPE_FROM;
        }
        return meetTipText != null && meetTipText.equals(m.getText()) ? VIEW_TYPE_MEET_TIP : VIEW_TYPE_TO;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessageAt(position);
    }

    /**
     * Walks the iterator position + 1 steps, so each lookup costs O(position), and getView does
     * three lookups per row. A position at or past getCount() throws NoSuchElementException.
     */
    public Message getMessageAt(int position) {
        Iterator<Message> iterator = messages.iterator();
        for (int i = 0; i < position; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts whenever sorting or prepending moves rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder vh;
        Message message = getMessageAt(position);
        int type = getItemViewType(position);
        boolean isFrom = type == VIEW_TYPE_FROM;
        boolean isMeetTip = type == VIEW_TYPE_MEET_TIP;

        // Partner rows inflate chatting_item_to and all other non-tip rows inflate
        // chatting_item_from. A recycled convertView is reused as is, because ListView only
        // returns views of the same view type.
        if (convertView == null) {
            if (isMeetTip) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.chatting_item_from_meet_tip, parent, false);
            } else {
                view = LayoutInflater
                        .from(context)
                        .inflate(
                                isFrom ? R.layout.chatting_item_to
                                        : R.layout.chatting_item_from, parent, false);
            }
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The first row always shows its time; created_at must be non-null for every message
        // shown.
        if (position == 0) {
            vh.mTvTime.setVisibility(View.VISIBLE);
            vh.mTvTime.setTime(message.getCreated_at().getTime());
        } else {
            Message prevMsg = getMessageAt(position - 1);
            long prevMsgTs = prevMsg.getCreated_at().getTime();
            // Example: the previous message is at 12:00:00 and this one at 12:04:59, a gap of
            // 299,000 ms, so the time is hidden; at 12:05:01 the gap is 301,000 ms and the time is
            // shown.
            if (Math.abs(message.getCreated_at().getTime() - prevMsgTs) > TIME_GAP_MS) {
                vh.mTvTime.setVisibility(View.VISIBLE);
                vh.mTvTime.setTime(message.getCreated_at().getTime());
            } else {
                vh.mTvTime.setVisibility(View.GONE);
            }
        }

        // Meet-tip rows show only the time view, so the optional content and avatar fields are
        // never touched for them.
        if (!isMeetTip) {
            // Real type 1 is text, 2 a picture and 3 a GIF. Any other value leaves the recycled
            // row's visibility as it was.
            int reale_type = message.getRealType();
            setContentVisibility(reale_type, vh);
            if (reale_type == 1) {
                vh.mTvChattingContent.setText(message.getText());
            } else if (reale_type == 2) {
                // A local URI, when present, is loaded in place of the remote URL.
                if (message.getPicUri() != null) {
                    ZenriVikApp.getInstance().getPicasso().load(message.getPicUri()).centerCrop().fit()
                            .placeholder(R.drawable.pic_default_grey).into(vh.mIvChattingPic);
                } else {
                    ZenriVikApp.getInstance().getPicasso().load(message.getPic_url()).centerCrop().fit()
                            .placeholder(R.drawable.pic_default_grey).into(vh.mIvChattingPic);
                }
                // The tag is always pic_url, even when picUri was loaded, because onClick matches
                // it against picUrls, which stores pic_url values.
                vh.mIvChattingPic.setTag(message.getPic_url());
                vh.mIvChattingPic.setOnClickListener(this);
            } else if (reale_type == 3) {
                GifTouchImageViewLoader.getInstance(context).displayImage(message.getPic_url(), vh.mGif);
            }

            if (isFrom) {
                if (partnerUser != null) {
                    Utility.loadAvatarByUrl(context, partnerUser.getAvatar_url(), vh.mIvAvatar);
                }
            } else {
                if (selfUser != null) {
                    Utility.loadAvatarByUrl(context, selfUser.getAvatar_url(), vh.mIvAvatar);
                }
            }
            // The avatar tag is a Long user id, which onClick uses to tell avatars from pictures.
            vh.mIvAvatar.setTag(isFrom ? partnerId : selfId);
            vh.mIvAvatar.setOnClickListener(this);
        }

        return view;
    }

    /**
     * Switches which content view shows. For text and pictures, a GIF left over from a recycled
     * row is paused and cleared. For type 3, the GIF view is shown and GifTouchImageViewLoader
     * fills it.
     */
    private void setContentVisibility(int reale_type, ViewHolder vh) {
        if (reale_type == 1) {
            vh.mTvChattingContent.setVisibility(View.VISIBLE);
            vh.mIvChattingPic.setVisibility(View.GONE);
            vh.mRlContent.setVisibility(View.VISIBLE);
            vh.mGif.setVisibility(View.GONE);
            stopGifDrawable(vh.mGif);
        } else if (reale_type == 2) {
            vh.mTvChattingContent.setVisibility(View.GONE);
            vh.mIvChattingPic.setVisibility(View.VISIBLE);
            vh.mRlContent.setVisibility(View.GONE);
            vh.mGif.setVisibility(View.GONE);
            stopGifDrawable(vh.mGif);
        } else if (reale_type == 3) {
            vh.mTvChattingContent.setVisibility(View.GONE);
            vh.mIvChattingPic.setVisibility(View.GONE);
            vh.mRlContent.setVisibility(View.GONE);
            vh.mGif.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mGif is an optional field and may be null; only a GifDrawable is paused, and other drawables
     * are left in place.
     */
    private void stopGifDrawable(ImageView iv) {
        if (iv != null) {
            if (iv.getDrawable() instanceof GifDrawable) {
                ((GifDrawable) iv.getDrawable()).pause();
                iv.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // avatars are tagged with a user id, pictures with their url
        Object tag = v.getTag();
        // User ids of 0 or below open nothing. Exceptions thrown while starting the activity are
        // logged, not thrown.
        if (tag instanceof Long) {
            try {
                Long uid = (Long) v.getTag();
                if (uid > 0) {
                    MobclickAgent.onEvent(context, "click_userhome_from_chat");
                    context.startActivity(UserHomeActivity.createIntent(context, uid));
                }
            } catch (Exception e) {
                Timber.d(e.toString());
            }
        } else if (tag instanceof String) {
            // Copies picUrls and finds the index of the clicked URL. With [a, b, c] and tag b the
            // index is 1. If a URL appears twice, the last match wins, and if there is no match
            // the index stays 0. The list goes to the slider as a Gson JSON string.
            ArrayList<String> al = new ArrayList<>();
            int index = 0, i = 0;
            for (String url : picUrls) {
                al.add(url);
                if (TextUtils.equals(url, (String) tag)) {
                    index = i;
                }
                i++;
            }
            context.startActivity(ImageSliderActivity.newIntent(context, mGson.toJson(al), index, false));
        }
    }

    /**
     * The list is redrawn so own-message avatars load from the new user's avatar URL.
     */
    public void setSelfUser(User selfUser) {
        this.selfUser = selfUser;
        notifyDataSetChanged();
    }

    /**
     * Filled by ChattingAdapter$ViewHolder$$ViewInjector through ButterKnife.inject. Only mTvTime
     * must exist in every chat row layout.
     */
    static class ViewHolder {
        @InjectView(R.id.rl_content) @Optional RelativeLayout mRlContent;
        @InjectView(R.id.tv_time) TimeTextView mTvTime;
        @InjectView(R.id.iv_avatar) @Optional ImageView mIvAvatar;
        @InjectView(R.id.tv_chatting_content) @Optional TextView mTvChattingContent;
        @InjectView(R.id.iv_chatting_pic) @Optional ImageView mIvChattingPic;
        @InjectView(R.id.gif_view) @Optional ImageView mGif;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
