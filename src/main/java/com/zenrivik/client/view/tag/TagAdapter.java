/*
 * ArrayAdapter limited to TagInterface items; TagsView reads it through getItem, getView and
 * getPosition to build its chips and map taps back to positions.
 */
package com.zenrivik.client.view.tag;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenrivik.client.model.tag.TagInterface;

import java.util.List;

public class TagAdapter<T extends TagInterface> extends ArrayAdapter<T> {
    public TagAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }
}
