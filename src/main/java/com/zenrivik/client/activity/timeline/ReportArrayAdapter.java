/*
 * Shows report reasons as checkboxes and lets at most one be chosen. The checked array runs
 * parallel to the items. Each click sets or clears the clicked index, clears every other index,
 * tells the listener the new state and redraws every row from the array. getSelectedItem returns
 * the reason at the first checked index, or null when none is checked.
 */
package com.zenrivik.client.activity.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.google.common.base.Preconditions;
import com.zenrivik.client.app.R;

/**
 * 自定义的用于选择举报理由的
 */
class ReportArrayAdapter extends ArrayAdapter<String> {
    /**
     * Called on every click with the clicked row's new state; it is used without a null check.
     */
    onSelectChangeListener listener = null;

    public ReportArrayAdapter(Context context, String[] objects,
                              onSelectChangeListener listener) {
        super(context, R.layout.report_grid_item, objects);
        // One flag per reason, all false at first; a null array fails here.
        checked = new boolean[Preconditions.checkNotNull(objects).length];
        this.listener = listener;
    }

    boolean[] checked;

    class ViewHolder {
        CheckBox checkBox;
    }

    public interface onSelectChangeListener {
        public void onSelectChanged(boolean isChosen);
    }

    /**
     * Example: checked [false, true, false] returns item 1; all false returns null.
     */
    public String getSelectedItem() {
        for (int i = 0; i < checked.length; i++)
            if (checked[i])
                return getItem(i);
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.report_grid_item,
                    null);
            ViewHolder holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.cb_report_reason);
            // The holder keeps the checkbox reference because its id is overwritten with the
            // position below.
            convertView.setTag(holder);
        }
        String item = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.checkBox.setText(item);
        // The position stored as the view id tells the shared click handler which flag to flip.
        holder.checkBox.setId(position);
        holder.checkBox.setChecked(checked[position]);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox c = (CheckBox) v;
                int id = c.getId();
                c.toggle();
                // Example: clicking row 2 while row 0 is chosen sets checked[2] true, reports
                // true, then clears row 0.
                if (checked[id]) {
                    checked[id] = false;
                    listener.onSelectChanged(false);
                } else {
                    checked[id] = true;
                    listener.onSelectChanged(true);
                }
                // Clearing every other flag keeps the choice to a single reason.
                for (int i = 0; i < checked.length; i++)
                    if (i != id)
                        checked[i] = false;
                // Redraws every row so each checkbox shows its flag from the array.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
