/*
 * Fills the chat-session list with one row per SessionMessage. A session with no user stands for
 * the latest message from strangers and opens StrangerChatActivity on click. Any other session
 * shows the partner's name, avatar and time, and opens ChattingActivity for that partner. Every
 * row gets a last-message preview chosen by message type and an unread badge. A long press asks
 * for confirmation and then posts a DelChatInList event on the injected bus.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.chat.ChattingActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.StrangerChatActivity;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.message.SessionMessage;
import com.zenrivik.client.net.UserService;
import com.zenrivik.client.net.event.message.DelChatInList;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.view.TimeTextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class ChatsAdapter extends ArrayAdapter<SessionMessage> {

    /**
     * Both preview strings are read from the app's resources once, when the class loads, so
     * ZenriVikApp's instance must already exist by then.
     */
    private static final String PIC_LAST_MSG_TEXT = ZenriVikApp.getInstance().getResources()
            .getString(R.string.chat_last_msg_pic);
    private static final String EMOJI_LAST_MSG_TEXT = ZenriVikApp.getInstance().getResources()
            .getString(R.string.chat_last_msg_emoji);

    @Inject
    EventBus mBus;

    @Inject
    UserService mUserService;

    BaseActivity activity;

    public ChatsAdapter(BaseActivity a, int resource, List<SessionMessage> messages) {
        super(a, resource, messages);
        // Fills mBus and mUserService through the app's object graph; the long-press handler posts
        // on mBus, so this must happen before any row can be long-pressed.
        ZenriVikApp.getInstance().inject(this);
        this.activity = a;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_friend_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SessionMessage item = getItem(position);
        if (item.getUser() == null) {
            // 陌生人最新一条
            holder.mIvArrow.setVisibility(View.VISIBLE);
            holder.mTvLastMsgTime.setVisibility(View.GONE);

            holder.mTvName.setText(R.string.chat_msg_from_strangers);
            ZenriVikApp.getInstance().getPicasso().load(R.drawable.ic_chat_stranger_avatar).centerCrop()
                    .fit().placeholder(R.drawable.avatar_default).into(holder.mIvAvatar);

            // Click listeners are replaced on every bind, because a recycled row would otherwise
            // keep the handler, and the captured item, of its previous position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), StrangerChatActivity.class));
                }
            });
        } else {
            // Arrow and time visibility are set in both branches, so a recycled row does not carry
            // over the other kind of row's state.
            holder.mIvArrow.setVisibility(View.GONE);
            holder.mTvLastMsgTime.setVisibility(View.VISIBLE);

            holder.mTvName.setText(item.getUser().getName());
            Utility.loadAvatarByUrl(getContext(), item.getUser().getAvatar_url(), holder.mIvAvatar);
            holder.mTvLastMsgTime.setTime(item.getCreated_at().getTime());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), ChattingActivity.class);
                    // Arguments, in order: whether the session has unread messages, the partner's
                    // name, the signed-in user's id and the partner's id.
                    i.putExtras(ChattingActivity.newArguments(item.getUnread() > 0, item.getUser()
                            .getName(), ZenriVikApp.getInstance().getCurrentUid().longValue(), item
                            .getUser().getUid().longValue()));
                    getContext().startActivity(i);
                }
            });
        }

        // Type 2 shows the picture placeholder, type 1 the message text and type 3 the emoji
        // placeholder; no other type sets the preview.
        if (item.getType() == 2) {
            holder.mTvLastMsg.setText(PIC_LAST_MSG_TEXT);
        } else if (item.getType() == 1) {
            holder.mTvLastMsg.setText(item.getText());
        } else if (item.getType() == 3) {
            holder.mTvLastMsg.setText(EMOJI_LAST_MSG_TEXT);
        }
        if (item.getUnread() <= 0) {
            holder.mTvUnread.setVisibility(View.GONE);
        } else {
            holder.mTvUnread.setVisibility(View.VISIBLE);
            // Counts above 99 show an ellipsis instead of the number: 150 gives "...", 7 gives
            // "7", and zero or negative counts hide the badge.
            holder.mTvUnread.setText(item.getUnread() > 99 ? ("...") : (""+item.getUnread()));
        }

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The dialog is built on the app's previous activity, not on this adapter's
                // context.
                AlertDialog.Builder builder = new AlertDialog.Builder(ZenriVikApp.getInstance()
                        .getPreviousActivity());
                builder.setTitle(ZenriVikApp.getInstance().getResources()
                        .getString(R.string.dialog_del_chat_msgs_title));
                builder.setMessage(ZenriVikApp.getInstance().getResources()
                        .getString(R.string.dialog_del_chat_msgs_content));
                final Resources resources = getContext().getResources();
                builder.setPositiveButton(resources.getString(R.string.dialog_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The loading message is shown on the hosting activity before the
                                // delete event is posted.
                                activity.showLoadingWithMessage(true,
                                        resources.getString(R.string.chat_deleting_history));
                                // The stranger row has no user, so its deletion request carries 0
                                // as the partner id.
                                long su = item.getUser() == null ? 0 : item.getUser().getUid()
                                        .longValue();
                                mBus.post(new DelChatInList(su));
                            }
                        });
                builder.setNegativeButton(resources.getString(R.string.dialog_no), null);
                builder.create().show();

                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views once they are bound; it is kept in the row's tag so recycled rows skip
     * the id lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;

        @InjectView(R.id.iv_arrow)
        ImageView mIvArrow;

        @InjectView(R.id.tv_unread)
        TextView mTvUnread;

        @InjectView(R.id.tv_name)
        TextView mTvName;

        @InjectView(R.id.tv_last_msg)
        TextView mTvLastMsg;

        @InjectView(R.id.tv_last_msg_time)
        TimeTextView mTvLastMsgTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
