/*
 * Shows a titled list of id/string items in a dialog and reports the chosen position and item to
 * an optional listener. Items, listener and starting index come through the constructor. The title
 * must be set before onCreateView, which binds the views and passes the items and selected index
 * to the highlighting adapter. A row click picks at once, while cancel picks the highlighted item
 * only when selectable is set.
 */
package com.zenrivik.client.activity.register;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Preconditions;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.IdStringPairInterface;

import java.util.ArrayList;
import java.util.List;

public class PickerDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

	public interface OnPickListener {
		public void onPick(int position, IdStringPairInterface item);
	}
	
	@InjectView(R.id.lv_content) ListView mLvContent;
	@InjectView(R.id.click_cancel) TextView mClickCancel;
	@InjectView(R.id.tv_title) TextView mTvTitle;
	
	private String title;
	int selectedIndex = 0;
	List<IdStringPairInterface> items;
	OnPickListener listener;
	boolean	selectable = false;
	
	/**
	 * Used by the system to re-create a picker that was showing, after rotation or process death.
	 * Its items and listener are lost, so onCreate closes it.
	 */
	public PickerDialogFragment() {
		this(new ArrayList<IdStringPairInterface>(), null, -1);
	}

	/**
	 * Items must not be null, or a NullPointerException is thrown. They are stored before
	 * setSelectedIndex runs, because it checks against them.
	 */
	public PickerDialogFragment(List<IdStringPairInterface> items, OnPickListener listener, int defaultSelectedIndex) {
		super();
		Preconditions.checkNotNull(items);
		this.items = items;
		this.listener = listener;
		setSelectedIndex(defaultSelectedIndex);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style is set before super.onCreate so the dialog is built untitled and with the
		// picker style.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PickerDialogStyle);
		super.onCreate(savedInstanceState); 
		if (savedInstanceState != null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.picker_dialog_fragment, null);
		
		ButterKnife.inject(this, view);
		
		mTvTitle.setText(title);
		mLvContent.setOnItemClickListener(this);
		IdStringAdapter adpater = new IdStringAdapter(getActivity(), 0, items);
		adpater.setSelectedPosition(selectedIndex);
		mLvContent.setAdapter(adpater);
		
		mClickCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When selectable is set, cancel confirms the highlighted row. An index of -1
				// means no row is highlighted, so nothing is reported.
				if(selectable && listener != null && selectedIndex >= 0) {
					listener.onPick(selectedIndex, items.get(selectedIndex));
				} 
				dismiss();
			}
		});
		 
		return view;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	public void setSelectedIndex(int index) { 
		// An index at or past the end becomes -1: with 3 items, 3 gives -1 and 2 stays 2.
		if(items != null && index < items.size()) {
			selectedIndex = index;
		} else {
			selectedIndex = -1;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedIndex = position;
		if(listener != null) {
			listener.onPick(selectedIndex, items.get(selectedIndex));
		} 
		dismiss();
	}
	 
}
