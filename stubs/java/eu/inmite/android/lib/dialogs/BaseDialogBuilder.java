// Stand-in for android-styled-dialogs 1.x eu.inmite.android.lib.dialogs.BaseDialogBuilder
// (library not served by any registry).
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {

    public static final String DEFAULT_TAG = "simple_dialog";
    public static final int DEFAULT_REQUEST_CODE = -42;

    protected final Context context;
    protected final FragmentManager mFragmentManager;
    protected final Class<? extends BaseDialogFragment> mClass;

    private Fragment mTargetFragment;
    private boolean mCancelable = true;
    private String mTag = DEFAULT_TAG;
    private int mRequestCode = DEFAULT_REQUEST_CODE;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager,
            Class<? extends BaseDialogFragment> clazz) {
        // Falls back to the given context when there is no application context; the library's
        // builder stores the application context as it is, even when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mFragmentManager = fragmentManager;
        this.mClass = clazz;
    }

    protected abstract T self();

    protected T getBuilder() {
        return self();
    }

    /** The fragment's arguments (title, message, ...); the request code is added by create(). */
    protected abstract Bundle buildArguments();

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return self();
    }

    public T setTargetFragment(Fragment fragment, int requestCode) {
        mTargetFragment = fragment;
        mRequestCode = requestCode;
        return self();
    }

    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    public T setTag(String tag) {
        mTag = tag;
        return self();
    }

    public DialogFragment create() {
        Bundle args = buildArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, mRequestCode);
        BaseDialogFragment fragment =
                (BaseDialogFragment) Fragment.instantiate(context, mClass.getName(), args);
        if (mTargetFragment != null) {
            fragment.setTargetFragment(mTargetFragment, mRequestCode);
        }
        fragment.setCancelable(mCancelable);
        return fragment;
    }

    public DialogFragment show() {
        DialogFragment fragment = create();
        fragment.show(mFragmentManager, mTag);
        return fragment;
    }
}
