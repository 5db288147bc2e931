/*
 * Sets the five view fields of a FeedDetailCommentAdapter.ViewHolder from views looked up by id in
 * the source, and clears them in reset.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.TimeTextView;

public class FeedDetailCommentAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup is required and labelled with its field name. The casts demand that tv_create_time
   * be a TimeTextView and iv_avatar an ImageView.
   */
  public static void inject(ButterKnife.Finder finder, FeedDetailCommentAdapter.ViewHolder target, Object source)
  {
    target.mIvAvatar = ((ImageView)finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"));
    target.mTvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"));
    target.mTvCreateTime = ((TimeTextView)finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'"));
    target.mTvMsg = ((TextView)finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'"));
    target.mTvReply = ((TextView)finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'"));
  }

  /**
   * Nulls all five fields, leaving the holder unbound.
   */
  public static void reset(FeedDetailCommentAdapter.ViewHolder target)
  {
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCreateTime = null;
    target.mTvMsg = null;
    target.mTvReply = null;
  }
}
