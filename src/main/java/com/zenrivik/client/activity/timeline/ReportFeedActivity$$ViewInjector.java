/*
 * Binds the feed report screen's views to ReportFeedActivity's fields and wires the preview
 * button's click to report(), while reset clears those fields again. The views are looked up in
 * the Finder's source object, which ButterKnife.inject(this) makes the activity itself.
 */
package com.zenrivik.client.activity.timeline;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.view.FeedTextView;

public class ReportFeedActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, ReportFeedActivity paramReportFeedActivity, Object paramObject)
  {
    paramReportFeedActivity.mTvName = ((FeedTextView)paramFinder.findRequiredView(paramObject, R.id.tv_name, "field 'mTvName'"));
    paramReportFeedActivity.mTvContent = ((FeedTextView)paramFinder.findRequiredView(paramObject, R.id.tv_content, "field 'mTvContent'"));
    paramReportFeedActivity.mGvReason = ((GridView)paramFinder.findRequiredView(paramObject, R.id.gv_reason, "field 'mGvReason'"));
    // The view is held in a local so that it can both fill mBtnPreview and take the click
    // listener. The description names the field and the method for the error raised when the view
    // is missing.
    View localView = paramFinder.findRequiredView(paramObject, R.id.btn_preview, "field 'mBtnPreview' and method 'report'");
    paramReportFeedActivity.mBtnPreview = ((Button)localView);
    localView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        paramReportFeedActivity.report();
      }
    });
  }

  public static void reset(ReportFeedActivity paramReportFeedActivity)
  {
    paramReportFeedActivity.mTvName = null;
    paramReportFeedActivity.mTvContent = null;
    paramReportFeedActivity.mGvReason = null;
    paramReportFeedActivity.mBtnPreview = null;
  }
}
