package com.zenrivik.client.activity.timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.view.RoundCornerImageView;

import java.util.Iterator;
import java.util.List;

/**
 * Rows of status tags ("young"s) with their latest status and unread count, in the row layout of
 * the young tab (young_tag_at_timeline_item). The list is the caller's own; row clicks are left to
 * the list's OnItemClickListener, which finds the row by its id (the position).
 */
public class YoungTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserTagRelations> relations;
    private final LayoutInflater inflater;

    public YoungTagAdapter(Context context, List<UserTagRelations> relations) {
        this.context = context;
        this.relations = relations;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return relations == null ? 0 : relations.size();
    }

    @Override
    public Object getItem(int position) {
        return getRelation(position);
    }

    public UserTagRelations getRelation(int position) {
        return relations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes every row whose tag content equals tag, then redraws.
     */
    public void removeTag(String tag) {
        if (relations == null || TextUtils.isEmpty(tag)) return;
        Iterator<UserTagRelations> iterator = relations.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            UserTagRelations r = iterator.next();
            if (r != null && r.getTag() != null && tag.equals(r.getTag().getContent())) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed) notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.young_tag_at_timeline_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserTagRelations relation = getRelation(position);

        // The latest status shows as its first image, or as its text when it has none; without
        // one, the default picture.
        if (relation.getLatest_status() != null) {
            if (relation.getLatest_status().getImage() == null || relation.getLatest_status().getImage().isEmpty()) {
                holder.mTvOriginText.setVisibility(View.VISIBLE);
                holder.mIvOriginPic.setVisibility(View.GONE);
                holder.mTvOriginText.setText(relation.getLatest_status().getContent());
            } else {
                holder.mTvOriginText.setVisibility(View.GONE);
                holder.mIvOriginPic.setVisibility(View.VISIBLE);
                ZenriVikApp.getInstance().getPicasso().load(relation.getLatest_status().getImage().get(0) + "@90w_90h.png")
                        .centerCrop().fit().into(holder.mIvOriginPic);
            }
        } else {
            holder.mTvOriginText.setVisibility(View.GONE);
            holder.mIvOriginPic.setVisibility(View.VISIBLE);
            ZenriVikApp.getInstance().getPicasso().load(R.drawable.img_default_young_status).centerCrop().fit()
                    .into(holder.mIvOriginPic);
        }

        String content = relation.getTag() == null ? "" : relation.getTag().getContent();
        String trimmed = CharUtils.trimToWidth(holder.mTvContent, content);
        if (TextUtils.equals(trimmed, content)) {
            holder.mTvContent.setText(trimmed);
        } else {
            holder.mTvContent.setText(trimmed + context.getResources().getString(R.string.tv_status_tag_content_more));
        }

        if (relation.getUnread() != null && relation.getUnread() > 0) {
            holder.mTvUnreadCount.setText(relation.getUnread().toString());
            holder.mTvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.mTvUnreadCount.setText("");
            holder.mTvUnreadCount.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        RoundCornerImageView mIvOriginPic;
        TextView mTvOriginText;
        TextView mTvContent;
        TextView mTvUnreadCount;

        ViewHolder(View view) {
            mIvOriginPic = ButterKnife.findById(view, R.id.iv_origin_pic);
            mTvOriginText = ButterKnife.findById(view, R.id.tv_origin_text);
            mTvContent = ButterKnife.findById(view, R.id.tv_status_tag_content);
            mTvUnreadCount = ButterKnife.findById(view, R.id.tv_status_tag_unread_count);
        }
    }
}
