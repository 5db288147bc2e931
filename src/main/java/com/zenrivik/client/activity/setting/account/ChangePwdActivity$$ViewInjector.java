/*
 * Binds ChangePwdActivity's account label, two password fields and done button from the given
 * source by their required ids, and routes a click on the done button to onDoneClick. reset nulls
 * the four view fields but leaves the click listener on the button.
 */
package com.zenrivik.client.activity.setting.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class ChangePwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePwdActivity target, Object source) {
    target.mTvCurrentAccountValue = (TextView) finder.findRequiredView(source, R.id.tv_current_account_value, "field 'mTvCurrentAccountValue'");
    target.mTvOldPassValue = (EditText) finder.findRequiredView(source, R.id.tv_old_pass_value, "field 'mTvOldPassValue'");
    target.mTvNewPassValue = (EditText) finder.findRequiredView(source, R.id.tv_new_pass_value, "field 'mTvNewPassValue'");
    View view = finder.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDoneClick'");
    target.mTvDone = (Button) view;
    // The listener captures target, so a click calls onDoneClick on the activity that was bound,
    // and the lookup above fails at bind time if tv_done is absent.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onDoneClick();
      }
    });
  }

  public static void reset(ChangePwdActivity target) {
    target.mTvCurrentAccountValue = null;
    target.mTvOldPassValue = null;
    target.mTvNewPassValue = null;
    target.mTvDone = null;
  }
}
