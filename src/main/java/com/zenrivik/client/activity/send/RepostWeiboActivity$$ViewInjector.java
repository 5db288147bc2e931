/*
 * Binds RepostWeiboActivity's views from a source by resource id and wires two of them to activity
 * methods. Clicks on the location TextView call addOrDelLocation(). Toggles of the "as comment"
 * checkbox call onChecked(state). reset() nulls the six view fields but leaves the listeners
 * attached to the views.
 */
package com.zenrivik.client.activity.send;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.FeedEditText;

public class RepostWeiboActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RepostWeiboActivity target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // each of these ids must exist in the inflated layout.
        target.mEditContent = (FeedEditText) finder.findRequiredView(source, R.id.status_new_content, "field 'mEditContent'");
        View view;
        // One lookup serves both the field and its click listener, so the description names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.cb_write_location, "field 'mLocationTv' and method 'addOrDelLocation'");
        target.mLocationTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // The listener holds the final target, so clicks call addOrDelLocation() on the
                // injected instance.
                target.addOrDelLocation();
            }
        });
        target.mRetFeedIv = (ImageView) finder.findRequiredView(source, R.id.iv_retfeed_image, "field 'mRetFeedIv'");
        target.mRetFeedNameTv = (TextView) finder.findRequiredView(source, R.id.tv_retfeed_name, "field 'mRetFeedNameTv'");
        target.mRetFeedContentTv = (TextView) finder.findRequiredView(source, R.id.tv_retfeed_content, "field 'mRetFeedContentTv'");
        // The same view is stored as a CheckBox and, cast to CompoundButton, gets the change
        // listener; only the new checked state is forwarded.
        view = finder.findRequiredView(source, R.id.cb_as_comment, "field 'mAsCommentCb' and method 'onChecked'");
        target.mAsCommentCb = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton btn, boolean state) {
                        target.onChecked(state);
                    }
                });
    }

    /**
     * Only the field references are cleared; any later use of these fields before another inject
     * would see null.
     */
    public static void reset(RepostWeiboActivity target) {
        target.mEditContent = null;
        target.mLocationTv = null;
        target.mRetFeedIv = null;
        target.mRetFeedNameTv = null;
        target.mRetFeedContentTv = null;
        target.mAsCommentCb = null;
    }
}
