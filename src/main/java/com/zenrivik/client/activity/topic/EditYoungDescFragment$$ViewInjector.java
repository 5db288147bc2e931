/*
 * Binds EditYoungDescFragment's views. inject stores the description EditText and routes
 * save-button clicks to onSaveEditClicked, failing if either view is missing from the layout.
 * reset clears only the EditText field.
 */
package com.zenrivik.client.activity.topic;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

/**
 * View injections for {@code EditYoungDescFragment}.
 */
public class EditYoungDescFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final EditYoungDescFragment f, Object source)
  {
    f.mEtDesc = (EditText) finder.findRequiredView(source, R.id.et_young_desc, "field 'mEtDesc'");
    finder.findRequiredView(source, R.id.btn_save_edit, "method 'onSaveEditClicked'")
      .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          f.onSaveEditClicked();
        }
      });
  }

  public static void reset(EditYoungDescFragment f)
  {
    f.mEtDesc = null;
  }
}
