/*
 * One child row of an expandable list, showing a tag the user has a relation to: the latest status
 * as text or a thumbnail, the tag text sized for the row, and an unread count. createView binds a
 * new or recycled row and attaches its listeners. A tap clears the unread count, opens the tag
 * detail screen and posts a cache-update event. The long-tap callback and the context menu entries
 * are offered only when editable is set. Equality and hash code depend on the held relation alone.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.net.event.user.UpdateStatusTagCacheEvent;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.view.RoundCornerImageView;

public class YoungTagChild extends Child implements View.OnCreateContextMenuListener{

    /**
     * Data for this row; the view binding, the click handler and getContent all read through it.
     */
    UserTagRelations tagRelations;
    /**
     * Index sent with the cache-update event after a tap; defaults to 0.
     */
    int position = 0;
    /**
     * Gates the long-tap callback and the two context menu entries.
     */
    boolean editable = true;
    /**
     * Chooses the mode passed to the detail screen: 1 when true, 2 otherwise.
     */
    boolean fromSelf = false;

    public YoungTagChild(ChildOpListener opListener, Context context, UserTagRelations tagRelations, int position, boolean editable, boolean fromSelf) {
        super(opListener, context);
        this.tagRelations = tagRelations;
        this.position = position;
        this.editable = editable;
        this.fromSelf = fromSelf;
    }

    @Override
    public View createView(LayoutInflater mInflater, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with a null parent and gets a holder stored as its tag. A recycled
        // row reuses that tag, so rows passed in here must come from this same layout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.young_tag_at_timeline_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // The left slot has three cases: no latest status shows a default image, a status with
            // no images shows its text, and otherwise the first image is loaded.
            if (tagRelations.getLatest_status() != null) {
                if (tagRelations.getLatest_status().getImage() == null || tagRelations.getLatest_status().getImage().size() == 0) {
                    // Each path sets the visibility of both views, because a recycled row still
                    // carries the previous row's state.
                    holder.mTvOriginText.setVisibility(View.VISIBLE);
                    holder.mIvOriginPic.setVisibility(View.GONE);
                    holder.mTvOriginText.setText(tagRelations.getLatest_status().getContent());
                } else {
                    holder.mTvOriginText.setVisibility(View.GONE);
                    holder.mIvOriginPic.setVisibility(View.VISIBLE);
                    // A fixed suffix is appended to the first image URL before loading, and the
                    // result is centre-cropped to fit the view.
                    ZenriVikApp.getInstance().getPicasso().load(tagRelations.getLatest_status().getImage().get(0) + "@90w_90h.png").centerCrop().fit().into(holder.mIvOriginPic);
                }
            } else {
                holder.mTvOriginText.setVisibility(View.GONE);
                holder.mIvOriginPic.setVisibility(View.VISIBLE);
                ZenriVikApp.getInstance().getPicasso().load(R.drawable.img_default_young_status).centerCrop().fit().into(holder.mIvOriginPic);
            }
            // CharUtils.trimToWidth returns a version of the tag text for this view. If it differs
            // from the original, the more-marker resource is appended; a text that comes back
            // unchanged is shown as it is.
            String trimmedContent = CharUtils.trimToWidth(holder.mTvContent, tagRelations.getTag().getContent());
            if (TextUtils.equals(trimmedContent, tagRelations.getTag().getContent())) {
                holder.mTvContent.setText(trimmedContent);
            } else {
                holder.mTvContent.setText(trimmedContent + ZenriVikApp.getInstance().getResources().getString(R.string.tv_status_tag_content_more));
            }

            // A null or zero count hides the badge with INVISIBLE rather than GONE, so it keeps
            // its space; an unread count of 3 shows "3".
            if (tagRelations.getUnread() != null && tagRelations.getUnread() > 0) {
                holder.mTvUnreadCount.setText(tagRelations.getUnread().toString());
                holder.mTvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                holder.mTvUnreadCount.setText("");
                holder.mTvUnreadCount.setVisibility(View.INVISIBLE);
            }
            // When the child is not editable the listener is cleared, because a recycled row may
            // still hold one from an editable child.
            if (editable) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        opListener.onChildOpResult(YoungTagChild.this, tagRelations.getTag().getContent());
                        // Returning false leaves the long press unconsumed, so the context menu
                        // registered below can still open.
                        return false;
                    }
                });
            } else {
                convertView.setOnLongClickListener(null);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the relation read before the tag is serialised. If the tag has no
                    // latest status, it takes the relation's, so the detail screen receives one.
                    tagRelations.setUnread(0);
                    if (tagRelations.getTag().getLatest_status() == null) {
                        tagRelations.getTag().setLatest_status(tagRelations.getLatest_status());
                    }
                    String statusTagString = ZenriVikApp.getInstance().getGson().toJson(tagRelations.getTag(), StatusTag.class);
                    // The tag's JSON goes first and the 0 is passed as is. The mode is 1 when
                    // fromSelf is set and 2 otherwise, and the tag owner's user id goes last.
                    Intent intent = StatusTagDetailActivity.createIntent(context, statusTagString, 0, fromSelf ? 1 : 2, tagRelations.getTag().getUser_id());
                    context.startActivity(intent);
                    // After the screen starts, the listener is told, and an
                    // UpdateStatusTagCacheEvent carries the relation, with its count now cleared,
                    // together with this child's position.
                    opListener.onChildOp();
                    ZenriVikApp.getInstance().getEventBus().post(new UpdateStatusTagCacheEvent(tagRelations, position));
                }
            });
            // This child builds the context menu for the row.
            convertView.setOnCreateContextMenuListener(this);
        } catch (Exception e) { }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_origin_pic)
        RoundCornerImageView mIvOriginPic;
        @InjectView(R.id.tv_origin_text)
        TextView mTvOriginText;
        @InjectView(R.id.tv_status_tag_content)
        TextView mTvContent;
        @InjectView(R.id.tv_status_tag_unread_count)
        TextView mTvUnreadCount;
        @InjectView(R.id.divider)
        View mDivider;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public boolean canExpand(Context context) {
        // Always reports that it can expand, whatever the context.
        return true;
    }

    @Override
    public int hashCode() {
        // Hash follows the relation alone, with 0 for a null relation, to match equals.
        return tagRelations == null ? 0 : tagRelations.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Equal only to another instance of exactly this class whose relation is equal, or whose
        // relation is also null when this one is null. Position, editable and fromSelf are
        // ignored.
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (object.getClass() != getClass()) {
            return false;
        }
        YoungTagChild child = (YoungTagChild) object;
        boolean isSame = true;
        if (tagRelations == null) {
            isSame = (child.tagRelations == null);
        } else {
            isSame =  child.tagRelations != null && tagRelations.equals(child.tagRelations);
        }
        return isSame;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds the place and delete entries only for editable children; other children add nothing
        // to the menu.
        if (editable) {
            menu.add(R.string.young_context_menu_place);
            menu.add(R.string.young_context_menu_delete);
        }
    }

    @Override
    public String getContent() {
        // Tag text; the adapter's removeChildByContent compares this value to find the child.
        return tagRelations.getTag().getContent();
    }

    @Override
    public void onClick(Context context, View v) {

    }
}
