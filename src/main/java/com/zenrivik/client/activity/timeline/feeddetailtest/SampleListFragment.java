/*
 * Shows one pager tab as a list of 100 text rows, topped by a blank header view whose padding
 * leaves room for the activity's header drawn over the list. newInstance stores the tab position
 * and top margin as arguments; onCreate reads them and builds the rows; onCreateView adds the
 * placeholder; onActivityCreated attaches the adapter and the scroll listener. Each scroll is
 * passed with the tab position to the holder set on this fragment, and that side moves the list
 * back through scrollBy and adjustScroll.
 */
package com.zenrivik.client.activity.timeline.feeddetailtest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenrivik.client.app.R;

import java.util.ArrayList;

import timber.log.Timber;

public class SampleListFragment extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {

	private static final String POSITION_KEY = "position";
	private static final String MARGIN_TOP_KEY = "margin_top";

	private int position;
	private int marginTop;
	private ArrayList<String> items;
	private ListView listView;

	/**
	 * Values go through the arguments bundle so they survive fragment recreation and are read back
	 * in onCreate.
	 */
	public static Fragment newInstance(int position, int marginTop) {
		SampleListFragment f = new SampleListFragment();
		Bundle b = new Bundle();
		b.putInt(POSITION_KEY, position);
		b.putInt(MARGIN_TOP_KEY, marginTop);
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		position = getArguments().getInt(POSITION_KEY);
		marginTop = getArguments().getInt(MARGIN_TOP_KEY);

		items = new ArrayList<String>();
		for (int i = 1; i <= 100; i++) {
			// Rows are numbered 1 to 100 and tagged with position + 1, so the first tab's rows
			// show page 1.
			items.add(i + ". item - currnet page: " + (position + 1));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.test_fragment_list, null);
		listView = (ListView) v.findViewById(R.id.listView);

		// add a dummy header to avoid the overlap
		View placeholderView = inflater.inflate(R.layout.test_view_header_placeholder, listView, false);
		// Padding is marginTop plus 5 px; with a header height of 400 the first real row starts
		// 405 px down.
		placeholderView.setPadding(0, marginTop + 5, 0, 0);
		listView.addHeaderView(placeholderView);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView.setOnScrollListener(this);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.test_list_item, android.R.id.text1, items));
	}

	@Override
	public void scrollBy(int scrollHeight) {
		Timber.d("listviewScroll:  " + scrollHeight);
		// A duration of 0 moves the list by the whole distance at once; a positive value moves
		// content up.
		listView.smoothScrollBy(scrollHeight, 0);
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		
		Timber.d("adjustScroll " +scrollHeight);
		// A height of 0 with the list already past the placeholder leaves the list where it is.
		if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
			Timber.d("adjustScroll return");
			return;
		}
		// Row 1 is the first real row after the placeholder at index 0; it is placed scrollHeight
		// pixels below the list's top.
		listView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Timber.d("onScroll!!! " + scrollTabHolder);
		if (scrollTabHolder != null)
			scrollTabHolder.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
