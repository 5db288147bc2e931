/*
 * Feeds an auto-complete text view with status-tag suggestions that SearchService fetches as the
 * user types. In the filter from getFilter, performFiltering runs the search for the typed text
 * off the UI thread and packs the returned list into FilterResults. publishResults then swaps that
 * list into statusTags and notifies observers, and getCount, getItem and getView all read
 * statusTags. The filter relies on mSearchService, which the inject call in the constructor is
 * expected to set.
 */
package com.zenrivik.client.activity.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.search.SearchStatusTags;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.SearchService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StatusTagAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private static final int MAX_RESULTS = 10;


    public Object getItem(int i) {
        return getStatusTag(i);
    }

    List<StatusTag> statusTags = new ArrayList<StatusTag>();


    @Inject
    SearchService mSearchService;

    public StatusTagAutoCompleteAdapter(Context context) {
        mContext = context;
        ZenriVikApp.getInstance().inject(this);

    }

    @Override
    public int getCount() {
        return statusTags.size();
    }

    public StatusTag getStatusTag(int position) {
        return statusTags.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is only the position, so ids are not stable across result sets.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled view when one is given; the inflated layout must contain a TextView
        // with id text1.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate( R.layout.statuse_tag_auto_adapter_item, viewGroup, false);
        }

        TextView tv_tag = (TextView) view.findViewById(R.id.text1);
        tv_tag.setText(getStatusTag(i).getContent());
        return view;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint, or a null response or tag list, yields empty results with
                // count 0.
                if (constraint != null) {
                    SearchStatusTags searchStatusTags = mSearchService.searchStatusTags(constraint.toString(), 10, 1 );
                    if (searchStatusTags == null || searchStatusTags.getStatusTags() == null)
                        return filterResults;
                    filterResults.values = searchStatusTags.getStatusTags();
                    filterResults.count = searchStatusTags.getStatusTags().size();
                }
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {
                // Only non-empty results replace statusTags; otherwise the previous list is kept
                // and observers are told the data set is invalid.
                if (results != null && results.count > 0) {
                    statusTags = (List<StatusTag>) results.values;
                    notifyDataSetChanged();
                }
                else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }
}
