/*
 * Binds the five view fields of ShowYoungTagAdapter.ViewHolder to views in a row layout, and
 * clears them again. inject looks up each view by resource id through the ButterKnife finder on
 * the given source and casts it to the field's type. reset nulls the same five fields, so it
 * undoes inject.
 */
package com.zenrivik.client.activity.discover.young;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.view.FeedTextView;
import com.zenrivik.client.view.RoundCornerImageView;

public class ShowYoungTagAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.discover.young.ShowYoungTagAdapter.ViewHolder target, Object source) {
    // Each lookup is required: if the row layout lacks the id, the finder fails and uses the
    // quoted field description in its error, so ids here must match the layout.
    target.mIvOriginPic = (RoundCornerImageView) finder.findRequiredView(source, com.zenrivik.client.app.R.id.iv_origin_pic, "field 'mIvOriginPic'");
    target.mTvOriginText = (FeedTextView) finder.findRequiredView(source, com.zenrivik.client.app.R.id.tv_origin_text, "field 'mTvOriginText'");
    target.mTvContent = (TextView) finder.findRequiredView(source, com.zenrivik.client.app.R.id.tv_status_tag_content, "field 'mTvContent'");
    target.mTvTotalCount = (TextView) finder.findRequiredView(source, com.zenrivik.client.app.R.id.tv_status_tag_total_count, "field 'mTvTotalCount'");
    target.mIvSubscribe = (ImageView) finder.findRequiredView(source, com.zenrivik.client.app.R.id.iv_status_tag_subscribe, "field 'mIvSubscribe'");
  }

  public static void reset(com.zenrivik.client.activity.discover.young.ShowYoungTagAdapter.ViewHolder target) {
    target.mIvOriginPic = null;
    target.mTvOriginText = null;
    target.mTvContent = null;
    target.mTvTotalCount = null;
    target.mIvSubscribe = null;
  }
}
