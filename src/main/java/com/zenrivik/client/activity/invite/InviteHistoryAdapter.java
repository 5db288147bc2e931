/*
 * Lists past invitations and draws each row from the invitation's status: unused, used (with a
 * follow button for the invitee) or expired. The event bus is injected in the constructor, and
 * tapping follow posts a follow request on it. Once the adapter is registered on the bus, the
 * follow result comes back through onEvent. On success it marks the matching invitation as
 * followed and redraws the list; on failure it shows a toast.
 */
package com.zenrivik.client.activity.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.net.event.friend.FollowDoneEvent;
import com.zenrivik.client.net.event.friend.FollowEvent;
import com.zenrivik.client.utils.ui.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class InviteHistoryAdapter extends ArrayAdapter<Invitation> {

    @Inject
    EventBus mBus;

    public InviteHistoryAdapter(Context context, ArrayList<Invitation> invis) {
        super(context, 0, invis);
        // Fills mBus from the application's injection graph; without this call mBus stays null for
        // the follow click.
        ZenriVikApp.getInstance().inject(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.invite_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Invitation item = getItem(position);

        holder.mTvInviteCode.setText(item.getCode());
        holder.mTvInvitedName.setText(item.getInvited_user_name());
        // Status 0 shows the logo icon on a green thumb with no follow button. Status 1 shows the
        // used icon on a green thumb and offers to follow the invitee. Status 2 shows the expired
        // icon on a yellow thumb.
        switch (item.getStatus()) {
            case 0: {
                holder.mTvFollow.setVisibility(View.GONE);
                holder.mIvStatus.setImageResource(R.drawable.ic_invite_logo);
                holder.mViewThumb.setBackgroundResource(R.color.invite_thumb_green);
            }
                break;
            case 1: {
                holder.mTvFollow.setVisibility(View.VISIBLE);
                holder.mIvStatus.setImageResource(R.drawable.ic_invite_used);
                holder.mViewThumb.setBackgroundResource(R.color.invite_thumb_green);

                // A user who is already followed gets a disabled button with the followed text and
                // no listener. Otherwise the button is enabled, and tapping it posts a follow
                // request for this invitee's uid alone.
                holder.mTvFollow.setEnabled(!item.isFollowing());
                holder.mTvFollow.setText(item.isFollowing() ? R.string.invite_followed : R.string.invite_follow);
                holder.mTvFollow.setOnClickListener(item.isFollowing() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mBus.post(new FollowEvent(Arrays.asList(item.getInvited_user_uid())));
                    }
                });
            }
                break;
            case 2: {
                holder.mTvFollow.setVisibility(View.GONE);
                holder.mIvStatus.setImageResource(R.drawable.ic_invite_expired);
                holder.mViewThumb.setBackgroundResource(R.color.invite_thumb_yellow);
            }
                break;
        }
        return convertView;
    }

    /**
     * Only the first uid in the result is checked, and the loop stops at the first invitation with
     * that uid. For example, if uid 42 matches row 3, that invitation is set to following and the
     * list redraws, so row 3 shows a disabled followed button.
     */
    public void onEvent(FollowDoneEvent ev) {
        if (ev.isSuccess) {
            // The boxed Long is unboxed here, so the comparison below compares values, not
            // references.
            long uid = (Long) ev.getUidList().get(0);
            for (int i = 0; i < getCount(); i++) {
                Invitation item = getItem(i);
                if (uid == item.getInvited_user_uid()) {
                    item.setFollowing(true);
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            ToastUtils.show(R.string.invite_follow_fail);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.iv_status)
        ImageView mIvStatus;
        @InjectView(R.id.view_thumb)
        View      mViewThumb;
        @InjectView(R.id.tv_invited_name)
        TextView  mTvInvitedName;
        @InjectView(R.id.tv_invite_code)
        TextView  mTvInviteCode;
        @InjectView(R.id.tv_follow)
        TextView  mTvFollow;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
