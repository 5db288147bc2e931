/*
 * Callback contract taking a request code and a date, for cancelled date dialogs.
 */
package eu.inmite.android.lib.dialogs;

import java.util.Date;

public interface IDateDialogCancelListener {
    void onDateCancelled(int requestCode, Date date);
}
