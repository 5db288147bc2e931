/*
 * Shows a feed's comments as list rows with avatar, name, time, text and a reply label. getView
 * binds a row and attaches a click handler whose action depends on who wrote the comment. For the
 * current user's own comment, the handler opens a dialog that posts a delete event after
 * confirmation. Anyone else's comment is stored in the local feed database and opens a reply
 * screen, which receives the userId given to the constructor.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.zenrivik.client.activity.send.CommentWeiboActivity;
import com.zenrivik.client.activity.timeline.cards.UsernameClickListener;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.DelStatusEvent;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.view.FeedTextViewWithoutAt;
import com.zenrivik.client.view.TimeTextView;

import java.util.List;

public class FeedDetailCommentAdapter extends ArrayAdapter<Feed> {

    /**
     * Passed unchanged to the reply intent and not used anywhere else.
     */
    Long userId;

    public FeedDetailCommentAdapter(Context context, int resourceId, List<Feed> comments, Long userId) {
        super(context, resourceId, comments);
        this.userId = userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows carry their holder as the tag; new rows inflate the feed detail item
        // layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.feed_detail_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Feed item = getItem(position);
        viewHolder.mTvName.setText(item.getUser().getName());

        // The value is 1 when the text starts with the reply tip string and 0 otherwise, and it
        // goes to setNumOfNoAt. The message view must be a FeedTextViewWithoutAt, or the cast
        // throws.
        int semitransparency = 0;
        if (!Strings.isNullOrEmpty(item.getContent()) && item.getContent().startsWith(ZenriVikApp.getInstance().getString(R.string.reply_comment_tip))) {
            semitransparency = 1;
        }
        ((FeedTextViewWithoutAt)viewHolder.mTvMsg).setNumOfNoAt(semitransparency);

        viewHolder.mTvMsg.setText(item.getContent());
        viewHolder.mTvCreateTime.setTime(item.getCreatedAt());
        // The reply label is hidden on the current user's own comments, because the click handler
        // offers deletion there instead of a reply.
        if (item.getUser().getUid().equals(ZenriVikApp.getInstance().getCurrentUid())) {
            viewHolder.mTvReply.setVisibility(View.GONE);
        } else {
            viewHolder.mTvReply.setVisibility(View.VISIBLE);
        }
        Utility.loadAvatarByUrl(getContext(), item.getUser().getAvatar_url(), viewHolder.mIvAvatar);
        // The avatar tap passes the whole feed to UsernameClickListener.
        viewHolder.mIvAvatar.setOnClickListener(new UsernameClickListener(getContext(), item));
        // A new listener is set on every bind, replacing whatever a recycled row held, so the
        // handler always acts on this position's item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getUser().getUid().equals(ZenriVikApp.getInstance().getCurrentUid())){
                    if (item == null || item.getId() == null) return;
                    // The id is copied into a final local so the dialog button can post it later.
                    final Long id = item.getId();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_tip));
                    builder.setMessage(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_del_comment_title));
                    builder.setPositiveButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deleting only posts a DelStatusEvent on the app bus; this adapter's
                            // list is not changed here.
                            ZenriVikApp.getInstance().mBus.post(new DelStatusEvent(id));
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }else{
                    // Before the reply screen opens, the comment is written to the feed store. It
                    // is then passed as JSON together with true and userId.
                    FeedDao.getInstance(ZenriVikApp.getInstance()).storeSingleFeedToDb(item, false);
                    Intent intent = CommentWeiboActivity.createReplyIntentFromFeedJson(
                            getContext(),
                            ZenriVikApp.getInstance().getGson().toJson(item),
                            true,
                            userId
                    );
                    getContext().startActivity(intent);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.tv_create_time)
        TimeTextView mTvCreateTime;
        @InjectView(R.id.tv_msg)
        TextView mTvMsg;
        @InjectView(R.id.tv_reply)
        TextView mTvReply;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
