/*
 * Wires the three views of one discover list row into an ItemViewHolder's fields and clears them
 * again. inject looks up each id in source through the finder as a required view and casts it to
 * the field's type. reset nulls the same three fields.
 */
package com.zenrivik.client.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class DiscoverListAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverListAdapter.ItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_discover_list_icon, "field 'mIconIv'");
    target.mIconIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_discover_list_name, "field 'mNameTv'");
    target.mNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_discover_list_desc, "field 'mDescTv'");
    target.mDescTv = (TextView) view;
  }

  public static void reset(DiscoverListAdapter.ItemViewHolder target) {
    target.mIconIv = null;
    target.mNameTv = null;
    target.mDescTv = null;
  }
}
