/*
 * Finds the four views of MeetedActivity1's layout by id and casts them into the activity's
 * avatar, name, school and description fields; reset nulls the same fields. No click listeners are
 * set. Each lookup is required, so a missing id stops inject with an error naming the field.
 */
package com.zenrivik.client.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class MeetedActivity1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.discover.MeetedActivity1 target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.iv_meeted_avatar, "field 'mIvMeetedAvatar'");
    target.mIvMeetedAvatar = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_meeted_name, "field 'mTvMeetedName'");
    target.mTvMeetedName = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_meeted_school, "field 'mTvMeetedSchool'");
    target.mTvMeetedSchool = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_meeted_desc, "field 'mTvMeetedDesc'");
    target.mTvMeetedDesc = (TextView)view;
  }

  public static void reset(com.zenrivik.client.activity.discover.MeetedActivity1 target) {
    target.mIvMeetedAvatar = null;
    target.mTvMeetedName = null;
    target.mTvMeetedSchool = null;
    target.mTvMeetedDesc = null;
  }
}
