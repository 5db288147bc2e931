/*
 * Binds the title text and the checkbox of StrangerMsgSettingsAdapter.CbViewHolder by id in an
 * inflated checkbox row. Both are required, so inject fails naming the field if either id is
 * missing, and reset clears both references.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class StrangerMsgSettingsAdapter$CbViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.chat.adapter.StrangerMsgSettingsAdapter.CbViewHolder target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mCbSelect = (CheckBox) finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
  }

  public static void reset(com.zenrivik.client.activity.chat.adapter.StrangerMsgSettingsAdapter.CbViewHolder target) {
    target.mTvTitle = null;
    target.mCbSelect = null;
  }
}
