// Stand-in for android-styled-dialogs 1.x eu.inmite.android.lib.dialogs.ISimpleDialogListener
// (library not served by any registry).
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
