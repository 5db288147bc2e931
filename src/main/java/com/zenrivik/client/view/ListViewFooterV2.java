/*
 * A paging-list footer, built from listview_footer_v2, that shows a progress bar while loading and
 * a button once there is no more data. The first time STATE_NO_MORE_DATA is set, noMoreData
 * latches, and after that setState and normal do nothing, while loading still runs. Bottom spacing
 * is the height of a separate spacer view, and pullEnable decides whether setBottomMargin and hide
 * have any effect.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrivik.client.app.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ListViewFooterV2 extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	public final static int STATE_NO_MORE_DATA = 3;

	public final static int STATE_INIT = 4;
	
	private Context mContext;

    /**
     * Becomes true in setState when STATE_NO_MORE_DATA arrives; no method in this class sets it
     * back to false.
     */
    private boolean noMoreData = false;
	
	private View mContentView;
	private View mProgressBar;
	private FancyButton mFancyButton;
    private View bottomMargin;

    /**
     * When false, setBottomMargin and hide do nothing, but show still restores the content height.
     */
    private boolean pullEnable = true;

    public int getState() {
        return mState;
    }

    private int mState;

    public boolean hasBeenNoMoreData() {
        return noMoreData;
    }

	public ListViewFooterV2(Context context) {
		super(context);
		initView(context);
	}
	
	public ListViewFooterV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

    public void setPullEnable(boolean pullEnable) {
        this.pullEnable = pullEnable;
    }

    public int defaultMarginBottom() {
        return 12;
    }




	public void setState(int state) {
        if (!noMoreData) {
            mState = state;

            // Both views are hidden first; only LOADING and NO_MORE_DATA reveal one, so NORMAL,
            // READY and INIT leave both hidden.
            mFancyButton.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);


            if (state == STATE_LOADING) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else if (state == STATE_NO_MORE_DATA) {
                mFancyButton.setVisibility(VISIBLE);
                noMoreData = true;
            }

        }
	}

    public void setFooterButtonClickListener(OnClickListener listener) {
        mFancyButton.setOnClickListener(listener);
    }
	
	/**
	 * Negative heights are ignored; the value becomes the height of the bottom_margin spacer view,
	 * not a layout margin.
	 */
	public void setBottomMargin(int height) {
		if (height < 0) return ;

        if (pullEnable) {
            ViewGroup.LayoutParams params = bottomMargin.getLayoutParams();
            params.height = height;
            bottomMargin.setLayoutParams(params);
        }

	}
	
	public int getBottomMargin() {
        // Returns the measured height, which is 0 before the first layout and can lag a value just
        // set until the next layout pass.
        return bottomMargin.getHeight();
	}

	public void normal() {
        // Does nothing once the no-more-data latch is set; otherwise it removes the progress bar
        // with GONE.
        if (!noMoreData) {
            if (mState == STATE_NO_MORE_DATA) {
                mFancyButton.setVisibility(VISIBLE);
            }
            mProgressBar.setVisibility(View.GONE);
        }


	}
	

	/**
	 * Not guarded by noMoreData, so it hides the end-of-data button even after the latch.
	 */
	public void loading() {
		mFancyButton.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}
	

	public void hide() {
        if (pullEnable) {
            // The cast requires the content view's parent in the layout to be a LinearLayout.
            LayoutParams lp = (LayoutParams) mContentView
                    .getLayoutParams();
            lp.height = 0;
            mContentView.setLayoutParams(lp);
        }

	}
	

	public void show() {
		LayoutParams lp = (LayoutParams)mContentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
	
	private void initView(Context context) {
		mContext = context;
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(mContext)
				.inflate(R.layout.listview_footer_v2, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		mContentView = moreView.findViewById(R.id.listview_footer_content);
		mProgressBar = moreView.findViewById(R.id.listview_footer_progressbar);
		mFancyButton = (FancyButton) moreView.findViewById(R.id.listview_footer_button);
        // A spacer view whose height setBottomMargin changes and getBottomMargin reads back.
        bottomMargin = moreView.findViewById(R.id.bottom_margin);
	}
	
	
}
