/*
 * Supplies the rows of the settings list, one for each ITEM constant in declaration order. Each
 * row uses one of three layouts, chosen by the constant's view type, and shows the constant's
 * label. Labels are read through a static Resources captured at class load, so ZenriVikApp must
 * exist before this class is used. Rows are recycled through convertView, and each row's view
 * holder is kept in the view's tag.
 */
package com.zenrivik.client.activity.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

public class SettingListAdapter extends BaseAdapter
{
	private LayoutInflater	inflater;
	/**
	 * This array holds the constants in enum order, so a list position indexes straight into it.
	 */
	private ITEM[]			items	= ITEM.values();
	private Context			context;

	/**
	 * Read once when the class loads. Labels are fixed when ITEM is initialized, and ZenriVikApp must
	 * exist by then.
	 */
	static Resources		resources= ZenriVikApp.getInstance().getResources();

	/**
	 * These values are the view-type ids, and getViewTypeCount returns the array length of 3.
	 * Every ITEM type must therefore lie in 0 to 2, the range ListView accepts.
	 */
	public static final int[] viewTypes = {0,1,2};

	@Override
	public int getCount()
	{
		return ITEM.values().length;
	}

	public SettingListAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ItemViewHolder viewHolder = null;

		// For a fresh row, the layout is inflated for this position's type and its holder is saved
		// in the tag. For example, position 1 is NOTIFY, which has type 1 and gets the margin-top
		// layout.
		if (convertView == null)
        {
			switch (getItemViewType(position))
			{
				case 0:
					convertView = inflater.inflate(R.layout.settinglist_item, parent, false);
					viewHolder = new ItemViewHolder(convertView);

					convertView.setTag(viewHolder);
					break;

				case 1:
					convertView = inflater.inflate(R.layout.settinglist_item_margin_top, parent, false);
					viewHolder = new ItemViewHolder(convertView);

					convertView.setTag(viewHolder);
					break;
				case 2:
					convertView = inflater.inflate(R.layout.settinglist_text_item, parent, false);
					viewHolder = new ItemViewHolder(convertView);

					convertView.setTag(viewHolder);
					break;
			}
        }
        else
        {
			// ListView recycles only views of the same type, so the tag already holds a holder
			// bound to the matching layout.
			switch (getItemViewType(position))
			{
				case 0:
					viewHolder = (ItemViewHolder)convertView.getTag();
					break;
				case 1:
					viewHolder = (ItemViewHolder)convertView.getTag();
					break;
				case 2:
					viewHolder = (ItemViewHolder)convertView.getTag();
					break;
			}
        }

		ItemViewHolder finalViewHolder = viewHolder;
		// Every case sets the same label, so a new constant with a label is displayed even when no
		// case is added for it.
		switch (items[position])
		{
			case ACCOUNT:
				finalViewHolder.mNameTv.setText(items[position].getLabel());
				break;

			case NOTIFY:
				finalViewHolder.mNameTv.setText(items[position].getLabel());
				break;

			case SHARE:
				finalViewHolder.mNameTv.setText(items[position].getLabel());
				break;

			case ABOUT:
				finalViewHolder.mNameTv.setText(items[position].getLabel());
				break;

			case FEEDBACK:
				finalViewHolder.mNameTv.setText(items[position].getLabel());
				break;

			case LOGOUT:
				finalViewHolder.mNameTv.setText(items[position].getLabel());
				break;
			default:
				break;
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount()
	{
		return viewTypes.length;
	}

	@Override
	public int getItemViewType(int position)
	{
		// For example, position 5 is LOGOUT, which has type 2 and is drawn with
		// settinglist_text_item.
		return items[position].getViewType();
	}

	static class ItemViewHolder
	{
		ItemViewHolder(View view)
		{
			ButterKnife.inject(this, view);
		}

		@InjectView(R.id.tv_setting_list_name) TextView mNameTv;
	}

	public enum ITEM
	{
		/**
		 * The declaration order sets the row order. Each label is read from resources once, when
		 * the enum is initialized, so resources must already be non-null.
		 */
		ACCOUNT(resources.getString(R.string.setting_account), viewTypes[0]),
		NOTIFY(resources.getString(R.string.setting_notify), viewTypes[1]),
		SHARE(resources.getString(R.string.setting_share), viewTypes[0]),
		ABOUT(resources.getString(R.string.setting_about), viewTypes[1]),
		FEEDBACK(resources.getString(R.string.setting_feedback), viewTypes[0]),
		LOGOUT(resources.getString(R.string.setting_logout), viewTypes[2]);

		private String	label;
		int viewType;

		ITEM(String label, int viewType)
		{
			this.label = label;
			this.viewType = viewType;

		}

		public int getViewType()
		{
			return viewType;
		}

		public String getLabel()
		{
			return label;
		}
	}
}
