/*
 * Wires the add-tag button, found by id in the given source, so that a click calls onTagRequired
 * on the activity; reset has nothing to clear because no field is bound.
 */
package com.zenrivik.client.activity.send;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class WriteWeiboTagActivity$$ViewInjector {
    public static void reset(WriteWeiboTagActivity target) {
    }

    public static void inject(ButterKnife.Finder finder, final WriteWeiboTagActivity target, Object source) {
        View view;
        // findRequiredView throws if the source has no view with this id.
        view = finder.findRequiredView(source, R.id.btn_add_tag, "method 'addTag'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {
                        target.onTagRequired();
                    }
                });
    }
}
