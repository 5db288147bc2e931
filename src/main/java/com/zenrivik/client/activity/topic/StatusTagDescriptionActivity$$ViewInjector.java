/*
 * Binds StatusTagDescriptionActivity's views. It stores the description, owner and reputation text
 * views and the reputation tip layout, and routes clicks on the tip, the description row and the
 * population row to the activity's handlers. Each lookup fails if its view is missing from the
 * layout.
 */
package com.zenrivik.client.activity.topic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

/**
 * View injections for {@code StatusTagDescriptionActivity}.
 */
public class StatusTagDescriptionActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final StatusTagDescriptionActivity activity, Object source)
  {
    activity.mTvYoungDesc = (TextView) finder.findRequiredView(source, R.id.tv_young_desc, "field 'mTvYoungDesc'");
    activity.mTvYoungOwner = (TextView) finder.findRequiredView(source, R.id.tv_create_young_person_name, "field 'mTvYoungOwner'");
    activity.mTvReputation = (TextView) finder.findRequiredView(source, R.id.tv_young_reputation, "field 'mTvReputation'");
    // The tip layout is both stored and made clickable, so one lookup serves the field and the
    // listener. The description text names both for the missing-view error.
    View view = finder.findRequiredView(source, R.id.rl_young_reputation_tip, "field 'mRlReputationTip' and method 'onRlTipClicked'");
    activity.mRlReputationTip = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        activity.onRlTipClicked();
      }
    });
    finder.findRequiredView(source, R.id.ll_young_desc, "method 'onLlDescClicked'")
      .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          activity.onLlDescClicked();
        }
      });
    finder.findRequiredView(source, R.id.rl_population, "method 'onRlPopulationClicked'")
      .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          activity.onRlPopulationClicked();
        }
      });
  }

  /**
   * Only the stored fields are cleared; the click listeners stay on the views.
   */
  public static void reset(StatusTagDescriptionActivity activity)
  {
    activity.mTvYoungDesc = null;
    activity.mTvYoungOwner = null;
    activity.mTvReputation = null;
    activity.mRlReputationTip = null;
  }
}
