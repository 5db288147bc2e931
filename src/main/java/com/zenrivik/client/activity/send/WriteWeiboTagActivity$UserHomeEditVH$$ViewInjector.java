/*
 * Binds the five view fields of UserHomeEditVH by resource id from the given source and casts each
 * view to the field's declared type; reset sets all five back to null. inject throws if any id is
 * missing, and a view of the wrong type fails with a ClassCastException.
 */
package com.zenrivik.client.activity.send;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.DelayAutoCompleteTextView;
import com.zenrivik.client.view.tag.TagsView;

public class WriteWeiboTagActivity$UserHomeEditVH$$ViewInjector {
    public static void reset(WriteWeiboTagActivity.UserHomeEditVH target) {
        target.mEtNewTag = null;
        target.mBtnAddTag = null;
        target.mFeedTagsLayout = null;
        target.mFeedTagsView = null;
        target.mMyTagsView = null;
    }

    /**
     * UserHomeEditVH passes its activity as the source, so the ids are looked up in that
     * activity's content view, which has to be set first.
     */
    public static void inject(ButterKnife.Finder finder, WriteWeiboTagActivity.UserHomeEditVH target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_new_tag, "field 'mEtNewTag'");
        target.mEtNewTag = (DelayAutoCompleteTextView) view;
        view = finder.findRequiredView(source, R.id.btn_add_tag, "field 'mBtnAddTag'");
        target.mBtnAddTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_feed_tags, "field 'mFeedTagsLayout'");
        target.mFeedTagsLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.feed_tagsview, "field 'mFeedTagsView'");
        target.mFeedTagsView = (TagsView) view;
        view = finder.findRequiredView(source, R.id.my_tagsview, "field 'mMyTagsView'");
        target.mMyTagsView = (TagsView) view;
    }
}
