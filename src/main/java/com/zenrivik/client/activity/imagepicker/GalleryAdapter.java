/*
 * Grid adapter for picking images: each row shows a thumbnail of a local file and, in multi-select
 * mode, a selection icon. Selection is stored on the CustomGallery items themselves, so the
 * select-all, query and toggle methods walk only the items currently shown. allItems keeps the
 * full set from addAll, and the filter narrows the shown list to one bucket name, or restores the
 * full set.
 */
package com.zenrivik.client.activity.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class GalleryAdapter extends ArrayAdapter<CustomGallery> {
    /**
     * performFiltering treats this name as "show every item", so no real bucket may carry it.
     */
    public static final String ALL_IMAGE_BUCKET_NAME = "all_image_young"; //不能会重复
    private LayoutInflater inflater;

    /**
     * Every item given to addAll; publishResults refills the shown list with add, so a filter never
     * adds to it.
     */
    List<CustomGallery> allItems = new ArrayList<>();
    private boolean multiSelectMode;
    private Context context;

    public GalleryAdapter(Context context, int layoutResourceId, List<CustomGallery> objects) {
        super(context, layoutResourceId, objects);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * Icon visibility follows the mode on every getView, so rows that already exist take it on
     * their next bind.
     */
    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    /**
     * Sets the flag on every shown item, not on items hidden by the filter, then redraws so the
     * icons update.
     */
    public void selectAll(boolean selected) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).selected = selected;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since the loop finds no unselected item.
     */
    public boolean isAllSelected() {
        boolean isAllSelected = true;

        for (int i = 0; i < getCount(); i++) {
            if (!getItem(i).selected) {
                isAllSelected = false;
                break;
            }
        }

        return isAllSelected;
    }

    public boolean isAnySelected() {
        boolean isAnySelected = false;

        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).selected) {
                isAnySelected = true;
                break;
            }
        }

        return isAnySelected;
    }

    /**
     * Returns a new list of the shown items whose flag is set, in display order, or an empty list
     * when none are set.
     */
    public ArrayList<CustomGallery> getSelected() {
        ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).selected) {
                dataT.add(getItem(i));
            }
        }

        return dataT;
    }

    public boolean isSelected(int position) {
        return this.getItem(position).selected;
    }

    /**
     * Flips the item's flag and updates only the icon of the given row, with no full redraw. The
     * view must be a row made by getView, so its tag holds a ViewHolder.
     */
    public void toggleSelection(View view, int position) {
        if (getItem(position).selected) {
            getItem(position).selected = false;
        } else {
            getItem(position).selected = true;
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.selectedIcon.setSelected(getItem(position).selected);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A recycled row reuses the ViewHolder in its tag instead of looking up its children
        // again.
        if (convertView == null) {
            view = inflater.inflate(R.layout.gallery_item, null);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) view
                    .findViewById(R.id.imgQueue);
            holder.selectedIcon = (ImageView) view
                    .findViewById(R.id.imgQueueMultiSelected);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        if (multiSelectMode) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        // The thumbnail's tag records the position it was last bound to.
        holder.thumbnail.setTag(position);

        try {
            ZenriVikApp.getInstance().getPicasso()
                    .load(Uri.parse("file://" + getItem(position).path))
                    .centerCrop()
                    .fit()
                    .placeholder(R.drawable.test_no_media)
                    .into(holder.thumbnail);

            // Outside multi-select the icon is hidden, so its selected state is only refreshed
            // while it shows.
            if (multiSelectMode) {
                holder.selectedIcon.setSelected(this.getItem(position).selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void addAll(Collection<? extends CustomGallery> collection) {
        // Items go to both the shown list and allItems, so later filtering can restore them.
        super.addAll(collection);
        allItems.addAll(collection);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Timber.i("performFiltering  " + constraint);
                // A null or empty constraint, or the all-images name, yields allItems itself. Any
                // other constraint keeps only items whose bucketName equals it exactly: the
                // constraint Camera keeps items in bucket Camera and drops those in Screenshots.
                FilterResults results = new FilterResults();

                // If there's nothing to filter on, return the original data for your list
                if (constraint == null || constraint.length() == 0 || ALL_IMAGE_BUCKET_NAME.equals(constraint.toString())) {
                    results.values = allItems;
                    results.count = allItems.size();
                } else {
                    Timber.i("performFiltering  " + constraint);
                    List<CustomGallery> filterResultsData = new ArrayList<CustomGallery>();
                    for (CustomGallery data : allItems) {
                        if (constraint.toString().equals(data.bucketName)) {

                            filterResultsData.add(data);
                        }
                    }

                    results.values = filterResultsData;
                    results.count = filterResultsData.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Empties the shown list and refills it from the results, then redraws once.
                clear();
                for (CustomGallery item : (List<CustomGallery>) results.values) {
                    add(item);
                }
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder {
        ImageView thumbnail;
        ImageView selectedIcon;
    }
}
