/*
 * Expandable-list group holding a title, an expandable flag and a Child list that may be null.
 * getGroupView inflates or reuses the header row, and shows the arrow and enables the container
 * only when the group is expandable. The child methods treat a null list as empty, and the add
 * methods create the list on first use. Iterating yields the children, or nothing when the list is
 * null.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Group implements Iterable<Child> {
    public static final int VIEW_TYPE_COUNT = 3;
    List<Child> children;
    String title;
    boolean expandable;

    public Group(List<Child> children, String title, boolean expandable) {
        this.children = children;
        this.title = title;
        this.expandable = expandable;
    }

    /**
     * The row's ViewHolder is stored as the view's tag, so a reused convertView skips both the
     * inflate and the view lookup.
     */
    public View getGroupView(LayoutInflater mInflater, View convertView,
                             ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ui_list_view_header_textview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            if (expandable) {
                holder.mIvArrow.setVisibility(View.VISIBLE);
                holder.mRlContainer.setEnabled(true);
            } else {
                holder.mIvArrow.setVisibility(View.INVISIBLE);
                // Non-expandable groups disable the container.
                holder.mRlContainer.setEnabled(false);
            }
            holder.mTvGroupTitle.setText(title);
        } catch (Exception e) {
        }

        return convertView;
    }

    public Child getChild(int location) {
        // Only a null list gives null; with a list present, an out-of-range location throws from
        // List.get.
        return children == null ? null : children.get(location);
    }

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    public int indexOfChild(Child childCh) {
        // Gives -1 when the list is null or does not hold the child.
        return children == null ? -1 : children.indexOf(childCh);
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }


    public boolean containsChild(Child childCh) {
        return (children == null) ? false : children.contains(childCh);
    }

    public boolean addChild(int index, Child childCh) {
        boolean result = false;
        if (children == null) {
            children = new ArrayList<Child>();
        }

        // Valid indices run from 0 to size inclusive. With three children, index 3 appends and
        // index 4 is refused with false.
        if (index >= 0 && children.size() >= index) {
            children.add(index, childCh);
            result = true;
        }
        return result;
    }

    public boolean addChild(Child childCh) {
        boolean result = false;
        if (children == null) {
            children = new ArrayList<Child>();
        }

        children.add(childCh);
        result = true;
        return result;
    }

    /**
     * Returns true whenever the list exists, whether or not the child was in it, and false only
     * when the list is null.
     */
    public boolean removeChild(Child childCh) {
        boolean result = false;
        if (children == null) {
            result = false;
        } else {
            children.remove(childCh);
            result = true;
        }
        return result;
    }

    public void clearChildren() {
        if (children != null) {
            children.clear();
        }
    }

    public boolean canExpandChild(Context context, int location) {
        // A null list gives false; otherwise the child's own canExpand decides.
        return children == null ? false : children.get(location).canExpand(context);
    }

    public boolean isExpandable() {
        return expandable;
    }

    /**
     * Always true for the group itself, whatever the expandable flag says.
     */
    public boolean canExpand(Context context) {
        return true;
    }

    @Override
    public Iterator iterator() {
        // Returns an empty iterator when there is no list.
        return children!= null? children.iterator():new ArrayList<Child>().iterator();
    }

    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView mTvGroupTitle;
        @InjectView(R.id.iv_arrow)
        ImageView mIvArrow;
        @InjectView(R.id.rl_container)
        RelativeLayout mRlContainer;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
