/*
 * Card that shows a single title line, with no shadow, in a header text color taken from
 * resources. The title and an int color are plain fields set by callers.
 */
package com.zenrivik.client.activity.friends.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivik.client.app.R;

import it.gmariotti.cardslib.library.internal.Card;

public class ColorCard extends Card {

    protected int color;
    protected String title;

    public ColorCard(Context context){
        // The one-argument constructor delegates here with the default color inner layout, so init
        // runs on both paths.
        this(context,R.layout.test_carddemo_extras_color_inner_base_main);
    }

    public ColorCard(Context context, int innerLayout){
        super(context, innerLayout);
        init();
    }

    private void init(){
        setShadow(false);
    }



    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        //Retrieve elements
        TextView mTitleTextView = (TextView) parent.findViewById(R.id.carddemo_extras_card_color_inner_simple_title);
        // A custom inner layout passed to the second constructor may lack the title view; then
        // nothing is drawn.
        if (mTitleTextView != null){
            mTitleTextView.setText(title);
            mTitleTextView.setTextColor(getContext().getResources().getColor(R.color.friend_list_header_text_color));
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the int last passed to setColor, or 0 if it was never set.
     */
    public int getColor2() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

}
