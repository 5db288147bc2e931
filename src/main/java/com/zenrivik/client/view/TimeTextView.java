/*
 * Shows a time as relative text from TimeUtils. It accepts epoch milliseconds, a Date, or a
 * "yyyy-MM-dd HH:mm:ss" string.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenrivik.client.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTextView extends TextView {

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeTextView(Context context) {
		super(context);
	}

	public void setTime(long time) {
		setText(TimeUtils.formatRelativeTime(time));
	}

	public void setTime(Date date) {
		// A null date leaves the current text unchanged.
		if (date != null) {
			setTime(date.getTime());
		}
	}

	public void setTime(String timeStr) {

		// The string is parsed in the device's default time zone.
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = -1;
		try {
			time = ft.parse(timeStr).getTime();
		} catch (Exception e) {
		}

		// Shows the raw string when parsing fails, when the string is null, or when the time is at
		// or before the epoch.
		if (time > 0) {
			setTime(time);
		} else {
			setText(timeStr);
		}
	}
}
