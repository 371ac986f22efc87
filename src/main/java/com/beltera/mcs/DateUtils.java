/*
 * Static helpers convert between epoch milliseconds, Calendar values and pattern-based strings
 * with SimpleDateFormat, mostly in the device's default locale. Several of them round-trip a time
 * through a string. daysAgoMillis and currentMillis format a timestamp, append a suffix and pass
 * the result to parseMillis, while setCalendarDate formats through formatDateInZone and parses the
 * result back. Their patterns come from XorStringDecoder. Each method handles failure in its own
 * way: some return an empty string, zero or null, and others pass ParseException to the caller.
 */
package com.beltera.mcs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.utils.OndotDateUtils$ArrayOutOfBoundsException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Returns an empty string when the input is null or empty, when parsing fails, or when parsing
	 * yields null, so callers never receive null from this method.
	 */
	public static String convertDateFormat(String input, String originalFormat,
			String targetFormat) {
		String formattedDate = "";
		if (!TextUtils.isEmpty(input)) {
			DateFormat originalFormatter = new SimpleDateFormat(originalFormat,
					Locale.getDefault());
			DateFormat targetFormatter = new SimpleDateFormat(targetFormat,
					Locale.getDefault());
			try {
				Date date = originalFormatter.parse(input);
				if (date != null) {
					formattedDate = targetFormatter.format(date);
				}
			} catch (ParseException e) {
			}
		}
		return formattedDate;
	}

	public static String formatDate(long millis, String pattern) {
		try {
			// A zero timestamp gives a single space instead of the epoch date, so formatDate(0,
			// pattern) returns " ".
			if (millis == 0) {
				return " ";
			}
			final SimpleDateFormat sdf = new SimpleDateFormat(pattern,
					Locale.getDefault());
			return sdf.format(new Date(millis));
		} catch (OndotDateUtils$ArrayOutOfBoundsException e) {
		}
		return null;
	}

	public static String formatDateInZone(long millis, String pattern,
			String zone) {
		final SimpleDateFormat sdf = new SimpleDateFormat(pattern,
				Locale.getDefault());
		// A null or empty zone falls back to a decoded default id, and TimeZone.getTimeZone
		// returns GMT for any id it does not recognise.
		if (TextUtils.isEmpty(zone)) {
			zone = XorStringDecoder.decodeString("", 147);
		}
		sdf.setTimeZone(TimeZone.getTimeZone(zone));
		return sdf.format(new Date(millis));
	}

	public static String formatLocalDate(Context context, long millis,
			String dateFormat, boolean includeTime) {
		String date = "";
		// The flag is inverted: when locale-based dates are off, the given pattern is applied in
		// the default time zone; otherwise the system date format is used, with the time added
		// when includeTime is true, and dateFormat is ignored.
		boolean shouldBeTimezoneBased = !context.getResources().getBoolean(
				R.bool.app_global_isLocaleBasedDate_enabled);
		if (shouldBeTimezoneBased) {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat,
					Locale.getDefault());
			sdf.setTimeZone(TimeZone.getDefault());
			date = sdf.format(new Date(millis));
		} else {
			DateFormat localDateFormat = android.text.format.DateFormat
					.getDateFormat(context);
			if (includeTime) {
				DateFormat timeFormat = android.text.format.DateFormat
						.getTimeFormat(context);
				StringBuilder dateTimeFormat = new StringBuilder();
				dateTimeFormat.append(localDateFormat.format(millis)).append(" ")
						.append(timeFormat.format(millis));
				date = dateTimeFormat.toString();
			} else {
				date = localDateFormat.format(millis);
			}
		}
		return date;
	}

	/**
	 * Unlike convertDateFormat, a parse failure is thrown as ParseException, and a null or empty
	 * input is not filtered out.
	 */
	public static String reformatDate(String inputDate,
			String originalDateFormat, String targetDateFormat)
			throws ParseException {
		DateFormat inputDateFormat = new SimpleDateFormat(originalDateFormat,
				Locale.getDefault());
		Date date = inputDateFormat.parse(inputDate);
		DateFormat outputDateFormat = new SimpleDateFormat(targetDateFormat,
				Locale.getDefault());
		return outputDateFormat.format(date);
	}

	public static Calendar setCalendarDate(Calendar calender,
			long dateInMilliseconds) throws ParseException {
		// The time of day is zeroed first, so when dateInMilliseconds is 0 the calendar returns
		// its own date at midnight; otherwise setTime below replaces the whole value with the
		// round-tripped date.
		calender.set(Calendar.HOUR_OF_DAY, 0);
		calender.set(Calendar.MINUTE, 0);
		calender.set(Calendar.SECOND, 0);
		calender.set(Calendar.MILLISECOND, 0);
		if (dateInMilliseconds != 0) {
			String pattern = XorStringDecoder.decodeString("", 139);
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// The empty zone makes formatDateInZone use its fallback zone, while sdf parses in the
			// device's default zone, so the formatted fields are read back as local time.
			String dateString = formatDateInZone(dateInMilliseconds, pattern,
					"");
			Date date = sdf.parse(dateString);
			calender.setTime(date);
		}
		return calender;
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Null checks come first, because calling get on a null calendar would throw.
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException(StringDecryptor.decrypt(255, ""));
		}
		// Comparing era, year and day of year makes any two times on the same calendar date equal,
		// for example 00:01 and 23:59 of the same day.
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
					.get(Calendar.DAY_OF_YEAR) == cal2
					.get(Calendar.DAY_OF_YEAR));
	}

	@SuppressLint("SimpleDateFormat")
	public static long daysAgoMillis(int days) {
		long millis = 0;
		Calendar calendar = Calendar.getInstance();
		// Zero or negative values fall back to 30 days, so daysAgoMillis(0) and daysAgoMillis(-5)
		// both go thirty days back.
		if (days > 0) {
			calendar.add(Calendar.DAY_OF_MONTH, -days);
		} else {
			calendar.add(Calendar.DAY_OF_MONTH, -30);
		}
		Date timestamp = calendar.getTime();
		StringBuilder sb;
		try {
			sb = new StringBuilder();
			DateFormat df = new SimpleDateFormat(XorStringDecoder.decodeString(
					"", 35));
			sb.append(df.format(timestamp)).append(
					XorStringDecoder.decodeString("", -8 - 19));
			// If parsing fails, millis stays 0, and that is what the method returns.
			millis = parseMillis(sb.toString());
		} catch (ParseException e) {
		}
		return millis;
	}

	@SuppressLint("SimpleDateFormat")
	public static long currentMillis() {
		long millis = 0;
		Calendar calendar = Calendar.getInstance();
		Date timestamp = calendar.getTime();
		StringBuilder sb;
		try {
			sb = new StringBuilder();
			DateFormat df = new SimpleDateFormat(XorStringDecoder.decodeString(
					"", 38));
			sb.append(df.format(timestamp)).append(
					XorStringDecoder.decodeString("", 74 + 28));
			millis = parseMillis(sb.toString());
		} catch (ParseException e) {
		}
		return millis;
	}

	/**
	 * Throws ParseException when the input does not match the pattern; parsing uses the default
	 * locale and the default time zone.
	 */
	public static long parseMillis(String input) throws ParseException {
		String string = XorStringDecoder.decodeString("", 459);
		DateFormat df = new SimpleDateFormat(string, Locale.getDefault());
		Date date = df.parse(input);
		return date.getTime();
	}

}
