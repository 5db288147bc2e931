/*
 * Footer view for a paged list that switches between a hint text and a progress indicator and can
 * be collapsed to zero height. setState drives the visible parts and the enabled flag, while
 * nextPage is only a counter stored here for the list code to read and advance. All views come
 * from the listview_footer layout, inflated once in initView, which each constructor calls before
 * any other method can run.
 */
package com.zenrivik.client.activity.friends.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivik.client.app.R;

public class FriendsListViewFooter extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_DISABLED = 3;
    private Context context;
    private View contentView;
    private View progressBar;
    private TextView hintView;
    /**
     * Holds the last value given to setState; getState returns it unchanged, including values
     * outside 0 to 3.
     */
    private int state;
    private int nextPage = 0;

    public FriendsListViewFooter(Context context) {
        super(context);
        this.initView(context);
    }

    public FriendsListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public int getNextPage() {
        return this.nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
        // Both views are hidden first, then the one for the state is shown. The numbers match the
        // constants above: 1 shows only the progress bar, 0 the enabled hint, 2 the no-more text
        // with the footer disabled, and 3 nothing with the footer disabled. Any other value leaves
        // both hidden and the enabled flag as it was.
        this.hintView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.hintView.setVisibility(View.INVISIBLE);
        if (state == 1) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(R.string.listview_footer_hint_normal);
            this.setEnabled(true);
        } else if (state == 2) {
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(R.string.listview_footer_no_more_data);
            this.setEnabled(false);
        } else if (state == 3) {
            this.setEnabled(false);
        }

    }

    public void setBottomMargin(int bottomMargin) {
        // Negative margins are ignored. The cast needs the content view's parent to be a
        // LinearLayout.
        if (bottomMargin >= 0) {
            LayoutParams lp = (LayoutParams)this.contentView.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            this.contentView.setLayoutParams(lp);
        }

    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams)this.contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    public void showHint() {
        this.hintView.setVisibility(View.VISIBLE);
        // GONE here, unlike INVISIBLE in setState, frees the hidden view's space.
        this.progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        this.hintView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        LayoutParams lp = (LayoutParams)this.contentView.getLayoutParams();
        // Height 0 hides the content while the footer itself stays in the list; expand restores
        // it.
        lp.height = 0;
        this.contentView.setLayoutParams(lp);
    }

    public void expand() {
        LayoutParams lp = (LayoutParams)this.contentView.getLayoutParams();
        // -2 is WRAP_CONTENT.
        lp.height = -2;
        this.contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout root's own params are not applied. That is why
        // width MATCH_PARENT (-1) and height WRAP_CONTENT (-2) are set after adding it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.listview_footer, null);
        this.addView(layout);
        layout.setLayoutParams(new LayoutParams(-1, -2));
        this.contentView = layout.findViewById(R.id.listview_footer_content);
        this.progressBar = layout.findViewById(R.id.listview_footer_progressbar);
        this.hintView = (TextView) layout.findViewById(R.id.listview_footer_hint_textview);
    }
}
