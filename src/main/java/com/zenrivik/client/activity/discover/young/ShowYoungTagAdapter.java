/*
 * Shows a list of status tags as rows, each with a preview of the tag's latest status, its
 * width-trimmed content, a total count and a subscribe button. getView builds or recycles a row,
 * keeps its views in a ViewHolder stored as the view's tag, and binds the tag at that position.
 * The subscribe button checks login and then reports to StatusTagSubListener with subscribeSource.
 * setSubscribedByContent changes the shared tag list and then redraws the rows.
 */
package com.zenrivik.client.activity.discover.young;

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
import butterknife.InjectView;

import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.search.StatusTagSubListener;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.view.FeedTextView;
import com.zenrivik.client.view.RoundCornerImageView;

import java.util.List;

import timber.log.Timber;

/**
 * 内容tag adapter
 */
public class ShowYoungTagAdapter extends ArrayAdapter {
    /**
     * This is the list passed to the constructor and to super, read directly by getCount and
     * getStatusTag, so the caller's later edits appear after notifyDataSetChanged.
     */
    private List<StatusTag> tags;
    Context context;
    /**
     * The format is loaded once here and filled with each tag's total count in getView.
     */
    private String totalCountFormat;
    private LayoutInflater inflater;
    StatusTagSubListener subListener;
    int subscribeSource;
    /**
     * The constructor always overwrites this default.
     */
    boolean allowUnsubscribe = true ;

    public ShowYoungTagAdapter(Context context, List<StatusTag> tags, StatusTagSubListener subListener, int subscribeSource, boolean allowUnsubscribe) {
        super(context, R.layout.status_tag_show_item, tags);
        this.context = context;
        this.tags = tags;
        this.inflater = LayoutInflater.from(context);
        this.totalCountFormat = this.context.getResources().getString(R.string.tv_status_tag_total_count);
        this.subListener = subListener;
        this.subscribeSource = subscribeSource;
        this.allowUnsubscribe = allowUnsubscribe;
    }

    /**
     * Only the first tag whose content matches is changed. The rows are refreshed even when no tag
     * matched.
     */
    public void setSubscribedByContent(String content, boolean isSubscribed) {
        for (StatusTag tag : tags) {
            if (tag.getContent().equals(content)) {
                tag.setSubscribed(isSubscribed);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    public StatusTag getStatusTag(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getStatusTag(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is supplied. Storing the holder as the
        // view's tag lets recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.status_tag_show_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StatusTag tag = getStatusTag(position);
        // Any exception while binding goes to the catch below, which blanks the row instead of
        // failing the whole list.
        try {
            //setLatestStatus
            if (tag.getLatest_status() != null) {
                // When the latest status has images, only the first is shown and the text view is
                // hidden. Otherwise that status's text is shown instead.
                if (tag.getLatest_status().getImage() != null && tag.getLatest_status().getImage().size() != 0) {
                    holder.mTvOriginText.setVisibility(View.GONE);
                    holder.mIvOriginPic.setVisibility(View.VISIBLE);
                    ZenriVikApp.getInstance().getPicasso().load(tag.getLatest_status().getImage().get(0) + "@90w_90h.png").centerCrop()       //加载成方形图片
                        .fit().into(holder.mIvOriginPic);
                } else {
                    holder.mTvOriginText.setVisibility(View.VISIBLE);
                    holder.mIvOriginPic.setVisibility(View.GONE);
                    holder.mTvOriginText.setText(tag.getLatest_status().getContent());
                }
            } else {
                //服务器没有发过随笔的情况
                holder.mTvOriginText.setVisibility(View.GONE);
                // No latest status: a default drawable is shown in place of a picture.
                holder.mIvOriginPic.setVisibility(View.VISIBLE);
                ZenriVikApp.getInstance().getPicasso().load(R.drawable.img_default_young_status).centerCrop()      //默认加载成方形图片
                    .fit().into(holder.mIvOriginPic);

            }
            //setContent
            String temContent = tag.getContent();
            // When trimToWidth returns something other than the full content, the content was cut,
            // so the "more" string is appended. For example, if "abcdef" is trimmed to "abcd", the
            // row shows "abcd" followed by that suffix.
            String rightContent = CharUtils.trimToWidth(holder.mTvContent, temContent);
            if (TextUtils.equals(rightContent, temContent)) {
                holder.mTvContent.setText(rightContent);
            } else {
                rightContent = rightContent + ZenriVikApp.getInstance().getResources().getString(R.string.tv_status_tag_content_more);
                holder.mTvContent.setText(rightContent);
            }
            //setTotalCount
            holder.mTvTotalCount.setText(String.format(totalCountFormat, tag.getTotal_count()));
            //setSubscribed
            holder.mIvSubscribe.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A user who is not logged in goes to the login screen, and the listener is
                    // not called.
                    if (!ZenriVikApp.getInstance().isLoggedIn()) {
                        context.startActivity(new Intent(context, YouNeedLoginActivity.class));
                        return;
                    } else if (getStatusTag(position).getSubscribed()) {
                        // A subscribed tag's content goes to onTagNameClick only when
                        // unsubscribing is allowed; otherwise the click does nothing. The tag is
                        // looked up by position when clicked, not when bound.
                        if(allowUnsubscribe){
                            subListener.onTagNameClick(getStatusTag(position).getContent() , subscribeSource);
                        }
                    } else {
                        // An unsubscribed tag is passed whole to onStatusTagClick.
                        subListener.onStatusTagClick(getStatusTag(position) , subscribeSource);
                    }
                }
            });
            // The button background shows the tag's current subscribed state, so a change made
            // through setSubscribedByContent appears on the next redraw.
            if (tag.getSubscribed()) {
                holder.mIvSubscribe.setBackgroundResource(R.drawable.iv_status_tag_subscribed);
            } else {
                holder.mIvSubscribe.setBackgroundResource(R.drawable.iv_status_tag_not_subscribe);
            }
        } catch (Exception e) {
            // 绑定失败时记录错误并清空该行，仍返回该行视图
            Timber.e(e, "failed to bind row %d", position);
            // Every field is cleared because a recycled view may still hold the previous row's
            // picture, text and listener. The background is set to 0, which removes it.
            holder.mIvOriginPic.setImageDrawable(null);
            holder.mTvOriginText.setText(null);
            holder.mTvContent.setText(null);
            holder.mTvTotalCount.setText(null);
            holder.mIvSubscribe.setOnClickListener(null);
            holder.mIvSubscribe.setBackgroundResource(0);
        }
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor, using the ids in the
     * annotations.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_origin_pic)
        RoundCornerImageView mIvOriginPic;
        @InjectView(R.id.tv_origin_text)
        FeedTextView mTvOriginText;
        @InjectView(R.id.tv_status_tag_content)
        TextView mTvContent;
        @InjectView(R.id.tv_status_tag_total_count)
        TextView mTvTotalCount;
        @InjectView(R.id.iv_status_tag_subscribe)
        ImageView mIvSubscribe;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
