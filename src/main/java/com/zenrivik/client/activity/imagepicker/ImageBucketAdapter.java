/*
 * List adapter for image buckets: each row shows the bucket name, its image count followed by a
 * string resource suffix, a check mark when the bucket is checked, and the thumbnail when one is
 * set. Rows are recycled, with a ViewHolder bound by ButterKnife kept in each row's tag.
 */
package com.zenrivik.client.activity.imagepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.view.RoundCornerImageView;

import java.util.List;

public class ImageBucketAdapter extends ArrayAdapter<ImageBucket> {
    private BaseActivity activity;

    public ImageBucketAdapter(BaseActivity context, int resource, List<ImageBucket> objects) {
        super(context, resource, objects);
        activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            // The row is inflated against parent without attaching, so it keeps its layout params;
            // the holder goes into the tag for later reuse.
            v = LayoutInflater.from(getContext()).inflate(R.layout.image_bucket_lsit_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            v.setTag(vh);
        }

        ViewHolder vh = (ViewHolder) v.getTag();
        ImageBucket friendInfo = getItem(position);

        vh.mTvFriendlistUsername.setVisibility(View.VISIBLE);
        vh.mTvFriendlistUsername.setText(friendInfo.getName());
        // A count of 12 shows as "12" followed by the image_count_subfix text.
        vh.mTvFriendlistSchool.setText(String.valueOf(friendInfo.count) + getContext().getString(R.string.image_count_subfix));

        if (friendInfo.isChecked()) {
            vh.mIvChecked.setVisibility(View.VISIBLE);
        } else {
            vh.mIvChecked.setVisibility(View.GONE);
        }

        // A row without a thumbnail cancels any pending load into the recycled image view and
        // clears it, so an image from the row's earlier bucket cannot show or arrive later.
        if (!Strings.isNullOrEmpty(friendInfo.getThumbnailPath())) {
            ZenriVikApp.getInstance().getPicasso().load(friendInfo.getThumbnailPath()).into(vh.mIvHeaderAvatar);
        } else {
            ZenriVikApp.getInstance().getPicasso().cancelRequest(vh.mIvHeaderAvatar);
            vh.mIvHeaderAvatar.setImageDrawable(null);
        }

        return v;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_header_avatar)
        RoundCornerImageView mIvHeaderAvatar;
        @InjectView(R.id.tv_friendlist_username)
        TextView mTvFriendlistUsername;
        @InjectView(R.id.tv_friendlist_school)
        TextView mTvFriendlistSchool;
        @InjectView(R.id.ll_user_info)
        LinearLayout mLlUserInfo;
        @InjectView(R.id.iv_checked)
        ImageView mIvChecked;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }
    }
}
