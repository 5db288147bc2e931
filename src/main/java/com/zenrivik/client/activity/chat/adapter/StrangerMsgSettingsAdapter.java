/*
 * Settings list with a title row and two checkbox rows that choose whether stranger messages raise
 * notifications. Rows are the ITEM enum constants in declaration order, and each constant's view
 * type picks the layout and holder in getView. Both checkboxes read the same StrangerSettingPref
 * flag, one of them negated, so they behave as a pair. Clicking either box writes the flag through
 * setNotifyEnabled, which redraws the list so the other box updates.
 */
package com.zenrivik.client.activity.chat.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.chat.StrangerSettingPref;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

import timber.log.Timber;

public class StrangerMsgSettingsAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * getViewTypeCount returns this array's length, 3, and each ITEM takes its view type from it.
     */
    private static final int VIEW_TYPES[] =
            new int[] { 0, 1, 2 };
    /**
     * ITEM.values() in declaration order: position 0 is the title, 1 is notify and 2 is
     * don't-notify.
     */
    private ITEM[] items;

    enum ITEM {
        /**
         * Titles are read once, when the enum is first used. ZenriVikApp must be ready by then, and
         * later resource changes are not picked up.
         */
        RECEIVE_TITLE(ZenriVikApp.getInstance().getResources().getString(R.string.stranger_setting_title), VIEW_TYPES[2]),
        RECEIVE_NOTIFY(ZenriVikApp.getInstance().getResources().getString(R.string.stranger_setting_notity), VIEW_TYPES[1]),
        RECEIVE_DO_NOT_NOTIFY(ZenriVikApp.getInstance().getResources().getString(R.string.stranger_setting_dont_notity), VIEW_TYPES[1]);

        private String title;

        public int getViewType() {
            return viewType;
        }

        /**
         * Index into VIEW_TYPES: 2 for the title row, 1 for the two checkbox rows.
         */
        int viewType;

        ITEM(String title, int viewType) {
            this.title = title;
            this.viewType = viewType;
        }

        public String getTitle() {
            return title;
        }

    }



    private Context context;
    private Resources resources;
    private LayoutInflater inflater;

    public StrangerMsgSettingsAdapter(Context context) {
        items = ITEM.values();
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Always 3, the size of the enum and therefore of items.
        return ITEM.values().length;
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified by items[position] rather than by an item object.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TitleViewHolder titleViewHolder = null;
        CbViewHolder cbViewHolder = null;

        // New rows get their holder and the checkbox listener once here. Inflating with a null
        // parent means the root attributes of the item layouts are not turned into layout params.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 0://checkbox style 1
                    break;
                case 1://checkbox style 2
                    view = inflater.inflate(R.layout.settings_item_checkbox, null);
                    cbViewHolder = new CbViewHolder(view);
                    cbViewHolder.mCbSelect.setOnClickListener(this);
                    cbViewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.selector_checkbox_style_2, 0);
                    cbViewHolder.mCbSelect.setTag(items[position]);
                    view.setTag(cbViewHolder);
                    break;
                case 2://title
                    view = inflater.inflate(R.layout.settings_item_title, null);
                    titleViewHolder = new TitleViewHolder(view);
                    view.setTag(titleViewHolder);
                    break;
            }
        } else {
            // A recycled row keeps its listener, but the checkbox tag is reset to this position's
            // ITEM so onClick changes the right setting.
            view = convertView;
            switch (getItemViewType(position)) {
                case 0://checkbox style 1
                    cbViewHolder  =(CbViewHolder) view.getTag();
                    cbViewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.selector_checkbox_style_1, 0);
                    cbViewHolder.mCbSelect.setTag(items[position]);
                    break;
                case 1://checkbox style 2
                    cbViewHolder = (CbViewHolder)view.getTag();
                    cbViewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.selector_checkbox_style_2, 0);
                    cbViewHolder.mCbSelect.setTag(items[position]);
                    break;
                case 2://title
                    titleViewHolder = (TitleViewHolder)view.getTag();
                    break;
            }
        }

        // Example: when the stored flag is false, the RECEIVE_NOTIFY box is unchecked and the
        // RECEIVE_DO_NOT_NOTIFY box is checked.
        switch (items[position]) {
            case RECEIVE_TITLE:
                titleViewHolder.mTvTitle.setText(items[position].getTitle());
                break;
            case RECEIVE_NOTIFY:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                boolean isNotifyChecked = StrangerSettingPref.isReceiveNotify(true);
                cbViewHolder.mCbSelect.setChecked(isNotifyChecked);
                break;
            case RECEIVE_DO_NOT_NOTIFY:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                isNotifyChecked = !StrangerSettingPref.isReceiveNotify(true);
                cbViewHolder.mCbSelect.setChecked(isNotifyChecked);
                break;
        }

        return view;
    }

    /**
     * The preference is written first and the list redrawn after, so both checkbox rows re-read
     * the new value.
     */
    private void setNotifyEnabled(boolean enabled) {
        StrangerSettingPref.setReceiveNotify(enabled);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Looks up the row's ITEM by position, so positions must be between 0 and 2.
        return items[position].getViewType();
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag is the ITEM set in getView. Clicking an already-checked box writes the same
            // value again. A missing or non-ITEM tag throws, and the exception is caught and
            // ignored.
            ITEM item = (ITEM) v.getTag();
            Timber.d("onClick:" + v + ":" + item.getTitle());
            switch (item) {
                case RECEIVE_NOTIFY:
                    setNotifyEnabled(true);
                    break;
                case RECEIVE_DO_NOT_NOTIFY:
                    setNotifyEnabled(false);
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Holder for the title row, bound by StrangerMsgSettingsAdapter$TitleViewHolder$$ViewInjector.
     */
    static class TitleViewHolder {
        @InjectView(R.id.tv_title) TextView mTvTitle;

        TitleViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for a checkbox row, bound by StrangerMsgSettingsAdapter$CbViewHolder$$ViewInjector.
     * The checkbox carries the row's ITEM as its tag.
     */
    class CbViewHolder {
        @InjectView(R.id.tv_title) TextView mTvTitle;
        @InjectView(R.id.cb_select) CheckBox mCbSelect;

        CbViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
