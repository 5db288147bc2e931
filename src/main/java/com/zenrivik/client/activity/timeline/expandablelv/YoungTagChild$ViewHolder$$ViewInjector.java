/*
 * Fills the fields of a YoungTagChild.ViewHolder with views found by id in a given source, and
 * clears them again. The holder's constructor reaches inject through ButterKnife.inject. Each
 * lookup is required and is labelled with the field it fills.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.RoundCornerImageView;

public class YoungTagChild$ViewHolder$$ViewInjector
{
  /**
   * The casts fix the view types that the layout must use for these ids: a RoundCornerImageView
   * for the picture and TextViews for the three texts.
   */
  public static void inject(ButterKnife.Finder finder, YoungTagChild.ViewHolder target, Object source)
  {
    target.mIvOriginPic = ((RoundCornerImageView)finder.findRequiredView(source, R.id.iv_origin_pic, "field 'mIvOriginPic'"));
    target.mTvOriginText = ((TextView)finder.findRequiredView(source, R.id.tv_origin_text, "field 'mTvOriginText'"));
    target.mTvContent = ((TextView)finder.findRequiredView(source, R.id.tv_status_tag_content, "field 'mTvContent'"));
    target.mTvUnreadCount = ((TextView)finder.findRequiredView(source, R.id.tv_status_tag_unread_count, "field 'mTvUnreadCount'"));
    target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  /**
   * Drops the holder's references to all five views, so the holder is left unbound.
   */
  public static void reset(YoungTagChild.ViewHolder target)
  {
    target.mIvOriginPic = null;
    target.mTvOriginText = null;
    target.mTvContent = null;
    target.mTvUnreadCount = null;
    target.mDivider = null;
  }
}
