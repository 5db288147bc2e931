/*
 * Turns a mixed list of mention (AtFeed), comment (Comment) and favour (FavorMe) items into
 * message-centre rows. getView picks the user, time, text, quoted status and detail page for each
 * item type, then fills the shared row views the same way for every type. The ViewHolder, stored
 * as the row's tag, caches the views and the status a click opens, so a recycled row is rebound in
 * place. getMsgId supplies the paging id for the same list.
 */
package com.zenrivik.client.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.timeline.AtMe.AtFeed;
import com.zenrivik.client.model.timeline.CommentMe.Comment;
import com.zenrivik.client.model.timeline.FavorMe.FavorMe;
import com.zenrivik.client.model.timeline.FavorMe.StatusWithRoot;
import com.zenrivik.client.view.FeedContentHandler;
import com.zenrivik.client.view.TimeTextView;

import java.util.Date;
import java.util.List;

/**
 * Rows of the message centre. Items are AtFeed, Comment or FavorMe objects as the timeline
 * returned them: who did it, when, what they wrote, and the status it concerns. A row opens that
 * status; the avatar opens the user.
 */
public class MessageAdapter extends ArrayAdapter<Object> {

    /** FeedDetailActivity pages. */
    private static final int DETAIL_PAGE_FAVORS = 0;
    /**
     * Page index passed to FeedDetailActivity.createIntent: a favour row opens the favours page,
     * every other row the comments page.
     */
    private static final int DETAIL_PAGE_COMMENTS = 1;

    /**
     * Resource 0 is passed because getView inflates message_item itself and never uses
     * ArrayAdapter's default row.
     */
    public MessageAdapter(Context context, List<Object> items) {
        super(context, 0, items);
    }

    /**
     * The id used as lastid when the next page is requested; 0 for an unknown item.
     */
    static long getMsgId(Object item) {
        // A null AtFeed or FavorMe id becomes 0, the same value an item of another type gets. A
        // Comment's id is returned as it is.
        if (item instanceof AtFeed) {
            return ((AtFeed) item).getId() == null ? 0L : ((AtFeed) item).getId();
        } else if (item instanceof Comment) {
            return ((Comment) item).getId();
        } else if (item instanceof FavorMe) {
            return ((FavorMe) item).getId() == null ? 0L : ((FavorMe) item).getId();
        }
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.message_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        // Defaults for an unknown item type: an empty name, the default avatar, no time, empty
        // text, no status line and no click.
        User user = null;
        Date time = null;
        String content = "";
        StatusWithRoot status = null;
        int detailPage = DETAIL_PAGE_COMMENTS;

        if (item instanceof AtFeed) {
            AtFeed feed = (AtFeed) item;
            user = feed.getUser();
            time = feed.getCreatedAt();
            content = FeedContentHandler.convertAtToStr(feed.getContent(), false, 0);
            // A repost that mentions me shows the original beneath; otherwise the mention itself
            // is the status.
            status = feed.getRoot();
            // The AtFeed itself is the click target, while the status line shows its root.
            holder.target = feed;
        } else if (item instanceof Comment) {
            Comment comment = (Comment) item;
            user = comment.getReferenceUser();
            time = comment.getCreatedAt();
            if (comment.getReferenceStatus() != null) {
                content = FeedContentHandler.convertAtToStr(comment.getReferenceStatus().getContent(), false, 0);
            }
            // The root status is used when there is one, otherwise the referenced status; it
            // serves as both the quoted line and the click target.
            status = comment.getRoot_status() != null ? comment.getRoot_status() : comment.getReferencedStatus();
            holder.target = status;
        } else if (item instanceof FavorMe) {
            FavorMe favor = (FavorMe) item;
            user = favor.getUser();
            time = favor.getCreatedAt();
            content = getContext().getString(R.string.message_favored_your_status);
            status = favor.getStatus();
            holder.target = status;
            detailPage = DETAIL_PAGE_FAVORS;
        } else {
            // Cleared because the holder is reused; otherwise a recycled row would open the
            // previous item's status.
            holder.target = null;
        }

        bindUser(holder, user);
        // The text is cleared when there is no time, so a recycled row does not keep an old time.
        if (time != null) {
            holder.mTvTime.setTime(time);
        } else {
            holder.mTvTime.setText("");
        }
        holder.mTvContent.setText(content);
        // The status line is hidden when there is no status or its content is empty. The author
        // prefix is added only when the name is known; for example, name "Li" and content "hi"
        // give "@Li: hi".
        if (status != null && !TextUtils.isEmpty(status.getContent())) {
            holder.mTvStatus.setVisibility(View.VISIBLE);
            String author = status.getUser() != null && status.getUser().getName() != null
                    ? "@" + status.getUser().getName() + ": " : "";
            holder.mTvStatus.setText(author + FeedContentHandler.convertAtToStr(status.getContent(), false, 0));
        } else {
            holder.mTvStatus.setVisibility(View.GONE);
        }

        final StatusWithRoot target = holder.target;
        final int page = detailPage;
        // A row without a target or target id gets a null listener, which also removes a listener
        // left from an earlier binding.
        convertView.setOnClickListener(target == null || target.getId() == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No JSON: the detail screen loads the full status by id.
                Intent intent = FeedDetailActivity.createIntent(getContext(), target.getId(), page, null, false);
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * A null user resets all three avatar and name bindings, since the views may still hold
     * another row's user.
     */
    private void bindUser(ViewHolder holder, final User user) {
        if (user == null) {
            holder.mTvName.setText("");
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
            holder.mIvAvatar.setOnClickListener(null);
            return;
        }
        holder.mTvName.setText(user.getName());
        if (!TextUtils.isEmpty(user.getAvatar_url())) {
            ZenriVikApp.getInstance().getPicasso().load(user.getAvatar_url())
                    .placeholder(R.drawable.avatar_default).centerCrop().fit().into(holder.mIvAvatar);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        // The avatar opens the user's home only for a uid above 0; a null, 0 or negative uid
        // leaves it unclickable.
        holder.mIvAvatar.setOnClickListener(user.getUid() == null || user.getUid() <= 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(UserHomeActivity.createIntent(getContext(), user.getUid()));
            }
        });
    }

    /**
     * Caches the row's views once per inflated row so that binding skips repeated view lookups.
     */
    static class ViewHolder {
        ImageView mIvAvatar;
        TextView mTvName;
        TimeTextView mTvTime;
        TextView mTvContent;
        TextView mTvStatus;
        /** The status a click opens. */
        StatusWithRoot target;

        ViewHolder(View view) {
            mIvAvatar = ButterKnife.findById(view, R.id.iv_avatar);
            mTvName = ButterKnife.findById(view, R.id.tv_name);
            mTvTime = ButterKnife.findById(view, R.id.tv_time);
            mTvContent = ButterKnife.findById(view, R.id.tv_content);
            mTvStatus = ButterKnife.findById(view, R.id.tv_status);
        }
    }
}
