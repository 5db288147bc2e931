/*
 * Binds the views of one menu row to an ItemViewHolder: inject looks up nine views by id in the
 * given source and stores them in the holder's fields, casting the icon and arrow to ImageView,
 * the title and second count to TextView and the first count to RoundTextView, while reset sets
 * the same nine fields back to null.
 */
package com.zenrivik.client.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

// Generated code from Butter Knife. Do not modify!
public class MineListAdapter$ItemViewHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail, with the quoted text naming the field; fields are assigned one at a time, so the holder
   * may already be partly filled when that happens.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.mine.MineListAdapter.ItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_mine_top_divider, "field 'mVMineTopDivider'");
    target.mVMineTopDivider = view;
    view = finder.findRequiredView(source, R.id.v_mine_top_radius, "field 'mVMineTopRadius'");
    target.mVMineTopRadius = view;
    view = finder.findRequiredView(source, R.id.mine_item_icon, "field 'mIvIcon'");
    target.mIvIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number_1, "field 'mTvNumber1'");
    target.mTvNumber1 = (com.zenrivik.client.utils.ui.RoundTextView) view;
    view = finder.findRequiredView(source, R.id.tv_number_2, "field 'mTvNumber2'");
    target.mTvNumber2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.v_mine_list_divider, "field 'mVMineListDivider'");
    target.mVMineListDivider = view;
    view = finder.findRequiredView(source, R.id.v_mine_bottom_radius, "field 'mVMineBottomRadius'");
    target.mVMineBottomRadius = view;
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvArrow'");
    target.mIvArrow = (android.widget.ImageView) view;
  }

  public static void reset(com.zenrivik.client.activity.mine.MineListAdapter.ItemViewHolder target) {
    target.mVMineTopDivider = null;
    target.mVMineTopRadius = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvNumber1 = null;
    target.mTvNumber2 = null;
    target.mVMineListDivider = null;
    target.mVMineBottomRadius = null;
    target.mIvArrow = null;
  }
}
