// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.internal.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Common part of cards, headers and expand areas: a context, an inner layout and some data. */
public abstract class BaseCard {

    protected Context mContext;
    protected String mTitle;
    protected String mId;
    protected int mType;
    protected int mInnerLayout = -1;

    public BaseCard(Context context) {
        mContext = context;
    }

    /** Binds data into the view inflated from the inner layout. */
    public void setupInnerViewElements(ViewGroup parent, View view) {
    }

    public Context getContext() { return mContext; }

    public String getTitle() { return mTitle; }

    public void setTitle(String title) { mTitle = title; }

    public String getId() { return mId; }

    public void setId(String id) { mId = id; }

    public int getType() { return mType; }

    public void setType(int type) { mType = type; }

    /** The card's kind, for subclasses that tell their cards apart; the type unless overridden. */
    public int getCardType() { return mType; }

    public int getInnerLayout() { return mInnerLayout; }

    public void setInnerLayout(int innerLayout) { mInnerLayout = innerLayout; }
}
