/*
 * Shows users as clickable rows with avatar, name, gender icon, school and department, follower
 * count and tags, and narrows them by gender through its Filter. The constructor keeps the given
 * list as the displayed one and takes a separate copy as the unfiltered source. The filter reads
 * that copy and rewrites the displayed list. The adapter subscribes to the app event bus on
 * creation and updates follow state when follow or unfollow results arrive, so unregisterEvents
 * must be called once it is no longer used.
 */
package com.zenrivik.client.activity.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.friends.FriendListFragment;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.tag.TagInterface;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.UnfollowDoneEvent;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.tag.TagAdapter;
import com.zenrivik.client.view.tag.TagsView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@Deprecated
public class SearchUserAdapter extends ArrayAdapter {

    /**
     * Filter constraints: null, empty or GENDER_ALL shows everyone, and GENDER_FEMALE shows
     * non-male users. Any other string, not only GENDER_MALE, shows male users.
     */
    public static final String GENDER_ALL = "all";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";

    /**
     * Rows currently shown. The same list object goes to the superclass, so clear and add in the
     * filter change what getCount and getUser read.
     */
    private List<User> users;
    private LayoutInflater inflater;
    private String nameFormat;
    private String followerFormat;

    Context context;
    /**
     * Unfiltered copy holding the same User objects, so follow state set on shown users is visible
     * here too.
     */
    List<User> allUsers;

    private EventBus bus;

    public SearchUserAdapter(Context context,
                             List<User> allUsers) {
        super(context, R.layout.near_by_item, allUsers);
        this.context = context;
        this.users = allUsers;
        // The copy keeps the source intact: publishResults clears the displayed list before
        // refilling it, which would empty the source if both fields named one list.
        this.allUsers = new ArrayList<User>(this.users);
        inflater = LayoutInflater.from(context);
        nameFormat = "%s-%s";
        followerFormat = this.context.getResources().getString(R.string.discover_follower_format);

            // Because it registers here, every adapter receives follow events until
            // unregisterEvents runs.
            bus = ZenriVikApp.getInstance().getEventBus();
            bus.register(this);

    }

    /**
     * The isRegistered check makes repeated calls harmless.
     */
    public void unregisterEvents() {
        if (bus.isRegistered(this))
            bus.unregister(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return users.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    public User getUser(int position) {
        return users.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the filter changes the list.
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, then given a ViewHolder kept as the view's tag, so
            // recycled rows skip the id lookups.
            view = inflater.inflate(R.layout.near_by_item, null);
            holder = new ViewHolder(view);
            // 不显示距离
            holder.mTvDistance.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final User user = getUser(position);
        // A null or empty avatar url gets the default drawable. Otherwise Picasso loads the image,
        // center-cropped to fit the view.
        if (TextUtils.isEmpty(user.getAvatar_url())) {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        } else {
            ZenriVikApp.getInstance().getPicasso().load(user.getAvatar_url()).centerCrop().fit().into(holder.mIvAvatar);
        }
        holder.mTvName.setText(user.getName());
        holder.mIvGender
                .setImageResource(user.isMale() ? R.drawable.ic_male_2
                        : R.drawable.ic_female_2);
        // Cleared first because the row may be recycled, then set only when both school and
        // department exist, e.g. "X-Y" from nameFormat.
        holder.mTvSchool.setText("");
        if (user.getSchoolObj() != null) {
            if (user.getDepartmentObj() != null) {
                holder.mTvSchool.setText(String.format(nameFormat, user.getSchoolObj()
                        .getName(), user.getDepartmentObj().getName()));
            }
        }
        holder.mTvFollowerNumber.setText(String.format(followerFormat, user.getFollowers_count()));
        // A null tag list hides the tags view. Otherwise a fresh TagAdapter is set on every bind.
        if (user != null && user.getTagList() != null) {
            holder.mTvTags.setVisibility(View.VISIBLE);
            holder.mTvTags.setAdapter(new TagAdapter<Tag>(context,
                    R.layout.user_tag_layout, user.getTagList()) {

               @Override
               public View getView(int position, View convertView, ViewGroup parent) {
                  // Reuses a passed-in tag view and shows the tag's content in its name text view.
                  if (convertView == null) {
                     convertView = LayoutInflater.from(getContext()).inflate(
                           R.layout.user_tag_layout, parent, false);
                  }
                  TagInterface tag =  getItem(position);

                  TextView title = (TextView) convertView.findViewById(R.id.name);
                  title.setText(tag.getContent());

                  return convertView;
               }
            });
        } else {
            holder.mTvTags.setVisibility(View.GONE);
        }
        // Replaced on every bind so a recycled row opens the user it now shows, after logging the
        // analytics event.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "click_search_from_search");
                context.startActivity(UserHomeActivity.createIntent(context,
                        user.getUid()));
            }
        });
        return view;
    }

    /**
     * On success with a non-empty uid list, this marks the first shown user with each uid as
     * followed and redraws. The success toast appears only when getFrom() is 2. A failed event, or
     * a success with a null or empty list, shows the failure toast.
     */
    public void onEvent(FollowDoneEvent event) {
        if (event != null && event.isSuccess && event.getUidList() != null && event.getUidList().size() != 0) {
            if (event.getFrom() == 2) {
                ToastUtils.show(R.string.text_follow_sucess);
            }
            for (Long uid: event.getUidList()) {
                // Only shown users are searched, so a user hidden by the filter is not updated.
                for (User user : users) {
                    if (user.getUid().equals(uid)) {
                        user.setFollowing(true);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        } else {
            ToastUtils.show(R.string.text_follow_fail);
        }
    }

    /**
     * Counts as success only when the boolean result is true and the uid is positive. It then
     * marks the first shown user with that uid as not followed, resets
     * FriendListFragment.unfollowPending and redraws. Any other event shows the follow failure
     * string.
     */
    public void onEvent(UnfollowDoneEvent event) {
        if (event != null && event.isSuccess && event.getBooleanResult() != null
                && event.getBooleanResult().isResult() && event.getUid() > 0) {
            if (event.getFrom() == 2) {
                ToastUtils.show(R.string.user_home_unfollow_success);
            }
            for (User user : users) {
                if (user.getUid().longValue() == event.getUid()) {
                    user.setFollowing(false);
                    break;
                }
            }
            FriendListFragment.unfollowPending.set(false);
            notifyDataSetChanged();
        } else {
            ToastUtils.show(R.string.text_follow_fail);
        }
    }

    /**
     * A new Filter is made per call. Per the platform Filter contract, performFiltering runs on a
     * worker thread and publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Timber.i("performFiltering  " + constraint);
                FilterResults results = new FilterResults();
                // Example: "female" with allUsers of two men and one woman yields count 1, while
                // "all" returns allUsers itself with its full size.
                if (constraint == null || constraint.length() == 0 || GENDER_ALL.equals(constraint.toString())) {
                    results.values = allUsers;
                    results.count = allUsers.size();
                } else if (GENDER_FEMALE.equals(constraint.toString())) {
                    List<User> users = new ArrayList<User>();
                    for (User user : allUsers) {
                        if (!user.isMale()) {
                            users.add(user);
                        }
                    }
                    results.values = users;
                    results.count = users.size();
                } else {
                    // GENDER_MALE
                    List<User> users = new ArrayList<User>();
                    for (User user : allUsers) {
                        if (user.isMale()) {
                            users.add(user);
                        }
                    }
                    results.values = users;
                    results.count = users.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                SearchUserAdapter.this.clear();
                for (User user : (List<User>)results.values) {
                    SearchUserAdapter.this.add(user);
                }
                SearchUserAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * The constructor fills these fields through ButterKnife using the ids in the annotations.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @InjectView(R.id.tv_distance)
        TextView mTvDistance;
        @InjectView(R.id.tv_follower_number)
        TextView mTvFollowerNumber;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.iv_gender)
        ImageView mIvGender;
        @InjectView(R.id.tv_school)
        TextView mTvSchool;
        @InjectView(R.id.rl_name_school)
        RelativeLayout mRlNameSchool;
        @InjectView(R.id.user_tagsview)
        TagsView mTvTags;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
