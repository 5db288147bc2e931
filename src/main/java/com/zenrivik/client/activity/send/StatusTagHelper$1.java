package com.zenrivik.client.activity.send;

import android.view.View;

import com.zenrivik.client.model.statustag.StatusTag;

/**
 * Click handler for deletable tags. It removes the first tag whose content equals this tag's
 * content, even if it is a different object, then lays out all rows again.
 */
class StatusTagHelper$1 implements View.OnClickListener {
    final StatusTagHelper helper;

    final StatusTag tag;

    StatusTagHelper$1(StatusTagHelper helper, StatusTag tag) {
        this.helper = helper;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < helper.mTags.size(); i++) {
            if (helper.mTags.get(i).getContent().equals(tag.getContent())) {
                helper.mTags.remove(i);
                helper.mTagCount--;
                helper.clearViews();
                break;
            }
        }
    }
}
