/*
 * Feeds the account settings list its rows from the ITEM enum: a change-password row and a
 * blacklist row, each with a title read from app resources. getView inflates one of three row
 * layouts by the item's type and keeps an ItemViewHolder in the view's tag. It reuses that holder
 * for recycled views. Click handling lives with whoever sets the list's listener, which sees
 * positions in enum declaration order.
 */
package com.zenrivik.client.activity.setting.account;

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

public class AccountSettingListAdapter extends BaseAdapter {

    /**
     * Loaded once with the class and read by the ITEM constants, so the application instance must
     * already exist when ITEM is first used.
     */
    static Resources resources = ZenriVikApp.getInstance().getResources();
    private ITEM[] items = ITEM.values();

    private Context context;
    private LayoutInflater inflater;

    // 条目布局类型
    public static final int[] viewTypes = new int[] {
            0,
            1,
            2,
    };

    public AccountSettingListAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // The count is the number of ITEM constants, 2, which lines up with the items array
        // indexed by position.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // 主要代码，判断条目显示的布局
        if (convertView == null) {
            // All three layouts must include tv_setting_list_name, since the holder looks it up as
            // a required view.
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(R.layout.settinglist_item, parent, false);
                    holder = new ItemViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.settinglist_item_margin_top, parent, false);
                    holder = new ItemViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.settinglist_text_item, parent, false);
                    holder = new ItemViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                default:
                    break;
            }
        } else {
            // 三种样式布局均提供相同的holder，因此减少了维持多个Holder的环节
            switch (getItemViewType(position)) {
                case 0:
                case 1:
                case 2:
                    // A recycled view comes back only for the same view type, so its tag is the
                    // holder created with it.
                    holder = (ItemViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        // 根据条目实体的数据为条目内的元素赋值
        switch (items[position]) {
            // Both rows display only their title; position 0 is CHANGE_PWD and position 1 is
            // BLACKLIST.
            case CHANGE_PWD:
                holder.mNameTv.setText(items[position].getTitle());
                break;
            case BLACKLIST:
                holder.mNameTv.setText(items[position].getTitle());
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * 返回条目包含的布局的数量
     */
    @Override
    public int getViewTypeCount() {
        return viewTypes.length;
    }

    /**
     * 根据条目实体来返回条目布局
     */
    @Override
    public int getItemViewType(int position) {
        // Both items use viewTypes[1] = 1, so every row here uses the margin-top layout and only
        // type 1 is ever inflated.
        return items[position].getViewType();
    }

    /**
     * 条目组件实体
     */
    public enum ITEM {
        /**
         * Declaration order is list order, so reordering constants changes which position each row
         * occupies.
         */
        CHANGE_PWD(resources.getString(R.string.setting_account_change_pwd), viewTypes[1]),
        BLACKLIST(resources.getString(R.string.setting_blacklist), viewTypes[1]);

        private String title;
        int viewType;

        ITEM(String title, int type) {
            this.title = title;
            this.viewType = type;
        }

        public int getViewType() {
            return viewType;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Shared by all three layouts, each of which has the same name label.
     */
    static class ItemViewHolder {
        @InjectView(R.id.tv_setting_list_name) TextView mNameTv;

        ItemViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
