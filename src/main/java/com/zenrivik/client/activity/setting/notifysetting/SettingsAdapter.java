/*
 * Lists the notification options as a fixed sequence of rows defined by the ITEM enum: one master
 * checkbox, then a title row and three choices each for comment and at reminders. getView inflates
 * or reuses a row according to its view type, then sets the title and checked state from the
 * shared Settings object. A tap on a checkbox copies the settings, changes one field and passes
 * the copy to the UpdateSettingListener. The shared object changes only when the activity copies a
 * server result into it and refreshes the list.
 */
package com.zenrivik.client.activity.setting.notifysetting;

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

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Settings;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private Settings settings;
    /**
     * Rows appear in this declaration order, because items holds ITEM.values() and positions index
     * into it; each title is read from the app's resources once, when the enum is first used.
     */
    enum ITEM {
        //0.checkBox  1:checkBox2 2:title
        NOTIFY_ALL(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_new_msg),viewTypes[0]),
        COMMENT_TITLE(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_comment_title),viewTypes[2]),
        COMMENT_ALL(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_all),viewTypes[1]),
        COMMENT_ONLY_FOLLOWING(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_only_folloing),viewTypes[1]),
        COMMENT_ALL_NOT(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_all_not),viewTypes[1]),
        AT_TITLE(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_at_title),viewTypes[2]),
        AT_ALL(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_all),viewTypes[1]),
        AT_ONLY_FOLLOWING(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_only_folloing),viewTypes[1]),
        AT_ALL_NOT(ZenriVikApp.getInstance().getResources().getString(R.string.settings_notify_all_not),viewTypes[1]);

        private String title;
        /**
         * Index into viewTypes that getItemViewType returns for the row; it must stay below
         * getViewTypeCount.
         */
        int viewType;

        ITEM(String title,int viewType) {
            this.title = title;
            this.viewType=viewType;
        }

        public int getViewType() {
            return viewType;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * getViewTypeCount returns this length, 3, and the enum takes its view types from these
     * entries, so every type stays in the range 0 to 2 that ListView requires.
     */
    private static final int[] viewTypes = new int[]{
            0, 1, 2
    };
    /**
     * Position n maps to the n-th constant; for example, position 2 is COMMENT_ALL.
     */
    private ITEM[] items = ITEM.values();
    private UpdateSettingListener listener;
    @Inject EventBus mBus;
    /**
     * Keeps the caller's Settings object by reference, so values the activity copies into it show
     * on the next getView.
     */
    public SettingsAdapter(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        ZenriVikApp.getInstance().inject(this);
    }

    private Resources resources;
    private LayoutInflater inflater;

    public void setUpdateSettingListener(UpdateSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Always nine rows, one per ITEM constant, whatever the settings hold.
        return ITEM.values().length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds a checkbox row or a title row, depending on the item's view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CbViewHolder cbViewHolder = null;
        TitleViewHolder titleViewHolder = null;
        // A new row is inflated and gets a holder and this adapter as click listener. A recycled
        // row keeps its listener and holder from its tag, so only the drawable and the ITEM tag
        // are reset. ListView recycles a row only into a position of the same view type, which
        // keeps the holder casts valid.
        if (convertView == null) {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.settings_item_checkbox, null);
                    cbViewHolder = new CbViewHolder(convertView);
                    cbViewHolder.mCbSelect.setOnClickListener(this);
                    // Type 0 rows use the style 1 checkbox drawable and type 1 rows use style 2,
                    // placed on the right side.
                    cbViewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_style_1, 0);
                    // The ITEM tag tells onClick which option was tapped, so it must be refreshed
                    // whenever a row is bound to a new position.
                    cbViewHolder.mCbSelect.setTag(items[position]);
                    convertView.setTag(cbViewHolder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.settings_item_checkbox, null);
                    cbViewHolder = new CbViewHolder(convertView);
                    cbViewHolder.mCbSelect.setOnClickListener(this);
                    cbViewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_style_2, 0);
                    cbViewHolder.mCbSelect.setTag(items[position]);
                    convertView.setTag(cbViewHolder);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.settings_item_title, null);
                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                    break;
            }
        } else {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    cbViewHolder = (CbViewHolder) convertView.getTag();
                    cbViewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_style_1, 0);
                    cbViewHolder.mCbSelect.setTag(items[position]);
                    break;
                case 1:
                    cbViewHolder = (CbViewHolder) convertView.getTag();
                    cbViewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_style_2, 0);
                    cbViewHolder.mCbSelect.setTag(items[position]);
                    break;
                case 2:
                    titleViewHolder =  (TitleViewHolder) convertView.getTag();
                    break;
            }
        }

        // Only the holder matching the view type is non-null here, so each case must belong to a
        // row of that type: NOTIFY_ALL uses a checkbox holder, and the two title constants use a
        // title holder.
        switch (items[position]) {
            //if god can remind
            case NOTIFY_ALL:
                // The master row is not passed through setCheckBoxState, so it stays usable while
                // the master flag is off.
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                boolean godremind = settings.isGodRemind();
                cbViewHolder.mCbSelect.setChecked(godremind);
                break;
            case COMMENT_TITLE:
                titleViewHolder.mTvTitle.setText(items[position].getTitle());
                break;
            case COMMENT_ALL:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                // The three comment rows form a single choice over comment_remind: 0 checks this
                // row, 1 the next one and 2 the last. With comment_remind 1, only the second row
                // is checked, and only that row is made unclickable, so tapping the chosen option
                // again sends no update.
                boolean commentAll = settings.getComment_remind() == 0;
                cbViewHolder.mCbSelect.setChecked(commentAll);
                setCheckBoxState(cbViewHolder.mCbSelect, !commentAll);
                break;
            case COMMENT_ONLY_FOLLOWING:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                boolean commentlyFollowing = settings.getComment_remind() == 1;
                cbViewHolder.mCbSelect.setChecked(commentlyFollowing);
                setCheckBoxState(cbViewHolder.mCbSelect, !commentlyFollowing);
                break;
            case COMMENT_ALL_NOT:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                boolean commentAllNot = settings.getComment_remind() == 2;
                cbViewHolder.mCbSelect.setChecked(commentAllNot);
                setCheckBoxState(cbViewHolder.mCbSelect, !commentAllNot);
                break;
            case AT_TITLE:
                titleViewHolder.mTvTitle.setText(items[position].getTitle());
                break;
            // The at rows use the same 0, 1, 2 mapping on at_remind; their case order differs from
            // the enum, which a switch does not care about.
            case AT_ALL_NOT:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                boolean atAllNot = settings.getAt_remind() == 2;
                cbViewHolder.mCbSelect.setChecked(atAllNot);
                setCheckBoxState(cbViewHolder.mCbSelect, !atAllNot);
                break;
            case AT_ONLY_FOLLOWING:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                boolean atFollowing = settings.getAt_remind() == 1;
                cbViewHolder.mCbSelect.setChecked(atFollowing);
                setCheckBoxState(cbViewHolder.mCbSelect, !atFollowing);
                break;
            case AT_ALL:
                cbViewHolder.mTvTitle.setText(items[position].getTitle());
                boolean atAll = settings.getAt_remind() == 0;
                cbViewHolder.mCbSelect.setChecked(atAll);
                setCheckBoxState(cbViewHolder.mCbSelect, !atAll);
                break;
            default:
                break;
        }
        return convertView;
    }
    /**
     * Option rows are greyed out whenever the master flag is off, whatever clickable says;
     * clickable false on the chosen row only stops repeat taps from reaching onClick.
     */
    private void setCheckBoxState(CheckBox checkBox, boolean clickable) {
        checkBox.setEnabled(settings.isGodRemind());
        checkBox.setClickable(clickable);
    }

    /**
     * Without a listener a tap changes nothing, because the copy is dropped.
     */
    private void notifySettingChanged(Settings updated) {
        if (listener != null) {
            listener.onUpdateSetting(updated);
        }
    }

    @Override
    public int getViewTypeCount() {
        return viewTypes.length;
    }
    @Override
    public int getItemViewType(int position) {
        return items[position].getViewType();
    }
    static class TitleViewHolder {
        @InjectView(R.id.tv_title) TextView mTvTitle;
        TitleViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    class CbViewHolder {
        @InjectView(R.id.cb_select) CheckBox mCbSelect;

        @InjectView(R.id.tv_title) TextView mTvTitle;

        CbViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override public void onClick(View v) {
        try {
            ITEM item = (ITEM) v.getTag();
            //remind：0都可以提醒 1只关注的人 2都不提醒
            Timber.d("onClick:"+v+":"+item.getTitle());
            // Edits go to a copy, so the shared settings keep their old values until the activity
            // applies the server's reply. For example, tapping AT_ONLY_FOLLOWING while at_remind
            // is 0 sends a copy with at_remind 1, while the shared object still holds 0.
            Settings updated = new Settings(settings);
            // Only checkbox rows carry an ITEM tag and this listener, so the title constants never
            // reach this switch.
            switch (item) {
                case NOTIFY_ALL:
                    updated.toggleGodRemind();
                    Timber.d("to update:"+updated.toString());
                    notifySettingChanged(updated);
                    break;
                case COMMENT_ALL:
                    updated.setComment_remind(0);
                    notifySettingChanged(updated);
                    break;
                case COMMENT_ALL_NOT:
                    updated.setComment_remind(2);
                    notifySettingChanged(updated);
                    break;
                case COMMENT_ONLY_FOLLOWING:
                    updated.setComment_remind(1);
                    notifySettingChanged(updated);
                    break;
                case AT_ALL:
                    updated.setAt_remind(0);
                    notifySettingChanged(updated);
                    break;
                case AT_ALL_NOT:
                    updated.setAt_remind(2);
                    notifySettingChanged(updated);
                    break;
                case AT_ONLY_FOLLOWING:
                    updated.setAt_remind(1);
                    notifySettingChanged(updated);
                    break;
            }
        } catch (Exception e) {
        }
    }
    /**
     * Implemented by the activity, which sends the proposed settings to the server behind a
     * loading indicator.
     */
    public interface UpdateSettingListener {
        void onUpdateSetting(Settings settings);
    }
}
