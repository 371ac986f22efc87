/*
 * Static helpers that parse, format, convert and compare date strings using SimpleDateFormat
 * patterns. Parse failures become null or 0 instead of exceptions, except in convertDate, which
 * lets ParseException through.
 */
package com.beltera.mcs;

import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.views.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
    //string patter used to parse date
    public static Date parseDate(String datePattern, String format) {
        try {
            // Uses the default locale and returns null for unparseable text. A null pattern makes
            // the SimpleDateFormat constructor throw, and that is not caught here.
            return new SimpleDateFormat(format).parse(datePattern);
        } catch (ParseException e) {
            return null;
        }
    }

    //params date parms formatted to string pattern
    public static String formatDate(Date date, String format) {
        try {
            // An empty or null format falls back to a decoded default pattern.
            return formatWithPattern(date, TextUtils.isEmpty(format) ? StringDecryptor.decrypt(-7, "") : format);
        } catch (DateUtils.IOException e) {
            return null;
        }
    }

    //utilies method to convert the format of the date
    public static String convertDate(String dateString, String oldFormat, String newFormat) throws ParseException {
        // Parses with oldFormat and then formats with newFormat, e.g. reordering day, month and
        // year between two patterns. A mismatch between the text and oldFormat throws
        // ParseException.
        return new SimpleDateFormat(newFormat).format(new SimpleDateFormat(oldFormat).parse(dateString));
    }

    //parameter date create a data with string pattern
    private static String formatWithPattern(Date date, String pattern) {
        try {
            // Uses Android's DateFormat.format, whose pattern letters follow Android's rules
            // rather than SimpleDateFormat's.
            return android.text.format.DateFormat.format(pattern, date).toString();
        } catch (DateUtils.IOException e) {
            return null;
        }
    }


    /**
     * Returns negative, zero or positive like compareTo. A null string or any parse error also
     * returns 0, so invalid input looks the same as equal dates.
     */
    public static int compareDates(String format, String childSex, String selectedSex) {
        if (childSex == null || selectedSex == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(format).parse(childSex).compareTo(new SimpleDateFormat(format).parse(selectedSex));
        } catch (Exception e) {
            return 0;
        }
    }
}
