/*
 * Formats a past timestamp as relative text and compares three-part versions. The relative text is
 * one of: just now, minutes ago, today or yesterday with a time, a date, or a date with a year.
 * init must run first with a Context, because it loads every label and date pattern from string
 * resources, and until then those fields are null. One Calendar and three SimpleDateFormat
 * instances live in static fields. They are created on first use and reused by every later call,
 * so a formatter keeps the pattern it was built with even if init runs again.
 */
package com.zenrivik.client.utils;

import android.content.Context;

import com.zenrivik.client.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * These are 60000, 3600000 and 86400000 milliseconds, and all of them fit in an int.
	 */
	public static final int MILLIS_PER_MINUTE = 60 * 1000;
	public static final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
	public static final int MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
	
	private static String justNowText;
	private static String minuteText;
	private static String hourText;
	private static String dayText;
	private static String monthText;
	private static String yearText;
	private static String yesterdayText;
	private static String dayBeforeYesterdayText;
	private static String todayText;
	
	private static String dateFormatPattern;
	private static String yearFormatPattern;

	private static Calendar cachedCalendar = null;

	private static Context context;

	public static void init(Context context) {
		TimeUtils.context = context;
        justNowText = TimeUtils.context.getString(R.string.justnow);
        minuteText = TimeUtils.context.getString(R.string.min);
        hourText = TimeUtils.context.getString(R.string.hour);
        dayText = TimeUtils.context.getString(R.string.day);
        monthText = TimeUtils.context.getString(R.string.month);
        yearText = TimeUtils.context.getString(R.string.year);
        yesterdayText = TimeUtils.context.getString(R.string.yesterday);
        dayBeforeYesterdayText = TimeUtils.context.getString(R.string.the_day_before_yesterday);
        todayText = TimeUtils.context.getString(R.string.today);
        dateFormatPattern = TimeUtils.context.getString(R.string.date_format);
        yearFormatPattern = TimeUtils.context.getString(R.string.year_format);
	}

	private TimeUtils() {
	}

	private static SimpleDateFormat timeFormatter = null;
	private static SimpleDateFormat dateFormatter = null;
	private static SimpleDateFormat yearFormatter = null;

	public static String formatDate(Date date) {
		// Passes the epoch milliseconds through unchanged. A null date throws
		// NullPointerException.
		return formatRelativeTime(date.getTime() != 0 ? date.getTime() : 0);
	}

	public static String formatRelativeTime(long milliseconds) {
		long currentMillis = System.currentTimeMillis();
		// calendar holds the current time and cachedCalendar holds the target time, and the day
		// and year helpers compare their fields.
		Calendar calendar = Calendar.getInstance();
		if(cachedCalendar == null) {
			cachedCalendar = Calendar.getInstance();
		}
		cachedCalendar.setTimeInMillis(milliseconds);

		// delta is in whole seconds. A timestamp in the future gives a negative delta, which
		// always lands in the first branch.
		long delta = (currentMillis - milliseconds) / 1000;
		String relativeTime;

		// Each later condition divides delta in place before its test, so every branch after the
		// hours test sees days, even when that test failed only on isSameDay. Example: it is 01:00
		// and the target is 22:00 the day before. That is 10800 s, 180 min and 3 h, but on a
		// different day, then 0 days, so isYesterday produces yesterday 22:00.
		if (delta < 60) {
			relativeTime = justNowText;
		} else if ((delta /= 60) < 60) { // < 1hour
			// minutes : minuteText
			relativeTime = delta + minuteText;
		} else if ((delta /= 60) < 24 && isSameDay(calendar, cachedCalendar)) { // < 24h && the same day
			// today 12:23
			if(timeFormatter == null) {
				// One HH:mm formatter is shared by the today, yesterday and day-before-yesterday
				// branches.
				timeFormatter = new SimpleDateFormat("HH:mm");
			}
			String time = timeFormatter.format(cachedCalendar.getTime());
			relativeTime = todayText + " " + time;
		} else if ((delta /= 24) < 31 ) { // < 31 days
			if(isYesterday(calendar, cachedCalendar)) {
				// yesterday 12:23
				if(timeFormatter == null) {
					timeFormatter = new SimpleDateFormat("HH:mm");
				}
				String time = timeFormatter.format(cachedCalendar.getTime());
				relativeTime = new StringBuilder(yesterdayText).append(" ").append(time).toString();
			} else if(isDayBeforeYesterday(calendar, cachedCalendar)) {
				// the day before yesterday 12:23
				if(timeFormatter == null) {
					timeFormatter = new SimpleDateFormat("HH:mm");
				}
				String time = timeFormatter.format(cachedCalendar.getTime());
				relativeTime = new StringBuilder(dayBeforeYesterdayText).append(" ").append(time).toString();
			} else {
				if(dateFormatter == null) {
					// dateFormatPattern comes from init, and once built this formatter is reused
					// by the month branch too.
					dateFormatter = new SimpleDateFormat(dateFormatPattern);
				}

				String dateFormat = dateFormatter.format(cachedCalendar.getTime());
				relativeTime = new StringBuilder(dateFormat).toString();
			}
		} else if ((delta /= 31) < 12 && isSameYear(calendar, cachedCalendar)) { // < 1 year

			// same year: date only
			if(dateFormatter == null) {
				dateFormatter = new SimpleDateFormat(dateFormatPattern);
			}

			// Reached when delta, after dividing by 31 as an approximate month, is under 12 and
			// both times fall in the same calendar year. Example: 40 days gives 1, so only the
			// date is shown. The same 40 days across New Year fails isSameYear and uses the year
			// pattern.
			String dateTime = dateFormatter.format(cachedCalendar.getTime());
			relativeTime = new StringBuilder(dateTime).toString();
		} else {
			// long time ago: date with year
			if(yearFormatter == null) {
				yearFormatter = new SimpleDateFormat(yearFormatPattern);
			}

			// Also reached for spans of 372 days or more, because those divide to 12 or above.
			String yearTime = yearFormatter.format(cachedCalendar.getTime());
			relativeTime = new StringBuilder(yearTime).toString();
		}

		return relativeTime;
	}

	/**
	 * Compares two three-part versions: 1 if left > right or either is invalid,
	 * -1 if left < right, 0 if equal.
	 */
	public static int compareVersions(ArrayList<Integer> left,
			ArrayList<Integer> right) {
		// Any input other than two lists of exactly three elements ranks left as newer. Example:
		// [1,2,3] against [1,3,0] is decided at the second element and returns -1.
		if (left == null || right == null || left.size() != 3
				|| right.size() != 3) {
			return 1;
		}
		if (left.get(0).intValue() > right.get(0).intValue()) {
			return 1;
		} else if (left.get(0).intValue() < right.get(0).intValue()) {
			return -1;
		} else if (left.get(1).intValue() > right.get(1).intValue()) {
			return 1;
		} else if (left.get(1).intValue() < right.get(1).intValue()) {
			return -1;
		} else if (left.get(2).intValue() > right.get(2).intValue()) {
			return 1;
		} else if (left.get(2).intValue() < right.get(2).intValue()) {
			return -1;
		}
		return 0;
	}

	private static boolean isSameHalfDay(Calendar calendar, Calendar cachedCalendar) {
		final int calendarHour = calendar.get(Calendar.HOUR_OF_DAY);
		final int cachedCalendarHour = cachedCalendar.get(Calendar.HOUR_OF_DAY);

		// Hour 12 counts as both halves, so it matches every hour. The non-short-circuit & only
		// evaluates plain booleans here.
		final boolean isAm = calendarHour <= 12;
		final boolean isCachedAm = cachedCalendarHour <= 12;
		if (isAm & isCachedAm) {
			return true;
		}

		final boolean isPm = calendarHour >= 12;
		final boolean isCachedPm = cachedCalendarHour >= 12;
		if (isPm & isCachedPm) {
			return true;
		}

		return false;
	}

	private static boolean isSameDay(Calendar calendar, Calendar cachedCalendar) {
		// Only the day of year is compared, so the same day number in different years also
		// matches.
		int compareDay = calendar.get(Calendar.DAY_OF_YEAR);
		int cachedDay = cachedCalendar.get(Calendar.DAY_OF_YEAR);

		return compareDay == cachedDay;
	}

	private static boolean isYesterday(Calendar calendar, Calendar cachedCalendar) {
		int compareDay = calendar.get(Calendar.DAY_OF_YEAR);
		if (!isSameYear(calendar, cachedCalendar)) {
			// Across a year boundary, today's day number is extended by the length of the target's
			// year. Example: today is day 1 and the target is day 365 of a 365-day previous year,
			// so 1 + 365 - 365 = 1 and it counts as yesterday. After a 366-day year the target's
			// last day is 366, and the result is still 1.
			compareDay += cachedCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		int cachedDay = cachedCalendar.get(Calendar.DAY_OF_YEAR);

		return compareDay - cachedDay == 1;
	}

	private static boolean isDayBeforeYesterday(Calendar calendar, Calendar cachedCalendar) {
		int compareDay = calendar.get(Calendar.DAY_OF_YEAR);
		if (!isSameYear(calendar, cachedCalendar)) {
			// This makes the same year-boundary adjustment as isYesterday, tested against a gap of
			// 2.
			compareDay += cachedCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		int cachedDay = cachedCalendar.get(Calendar.DAY_OF_YEAR);

		return compareDay - cachedDay == 2;
	}

	private static boolean isSameYear(Calendar calendar, Calendar cachedCalendar) {
		int compareYear = calendar.get(Calendar.YEAR);
		int cachedYear = cachedCalendar.get(Calendar.YEAR);
		return compareYear == cachedYear;
	}
}
