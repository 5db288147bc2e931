/*
 * Shows each id/string pair's string in a list row. The row whose position matches the stored
 * selection gets the main app colour, and every other row gets the normal text colour.
 */
package com.zenrivik.client.activity.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.IdStringPairInterface;

import java.util.List;

public class IdStringAdapter extends ArrayAdapter<IdStringPairInterface>{
	
	private int selectedPosition;

	public IdStringAdapter(Context context, int resource, List<IdStringPairInterface> items) {
		super(context, resource, items);
	} 
	
	/**
	 * 设置选中的项
	 */
	public void setSelectedPosition(int position) {
		// A position past the last item falls back to 0: with 5 items, 7 becomes 0. A negative
		// position is kept, so -1 highlights no row.
		if(position > getCount() - 1) {
			selectedPosition = 0;
		}else {
			selectedPosition = position;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.register_picker_item, null);
		}
		
		TextView tvItem = (TextView) convertView.findViewById(R.id.tv_string);
		tvItem.setText(getItem(position).getString());
		if(selectedPosition == position) {
			tvItem.setTextColor(getContext().getResources().getColor(R.color.app_main_color));
		} else {
			tvItem.setTextColor(getContext().getResources().getColor(R.color.text_normal));
		}
		
		return convertView;
	}

}
