package com.zenrivik.client.activity.timeline;

import android.view.View;

/**
 * This click listener for the report button forwards every click to report().
 */
final class ReportFeedActivity$$ViewInjector$1
  implements View.OnClickListener
{
  final ReportFeedActivity activity;

  ReportFeedActivity$$ViewInjector$1(ReportFeedActivity paramReportFeedActivity)
  {
    this.activity = paramReportFeedActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.report();
  }
}
