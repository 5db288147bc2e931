/*
 * Binds the picker fragment's list, cancel text and title views by id from a source view, and sets
 * them back to null in reset.
 */
package com.zenrivik.client.activity.register;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class PickerDialogFragment$$ViewInjector
  {
    public static void inject(ButterKnife.Finder finder, com.zenrivik.client.activity.register.PickerDialogFragment target, Object source)
    {
      // Each lookup is required, so a layout that lacks one of these ids fails here instead of
      // leaving a null field.
      target.mLvContent = ((ListView)finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'"));
      target.mClickCancel = ((TextView)finder.findRequiredView(source, R.id.click_cancel, "field 'mClickCancel'"));
      target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    }

    public static void reset(com.zenrivik.client.activity.register.PickerDialogFragment target)
    {
      target.mLvContent = null;
      target.mClickCancel = null;
      target.mTvTitle = null;
    }
  }
