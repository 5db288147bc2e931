/*
 * Abstract item of an expandable list group. Subclasses build their own row view, which may reuse
 * convertView, and decide whether they can expand, with operations reported through the shared
 * ChildOpListener.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivik.client.model.tag.TagInterface;

public abstract class Child implements TagInterface {

    protected ChildOpListener opListener;

    protected Context context;

    public Child(ChildOpListener opListener, Context context) {
        this.opListener = opListener;
        this.context = context;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    @Override
    public String getContent() {
        return null;
    }

    public abstract View createView(LayoutInflater mInflater, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract boolean canExpand(Context context);

}
