/*
 * Feeds a list view with rows describing nearby users, reading the same list object the caller
 * passes in, so the caller's changes show after notifyDataSetChanged. The constructor also
 * subscribes the adapter to the app-wide event bus. Follow and unfollow results then update the
 * matching users' following flag and refresh the rows, and unregisterEvents ends that
 * subscription. getView recycles rows through a ViewHolder kept as the view tag, fills avatar,
 * name, gender icon, school, distance and tags, and makes a row click open that user's home
 * screen.
 */
package com.zenrivik.client.activity.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.friends.FriendListFragment;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.lbs.AroundUser;
import com.zenrivik.client.model.tag.TagInterface;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.UnfollowDoneEvent;
import com.zenrivik.client.utils.DistanceUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.tag.TagAdapter;
import com.zenrivik.client.view.tag.TagsView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NearByAdapter extends ArrayAdapter {
    public static final String FILTER_MALE = "male";
    public static final String FILTER_FEMALE = "female";
    public static final String FILTER_ALL = "all";

    /**
     * Shared with the caller rather than copied; getCount and getUserAt read it directly.
     */
    private List<AroundUser> users;
    Context context;
    private LayoutInflater inflater;

    private String distanceFormat;

    private String schoolFormat;

    private String followerFormat;

    private List<AroundUser> backupUsers;
    private EventBus eventBus;

    public NearByAdapter(Context context, List<AroundUser> users) {
        super(context, R.layout.near_by_item, users);

        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);

        distanceFormat = this.context.getResources().getString(R.string.discover_distance_format);
        // Joins the school and department names with a hyphen, so "A" and "B" give "A-B".
        schoolFormat = "%s-%s";
        followerFormat = this.context.getResources().getString(R.string.discover_follower_format);

        eventBus = ZenriVikApp.getInstance().getEventBus();
        // Registration keeps this adapter reachable from the bus until unregisterEvents runs.
        eventBus.register(this);
    }

    public void unregisterEvents() {
        // The guard makes repeated calls do nothing once the adapter is unregistered.
        if(eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    public AroundUser getUserAt(int position) {
        return users.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getUserAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means a fresh row: it is inflated and its holder kept as the tag, so
        // recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.near_by_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AroundUser user = getUserAt(position);

        // 头像
        Utility.loadAvatarByUrl(context, user.getUser().getAvatar_url(), holder.mIvAvatar);

        // 姓名
        holder.mTvName.setText(user.getUser().getName());

        // 性别
        int genderId = user.getUser().isMale() ? R.drawable.ic_male_2 : R.drawable.ic_female_2;
        holder.mIvGender.setImageResource(genderId);

        // 学校&专业
        if(user.getUser().getSchoolObj() != null && user.getUser().getDepartmentObj() != null) {
            holder.mTvSchool.setText(String.format(schoolFormat, user.getUser().getSchoolObj().getName(),
                    user.getUser().getDepartmentObj().getName()));
        } else {
            // Cleared explicitly, because a recycled row may still show the previous user's
            // school.
            holder.mTvSchool.setText("");
        }

        // 距离
        holder.mTvDistance.setText(DistanceUtils.formatDistance(user.getDistance()));

        //Tag
        if(user.getUser() != null && user.getUser().getTagList() != null) {
            // A new tag adapter is built on every bind, and each of its items shows only the tag
            // content in the name view.
            TagAdapter<Tag> tagAdapter =
                    new TagAdapter<Tag>(context, R.layout.user_tag_layout, user.getUser().getTagList()) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {

                            if (convertView == null) {
                                convertView = LayoutInflater.from(getContext()).inflate(
                                        R.layout.user_tag_layout, parent, false);
                            }

                            TagInterface tag = getItem(position);
                            ((TextView)convertView.findViewById(R.id.name)).setText(tag.getContent());

                            return convertView;
                        }
                    };

            holder.mTvTags.setAdapter(tagAdapter);
            holder.mTvTags.setVisibility(View.VISIBLE);
        } else {
            // Set to gone rather than invisible, so rows without tags reserve no space for them.
            holder.mTvTags.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row opens the user it currently
        // shows. user is final so it can be used inside the listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "click_userhome_from_nearby");
                context.startActivity(UserHomeActivity.createIntent(context, user.getUser().getUid().longValue()));
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_distance) TextView mTvDistance;
        @InjectView(R.id.tv_name) TextView mTvName;
        @InjectView(R.id.iv_gender) ImageView mIvGender;
        @InjectView(R.id.tv_school) TextView mTvSchool;
        @InjectView(R.id.iv_avatar) ImageView mIvAvatar;
        @InjectView(R.id.user_tagsview) TagsView mTvTags;

        ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }

    public void onEvent(FollowDoneEvent doneEvent) {

        // Any missing or failed result, including an empty uid list, only shows the failure toast
        // and leaves the rows unchanged.
        if(doneEvent == null || !doneEvent.isSuccess || doneEvent.getUidList() == null ||
                doneEvent.getUidList().size() == 0) {
            ToastUtils.show(R.string.text_follow_fail);
            return;
        }

        // The success toast appears only when getFrom() is 2, but the flags below update in every
        // successful case.
        if(doneEvent.getFrom() == 2) {
            ToastUtils.show(R.string.text_follow_sucess);
        }

        for(Long uid : doneEvent.getUidList()) {
            // Marks the first user with a matching uid and stops, so at most one entry changes per
            // uid.
            for(AroundUser user : users) {
                if(user.getUser().getUid().equals(uid)) {
                    user.getUser().setFollowing(true);
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    public void onEvent(UnfollowDoneEvent doneEvent) {

        // Requires a true boolean result and a positive uid; otherwise only the failure toast is
        // shown.
        if(doneEvent == null || !doneEvent.isSuccess || doneEvent.getBooleanResult() == null ||
                !doneEvent.getBooleanResult().isResult()
                || doneEvent.getUid() <= 0L) {
            ToastUtils.show(R.string.text_follow_fail);
            return;
        }

        if(doneEvent.getFrom() == 2) {
            ToastUtils.show(R.string.user_home_unfollow_success);
        }

        for(AroundUser user : users) {
            if(user.getUser().getUid().longValue() == doneEvent.getUid()) {
                user.getUser().setFollowing(false);
                break;
            }
        }
        // Clears the shared pending-unfollow flag of FriendListFragment, and only on this success
        // path.
        FriendListFragment.unfollowPending.set(false);
        notifyDataSetChanged();
    }

    /**
     * 保存一份副本
     */
    public void setBackupUsers(List<AroundUser> users){
        // Copies the elements, so clearing or refilling the caller's list afterwards leaves the
        // backup as it was.
        backupUsers = new ArrayList<AroundUser>(users);
    }

}
