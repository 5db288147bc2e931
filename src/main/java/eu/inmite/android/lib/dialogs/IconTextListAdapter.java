/*
 * Binds a list of RowItem objects to rows inflated from list_item_image_text, showing each item's
 * title and icon. getView inflates a row only when no recycled view is supplied. It caches the
 * text and icon views in a holder stored as the view's tag, so recycled rows skip the findViewById
 * lookups.
 */
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivik.client.app.R;

import java.util.List;

public class IconTextListAdapter extends ArrayAdapter<RowItem> {

	Context context;

	public IconTextListAdapter(Context context, int resourceId,
			List<RowItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView text;
		ImageView icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		RowItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_image_text, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.text.setText(rowItem.getTitle());
		holder.icon.setImageResource(rowItem.getIconResId());

		return convertView;
	}
}
