/*
 * Callback that ListWithIconDialogFragment invokes with the request code, the chosen RowItem and
 * its position.
 */
package eu.inmite.android.lib.dialogs;

public interface IRowIconListDialogListener {
    void onRowItemSelected(int requestCode, RowItem itemId, int position);
}
