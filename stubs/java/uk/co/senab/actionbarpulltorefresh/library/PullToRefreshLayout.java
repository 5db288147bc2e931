// Stand-in for ActionBar-PullToRefresh uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout
// (library not served by any registry). A FrameLayout: a downward drag that starts with its content
// at the top and covers Options' scroll distance (fraction of the layout height) calls the
// OnRefreshListener and shows an indeterminate ProgressBar; setRefreshing only shows/hides that state.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {

    private final ProgressBar mProgress;
    private final int mTouchSlop;

    private Options mOptions = new Options();
    private OnRefreshListener mOnRefreshListener;
    private boolean mPullable;
    private boolean mRefreshing;

    private float mInitialY;
    private boolean mTrackingDown;
    private boolean mBeingDragged;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The only refresh indicator is this plain ProgressBar, added as a child at the top of the
        // layout while refreshing; the library instead shows a header view over the action bar,
        // added to the activity's window.
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(View.GONE);
    }

    /** Called by ActionBarPullToRefresh.SetupWizard.setup. */
    void configure(Options options, OnRefreshListener listener, boolean allChildrenArePullable) {
        mOptions = options;
        mOnRefreshListener = listener;
        mPullable = allChildrenArePullable;
    }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            if (mProgress.getParent() == null) {
                addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
            mProgress.setVisibility(View.VISIBLE);
            mProgress.bringToFront();
        } else {
            mProgress.setVisibility(View.GONE);
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    /** The first child that is not the progress indicator: the view being pulled. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgress) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull() {
        return mPullable && mOnRefreshListener != null && isEnabled() && !mRefreshing;
    }

    private boolean contentIsAtTop() {
        View content = getContentView();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            mTrackingDown = false;
            mBeingDragged = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mTrackingDown = contentIsAtTop();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTrackingDown && !mBeingDragged && event.getY() - mInitialY > mTouchSlop
                        && contentIsAtTop()) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTrackingDown = false;
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            mBeingDragged = false;
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child consumed the down event.
                mInitialY = event.getY();
                mTrackingDown = contentIsAtTop();
                mBeingDragged = false;
                return mTrackingDown;
            case MotionEvent.ACTION_MOVE:
                if (!mTrackingDown) {
                    return false;
                }
                float dy = event.getY() - mInitialY;
                if (!mBeingDragged && dy > mTouchSlop) {
                    mBeingDragged = true;
                }
                // Until this threshold is reached, a pull shows nothing in this stub, whereas the
                // library's default header already appears and fills its progress bar as the drag
                // grows.
                if (mBeingDragged && dy >= mOptions.refreshScrollDistance * getHeight()) {
                    mTrackingDown = false;
                    mBeingDragged = false;
                    startRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mTrackingDown;
                mTrackingDown = false;
                mBeingDragged = false;
                return handled;
        }
        return mTrackingDown;
    }

    private void startRefresh() {
        setRefreshing(true);
        View content = getContentView();
        mOnRefreshListener.onRefreshStarted(content != null ? content : this);
    }
}
