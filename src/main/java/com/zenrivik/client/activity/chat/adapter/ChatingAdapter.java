/*
 * Fills a chat conversation list with one row per Message. A message whose sender is the partner
 * is drawn as received, and every other message is drawn as sent. getView picks one of two row
 * layouts from the view type and reuses the holder kept in the row's tag. It shows a time header
 * only on the first row, or where more than five minutes separate a row from the one above it. The
 * message text and an avatar loaded through Utility fill the rest of the row.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.User;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.view.TimeTextView;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChatingAdapter extends ArrayAdapter<Message> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The two view-type values must stay 0 and 1, inside the range set by getViewTypeCount.
     */
    private static final int VIEW_TYPE_TO = 0;
    private static final int VIEW_TYPE_FROM = 1;
    private static final int TIME_GAP_MILLIS = 5 * 60 * 1000; // 5分钟
    
    User fromUser, toUser;
   
    List<Message> messages;
    /**
     * Partner id; a message's sender id is compared with it to choose the row side.
     */
    Long targetUid;

    public ChatingAdapter(Context context, int resource, List<Message> messages, DaoSession mDaosession, Long uid, Long targetUid) {
        super(context, resource, messages);

        fromUser = new User();
        toUser = fromUser;
        toUser.setAvatar_url("http://images.example/avatar.jpeg");
        this.messages = messages;
        this.targetUid = targetUid;
    }

    @Override
    public int getItemViewType(int position) {
        // The partner's messages are drawn as received, all others as sent.
        return getItem(position).getSender_id().equals(targetUid) ? VIEW_TYPE_FROM : VIEW_TYPE_TO;
    }

    @Override
    public int getViewTypeCount() {
        // With two types the list only recycles a row into a position of the same type, so a
        // converted view already has the layout chosen for that type.
        return 2;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final boolean isTo = getItemViewType(position) == VIEW_TYPE_TO;

        final ViewHolder holder;

        if (convertView == null) {
            int layout;
            if (isTo) {
                layout = R.layout.chatting_item_to;
            } else {
                layout = R.layout.chatting_item_from;
            }
            convertView = LayoutInflater.from(getContext()).inflate(layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        Message message = getItem(position);

        // Visibility is set on every branch because a recycled row still shows or hides the header
        // as it did at its previous position.
        if (position == 0) {
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setTime(message.getCreated_at().getTime());
        } else {
            long previous = getItem(position - 1).getCreated_at().getTime();
            long current = message.getCreated_at().getTime();
            
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Example: rows at 10:00:00 and 10:04:59 differ by 299000 ms, which is within the
            // 300000 ms gap, so the header is hidden; 10:05:01 gives 301000 ms and shows it. The
            // absolute value makes the check work whichever row is older.
            if (Math.abs(current - previous) > TIME_GAP_MILLIS) {
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvTime.setTime(message.getCreated_at().getTime());
            } else {
                holder.mTvTime.setVisibility(View.GONE);
            }
        }
        holder.mTvChattingContent.setText(message.getText());

        User user = isTo ? toUser : fromUser;
        Utility.loadAvatarByUrl(getContext(), user.getAvatar_url(), holder.mIvAvatar);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TimeTextView mTvTime;

        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;

        @InjectView(R.id.tv_chatting_content)
        TextView mTvChattingContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
