// Stand-in for android-styled-dialogs 1.x eu.inmite.android.lib.dialogs.ListDialogFragment
// (library not served by any registry): a title, a list of strings and a cancel button; a row click
// calls IListDialogListener (target fragment, else activity) with the item and position, then dismisses.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

public class ListDialogFragment extends BaseDialogFragment {

    static final String ARG_TITLE = "title";
    static final String ARG_ITEMS = "items";
    static final String ARG_CANCEL = "cancel_button";

    public static SimpleListDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleListDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder configureBuilder(Builder builder) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        builder.setTitle(args.getCharSequence(ARG_TITLE));
        final String[] items = args.getStringArray(ARG_ITEMS);
        if (items != null && items.length > 0) {
            // Rows use the platform's simple_list_item_1 layout rather than the library's own
            // styled list row.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, items);
            builder.setItems(adapter, -1, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IListDialogListener listener = findListener(IListDialogListener.class);
                    if (listener != null) {
                        listener.onListItemSelected(items[position], position);
                    }
                    dismiss();
                }
            });
        }
        CharSequence cancel = args.getCharSequence(ARG_CANCEL);
        if (cancel != null) {
            builder.setNegativeButton(cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return builder;
    }

    public static class SimpleListDialogBuilder extends BaseDialogBuilder<SimpleListDialogBuilder> {

        private CharSequence mTitle;
        private String[] mItems;
        private CharSequence mCancelButtonText;

        public SimpleListDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ListDialogFragment.class);
        }

        @Override
        protected SimpleListDialogBuilder self() {
            return this;
        }

        public SimpleListDialogBuilder setTitle(int titleResID) {
            mTitle = context.getText(titleResID);
            return this;
        }

        public SimpleListDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public SimpleListDialogBuilder setItems(String[] items) {
            mItems = items;
            return this;
        }

        public SimpleListDialogBuilder setItems(int itemsArrayResID) {
            mItems = context.getResources().getStringArray(itemsArrayResID);
            return this;
        }

        public SimpleListDialogBuilder setCancelButtonText(int cancelButtonTextResID) {
            mCancelButtonText = context.getText(cancelButtonTextResID);
            return this;
        }

        @Override
        protected Bundle buildArguments() {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putStringArray(ARG_ITEMS, mItems);
            args.putCharSequence(ARG_CANCEL, mCancelButtonText);
            return args;
        }
    }
}
