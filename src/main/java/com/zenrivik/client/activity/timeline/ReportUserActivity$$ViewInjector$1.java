package com.zenrivik.client.activity.timeline;

import android.view.View;

/**
 * This click listener for the report button forwards every click to report().
 */
final class ReportUserActivity$$ViewInjector$1
  implements View.OnClickListener
{
  final ReportUserActivity activity;

  ReportUserActivity$$ViewInjector$1(ReportUserActivity paramReportUserActivity)
  {
    this.activity = paramReportUserActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.report();
  }
}
