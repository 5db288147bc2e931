/*
 * Binds the avatar and name fields of a FeedDetailFavorAdapter.ViewHolder by view id and clears
 * them again; both lookups are required and name their field.
 */
package com.zenrivik.client.activity.timeline.feeddetail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class FeedDetailFavorAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FeedDetailFavorAdapter.ViewHolder target, Object source)
  {
    target.mIvAvatar = ((ImageView)finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"));
    target.mTvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"));
  }

  /**
   * Nulls both fields.
   */
  public static void reset(FeedDetailFavorAdapter.ViewHolder target)
  {
    target.mIvAvatar = null;
    target.mTvName = null;
  }
}
