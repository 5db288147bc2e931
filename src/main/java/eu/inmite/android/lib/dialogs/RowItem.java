/*
 * Holds an icon resource id, a title and a subtitle for one list row. Gson writes these fields
 * into the dialog's JSON arguments and reads them back.
 */
package eu.inmite.android.lib.dialogs;

import com.google.gson.annotations.Expose;

public class RowItem {
	@Expose
	private int iconResId;
	@Expose
	private String title;
	@Expose
	private String subtitle;

	public RowItem(int iconResId, String title, String subtitle) {
		this.iconResId = iconResId;
		this.title = title;
		this.subtitle = subtitle;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String historyId) {
		this.title = historyId;
	}

	@Override
	public String toString() {
		// A null title or subtitle prints as the word null.
		return title + "\n" + subtitle;
	}
}
