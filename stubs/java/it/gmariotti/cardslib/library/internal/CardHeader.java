// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

/** Header drawn above a card's inner layout; may offer a popup menu (shown by CardView). */
public class CardHeader extends BaseCard {

    protected boolean mIsButtonExpandVisible = false;
    protected int mPopupMenu = 0;
    protected OnClickCardHeaderPopupMenuListener mPopupMenuListener;
    protected OnPrepareCardHeaderPopupMenuListener mPopupMenuPrepareListener;
    /** The card that holds this header; the popup menu's listeners get it. */
    protected Card mParentCard;

    public CardHeader(Context context, int innerLayout) {
        super(context);
        mInnerLayout = innerLayout;
    }

    public boolean isButtonExpandVisible() { return mIsButtonExpandVisible; }

    public Card getParentCard() { return mParentCard; }

    public void setParentCard(Card parentCard) { mParentCard = parentCard; }

    public void setPopupMenu(int menuRes, OnClickCardHeaderPopupMenuListener listener) {
        mPopupMenu = menuRes;
        mPopupMenuListener = listener;
    }

    public void setPopupMenuPrepareListener(OnPrepareCardHeaderPopupMenuListener listener) {
        mPopupMenuPrepareListener = listener;
    }

    public boolean showsPopupMenu() { return mPopupMenu != 0 && mPopupMenuListener != null; }

    /** Builds and shows the popup menu anchored on the given view; used by CardView. */
    public void showPopupMenu(View anchor) {
        if (!showsPopupMenu()) return;
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.inflate(mPopupMenu);
        if (mPopupMenuPrepareListener != null && !mPopupMenuPrepareListener.onPreparePopupMenu(mParentCard, popup)) return;
        popup.setOnMenuItemClickListener(item -> {
            mPopupMenuListener.onMenuItemClick(mParentCard, item);
            return true;
        });
        popup.show();
    }

    public interface OnClickCardHeaderPopupMenuListener {
        void onMenuItemClick(BaseCard card, MenuItem item);
    }

    public interface OnPrepareCardHeaderPopupMenuListener {
        /** @return false to not show the menu */
        boolean onPreparePopupMenu(BaseCard card, PopupMenu popupMenu);
    }
}
