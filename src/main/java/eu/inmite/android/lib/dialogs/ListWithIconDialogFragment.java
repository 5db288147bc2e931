/*
 * Shows a dialog that lists icon-and-title rows, with an optional title and a positive button that
 * only dismisses it. SimpleListDialogBuilder collects the title, button text and items into an
 * arguments Bundle, with the items serialised to JSON by Gson. The fragment reads those arguments
 * back whenever it needs them. Tapping a row parses the items again and reports the chosen RowItem
 * and its position to the target fragment, or else to the activity, then dismisses the dialog.
 */
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.common.base.Strings;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zenrivik.client.app.R;

import java.util.List;

public class ListWithIconDialogFragment extends BaseDialogFragment {

    /**
     * Entry point that returns a fresh builder bound to the given context and fragment manager.
     */
    public static SimpleListDialogBuilder create(Context ctx, FragmentManager fm) {
        return new SimpleListDialogBuilder(ctx, fm);
    }

    // argument key under which the items are stored as JSON
    private static String itemsKey = "items";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments every getter below would fail on a null Bundle, so this stops early.
        if (getArguments() == null) {
            throw new IllegalArgumentException("use ListWithIconDialogFragment to construct this dialog");
        }
    }

    @Override
    protected Builder configureBuilder(Builder builder) {
        final String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // The button is skipped when its text is null or empty, so setNoDefaultCloseButton(true)
        // without setPositiveButton leaves the dialog with no button.
        if (!TextUtils.isEmpty(getPositiveButton())) {
            builder.setPositiveButton(getPositiveButton(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListWithIconDialogFragment.this.onButtonClick(v);
                }
            });
        }

        List<RowItem> items = getItems();
        // With no stored items the list is not set at all.
        if (items != null && items.size() > 0) {
            builder.setItems(new IconTextListAdapter(getActivity(), R.layout.list_item_image_text, items), 0, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    ListWithIconDialogFragment.this.onRowClick(parent, view, position, id);
                }
            });
        }

        return builder;
    }

    private void onButtonClick(View view) {
        dismiss();
    }


    /**
     * Rows are reported only when a listener exists; without one, a tap neither notifies nor
     * dismisses, so the dialog stays open. The item is re-parsed from the arguments by position,
     * so it is an equal copy, not the instance given to the builder.
     */
    final void onRowClick(AdapterView parent, View view, int position, long id) {
        IRowIconListDialogListener listener = getListener();
        if (listener != null) {
            listener.onRowItemSelected(getRequestCode(), getItems().get(position), position);
            dismiss();
        }
    }

    /**
     * A set target fragment takes priority: if it exists but does not implement the listener, null
     * is returned even when the activity does implement it.
     */
    private IRowIconListDialogListener getListener() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            if (targetFragment instanceof IRowIconListDialogListener) {
                return (IRowIconListDialogListener) targetFragment;
            }
        } else {
            if (getActivity() instanceof IRowIconListDialogListener) {
                return (IRowIconListDialogListener) getActivity();
            }
        }

        return null;
    }

    private String getTitle() {
        return getArguments().getString("title");
    }

    /**
     * Parses the JSON on every call, returning a new list of new RowItem objects, or null when the
     * argument is null or empty.
     */
    private List<RowItem> getItems() {
        String strItems = getArguments().getString(itemsKey);

        if (!Strings.isNullOrEmpty(strItems)) {
            Gson gson = new Gson();

            return gson.fromJson(strItems, new TypeToken<List<RowItem>>() {}.getType());
        } else {
            return null;
        }
    }

    /**
     * Bundle.getInt yields 0 when no request code was stored.
     */
    private int getRequestCode() {
        return getArguments().getInt("request_code");
    }

    private String getPositiveButton() {
        return getArguments().getString("positive_button");
    }

    public static class SimpleListDialogBuilder extends BaseDialogBuilder {

        private String title;
        private List<RowItem> items;
        private String positiveButton;
        /**
         * True by default, so the dialog gets a close button unless setNoDefaultCloseButton(true)
         * is called.
         */
        private boolean defaultCloseButton = true;

        public SimpleListDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ListWithIconDialogFragment.class);
        }

        @Override
        protected BaseDialogBuilder getBuilder() {
            return self();
        }

        protected SimpleListDialogBuilder self() {
            return this;
        }

        public SimpleListDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SimpleListDialogBuilder setTitle(int titleResourceId) {
            this.title = getResources().getString(titleResourceId);
            return this;
        }

        public SimpleListDialogBuilder setItems(List<RowItem> items) {
            this.items = items;
            return this;
        }

        public SimpleListDialogBuilder setPositiveButton(String buttonText) {
            this.positiveButton = buttonText;
            return this;
        }

        public SimpleListDialogBuilder setPositiveButton(int buttonTextResId) {
            this.positiveButton = getResources().getString(buttonTextResId);
            return this;
        }

        @Override
        protected Bundle buildArguments() {
            // Any explicit button text overrides the default dialog_close string, so an explicit
            // empty text removes the button.
            if (defaultCloseButton && positiveButton == null) {
                positiveButton = context.getString(R.string.dialog_close);
            }

            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("positive_button", positiveButton);


            Gson gson = new Gson();

            // With items null, Gson writes the string "null", which getItems parses back to null.
            final String strItems = gson.toJson(items, new TypeToken<List<RowItem>>() {}.getType());


            args.putString(itemsKey, strItems);

            return args;
        }

        /**
         * The cast relies on the base builder creating the class passed in this builder's
         * constructor.
         */
        public ListWithIconDialogFragment buildFragment() {
            return (ListWithIconDialogFragment) super.create();
        }

        /**
         * Stores the negated flag, so passing true turns the default close button off.
         */
        public SimpleListDialogBuilder setNoDefaultCloseButton(boolean noDefaultCloseButton) {
            this.defaultCloseButton = !noDefaultCloseButton;
            return this;
        }

        private Resources getResources() {
            return context.getResources();
        }

        /**
         * This override and buildFragment both end in super.create, so the fragment is actually
         * built by the base builder's create.
         */
        @Override
        public DialogFragment create() {
            return buildFragment();
        }
    }
}
