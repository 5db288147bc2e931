// Stand-in for android-styled-dialogs 1.x eu.inmite.android.lib.dialogs.IListDialogListener
// (library not served by any registry).
package eu.inmite.android.lib.dialogs;

public interface IListDialogListener {
    void onListItemSelected(String value, int number);
}
