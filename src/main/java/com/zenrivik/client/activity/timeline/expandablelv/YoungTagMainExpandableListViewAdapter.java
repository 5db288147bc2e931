/*
 * Adapts a list of Group objects for an ExpandableListView, passing counts, items and row views on
 * to each group and its children. The list given to the constructor is held by reference and
 * changed in place by the remove and reinsert methods. Those methods call notifyDataSetChanged
 * after a successful change so the list redraws. Removing a group's last child also removes the
 * group.
 */
package com.zenrivik.client.activity.timeline.expandablelv;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public class YoungTagMainExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's own list, so changes made here are visible to the caller as well.
     */
    List<Group> groups;
    LayoutInflater inflater;
    Context context;

    public YoungTagMainExpandableListViewAdapter(Context context, List<Group> groups) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChild(childPosition);
    }

    /**
     * Each group has its own id (its identity): after a change the list finds its expanded groups
     * by id. Child ids are all 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return System.identityHashCode(groups.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // false tells the list that ids may change between data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groups.get(groupPosition).getGroupView(inflater, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return groups.get(groupPosition).getChild(childPosition).createView(inflater, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the group's canExpandChild for this child index.
     */
    public boolean canEditChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).canExpandChild(context, childPosition);
    }

    /**
     * Returns the group's isExpandable flag.
     */
    public boolean canEditGroup(int groupPosition) {
        return groups.get(groupPosition).isExpandable();
    }

    /**
     * Returns the group's canExpand for the adapter's context.
     */
    public boolean isGroupVisible(int groupPosition) {
        return groups.get(groupPosition).canExpand(context);
    }

    /**
     * Stops at the first group that contains the child, whether or not the removal succeeds. The
     * data set is announced only when the group reports a removal.
     */
    public void removeChild(Child child) {
        for (Group group : groups) {
            if (group.containsChild(child)) {
                if (group.removeChild(child)) {
                    // An emptied group is dropped, and the loop breaks right after, so the list is
                    // not iterated again once it has changed.
                    if (group.getChildCount() == 0)
                        groups.remove(group);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Removes the first child, in any group, whose getContent equals the text; TextUtils.equals
     * treats two nulls as equal. The method returns right after a removal, so at most one child is
     * removed.
     */
    public void removeChildByContent(String content) {
        for (Group group : groups) {
            for (int i = 0; i < group.getChildCount(); i ++) {
                if (TextUtils.equals(group.getChild(i).getContent(), content)) {
                    if (group.removeChild(group.getChild(i))) {
                        if (group.getChildCount() == 0)
                            groups.remove(group);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Moves the child to index 0 of its group by removing it and adding it back. The list redraws
     * only if both steps report success.
     */
    public void reinsertChild(Child child) {
        for (Group group : groups) {
            if (group.containsChild(child)) {
                if (group.removeChild(child) && group.addChild(0, child)) {
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
