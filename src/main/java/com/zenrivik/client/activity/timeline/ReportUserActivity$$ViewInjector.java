/*
 * Binds the user report screen's six views to ReportUserActivity's fields and wires the preview
 * button's click to report(), while reset sets the same six fields back to null.
 */
package com.zenrivik.client.activity.timeline;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.FeedTextView;
import com.zenrivik.client.view.RoundCornerImageView;

public class ReportUserActivity$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * inside inject instead of leaving a null field. Each cast requires the view to be of the class
   * shown.
   */
  public static void inject(ButterKnife.Finder paramFinder, ReportUserActivity paramReportUserActivity, Object paramObject)
  {
    paramReportUserActivity.mTvName = ((FeedTextView)paramFinder.findRequiredView(paramObject, R.id.tv_name, "field 'mTvName'"));
    paramReportUserActivity.mIvUserAvatar = ((RoundCornerImageView)paramFinder.findRequiredView(paramObject, R.id.iv_user_avatar, "field 'mIvUserAvatar'"));
    paramReportUserActivity.mTvUserName = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_user_name, "field 'mTvUserName'"));
    paramReportUserActivity.mTvUserSchool = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_user_school, "field 'mTvUserSchool'"));
    paramReportUserActivity.mGvReason = ((GridView)paramFinder.findRequiredView(paramObject, R.id.gv_reason, "field 'mGvReason'"));
    // The same view serves both as mBtnPreview and as the click target whose listener calls
    // report().
    View localView = paramFinder.findRequiredView(paramObject, R.id.btn_preview, "field 'mBtnPreview' and method 'report'");
    paramReportUserActivity.mBtnPreview = ((Button)localView);
    localView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        paramReportUserActivity.report();
      }
    });
  }

  /**
   * Clears exactly the fields that inject set and leaves the activity's other fields, such as
   * reasonAdapter, as they are.
   */
  public static void reset(ReportUserActivity paramReportUserActivity)
  {
    paramReportUserActivity.mTvName = null;
    paramReportUserActivity.mIvUserAvatar = null;
    paramReportUserActivity.mTvUserName = null;
    paramReportUserActivity.mTvUserSchool = null;
    paramReportUserActivity.mGvReason = null;
    paramReportUserActivity.mBtnPreview = null;
  }
}
