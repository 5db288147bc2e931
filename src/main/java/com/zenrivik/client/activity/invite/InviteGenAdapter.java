/*
 * Shows generated invite codes in a list, one row per invitation with its code and the invited
 * user's name. Each row has a send button that shares an SMS text carrying that code. Rows are
 * recycled through a view holder stored as the row's tag, and setSmsPrefix can add a leading
 * prefix to the shared text.
 */
package com.zenrivik.client.activity.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.model.Invite.Invitation;
import com.zenrivik.client.utils.Utility;

import java.util.ArrayList;

public class InviteGenAdapter extends ArrayAdapter<Invitation> {

    /**
     * Prepended to every shared message, and kept non-null so the concatenation never produces the
     * text null.
     */
    String smsPrefix = "";

    public InviteGenAdapter(Context context, ArrayList<Invitation> invis) {
        super(context, 0, invis);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag. A recycled row reuses its
        // holder, so each row's views are looked up only once.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.invite_generate_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Invitation item = getItem(position);

        // The listener is replaced on every bind, so a recycled row shares the code of the
        // invitation it now shows rather than the one it showed before.
        holder.mTvSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 分享邀请码
                String text = getContext().getResources().getString(R.string.invite_gen_invitation_send_sms);
                String title = getContext().getResources().getString(R.string.invite_gen_invitation_send_title);
                // The SMS template is filled with the code and then prefixed; with an empty prefix
                // the message is just the filled template.
                Utility.shareText(getContext(), title, smsPrefix + String.format(text, item.getCode()));
            }
        });

        holder.mTvInviteCode.setText(item.getCode());
        holder.mTvInvitedName.setText(item.getInvited_user_name());
        return convertView;
    }

    public void setSmsPrefix(String smsPrefix) {
        this.smsPrefix = smsPrefix == null ? "" : smsPrefix;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_invited_name)
        TextView mTvInvitedName;
        @InjectView(R.id.tv_send)
        TextView mTvSend;
        @InjectView(R.id.tv_invite_code)
        TextView mTvInviteCode;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
