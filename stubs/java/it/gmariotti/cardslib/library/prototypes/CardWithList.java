// Stand-in for cardslib 1.9.1 (it.gmariotti.cardslib.library), written from this project's call sites.
package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Card listing child rows. Subclasses provide the header, card setup, children and row binding;
 * init() builds the card from them.
 */
public abstract class CardWithList extends Card {

    protected List<ListObject> mChildren = new ArrayList<>();
    protected boolean mUseEmptyView = false;
    protected boolean mUseProgressBar = false;

    public CardWithList(Context context) {
        super(context);
    }

    protected abstract CardHeader initCardHeader();

    protected abstract void initCard();

    protected abstract List<ListObject> initChildren();

    public abstract View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent);

    public abstract int getChildLayoutId();

    /** Builds the card: header, card settings, then children. */
    public void init() {
        CardHeader header = initCardHeader();
        if (header != null) addCardHeader(header);
        initCard();
        List<ListObject> children = initChildren();
        mChildren = children != null ? children : new ArrayList<ListObject>();
    }

    /** When set, the list is hidden while there are no children. */
    public void setUseEmptyView(boolean useEmptyView) { mUseEmptyView = useEmptyView; }

    /** Children are built synchronously in init(), so there is no loading phase to show. */
    public void setUseProgressBar(boolean useProgressBar) { mUseProgressBar = useProgressBar; }

    /** Fills the inner view with a LinearListView holding one row per child. */
    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup container = (ViewGroup) view;
        LinearListView list = null;
        for (int i = 0; i < container.getChildCount() && list == null; i++) {
            if (container.getChildAt(i) instanceof LinearListView) list = (LinearListView) container.getChildAt(i);
        }
        if (list == null) {
            list = new LinearListView(getContext());
            container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mChildren.size(); i++) {
            final ListObject object = mChildren.get(i);
            View row = inflater.inflate(getChildLayoutId(), list, false);
            row = setupChildView(i, object, row, list);
            final int position = i;
            final LinearListView listView = list;
            if (object.getOnItemClickListener() != null) {
                row.setOnClickListener(v -> object.getOnItemClickListener().onItemClick(listView, v, position, object));
            }
            list.addView(row);
        }
        list.setVisibility(mUseEmptyView && mChildren.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** One child row of the card. */
    public interface ListObject {
        OnItemClickListener getOnItemClickListener();
    }

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, ListObject object);
    }

    /** ListObject belonging to a parent card, with an optional click listener. */
    public class DefaultListObject implements ListObject {

        protected Card mParentCard;
        protected OnItemClickListener mOnItemClickListener;

        public DefaultListObject(Card parentCard) {
            mParentCard = parentCard;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public OnItemClickListener getOnItemClickListener() { return mOnItemClickListener; }
    }
}
