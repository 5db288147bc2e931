/*
 * A footer for a paging list, built from the listview_footer layout, that shows either a hint text
 * or a progress bar. setState records the state and picks which one is visible and which hint text
 * to show, while normal and loading switch visibility without touching the recorded state. The
 * list can grow the content's bottom margin with setBottomMargin or collapse and restore its
 * height with hide and show.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivik.client.app.R;

public class ListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	public final static int STATE_NO_MORE_DATA = 3;

	public final static int STATE_INIT = 4;
	
	private Context mContext;
	
	private View mContentView;
	private View mProgressBar;
	private TextView mHintView;
	
	public ListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public ListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

    public int getState() {
        return mState;
    }

    /**
     * Holds the last value passed to setState; normal and loading never change it.
     */
    private int mState;

	/**
	 * Only NORMAL, READY, LOADING and NO_MORE_DATA reveal a view; any other value, STATE_INIT
	 * included, leaves both the hint and the progress bar hidden.
	 */
	public void setState(int state) {
        mState = state;
		
		// Everything is hidden first so each branch only needs to reveal its own view.
		mHintView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.listview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else if (state == STATE_NORMAL) {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.listview_footer_hint_normal);
		} else if (state == STATE_NO_MORE_DATA) {
            mHintView.setVisibility(VISIBLE);
            mHintView.setText(R.string.listview_footer_no_more_data);
        }
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored; zero is accepted and removes the margin.
		if (height < 0) return ;
		// LayoutParams here is LinearLayout.LayoutParams, so the content view's parent in the
		// layout must be a LinearLayout or this cast throws.
		LayoutParams lp = (LayoutParams)mContentView
				.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)mContentView
				.getLayoutParams();
		return lp.bottomMargin;	
	}
	
	/**
	 * Uses GONE for the progress bar, so it stops taking space, unlike the INVISIBLE used by
	 * setState.
	 */
	public void normal() {
		mHintView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
	}
	

	public void loading() {
		mHintView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}
	

	/**
	 * A height of zero collapses the content; show restores it with WRAP_CONTENT.
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams)mContentView
				.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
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
				.inflate(R.layout.listview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		mContentView = moreView.findViewById(R.id.listview_footer_content);
		mProgressBar = moreView.findViewById(R.id.listview_footer_progressbar);
		mHintView = (TextView)moreView.findViewById(R.id.listview_footer_hint_textview);
	}
	
	
}
