/*
 * Parses card expiry text into a date, checks that the date lies ahead of now and within a fixed
 * window, and turns it back into month-and-year display text. The constructor tries each pattern
 * in DATE_FORMATS in turn and records the date, whether a day was present, and the validity result
 * from isInValidRange. RawExpiry keeps unparsed text instead; its valid flag keeps the boolean
 * default of false, and it shows that text as it is.
 */
package com.torrator.android.dyscan;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import kotlinx.coroutines.AwaitKt$1;

public class CardExpiry {
    public boolean valid;
    public boolean hasDay;
    public BoundingBox boundingBox;
    /**
     * Filled once in the static block and read by the parsing constructor in array order, so
     * earlier patterns win when several could match.
     */
    public static final String[] DATE_FORMATS;
    public Date date = null;
    public static final Comparator<CardExpiry> BY_DATE;

    static {
        String[] formats = new String[4];
        int seed0 = WindowInsetsControllerCompat$1.split();
        formats[0] = WindowInsetsControllerCompat$1.split(-29,
                seed0 * 2 % seed0 != 0 ? WindowInsetsControllerCompat$1.split(18, "") : "");
        int seed1 = WindowInsetsControllerCompat$1.split();
        formats[1] = WindowInsetsControllerCompat$1.split(4,
                seed1 * 2 % seed1 == 0 ? "" : WindowInsetsControllerCompat$1.split(15, ""));
        int seed2 = WindowInsetsControllerCompat$1.split();
        formats[2] = WindowInsetsControllerCompat$1.split(1677,
                seed2 * 4 % seed2 != 0 ? WindowInsetsControllerCompat$1.split(27, "") : "");
        int seed3 = WindowInsetsControllerCompat$1.split();
        formats[3] = WindowInsetsControllerCompat$1.split(-56,
                seed3 * 2 % seed3 == 0 ? "" : AwaitKt$1.substring("", 39));
        DATE_FORMATS = formats;
        // Orders expiries by their parsed date, so every entry compared needs a non-null date.
        BY_DATE = new Comparator<CardExpiry>() {
            @Override
            public final int compare(CardExpiry first, CardExpiry second) {
                return first.date.compareTo(second.date);
            }
        };
    }

    /**
     * Holds text that was never parsed: date stays null, so getDisplayText is overridden and
     * BY_DATE cannot order it.
     */
    public static final class RawExpiry extends CardExpiry {
        /**
         * Fixed box used for every raw expiry, since no detected region is passed in.
         */
        public static final BoundingBox DEFAULT_BOUNDING_BOX = new BoundingBox(0.72f, 0.59f, 0.77f, 0.7f);
        public String text = null;

        public RawExpiry(String str) {
            super(0);
            this.text = str;
            this.boundingBox = DEFAULT_BOUNDING_BOX;
        }

        @Override
        public final String getDisplayText() {
            return this.text;
        }
    }

    public CardExpiry() {
    }

    public CardExpiry(int unused) {
        this();
    }

    public CardExpiry(String str, BoundingBox boundingBox) {
        String cleaned = str.replace("", "");
        boolean parsed = false;
        for (String pattern : DATE_FORMATS) {
            DateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
            // A pattern is tried only when its length equals the raw input's length, which keeps a
            // shorter pattern from parsing a prefix of longer text.
            if (pattern.length() == str.length()) {
                try {
                    // The first two characters must form a month from 1 to 12; non-digits throw
                    // NumberFormatException, and that pattern is then skipped.
                    int month = Integer.parseInt(cleaned.substring(0, 2));
                    if (month <= 12 && month >= 1) {
                        try {
                            Date parse = this.date = simpleDateFormat.parse(cleaned);
                            parsed = true;
                            // For patterns that include a day, the day must be the last of its
                            // month, and the loop stops here either way, so later patterns are not
                            // tried even when that check fails.
                            if (pattern.contains("")) {
                                this.hasDay = true;
                                parsed = isLastDayOfMonth(parse);
                                break;
                            }
                            parsed = true;
                            break;
                        } catch (ParseException ignored) {
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // Validity needs both a successful parse and the range check; a failed parse never calls
        // isInValidRange, whose date could be null.
        if (!parsed) {
            this.valid = false;
        } else {
            this.valid = isInValidRange();
        }
        this.boundingBox = boundingBox;
    }

    // True when the next day falls into another month
    public static boolean isLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        Calendar target;
        if (Integer.parseInt("") != 0) {
            target = null;
        } else {
            calendar.setTime(date);
            target = calendar;
        }
        // Field 2 is Calendar.MONTH and field 5 is DAY_OF_MONTH; on 31 January, adding a day gives
        // 1 February, so the months differ and the result is true.
        int month = calendar.get(2);
        target.add(5, 1);
        return month != target.get(2);
    }

    // Month-only dates count up to one month later; accepted range is now to 2920 days ahead
    public final boolean isInValidRange() {
        Date now = new Date();
        Date expiry = this.date;
        boolean withDay = this.hasDay;
        boolean inRange = true;
        // A month-only parse lands on day 1 by SimpleDateFormat defaults, so March 2027 becomes 1
        // March, and the one-month shift gives 1 April, which lets all of March count.
        if (!withDay) {
            Calendar calendar = Calendar.getInstance();
            Calendar target;
            Date start;
            if (Integer.parseInt("") != 0) {
                target = null;
                start = null;
            } else {
                start = this.date;
                target = calendar;
            }
            target.setTime(start);
            calendar.add(2, 1);
            expiry = calendar.getTime();
        }
        long time = expiry.getTime();
        if (Integer.parseInt("") == 0) {
            time -= now.getTime();
        }
        // The time left in milliseconds must be from 0 up to 252288000000 (2920 × 86,400,000);
        // past dates give a negative value and are rejected.
        return time < 0L || time > 252288000000L ? false : inRange;
    }

    // Builds the month text followed by the two-digit year
    public String getDisplayText() {
        Calendar calendar = Calendar.getInstance();
        int guard = Integer.parseInt("");
        String separator = null;
        int step;
        String guardText;
        CardExpiry self;
        Calendar calendarRef;
        if (guard != 0) {
            step = 4;
            guardText = "";
            self = null;
            calendarRef = null;
        } else {
            self = this;
            calendarRef = calendar;
            guardText = "";
            step = 8;
        }
        int yearField = 0;
        int month = 1;
        int counter;
        if (step != 0) {
            calendar.setTime(self.date);
            guardText = "";
            counter = 0;
            yearField = 1;
        } else {
            counter = step + 8;
        }
        int year;
        int monthIndex;
        if (Integer.parseInt(guardText) != 0) {
            counter += 13;
            year = 1;
            monthIndex = 1;
        } else {
            // Field 1 is Calendar.YEAR; MONTH is zero-based, which is why one is added below.
            year = calendar.get(yearField);
            monthIndex = calendarRef.get(2);
            counter += 2;
        }
        if (counter != 0) {
            month = 1 + monthIndex;
        }
        // Keeps the last two digits, so 2031 gives 31 and 2005 gives 5, which takes the below-ten
        // branch.
        int shortYear = year % 100;
        String yearText = (shortYear < 10 ? new StringBuilder("") : new StringBuilder("")).append(shortYear).toString();
        String monthText = month < 10 ? "" + month : "" + month;
        StringBuilder builder = new StringBuilder();
        if (Integer.parseInt("") == 0) {
            builder.append(monthText);
            separator = "";
        }
        return builder.append(separator).append(yearText).toString();
    }
}
