/*
 * Lists share platforms as checkbox rows and keeps each row's checked flag in a Boolean list saved
 * to preferences under "share_setting". The constructor loads that list, then gets
 * mUMSocialService from the dependency graph. getView sets each row's title and checked state.
 * When a box is unchecked, the new list is saved, and if that platform is authenticated its OAuth
 * login is deleted and a toast reports the result.
 */
package com.zenrivik.client.activity.setting.sharesetting;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.OauthHelper;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.GraphRetriever;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShareSettingsAdapter extends ArrayAdapter<SHARE_MEDIA> {
    /**
     * One checked flag for each position, in the same order as the adapter's items. After loading,
     * its size equals getCount().
     */
    final ArrayList<Boolean> checkedStates;
    private Resources resources;
    private LayoutInflater inflater;

    @Inject
    UMSocialService mUMSocialService;
    Context context;

    public ShareSettingsAdapter(Context context, int resource, List<SHARE_MEDIA> objects) {
        super(context, resource, objects);
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = this.context.getResources();
        // The size argument only reserves capacity, and the list starts empty; loadCheckStates
        // fills it.
        checkedStates = new ArrayList<>(objects.size());
        loadCheckStates(checkedStates);
        // mUMSocialService is null until this injection runs. It is only read later, inside click
        // handlers.
        GraphRetriever.getGraph(this.context).inject(this);
    }

    private void loadCheckStates(ArrayList<Boolean> checkStates) {
        ArrayList<Boolean> userCheckStates = PrefUtils.getBooleanList("share_setting");
        // A stored list whose length differs from the item count is discarded, for example 3 flags
        // for 4 platforms, because its positions can no longer be matched to items. In that case
        // every row starts checked.
        if (userCheckStates == null || userCheckStates.size() != getCount()) {
            checkStates.clear();
            for (int i = 0; i < getCount(); i++) {
                checkStates.add(true);
            }
        } else {
            checkStates.clear();
            for (Boolean oneStatus : userCheckStates) {
                checkStates.add(oneStatus);
            }
        }
    }

    final void saveCheckStates(final ArrayList<Boolean> checkedStates) {
        PrefUtils.putBooleanList("share_setting", checkedStates);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CbViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.settings_item_checkbox, null);

            viewHolder = new CbViewHolder(view);
            viewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_style_1, 0);
            viewHolder.mCbSelect.setTag(getItem(position));
            view.setTag(viewHolder);
        } else {
            viewHolder = (CbViewHolder) view.getTag();
            viewHolder.mCbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_style_1, 0);
            viewHolder.mCbSelect.setTag(getItem(position));
        }

        // The title is the map key whose value is this row's platform. When no key is found,
        // setText is skipped and the row keeps whatever text it already had.
        String key = Utility.getKeyByValue(Constants.shareMediaMap, getItem(position));

        if (!Strings.isNullOrEmpty(key))
            viewHolder.mTvTitle.setText(key);

        // Any position without a stored flag is shown as checked, which matches the loading
        // default.
        if (checkedStates != null && position < checkedStates.size()) {
            viewHolder.mCbSelect.setChecked(checkedStates.get(position));
        } else {
            viewHolder.mCbSelect.setChecked(true);
        }

        // A new listener is set on every bind, so the captured position always matches the item
        // now shown in this row.
        viewHolder.mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The whole list is saved on each click, not only the flag that changed.
                if (checkedStates != null && position < checkedStates.size()) {
                    checkedStates.set(position, cb.isChecked());
                    saveCheckStates(checkedStates);
                }
                // Only unchecking does anything further; checking the box again does not start a
                // new login.
                if (!cb.isChecked()) {
                    if (OauthHelper.isAuthenticated(context, getItem(position))) {
                        mUMSocialService.deleteOauth(ShareSettingsAdapter.this.context, getItem(position), new SocializeListeners.SocializeClientListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(int status, SocializeEntity entity) {
                                // A status of 200 shows the success message, and any other status
                                // shows the failure message.
                                if (status == 200)
                                    ToastUtils.show(R.string.unblock_user_sucess);
                                else
                                    ToastUtils.show(R.string.ubSubscribe_status_tag_fail);
                            }
                        });
                    }
                }
            }
        });
        return view;
    }

    class CbViewHolder {
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.cb_select)
        CheckBox mCbSelect;

        CbViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
