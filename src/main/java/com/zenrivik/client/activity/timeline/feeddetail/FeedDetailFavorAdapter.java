/*
 * Lists the users who favored a feed, one row each with a name and an avatar. A tap on a row hands
 * the favor's user to UsernameClickListener. Rows are recycled through a ViewHolder stored as the
 * view's tag.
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
import com.zenrivik.client.model.status.Favor;

import java.util.List;

public class FeedDetailFavorAdapter extends ArrayAdapter<Favor> {

    public FeedDetailFavorAdapter(Context context, int resourceId, List<Favor> favors) {
        super(context, resourceId, favors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder in their tag, so only rows from feed_detail_favor_item
        // may be passed back in.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.feed_detail_favor_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Favor item = getItem(position);
        viewHolder.mTvName.setText(item.getUser().getName());
        // Shows the default avatar while loading; centerCrop with fit scales the image to the
        // view's size.
        ZenriVikApp.getInstance().getPicasso().load(item.getUser().getAvatar_url()).placeholder(R.drawable.avatar_default).centerCrop().fit().into(viewHolder.mIvAvatar);
        // The whole row gets the listener, not just the avatar, and it is replaced on every bind.
        convertView.setOnClickListener(new UsernameClickListener(getContext(), item.getUser()));
        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @InjectView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
