/*
 * Butter Knife view binding for CreateYoungActivity. inject looks up each required view in source
 * through the finder, casts it, and stores it in the matching activity field. It also wires two
 * click listeners that call back into activity methods. inject has to run after the activity's
 * layout exists, and reset clears the same six fields afterwards.
 */
package com.zenrivik.client.activity.discover.young;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class CreateYoungActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final CreateYoungActivity target, Object source) {
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");

      // The description string names the field and method so that findRequiredView can report them
      // if the id is missing from the layout.
      View view = finder.findRequiredView(source, R.id.et_young_content, "field 'mEtYoungContent' and method 'showCreateTip'");
        target.mEtYoungContent = (EditText) view;
        // A tap on the content field calls showCreateTip, which decides on its own whether to show
        // its one-time dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.showCreateTip();
            }
        });
        target.mEtYoungDesc = (EditText) finder.findRequiredView(source, R.id.et_young_desc, "field 'mEtYoungDesc'");

        // The create button keeps this listener even while disabled; the activity's enabled state
        // decides whether a click is delivered.
        View view1 = finder.findRequiredView(source, R.id.btn_create_young, "field 'mBtnCreate' and method 'onCreateClicked'");
        target.mBtnCreate = (FancyButton) view1;
        view1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View p0) {
                                    target.onCreateClicked();
                                }
                            }
        );
        target.mTvYoungNotExist = (TextView) finder.findRequiredView(source, R.id.tv_young_not_exist, "field 'mTvYoungNotExist'");
        target.mTvYoungExist = (TextView) finder.findRequiredView(source, R.id.tv_young_exist, "field 'mTvYoungExist'");
    }

    /**
     * Only the view references are dropped; the click listeners set in inject stay attached to the
     * views themselves.
     */
    public static void reset(CreateYoungActivity target) {
        target.scrollView = null;
        target.mEtYoungContent = null;
        target.mEtYoungDesc = null;
        target.mBtnCreate = null;
        target.mTvYoungNotExist = null;
        target.mTvYoungExist = null;
    }
}
