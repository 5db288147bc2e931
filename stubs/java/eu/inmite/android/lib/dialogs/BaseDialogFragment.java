// Stand-in for android-styled-dialogs 1.x eu.inmite.android.lib.dialogs.BaseDialogFragment
// (library not served by any registry). Builds a plain Dialog whose views are made in code.
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public abstract class BaseDialogFragment extends DialogFragment {

    /** Argument key under which BaseDialogBuilder stores the request code. */
    static final String ARG_REQUEST_CODE = "request_code";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unlike the library, which styles its dialog with its own theme and builds its parts from
        // its own layout resources, this makes an untitled Dialog with no theme of its own and
        // creates every view in code through Builder.build(). The dialogs therefore look like
        // plain platform views.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Builder builder = configureBuilder(new Builder(getActivity()));
        dialog.setContentView(builder.build());
        return dialog;
    }

    /** Subclasses put their title, message, list and buttons on the builder. */
    protected abstract Builder configureBuilder(Builder builder);

    /** Request code: the target fragment's, else the one stored in the arguments, else 0. */
    protected int resolveRequestCode() {
        if (getTargetFragment() != null) {
            return getTargetRequestCode();
        }
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(ARG_REQUEST_CODE, 0);
    }

    /** The target fragment if it implements {@code type}, else the activity if it does, else null. */
    protected <L> L findListener(Class<L> type) {
        Fragment target = getTargetFragment();
        if (type.isInstance(target)) {
            return type.cast(target);
        }
        if (type.isInstance(getActivity())) {
            return type.cast(getActivity());
        }
        return null;
    }

    /** Collects the dialog's parts and builds its content view in code. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private ListAdapter listAdapter;
        private int listCheckedItem = -1;
        private AdapterView.OnItemClickListener listItemClickListener;
        private CharSequence positiveText, negativeText;
        private View.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setItems(ListAdapter listAdapter, int checkedItem,
                AdapterView.OnItemClickListener listener) {
            this.listAdapter = listAdapter;
            this.listCheckedItem = checkedItem;
            this.listItemClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }

        /** Builds the content view: title, message, list, then the button row. */
        public View build() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(16);
            if (!TextUtils.isEmpty(title)) {
                TextView tv = new TextView(context);
                tv.setText(title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv.setPadding(pad, pad, pad, pad / 2);
                root.addView(tv, matchWrap());
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tv = new TextView(context);
                tv.setText(message);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setPadding(pad, pad / 2, pad, pad);
                root.addView(tv, matchWrap());
            }
            if (listAdapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(listAdapter);
                if (listItemClickListener != null) {
                    list.setOnItemClickListener(listItemClickListener);
                }
                if (listCheckedItem >= 0) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    list.setItemChecked(listCheckedItem, true);
                }
                root.addView(list, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            if (!TextUtils.isEmpty(positiveText) || !TextUtils.isEmpty(negativeText)) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                buttons.setGravity(Gravity.END);
                addButton(buttons, negativeText, negativeListener);
                addButton(buttons, positiveText, positiveListener);
                root.addView(buttons, matchWrap());
            }
            return root;
        }

        private void addButton(LinearLayout row, CharSequence text, View.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(listener);
            row.addView(button, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        private static LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
