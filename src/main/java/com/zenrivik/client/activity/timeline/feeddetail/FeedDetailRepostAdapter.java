/*
 * Lists the reposts of a feed, using the same row layout as comments, with name, text, time and
 * avatar. Unlike the comment list, the reply label is always hidden. A tap on a row goes to
 * UsernameClickListener for the repost's user, and no dialogs or reply screens are opened here.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.timeline.cards.UsernameClickListener;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.view.FeedTextViewWithoutAt;
import com.zenrivik.client.view.TimeTextView;

import java.util.List;

public class FeedDetailRepostAdapter extends ArrayAdapter<Feed> {

    public FeedDetailRepostAdapter(Context context, int resourceId, List<Feed> reposts) {
        super(context, resourceId, reposts);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its holder as the tag; a recycled row must have come from this layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.feed_detail_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Feed item = getItem(position);
        viewHolder.mTvName.setText(item.getUser().getName());
        ((FeedTextViewWithoutAt)viewHolder.mTvMsg).setNumOfNoAt(1);
        viewHolder.mTvMsg.setText(item.getContent());
        viewHolder.mTvCreateTime.setTime(item.getCreatedAt());
        // Hidden on every row, so a recycled row never shows it.
        viewHolder.mTvReply.setVisibility(View.GONE);
        ZenriVikApp.getInstance().getPicasso().load(item.getUser().getAvatar_url()).placeholder(R.drawable.avatar_default).centerCrop().fit().into(viewHolder.mIvAvatar);
        // Replaces any listener that the recycled row held.
        convertView.setOnClickListener(new UsernameClickListener(getContext(), item.getUser()));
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
