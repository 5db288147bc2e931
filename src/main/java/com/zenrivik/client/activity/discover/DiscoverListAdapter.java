/*
 * Feeds a fixed list of four discover entries to a ListView and sends taps on them to other
 * activities. The ITEM enum sets the row order: getCount, getView and getItemViewType index items
 * by position, and onItemClick indexes allItems. Both arrays are filled by ITEM.values(), so a
 * position means the same entry everywhere. getView inflates one of two row layouts by view type,
 * keeps the looked-up views in an ItemViewHolder stored as the row's tag, then sets the icon,
 * title and description. The meet entry chooses its target screen from the clock and a stored
 * start time.
 */
package com.zenrivik.client.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.discover.mestrymeet.MeetChattingActivity;
import com.zenrivik.client.activity.discover.mestrymeet.MysteryMeetActivity;
import com.zenrivik.client.activity.wander.HotFeedsActivity;
import com.zenrivik.client.app.MeetByTagActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.utils.PrefUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * "发现"功能ListView的Adapter
 */
@Deprecated
public class DiscoverListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Declared ahead of allItems, as viewTypes is, because initializing allItems initializes ITEM,
     * whose constants read both fields to resolve their strings and view types.
     */
    static Resources resources = ZenriVikApp.getInstance().getResources();
    /**
     * Type 0 selects the plain row layout and type 1 the layout with a top margin. The array's
     * length is what getViewTypeCount reports.
     */
    public static final int[] viewTypes = {0, 1};
    public static final ITEM[] allItems = ITEM.values();

    /**
     * Each constant is one row. Its title and description are resolved once from string resources
     * when the enum is initialized, and only WANDER uses view type 1.
     */
    public enum ITEM {
        NEARBY(resources.getString(R.string.discover_near_by), resources.getString(R.string.discover_near_by_desc), viewTypes[0]),
        MEETYOU(resources.getString(R.string.discover_meet_you), resources.getString(R.string.discover_meet_you_desc), viewTypes[0]),
        MEET_BY_TAG(resources.getString(R.string.discover_meet_by_tag), resources.getString(R.string.discover_meet_by_tag_desc), viewTypes[0]),
        WANDER(resources.getString(R.string.discover_wander), resources.getString(R.string.discover_wander_desc), viewTypes[1]);

        private String title;
        private String description;
        int viewType;

        ITEM(String title, String description, int viewType) {
            this.title = title;
            this.viewType = viewType;
            this.description = description;

        }

        public int getViewType() {
            return viewType;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    private ITEM[] items = ITEM.values();

    private LayoutInflater inflater;
    private Context context;

    public DiscoverListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 返回当前页中ITEM的总数
     */
    @Override
    public int getCount() {
        // Always four, the number of ITEM constants; items has the same length, so every position
        // passed to getView is in range.
        return ITEM.values().length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, since the rows are fixed.
        return position;
    }

    /**
     * getView()与getCount()是否对应很重要
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        ItemViewHolder vh = null;
        if (convertView == null) {
            // If convertView is null, the ListView is asking for a new View. Inflate a View and set the ViewHolder.
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(R.layout.discoverlist_item, parent,
                            false);
                    vh = new ItemViewHolder(convertView);
                    convertView.setTag(vh);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.discoverlist_item_margin_top, parent,
                            false);
                    vh = new ItemViewHolder(convertView);
                    convertView.setTag(vh);
                    break;
                default:
                    break;
            }
        } else {
            // Otherwise the View is recycled: reuse the ViewHolder stored in its tag.
            switch (getItemViewType(position)) {
                case 0:
                case 1:
                    vh = (ItemViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        // Only the icon differs per entry. Picasso loads the drawable, and fit with centerCrop
        // scales it to fill the ImageView's measured size.
        switch (items[position]) {
            case NEARBY:
                ZenriVikApp.getInstance()
                        .getPicasso()
                        .load(R.drawable.ic_discover_nearby)
                        .centerCrop()
                        .fit().into(vh.mIconIv);
                break;
            case MEETYOU:
                ZenriVikApp.getInstance()
                        .getPicasso()
                        .load(R.drawable.ic_discover_meet)
                        .centerCrop()
                        .fit().into(vh.mIconIv);
                vh.mNameTv.setText(items[position].getTitle());
                break;
            case MEET_BY_TAG:
                ZenriVikApp.getInstance()
                        .getPicasso()
                        .load(R.drawable.findpeople)
                        .centerCrop()
                        .fit().into(vh.mIconIv);
                break;
            case WANDER:
                ZenriVikApp.getInstance()
                        .getPicasso()
                        .load(R.drawable.ic_discover_hot_feed)
                        .centerCrop()
                        .fit().into(vh.mIconIv);
                break;
            default:
                return result;
        }
        // 将ITEM的名称和描述填充进去
        vh.mNameTv.setText(items[position].getTitle());
        vh.mDescTv.setText(items[position].getDescription());
        result = convertView;
        return result;
    }

    /**
     * getViewTypeCount和getItemViewType函数
     * 是用来完美支持多条目类型ListView的重要函数
     * ListView多条目支持通过这2个函数来实现的
     */
    @Override
    public int getViewTypeCount() {
        // Returns 2. ListView keeps a separate recycle pool for each type, and every value from
        // getItemViewType must be below this count.
        return viewTypes.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 3 is WANDER, giving type 1, so getView inflates
        // discoverlist_item_margin_top for it.
        return items[position].getViewType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // allItems and items both come from ITEM.values(), so position 0 opens NearByActivityNew
        // and position 3 opens HotFeedsActivity.
        switch (allItems[position]) {
            case NEARBY:
                context.startActivity(new Intent(context, NearByActivityNew.class));
                break;
            case MEETYOU:
                // Inside the late-evening window, the meet entry opens the chat directly if a meet
                // started within the last 15 minutes, and MysteryMeetActivity otherwise. Outside
                // the window it opens MeetYouActivityNew.
                if (isMysteryMeetTime()) {
                    if (isMeetStartWindow()) {
                        Intent intent = new Intent(context, MeetChattingActivity.class);
                        intent.putExtras(
                                MeetChattingActivity.buildArguments(false, "",
                                        ZenriVikApp.getInstance().getCurrentUid().longValue(), 0L));
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, MysteryMeetActivity.class));
                    }
                } else {
                    context.startActivity(new Intent(context, MeetYouActivityNew.class));
                }
                break;
            case MEET_BY_TAG:
                context.startActivity(new Intent(context, MeetByTagActivity.class));
                break;
            case WANDER:
                context.startActivity(new Intent(context, HotFeedsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 当前时间是否在当天23:00到24:00之间
     */
    private boolean isMysteryMeetTime() {
        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);
        Calendar calendar = Calendar.getInstance();
        // The calendar starts at the current date and time, and only hour, minute and second are
        // overwritten, so it lands on today's 23:00 in the default time zone.
        calendar.setTime(nowDate);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Example: at 23:30, now lies between 23:00 and 23:00 plus 3,600,000 ms, so this is true.
        // At 22:59 now is before the start, so it is false.
        return now >= calendar.getTimeInMillis() && now <= calendar.getTimeInMillis() + 1000 * 60 * 60;
    }

    /**
     * 当前时间是否在保存的meet_start_time之后的15分钟内
     */
    private boolean isMeetStartWindow() {
        long now = System.currentTimeMillis();
        // Defaults to 0 when nothing is stored. The window then ends 15 minutes after the epoch,
        // so the check is false.
        long openTime = PrefUtils.getLong2("meet_start_time", 0L);
        // Example: a stored start of 23:10 gives a window up to 23:25 (900,000 ms later), so a tap
        // at 23:20 is inside and one at 23:26 is not.
        return now >= openTime && now <= (openTime + 1000 * 60 * 15);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // No case does anything; returning true marks every long press as consumed.
        switch (allItems[position]) {
            case NEARBY:
                break;
            case MEETYOU:
                break;
            case MEET_BY_TAG:
                break;
            case WANDER:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * ListView对每个条目都需要一个ViewHolder来记录View的变化
     * 以提高ListView的效率
     */
    static class ItemViewHolder {
        /**
         * Filled by ButterKnife.inject in the constructor through the generated injector, which
         * fails if any of the three ids is missing from the inflated row.
         */
        @InjectView(R.id.iv_discover_list_icon) ImageView mIconIv;

        @InjectView(R.id.tv_discover_list_name) TextView mNameTv;

        @InjectView(R.id.tv_discover_list_desc) TextView mDescTv;

        ItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
