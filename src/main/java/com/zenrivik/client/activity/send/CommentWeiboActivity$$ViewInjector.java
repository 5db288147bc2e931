/*
 * Binds the three annotated views of CommentWeiboActivity from a ButterKnife finder and wires
 * their listeners back to the activity. inject runs once the layout is set, and reset clears the
 * same three fields.
 */
package com.zenrivik.client.activity.send;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.FeedEditText;

public class CommentWeiboActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommentWeiboActivity activity, Object source) {
        // findRequiredView fails with the given description string when the id is absent from the
        // source, so each of these views must exist in the inflated layout.
        activity.mEditContent = (FeedEditText) finder.findRequiredView(source, R.id.status_new_content, "field 'mEditContent'");

        View view;
        view = finder.findRequiredView(source, R.id.cb_write_location, "field 'mLocationTv' and method 'addOrDelLocation'");
        activity.mLocationTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                activity.addOrDelLocation();
            }
        });


        view = finder.findRequiredView(source, R.id.cb_as_comment, "field 'mAsCommentCb' and method 'onChecked'");
        activity.mAsCommentCb = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        activity.onChecked(isChecked);
                    }
                });

    }

    /**
     * Only the field references are cleared; the listeners set in inject stay on the views.
     */
    public static void reset(CommentWeiboActivity activity) {
        activity.mEditContent = null;
        activity.mLocationTv = null;
        activity.mAsCommentCb = null;

    }
}
