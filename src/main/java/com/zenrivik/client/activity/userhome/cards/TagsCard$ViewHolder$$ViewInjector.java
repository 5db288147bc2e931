/*
 * Binds and clears the two view fields of a TagsCard.ViewHolder: inject finds the title TextView
 * and the TagsView by id as required views in the source, and reset sets both to null.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.tag.TagsView;

public class TagsCard$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TagsCard.ViewHolder target, Object source) {
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTagsView = (TagsView) finder.findRequiredView(source, R.id.user_tagsview, "field 'mTagsView'");
    }

    public static void reset(TagsCard.ViewHolder target) {
        target.mTvTitle = null;
        target.mTagsView = null;
    }
}
