/*
 * Looks up seven views of MainActivity's layout by id, stores each in its field, and attaches
 * click listeners to three of them that forward to the activity's handlers. inject must run after
 * the layout is set, because every lookup is required. reset clears the fields afterwards.
 */
package com.zenrivik.client.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.ui.PagerSlidingTabStrip;

/**
 * Binds layout views to MainActivity fields and wires the three click handlers. reset nulls every
 * field again.
 */
public class MainActivity$$ViewInjector {

  /**
   * source is whatever the Finder searches for views in. Each findRequiredView call fails on a
   * missing id, and its quoted text names the field in that failure.
   */
  public static void inject(final ButterKnife.Finder finder, final MainActivity activity, Object source) {
      activity.mTabs = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
      activity.mVpContent = (ViewPager) finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
      activity.mChatFooterRl = (RelativeLayout) finder.findRequiredView(source, R.id.chat_footer_layout, "field 'mChatFooterRl'");
      // The same view is both the field and the click target, so it is fetched once and cast only
      // for the field.
      View view = finder.findRequiredView(source, R.id.ib_emotion, "field 'mEmotionIb' and method 'onClickEmotionIb'");
      activity.mEmotionIb = (ImageButton) view;
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        activity.onEmotionButtonClick();
      }
    });
        activity.mChatInputEt = (EditText) finder.findRequiredView(source, R.id.et_input, "field 'mChatInputEt'");
      // view is reused for the next lookup, and the earlier listener stays attached to the earlier
      // view.
      view = finder.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClickContainer'");
      activity.mContainer = (RelativeLayout) view;
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        activity.onContainerClick();
      }
    });
      view = finder.findRequiredView(source, R.id.ib_send, "field 'mSendIb' and method 'onSendClick'");
      activity.mSendIb = (ImageButton) view;
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        activity.onSendClick();
      }
    });
  }

  public static void reset(MainActivity activity) {
      activity.mTabs = null;
      activity.mVpContent = null;
      activity.mChatFooterRl = null;
      activity.mEmotionIb = null;
      activity.mChatInputEt = null;
      activity.mContainer = null;
      activity.mSendIb = null;
  }

}
