package com.zenrivik.client.activity.send;

import android.widget.Filter;

import com.zenrivik.client.model.search.SearchStatusTags;
import com.zenrivik.client.model.statustag.StatusTag;

import java.util.List;

/**
 * The Filter runs performFiltering on its own worker thread, so the search call blocks there.
 * publishResults runs back on the UI thread.
 */
class StatusTagAutoCompleteAdapter$1 extends Filter {
    final StatusTagAutoCompleteAdapter adapter;

    StatusTagAutoCompleteAdapter$1(StatusTagAutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        if (constraint != null) {
            SearchStatusTags searchStatusTags = adapter.mSearchService.searchStatusTags(constraint.toString(), 10, 1 );
            // A null constraint, a null response or a null list all leave count at 0, which
            // publishResults treats as no results.
            if (searchStatusTags == null || searchStatusTags.getStatusTags() == null)
                return filterResults;
            filterResults.values = searchStatusTags.getStatusTags();
            filterResults.count = searchStatusTags.getStatusTags().size();
        }
        return filterResults;
    }
    @Override
    protected void publishResults(CharSequence constraint,FilterResults results) {
        // With zero results the previous statusTags list is kept and the adapter is only marked
        // invalid.
        if (results != null && results.count > 0) {
            adapter.statusTags = (List<StatusTag>) results.values;
            adapter.notifyDataSetChanged();
        }
        else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
