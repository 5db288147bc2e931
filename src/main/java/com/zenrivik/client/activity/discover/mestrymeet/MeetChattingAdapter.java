/*
 * Feeds a ListView with the messages of one chat, drawing each row with a layout picked from the
 * sender id. Messages live in one list with duplicates refused through equals, and the public add
 * and prepend methods re-sort it by date. Alongside it, picUrls keeps the picture URLs of type 2
 * messages in list order, so a tapped picture can open the image slider at the matching index.
 * getView handles time headers, the one-minute tip set by flagLastMessage, the content for each
 * message type and the avatars. onClick tells avatar taps (Long tag) from picture taps (String
 * tag). The Gson it uses is injected at the end of the constructor.
 */
package com.zenrivik.client.activity.discover.mestrymeet;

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

import hugo.weaving.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;

import timber.log.Timber;

public class MeetChattingAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Returned by getItemViewType; they must stay within 0 and getViewTypeCount() - 1, so a
     * recycled row is only handed back to a row of the same layout.
     */
    private static final int VIEW_TYPE_SELF = 0;
    private static final int VIEW_TYPE_OTHER = 1;

    Long anchorId;
    User peerUser;
    User chatUser;
    Context context;
    ArrayList<Message> messages;
    ArrayList<Long> ids;
    ArrayList<String> picUrls;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Long peerId;

    @Inject
    Gson mGson;

    /**
     * Five minutes is 300000 ms; a time header appears only when neighbouring messages are further
     * apart than this.
     */
    private static final int TIME_GAP_MS = 5 * 60 * 1000;

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    /**
     * Messages passed here keep the order they are given in, because addMessage does not sort and
     * the constructor never calls sortMessages. chatUser is the single stored user whose uid
     * equals chatUid.
     */
    public MeetChattingAdapter(Context context, int viewTypes, List<Message> messages, DaoSession daoSession, Long chatUid, Long peerId, User peerUser) {
        this.context = context;
        this.messages = new ArrayList<>();
        this.picUrls = new ArrayList<>();
        this.chatUser = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(chatUid)).unique();
        this.peerUser = peerUser;
        this.peerId = peerId;

        if (messages != null && messages.size() != 0) {
            for (Message message : messages) {
                addMessage(message);
            }
            this.notifyDataSetChanged();
        }
        // Until this line mGson is null; only onClick reads it, and that cannot run before any row
        // exists.
        ZenriVikApp.getInstance().inject(this);
    }

    /**
     * Each message goes through addMessage's duplicate check, then the whole list is re-sorted and
     * picUrls rebuilt before the list view is told to refresh.
     */
    public void addMessages(Message... messages) {
        for (Message m : messages) {
            addMessage(m);
        }
        sortMessages();
        this.notifyDataSetChanged();
    }

    public void addMessageList(List<Message> messages) {

        for (Message m : messages) {
            if (!this.messages.contains(m)) {
                addMessage(m);
            }
        }
        sortMessages();
        this.notifyDataSetChanged();
    }

    /**
     * Sorts by Utility.DATE_ASC_COMPARATOR, then rebuilds picUrls from scratch. After this, the
     * order of picUrls matches the order in which picture messages appear on screen, which is what
     * onClick's index lookup depends on.
     */
    public void sortMessages() {
        Collections.sort(messages, Utility.DATE_ASC_COMPARATOR);
        picUrls.clear();
        for (Message m : messages) {
            if (m.getType() == 2) {
                picUrls.add(m.getPic_url());
            }
        }
    }

    /**
     * Duplicates, as judged by Message.equals, are ignored. Only type 2 messages feed picUrls, the
     * slider's list. sortMessages rebuilds picUrls in date order.
     */
    private void addMessage(Message message) {
        if (!messages.contains(message)) {
            messages.add(message);
            if (message.getType() == 2) {
                picUrls.add(message.getPic_url());
            }
        }
    }

    /**
     * Inserts at the front. Callers sort messages afterwards, which also rebuilds picUrls.
     */
    private void prependMessage(Message message) {
        if (!messages.contains(message)) {
            messages.add(0, message);
        }
    }

    /**
     * Each message is put at the front and the list is then re-sorted, so the final order comes
     * from the comparator, not from the order of prepending. Only the sort fills picUrls for these
     * messages.
     */
    public void prependMessages(List<Message> messages) {
        for (Message m : messages) {
            prependMessage(m);
        }
        this.sortMessages();
        this.notifyDataSetChanged();
    }

    public void clearMessages() {
        messages.clear();
        picUrls.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Takes out the last message and puts it back at the end with receiver id -1. getView reads a
     * negative receiver id as the cue to show the one-minute tip on that row. Because duplicates
     * are never stored, the remove call finds this same message. The view is notified even when
     * the list is empty.
     */
    @DebugLog
    public void flagLastMessage() {
        if (messages != null && messages.size() > 0) {
            Message lastMessage = messages.get(messages.size() - 1);
            messages.remove(lastMessage);
            lastMessage.setReceiver_id(-1L);
            messages.add(lastMessage);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getMessage(position);
        // Sender id 0 marks a message from the other side. Any other sender id is drawn with the
        // self layout.
        if (message.getSender_id().equals(new Long(0))) {
            return VIEW_TYPE_OTHER;
        } else {
            return VIEW_TYPE_SELF;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return messages.size();
    }


    /**
     * Walks an iterator i + 1 steps, so the cost grows with the position. getView calls it up to
     * three times per row. A position at or past the end makes next() throw
     * NoSuchElementException.
     */
    public Message getMessage(int i) {
        Iterator<Message> iterator = messages.iterator();
        for (int j = 0; j < i; j++) {
            iterator.next();
        }
        return iterator.next();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row index, so ids move whenever messages are inserted or re-sorted.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        boolean isSelf = getItemViewType(position) == VIEW_TYPE_SELF;
        ViewHolder viewHolder;
        // A recycled view always comes from a row of the same view type, so its tag holds a
        // ViewHolder bound to the matching layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    isSelf ? R.layout.meet_chatting_item_to : R.layout.meet_chatting_item_from,
                    null
            );
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Message message = getMessage(position);

        // The first row always shows its time, since it has no earlier message to compare with.
        if (position == 0) {
            // 显示消息时间
            viewHolder.mTvTime.setVisibility(View.VISIBLE);
            viewHolder.mTvTime.setTime(message.getCreated_at().getTime());
        } else {
            Message lastMessage = getMessage(position - 1);
            long timeLast = lastMessage.getCreated_at().getTime();
            long timeNow = message.getCreated_at().getTime();
            // 判断两条消息间的时间间隔
            @SuppressWarnings("unused")
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The gap is absolute, so the direction does not matter. Example: the previous message
            // at 10:00:00 and this one at 10:05:01 give 301000 ms, more than 300000, so the time
            // shows. At exactly 10:05:00 the gap is 300000 and the time is hidden.
            if (Math.abs(timeNow - timeLast) > TIME_GAP_MS) {
                // 显示消息间隔时间
                viewHolder.mTvTime.setVisibility(View.VISIBLE);
                viewHolder.mTvTime.setTime(message.getCreated_at().getTime());
            } else {
                // 隐藏时间
                viewHolder.mTvTime.setVisibility(View.GONE);
            }
        }

        // update 1min tip
        if (message.getReceiver_id() != null && message.getReceiver_id() < 0) {
            viewHolder.mTv1MinTip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv1MinTip.setVisibility(View.GONE);
        }
        // Visibility is set first because a recycled holder may still show the widgets of the type
        // it last displayed.
        updateContentVisibility(message.getRealType(), viewHolder);

        // set content by type
        if (message.getRealType() == 1) {
            viewHolder.mTvChattingContent.setText(message.getText());
        } else if (message.getRealType() == 2) {
            // A local picUri is loaded in place of the remote pic_url when present. The tag is
            // still pic_url, because onClick matches the tag against picUrls.
            if (message.getPicUri() != null) {
                ZenriVikApp.getInstance().getPicasso().load(message.getPicUri()).centerCrop().fit().placeholder(R.drawable.pic_default_grey).into(viewHolder.mIvChattingPic);
            } else {
                ZenriVikApp.getInstance().getPicasso().load(message.getPic_url()).centerCrop().fit().placeholder(R.drawable.pic_default_grey).into(viewHolder.mIvChattingPic);
            }
            viewHolder.mIvChattingPic.setTag(message.getPic_url());
            viewHolder.mIvChattingPic.setOnClickListener(this);
        } else if (message.getRealType() == 3) {
            GifTouchImageViewLoader.getInstance(context).displayImage(message.getPic_url(), viewHolder.mGif);
        }

        // Avatars are fixed drawables chosen only by the current user's gender. Gender 1 gives a
        // man for self and a woman for the peer. Any other value, a null gender or no current user
        // gives a woman for self and a man for the peer.
        if (isSelf) {
            // set self avatar
            if (ZenriVikApp.getInstance().getCurrentUser() != null && ZenriVikApp.getInstance().getCurrentUser().getGender() != null && ZenriVikApp.getInstance().getCurrentUser().getGender().equals(1)) {
                Utility.loadAvatarById(context, R.drawable.meet_avatar_man_me, viewHolder.mIvAvatar);
            } else {
                Utility.loadAvatarById(context, R.drawable.meet_avatar_woman_me, viewHolder.mIvAvatar);
            }
        } else {
            // set peer avatar
            if (ZenriVikApp.getInstance().getCurrentUser() != null && ZenriVikApp.getInstance().getCurrentUser().getGender() != null && ZenriVikApp.getInstance().getCurrentUser().getGender().equals(1)) {
                Utility.loadAvatarById(context, R.drawable.meet_avatar_woman_other, viewHolder.mIvAvatar);
            } else {
                Utility.loadAvatarById(context, R.drawable.meet_avatar_man_other, viewHolder.mIvAvatar);
            }
        }

        // Only the peer avatar carries a Long tag (peerId) and a listener, which sends it to
        // onClick's user-home branch. Self avatars have their listener removed, so tapping them
        // does nothing.
        if (!isSelf) {
            viewHolder.mIvAvatar.setTag(peerId);
            viewHolder.mIvAvatar.setOnClickListener(this);
        } else {
            viewHolder.mIvAvatar.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Only types 1, 2 and 3 are handled. Any other type leaves the visibilities as the recycled
     * view had them. The mRlContent container is shown only for text.
     */
    private void updateContentVisibility(int type, ViewHolder viewHolder) {
        if (type == 1) {
            viewHolder.mTvChattingContent.setVisibility(View.VISIBLE);
            viewHolder.mIvChattingPic.setVisibility(View.GONE);
            viewHolder.mRlContent.setVisibility(View.VISIBLE);
            viewHolder.mGif.setVisibility(View.GONE);
            // Stops and clears any GIF left in a recycled row before it is hidden.
            pauseGif(viewHolder.mGif);
        } else if (type == 2) {
            viewHolder.mTvChattingContent.setVisibility(View.GONE);
            viewHolder.mIvChattingPic.setVisibility(View.VISIBLE);
            viewHolder.mRlContent.setVisibility(View.GONE);
            viewHolder.mGif.setVisibility(View.GONE);
            pauseGif(viewHolder.mGif);
        } else if (type == 3) {
            viewHolder.mTvChattingContent.setVisibility(View.GONE);
            viewHolder.mIvChattingPic.setVisibility(View.GONE);
            viewHolder.mRlContent.setVisibility(View.GONE);
            viewHolder.mGif.setVisibility(View.VISIBLE);
        }
    }

    private void pauseGif(ImageView imageView) {
        // Returns early when the layout has no gif_view (mGif null) or when the drawable is not a
        // GifDrawable.
        if (imageView == null || !(imageView.getDrawable() instanceof GifDrawable)) {
            return;
        }
        GifDrawable gifDrawable = (GifDrawable) imageView.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.pause();
            imageView.setImageDrawable(null);
        }
    }

    /**
     * The view's tag type picks the action. A Long is a user id from an avatar, and only ids above
     * 0 open the user home screen. A String is a picture URL that is looked up in picUrls.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Long) {
            // 处理点击用户头像
            try {
                Long userId = (Long) view.getTag();
                if (userId > 0) {
                    context.startActivity(UserHomeActivity.createIntent(context, userId));
                }
            } catch (Exception e) {
                Timber.d(e.toString());
            }
        } else if (tag instanceof String) {
            // 处理点击图片
            ArrayList<String> picList = new ArrayList<>();
            // pos ends at the last matching index and stays 0 when nothing matches. Example: with
            // picUrls [a, b, a] and tag a, pos is 2.
            int i = 0;
            int pos = 0;
            for (String picUrl : picUrls) {
                picList.add(picUrl);
                if (TextUtils.equals(picUrl, (String) tag)) {
                    pos = i;
                }
                i++;
            }
            // The URL list goes to the slider as a JSON string made by the injected Gson.
            context.startActivity(ImageSliderActivity.newIntent(context, mGson.toJson(picList), pos, false));
        }
    }

    public void setPeerUser(User peerUser) {
        this.peerUser = peerUser;
        this.notifyDataSetChanged();
    }

    /**
     * Filled by MeetChattingAdapter$ViewHolder$$ViewInjector. mGif is optional and may be null.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @InjectView(R.id.tv_chatting_content)
        TextView mTvChattingContent;
        @InjectView(R.id.iv_chatting_pic)
        ImageView mIvChattingPic;
        @InjectView(R.id.tv_time)
        TimeTextView mTvTime;
        @InjectView(R.id.tv_1_min_tip)
        TextView mTv1MinTip;
        @InjectView(R.id.rl_content)
        RelativeLayout mRlContent;
        @InjectView(R.id.gif_view)
        @Optional
        ImageView mGif;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
