/*
 * Builds the data behind spend-insight screens: month lists for a twelve-month trend graph,
 * orderings of transaction groups, and display helpers for category icons, colours, labels, counts
 * and sizes. The trend path starts in buildTrendGraphData or buildCardTrendGraphData.
 * getLastTwelveMonthsMap seeds a month map, stored through TransactionLoaderCallbacks, with
 * zero-spend default entries keyed by month number followed by year. The index methods then
 * overwrite matching keys with real insights, and populateTrendGraph reads the map back, trims
 * leading defaults, pads to six months and fills the axis lists, so these steps must run in that
 * order. Several helpers sort caller-owned lists in place. Merchant-type codes reach icon and
 * colour resources through a hash-then-equals switch, and null or unknown codes fall back to an
 * "other" resource.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class SpendInsightUtils {

    /**
     * Builds twelve zero-spend entries for the current month and the eleven before it, keyed by
     * month number then year with no separator, inserted newest first. Example: with a current
     * month of 3, the first loop adds 3, 2 and 1 of this year and size becomes 3. The year then
     * drops by one, and the second loop adds 12 down to 4 of the previous year, for twelve entries
     * in all. In December the first loop fills all twelve and the second adds none. Returns null
     * if MySpendUtility.NullPointerException is caught.
     */
    public static Map<String, MonthlyInsight> getLastTwelveMonthsMap() {
        try {
            int currentMonth = 1;
            Map<String, MonthlyInsight> insights = new LinkedHashMap<>();
            Calendar calendar = null;
            if (Integer.parseInt("") != 0) {
            } else {
                calendar = Calendar.getInstance();
                // Calendar months are zero-based, so one is added to get the 1 to 12 range used in
                // keys and by createMonthlyInsight.
                currentMonth = calendar.get(Calendar.MONTH) + 1;
            }

            // current year
            int year = 0;
            Calendar calendar1 = null;
            if (Integer.parseInt("") != 0) {
                currentMonth = 1;
            } else {
                calendar1 = Calendar.getInstance();
                year = calendar1.get(Calendar.YEAR);
            }
            int cnt = 12;

            // current year, from this month back to January
            for (int i = currentMonth; i <= cnt && i >= 1; i--) {
                // This key format, month digits then year digits, is the one indexInsightsByMonth
                // and indexCardInsightsByMonth rebuild, so a real insight for the same month
                // replaces this entry.
                String monthKey = "" + i + year;
                MonthlyInsight insight = createMonthlyInsight(i, year);
                insights.put(monthKey, insight);
            }

            // The count already added tells the second loop where to stop, so together the two
            // loops give exactly twelve distinct months.
            int size = insights.size();

            // add previous year
            if (size > 0) {
                year--;
            }

            // fill rest of the months, from December backwards
            for (int i = cnt; i > size; i--) {
                String monthKey = "" + i + year;
                MonthlyInsight insight = createMonthlyInsight(i, year);
                insights.put(monthKey, insight);
            }
            return insights;
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    /**
     * Makes a default entry for a 1-based month and a year, with zero total spend and defaultValue
     * set to true; removeDefaultInsights relies on that flag to tell it from real data. It is
     * flagged as a future month when its year is after the current one, or when the year matches
     * and the month is later. With a current month of 3, month 5 of this year is future and month
     * 2 is not.
     */
    private static MonthlyInsight createMonthlyInsight(int month, int year) {
        MonthlyInsight insight = new MonthlyInsight();
        Insights insights = null;
        if (Integer.parseInt("") != 0) {
        } else {
            insights = new Insights();
            insights.setTotalSpend(0f);
        }

        if (Integer.parseInt("") != 0) {
        } else {
            insight.setInsights(insights);
            insight.setMonthNumber(month);
        }

        if (Integer.parseInt("") != 0) {
        } else {
            insight.setYear(year);
            insight.setDefaultValue(true);
        }

        if (Integer.parseInt("") != 0) {
        } else {
            // getMonthName expects a 1-based month, which matches what every caller here passes.
            insight.setMonth(getMonthName(month));
        }

        if (Calendar.getInstance().get(Calendar.YEAR) < year || (Calendar.getInstance().get(Calendar.MONTH) + 1 < month &&
                Calendar.getInstance().get(Calendar.YEAR) == year)) {
            insight.setFutureMonth(true);
        }
        return insight;
    }

    /**
     * Unlike getMonthName, this takes a zero-based month, so only 0 to 11 are formatted. Any other
     * value, or an exception while formatting, returns the empty string. The month is set on a
     * calendar holding the current date and formatted with a decoded pattern in the default
     * locale.
     */
    public static String getMonthShortName(int monthNumber) {
        String monthName = "";
        // Calculate month short name with few month number validation checks
        try {
            if (monthNumber >= 0 && monthNumber < 12) {
                Calendar cal = Calendar.getInstance();
                if (Integer.parseInt("") != 0) {
                } else {
                    cal.set(Calendar.MONTH, monthNumber);
                }

                SimpleDateFormat monthParse = new SimpleDateFormat(XorStringDecoder.decodeString("", 63));
                monthName = monthParse.format(cal.getTime());
            }
        } catch (Exception e) {
        }

        return monthName;
    }

    /**
     * Returns the parsed value, or -1 for null, empty or unparsable input, so a caller cannot tell
     * a literal "-1" apart from a failure. A parse failure is logged through ErrorLogger with the
     * exception message before falling through to -1.
     */
    public static int parseIntOrDefault(String num) {
        try {
            if (!TextUtils.isEmpty(num)) {
                return Integer.parseInt(num);
            }
        } catch (Exception e) {
            new ErrorLogger().log(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(4, ""), e.getMessage());
        }
        return -1;
    }

    /**
     * Reorders the caller's list in place and returns nothing. A comparison that hits
     * MySpendUtility.NullPointerException counts as equal.
     */
    public static void sortTransactions(List<OndotTransaction> transactions) {
        try {
            // sort by transaction date, newest first
            Collections.sort(transactions, (o1, o2) -> {
                try {
                    // The arguments are swapped to get descending order: for dates 200 and 100,
                    // the call compares 100 with 200 and returns a negative value, so 200 sorts
                    // first.
                    return Float.compare(o2.getTransDate(), o1.getTransDate());
                } catch (MySpendUtility.NullPointerException ne) {
                }
                return 0;
            });
        } catch (MySpendUtility.NullPointerException ne) {
        }
    }

    /**
     * Returns a new TreeMap with the same entries, ordered by HeaderTransactionComparator. The
     * comparator keeps the input map and looks each header's list up there, so a header missing
     * from it sorts after headers that have a list. Returns null if
     * MySpendUtility.NullPointerException is caught.
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortTransactionMap(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionMap) {
        try {
            TreeMap<MySpendTransactionHeader, List<OndotTransaction>> headerListTreeMap = new TreeMap(new HeaderTransactionComparator(transactionMap));
            // putAll runs the comparator for each insertion, and when two headers have equal
            // transaction counts their lists are sorted in place. The input map's lists can
            // therefore be reordered as a side effect.
            headerListTreeMap.putAll(transactionMap);
            return headerListTreeMap;
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    /**
     * Returns a new TreeMap ordered by merchant name ascending when sortByName is true, otherwise
     * by region descending, because the region comparison runs o2 against o1. For example, regions
     * "East" and "West" put West first. Returns null on MySpendUtility.NullPointerException.
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortHeadersByNameOrRegion(boolean sortByName,
                                                                                                  Map<MySpendTransactionHeader, List<OndotTransaction>> transactionMap) {
        try {
            TreeMap<MySpendTransactionHeader, List<OndotTransaction>> headerListTreeMap = new TreeMap<MySpendTransactionHeader, List<OndotTransaction>>((o1, o2) -> {
                try {
                    int order = sortByName ? o1.getMerchantName().compareTo(o2.getMerchantName())
                            : o2.getRegion().compareTo(o1.getRegion());
                    // headers that share a name or region are kept apart, not merged into one key
                    return order != 0 ? order : Integer.compare(System.identityHashCode(o1), System.identityHashCode(o2));
                } catch (MySpendUtility.NullPointerException ne) {
                }
                // A 0 from this comparator makes TreeMap treat the two headers as one key, so the
                // later entry's list replaces the earlier one.
                return 0;
            });
            headerListTreeMap.putAll(transactionMap);
            return headerListTreeMap;
        } catch (MySpendUtility.NullPointerException ne) {
        }

        return null;
    }

    /**
     * Orders headers by total spend, highest first, and by merchant name ascending when totals
     * match. Totals 80 and 50 put 80 first, and two headers at 50 named "B" and "A" put A first.
     * Returns null on MySpendUtility.NullPointerException.
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortHeadersByTotalSpend(
            Map<MySpendTransactionHeader, List<OndotTransaction>> transactionMap) {
        try {
            TreeMap<MySpendTransactionHeader, List<OndotTransaction>> headerListTreeMap = new TreeMap<MySpendTransactionHeader, List<OndotTransaction>>((o1, o2) -> {
                try {
                    int order = o2.getTotalSpend() == o1.getTotalSpend() ? o1.getMerchantName().compareTo(o2.getMerchantName())
                            : Double.compare(o2.getTotalSpend(), o1.getTotalSpend());
                    // headers that share a total and a name are kept apart, not merged into one key
                    return order != 0 ? order : Integer.compare(System.identityHashCode(o1), System.identityHashCode(o2));
                } catch (MySpendUtility.NullPointerException ne) {
                }
                return 0;
            });
            headerListTreeMap.putAll(transactionMap);
            return headerListTreeMap;
        } catch (MySpendUtility.NullPointerException ne) {
        }

        return null;
    }

    /**
     * Returns millisecond bounds around a 1-based month in the default time zone. For the start,
     * month 3 becomes Calendar index 2, and day 0 lands on the last day of February at
     * 00:00:01.000. For the end, index 3 with day 1 gives April 1 at 23:59:59.999, so the range
     * reaches about a day past each side of the month. For month 12, end index 12 rolls into
     * January 1 of the next year. Returns 0 on MySpendUtility.NullPointerException.
     */
    public static long getMonthBoundaryMillis(boolean isStart, int month, int year) {
        try {
            Calendar calendar = Calendar.getInstance();
            if (isStart) {
                // day 0 rolls back to the last day of the previous month
                calendar.set(year, month - 1, 0, 0, 0, 1);
                // Calendar.getInstance starts from the current time, and set(year, month, day, h,
                // m, s) leaves milliseconds alone, so they are fixed explicitly: 0 here and 999
                // for the end bound.
                calendar.set(Calendar.MILLISECOND, 0);
            } else {
                calendar.set(year, month, 1, 23, 59, 59);
                calendar.set(Calendar.MILLISECOND, 999);
            }
            return calendar.getTimeInMillis();
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return 0L;
    }

    /**
     * A null or empty list and a single-item list each join a decoded prefix with the singular
     * resource string. Larger lists give the count, a space and the plural resource, e.g. 5 gives
     * "5 " followed by the plural text.
     */
    public static String getTransactionsSummaryLabel(List<OndotTransaction> transactions, Context context) {
        if (transactions != null && !transactions.isEmpty()) {
            if (transactions.size() == 1) {
                return (Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 405)) + context.getString(R.string.transaction);
            } else {
                return transactions.size() + (Integer.parseInt("") != 0 ? null : " ") + context.getString(R.string.transactions);
            }
        } else {
            return (Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 30)) + context.getString(R.string.transaction);
        }
    }

    /**
     * Splits on a count the way getTransactionsSummaryLabel splits on list size. 0 and 1 each take
     * their own decrypted prefix with the singular word, and every other value, negatives
     * included, takes the count and the plural word. Here no space is inserted between the count
     * and the plural text.
     */
    public static String getTransactionCountText(int transCount, Context context) {
        String text = null;
        if (transCount == 0) {
            text = (Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(1, "")) + context.getString(R.string.transaction);
        } else if (transCount == 1) {
            text = (Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(2745, "")) +
                    context.getString(R.string.transaction);
        } else {
            text = transCount + (Integer.parseInt("") != 0 ? null : "") + context.getString(R.string.transactions);
        }

        return text;
    }

    /**
     * Converts dp to pixels with the display density and adds 0.5 before truncating, which rounds
     * non-negative values to the nearest pixel. For example, 10 dp at density 2.625 gives 26.25 +
     * 0.5 = 26.75, cast to 26. Negative values truncate toward zero, so -10 dp gives -25.
     */
    public static int dpToPx(Context context, int dp) {
        float density = Integer.parseInt("") != 0 ? 1.0f : context.getResources()
                .getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * On API 30 and later, the width is the current window bounds minus the left and right
     * system-bar insets. getInsetsIgnoringVisibility counts the bars even while they are hidden,
     * so bounds 2400 wide with a 126 px right inset give 2274. On older releases it is widthPixels
     * of the default display, with no insets subtracted here.
     */
    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = activity.getWindowManager();
            Insets insets = null;
            WindowMetrics windowMetrics = null;
            int width = 0;
            WindowInsets windowInsets = null;
            if (Integer.parseInt("") != 0) {
            } else {
                windowMetrics = windowManager.getCurrentWindowMetrics();
                windowInsets = windowMetrics.getWindowInsets();
            }

            if (Integer.parseInt("") != 0) {
            } else {
                insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                width = windowMetrics.getBounds().width();
            }

            width -= insets.left;

            return width - insets.right;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = null;
            if (Integer.parseInt("") != 0) {
            } else {
                windowManager = activity.getWindowManager();
            }

            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

    /**
     * Maps a 1-based month to an icon, and several months share a drawable. Months 1, 6 and 7 use
     * the January icon, 3 and 5 the March icon, and 4 and 8 the August icon. Any value outside 1
     * to 12 gets merchant_other_type, and null is returned on MySpendUtility.NullPointerException.
     */
    public static Drawable getMonthIcon(Context context, int month) {
        try {
            switch (month) {
                case 1:
                case 6:
                case 7:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_jan);
                case 2:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_feb);
                case 3:
                case 5:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_mar);
                case 4:
                case 8:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_aug);
                case 9:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_sep);
                case 10:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_oct);
                case 11:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_nov);
                case 12:
                    return AppCompatResources.getDrawable(context, R.drawable.ic_month_dec);
            }
            return AppCompatResources.getDrawable(context, R.drawable.merchant_other_type);
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    public static String cleanString(String input) {
        // Returns whatever OnDotAppUtils.normalizeValue gives for the input, with no further
        // change.
        return OnDotAppUtils.normalizeValue(input);
    }

    /**
     * A null code gets the others icon. Any other code is upper-cased first, so matching here
     * ignores case.
     */
    public static Drawable getCategoryIcon(Context context, String merchantTypeCode) {
        if (merchantTypeCode == null) {
            return AppCompatResources.getDrawable(context, R.drawable.ic_category_others);
        }

        // Locale.ENGLISH keeps upper-casing independent of the device language, so letters such as
        // 'i' map the same way on every device.
        String upperCode = merchantTypeCode.toUpperCase(Locale.ENGLISH);
        // resolve the type code to a category index
        int category = 5;
        // The hashCode switch narrows each code to one candidate. Each case then checks equals
        // against the decrypted code, because different strings can share a hash. A hash match
        // with unequal text sets -1, and every branch overwrites the starting value 5.
        switch (upperCode.hashCode()) {
            case -2027535564:
                category = upperCode.equals(StringDecryptor.decrypt(133, "")) ? 8 : -1;
                break;
            case -1812368614:
                category = upperCode.equals(StringDecryptor.decrypt(5, "")) ? 7 : -1;
                break;
            case -640734534:
                category = upperCode.equals(StringDecryptor.decrypt(-27, "")) ? 5 : -1;
                break;
            case -474072129:
                category = upperCode.equals(StringDecryptor.decrypt(51, "")) ? 4 : -1;
                break;
            case 2169270:
                category = upperCode.equals(StringDecryptor.decrypt(112, "")) ? 2 : -1;
                break;
            case 779016779:
                category = upperCode.equals(StringDecryptor.decrypt(-66, "")) ? 3 : -1;
                break;
            case 1815489098:
                category = upperCode.equals(StringDecryptor.decrypt(1683, "")) ? 6 : -1;
                break;
            case 1929518858:
                category = upperCode.equals(StringDecryptor.decrypt(-11, "")) ? 1 : -1;
                break;
            case 2122966462:
                category = upperCode.equals(StringDecryptor.decrypt(19, "")) ? 0 : -1;
                break;
            default:
                category = -1;
                break;
        }

        // Indices 0 to 8 pick a category drawable. -1 matches no case and falls through to
        // ic_category_others after the switch.
        switch (category) {
            case 0:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_department_stores);
            case 1:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_entertainment);
            case 2:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_gas_station);
            case 3:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_grocery);
            case 4:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_household);
            case 5:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_personal_care);
            case 6:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_restaurants);
            case 7:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_travel);
            case 8:
                return AppCompatResources.getDrawable(context, R.drawable.ic_category_age_restricted);
        }
        return AppCompatResources.getDrawable(context, R.drawable.ic_category_others);
    }

    /**
     * Uses the same hash-then-equals mapping as getCategoryIcon, but on the code exactly as given,
     * so matching is case-sensitive here. It also has a tenth case, index 9, which resolves to the
     * same colour as unknown codes. Null and unknown codes get color_merchant_other, and 0 comes
     * back only when MySpendUtility.NullPointerException is caught.
     */
    public static int getMerchantColor(Context context, String merchantTypeCode) {
        try {
            if (merchantTypeCode == null) {
                return ContextCompat.getColor(context, R.color.color_merchant_other);
            }
            // resolve the type code to a category index
            int category = 3;
            switch (merchantTypeCode.hashCode()) {
                case -2027535564:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(124, "")) ? 8 : -1;
                    break;
                case -1953474717:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(135, "")) ? 9 : -1;
                    break;
                case -1812368614:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(6, "")) ? 7 : -1;
                    break;
                case -640734534:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(405, "")) ? 5 : -1;
                    break;
                case -474072129:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(93, "")) ? 4 : -1;
                    break;
                case 2169270:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(-33, "")) ? 2 : -1;
                    break;
                case 779016779:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(819, "")) ? 3 : -1;
                    break;
                case 1815489098:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(48, "")) ? 6 : -1;
                    break;
                case 1929518858:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(3, "")) ? 1 : -1;
                    break;
                case 2122966462:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(46, "")) ? 0 : -1;
                    break;
                default:
                    category = -1;
                    break;
            }
            switch (category) {
                case 0:
                    return ContextCompat.getColor(context, R.color.color_merchant_dept_store);
                case 1:
                    return ContextCompat.getColor(context, R.color.color_merchant_entertainment);
                case 2:
                    return ContextCompat.getColor(context, R.color.color_merchant_gas_station);
                case 3:
                    return ContextCompat.getColor(context, R.color.color_merchant_groceries);
                case 4:
                    return ContextCompat.getColor(context, R.color.color_merchant_house_hold);
                case 5:
                    return ContextCompat.getColor(context, R.color.color_merchant_personal_care);
                case 6:
                    return ContextCompat.getColor(context, R.color.color_merchant_restaurant);
                case 7:
                    return ContextCompat.getColor(context, R.color.color_merchant_travel);
                case 8:
                    return ContextCompat.getColor(context, R.color.color_merchant_age_restricted);
                case 9:
                    return ContextCompat.getColor(context, R.color.color_merchant_other);
                default:
                    return ContextCompat.getColor(context, R.color.color_merchant_other);
            }
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return 0;
    }

    /**
     * Mirrors getMerchantColor case for case with the secondary_color_ resources, which keeps each
     * category's primary and secondary colours paired. A code added to one of these methods needs
     * the same case in the other and in getCategoryIcon. A null code returns color_merchant_other,
     * and 0 comes back on MySpendUtility.NullPointerException.
     */
    public static int getMerchantSecondaryColor(Context context, String merchantTypeCode) {
        try {
            if (merchantTypeCode == null) {
                return ContextCompat.getColor(context, R.color.color_merchant_other);
            }
            // resolve the type code to a category index
            int category = 3;
            switch (merchantTypeCode.hashCode()) {
                case -2027535564:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(5, "")) ? 8 : -1;
                    break;
                case -1953474717:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(1395, "")) ? 9 : -1;
                    break;
                case -1812368614:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(-29, "")) ? 7 : -1;
                    break;
                case -640734534:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(18, "")) ? 5 : -1;
                    break;
                case -474072129:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(2, "")) ? 4 : -1;
                    break;
                case 2169270:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(3, "")) ? 2 : -1;
                    break;
                case 779016779:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(551, "")) ? 3 : -1;
                    break;
                case 1815489098:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(6, "")) ? 6 : -1;
                    break;
                case 1929518858:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(-44, "")) ? 1 : -1;
                    break;
                case 2122966462:
                    category = merchantTypeCode.equals(StringDecryptor.decrypt(6, "")) ? 0 : -1;
                    break;
                default:
                    category = -1;
                    break;
            }
            switch (category) {
                case 0:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_dept_store);
                case 1:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_entertainment);
                case 2:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_gas_station);
                case 3:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_groceries);
                case 4:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_house_hold);
                case 5:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_personal_care);
                case 6:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_restaurant);
                case 7:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_travel);
                case 8:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_age_restricted);
                case 9:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_other);
                default:
                    return ContextCompat.getColor(context, R.color.secondary_color_merchant_other);
            }
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return 0;
    }

    /**
     * Null becomes "", and a value equal, ignoring case, to a decoded sentinel is returned as is.
     * Anything longer than six characters is cut to its last six, e.g. "1234567890" gives
     * "567890". Six characters or fewer pass through unchanged.
     */
    public static String getLastSixChars(String fullText) {
        try {
            if (fullText == null) {
                fullText = "";
            } else if (!fullText.equalsIgnoreCase(XorStringDecoder.decodeString("", -12)) &&
                    fullText.length() != 6 &&
                    fullText.length() > 6) {
                fullText = fullText.substring(fullText.length() - 6);
            }
            return fullText;
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    /**
     * Null becomes "", and the decoded sentinel passes through. Exactly four characters get the
     * card-ending prefix string when a context is given. Longer values are cut to their last four,
     * so "ABCD9876" gives the prefix plus "9876", or just "9876" without a context. Values shorter
     * than four pass through unchanged.
     */
    public static String getCardEndingLabel(String cardNumber, Context context) {
        try {
            if (cardNumber == null) {
                cardNumber = "";
            } else if (!cardNumber.equalsIgnoreCase(XorStringDecoder.decodeString("", 5))) {
                if (cardNumber.length() == 4) {
                    if (context != null) {
                        cardNumber = (Integer.parseInt("") != 0 ? null :
                                context.getString(R.string.si_card_selection_ending_text)) +
                                cardNumber;
                    }
                } else if (cardNumber.length() > 4) {
                    String lastFourDigit = cardNumber.substring(cardNumber.length() - 4);
                    if (context != null) {
                        cardNumber = (Integer.parseInt("") != 0 ? null :
                                context.getString(R.string.si_card_selection_ending_text)) +
                                lastFourDigit;
                    } else {
                        cardNumber = lastFourDigit;
                    }
                }
            }
            return cardNumber;
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    /**
     * Formats a 1-based month name with a decoded pattern in the default locale. The day is set to
     * 1 before the month so a current date such as the 31st cannot push a shorter month into the
     * next: asking for month 4 on the 31st would otherwise land in May. Month 0 rolls back to
     * December of the previous year because Calendar is lenient by default.
     */
    public static String getMonthName(int monthNumber) {
        SimpleDateFormat monthName = null;
        Calendar cal = null;
        Date time = null;
        if (Integer.parseInt("") != 0) {
        } else {
            cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }

        if (Integer.parseInt("") != 0) {
        } else {
            cal.set(Calendar.MONTH, monthNumber - 1);
            time = cal.getTime();
        }

        if (Integer.parseInt("") != 0) {
        } else {
            monthName = new SimpleDateFormat(XorStringDecoder.decodeString("", 61), Locale.getDefault());
        }

        return monthName.format(time);
    }

    /**
     * Uses the same calendar steps as getMonthName, but with the caller's pattern. The pattern
     * must be valid for SimpleDateFormat, whose constructor throws IllegalArgumentException
     * otherwise.
     */
    public static String formatMonth(int monthNumber, String pattern) {
        SimpleDateFormat monthName = null;
        Calendar cal = null;
        Date time = null;
        if (Integer.parseInt("") != 0) {
        } else {
            cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }

        if (Integer.parseInt("") != 0) {
        } else {
            cal.set(Calendar.MONTH, monthNumber - 1);
            time = cal.getTime();
        }

        if (Integer.parseInt("") != 0) {
        } else {
            monthName = new SimpleDateFormat(pattern, Locale.getDefault());
        }

        return monthName.format(time);
    }

    /**
     * Mutates the list held by monthlyInsight. applyMerchantColors runs first because it sets the
     * names the name sort reads. Collections.sort is stable, so the later spend sort keeps name
     * order among equal spends, and swapping the two sorts would lose that tie order. The returned
     * new list holds only non-null entries with spend above zero, and null input gives an empty
     * list.
     */
    public static List<MerchantTypeInsight> getPositiveMerchantInsights(Context context, MonthlyInsight monthlyInsight) {
        List<MerchantTypeInsight> merchantInsights = new ArrayList<>();
        if (monthlyInsight != null && monthlyInsight.getMerchantTypeInsights() != null) {
            applyMerchantColors(context, monthlyInsight.getMerchantTypeInsights());
            if (Integer.parseInt("") != 0) {
            } else {
                sortByMerchantName(monthlyInsight.getMerchantTypeInsights());
            }

            sortByTotalSpendDesc(monthlyInsight.getMerchantTypeInsights());

            if (monthlyInsight.getMerchantTypeInsights() != null) {
                for (MerchantTypeInsight insight : monthlyInsight.getMerchantTypeInsights()) {
                    // Each non-null entry must have non-null insights here. Zero and negative
                    // totals are left out.
                    if (insight != null && insight.getInsights().getTotalSpend() > 0) {
                        merchantInsights.add(insight);
                    }
                }
            }
        }
        return merchantInsights;
    }

    /**
     * For each entry, sets the primary and secondary colours from its type code. It then replaces
     * the merchant name with resolveLabelOrNull, which returns null when
     * MySpendUtility.NullPointerException is caught.
     */
    private static void applyMerchantColors(Context context, List<MerchantTypeInsight> merchantTypeInsights) {
        for (MerchantTypeInsight merchantTypeInsight : merchantTypeInsights) {
            if (Integer.parseInt("") != 0) {
            } else {
                merchantTypeInsight.setMerchantColor(getMerchantColor(context, merchantTypeInsight.getTypeCode()));
            }

            merchantTypeInsight
                    .setMerchantSecondaryColor(getMerchantSecondaryColor(context, merchantTypeInsight.getTypeCode()));

            merchantTypeInsight.setMerchantName(resolveLabelOrNull(context, merchantTypeInsight.getTypeCode()));
        }
    }

    /**
     * Sorts in place, case-insensitively, by merchant name ascending. A comparison that hits
     * MySpendUtility.NullPointerException counts as equal.
     */
    private static void sortByMerchantName(List<MerchantTypeInsight> merchantTypeInsights) {

        try {
            Collections.sort(merchantTypeInsights, (o1, o2) -> {
                try {
                    return o1.getMerchantName()
                            .compareToIgnoreCase(o2.getMerchantName());
                } catch (MySpendUtility.NullPointerException ne) {
                }
                return 0;
            });
        } catch (MySpendUtility.NullPointerException ne) {
        }
    }

    /**
     * Sorts in place by getTotalSpendNoFormat, highest first. The filter in
     * getPositiveMerchantInsights reads getTotalSpend instead.
     */
    private static void sortByTotalSpendDesc(List<MerchantTypeInsight> merchantTypeInsights) {

        try {
            Collections.sort(merchantTypeInsights, (o1, o2) -> {
                try {
                    return Float.compare(o2.getInsights().getTotalSpendNoFormat(),
                            o1.getInsights().getTotalSpendNoFormat());
                } catch (MySpendUtility.NullPointerException ne) {
                }
                return 0;
            });
        } catch (MySpendUtility.NullPointerException ne) {
        }
    }

    /**
     * Returns "" for an empty code or one matching any of the decoded skip codes. Otherwise, one
     * special code is swapped for a different lookup key, and the key is looked up through
     * OnDotAppUtils.lookup with the given group id. A non-empty result is returned, and anything
     * else gives "".
     */
    public static String resolveDisplayName(Context context, String badgeCode, String groupId) {
        String retValue = "";
        if (TextUtils.isEmpty(badgeCode) ||
                badgeCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 3)) ||
                badgeCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 64)) ||
                badgeCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
        } else {
            String keyString = badgeCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 159)) ?
                    XorStringDecoder.decodeString("", 2223) : badgeCode;
            String tmp = OnDotAppUtils.lookup(context, keyString, XorStringDecoder.decodeString("", 136),
                    XorStringDecoder.decodeString("", 3), groupId);
            if (!TextUtils.isEmpty(tmp)) {
                retValue = tmp;
            }
        }
        return retValue;
    }

    /**
     * Looks the value up under the app default group id and returns the label, or the input value
     * when the label is empty. The result is null only if the input value was null.
     */
    public static String resolveLabelOrDefault(Context context, String value) {
        String label = OnDotAppUtils.lookupStringWithKey(context, XorStringDecoder.decodeString("", 91), value,
                XorStringDecoder.decodeString("", 147), XorStringDecoder.decodeString("", 1323),
                context.getString(R.string.app_default_group_id));
        return !TextUtils.isEmpty(label) ? label : value;
    }

    /**
     * Returns the lookup result with no fallback, so callers such as applyMerchantColors store
     * whatever comes back. It returns null when MySpendUtility.NullPointerException is caught.
     */
    public static String resolveLabelOrNull(Context context, String badgeCode) {
        try {
            return OnDotAppUtils.lookup(context, badgeCode, XorStringDecoder.decodeString("", 567),
                    XorStringDecoder.decodeString("", 473),
                    context.getString(R.string.app_default_group_id));
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    /**
     * Amounts below zero take transaction_detail_positive_amount_color. So does NaN, because
     * !(amount >= 0) is true for NaN. Zero and positive amounts take colorId. A colour is set only
     * when the view has a context.
     */
    public static void applyAmountColor(TextView amountView, double amount, int colorId) {
        try {
            if (!(amount >= 0)) {
                amountView.setText("" + amountView.getText().toString().replace("", ""));

                if (amountView.getContext() != null) {
                    amountView.setTextColor(ContextCompat.getColor(
                            amountView.getContext(), R.color.transaction_detail_positive_amount_color));
                }
            } else {
                if (amountView.getContext() != null) {
                    amountView.setTextColor(ContextCompat.getColor(amountView.getContext(), colorId));
                }
            }
        } catch (MySpendUtility.NullPointerException ne) {
        }
    }

    /**
     * Creates a new ObjectMapper on each call and converts the map into clazz with Jackson's
     * convertValue. With FAIL_ON_EMPTY_BEANS turned off, values that are beans without properties
     * do not stop the conversion. Null is returned only on MySpendUtility.NullPointerException;
     * other conversion errors are not caught here.
     */
    public static <T> T convertMapToType(Map<String, Object> map, Class<T> clazz) {
        try {
            ObjectMapper mapper = new ObjectMapper();

            if (Integer.parseInt("") != 0) {
            } else {
                mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
            }
            return mapper.convertValue(map, clazz);
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    /**
     * Sorts the aggregated monthly list in place with MonthlyInsightComparator and returns the
     * first entry's signed spend. With spends -300 and 200, -300 sorts first and is returned. Null
     * input, a null list or an empty list give 0, and the caller's list order changes.
     */
    private static float getHighestTotalSpend(AggregatedInsights aggregatedInsights) {
        if (aggregatedInsights != null) {
            if (aggregatedInsights.getMonthlyInsights() != null) {
                List<MonthlyInsight> monthlyInsights = aggregatedInsights.getMonthlyInsights();
                if (Integer.parseInt("") != 0) {
                } else {
                    // sort by totalSpend
                    Collections.sort(monthlyInsights, new MonthlyInsightComparator());

                    monthlyInsights = aggregatedInsights.getMonthlyInsights();
                }
                if (!monthlyInsights.isEmpty()) {
                    return monthlyInsights.get(0).getInsights().getTotalSpend();
                }
            }
        }
        return 0f;
    }

    public static String trimOrEmpty(String text) {
        try {
            String result = text == null ? "" : text.trim();
            return result;
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    public static SpannableString toSpannable(String text) {
        try {
            return new SpannableString(text);
        } catch (MySpendUtility.NullPointerException ne) {
        }
        return null;
    }

    /**
     * Order matters here. The month map is reset to twelve defaults first, and
     * indexInsightsByMonth writes into whatever getInsights returns, so it must follow
     * setInsights. populateTrendGraph then reads that map. The highest spend comes last, and its
     * sort reorders the aggregated list after the graph values are already built.
     */
    public static TrendGraphData buildTrendGraphData(AggregatedInsights aggregatedInsights) {
        TrendGraphData graphData = null;

        TransactionLoaderCallbacks.setInsights(getLastTwelveMonthsMap());
        if (Integer.parseInt("") != 0) {
        } else {
            graphData = new TrendGraphData();
        }

        indexInsightsByMonth(aggregatedInsights);
        populateTrendGraph(graphData);
        graphData.setHighestTotalSpend(getHighestTotalSpend(aggregatedInsights));

        return graphData;
    }

    /**
     * Follows the same flow for one card. Only the first PerCardInsight with a card reference id
     * equal to accountId and a non-null monthly list is indexed. The highest spend falls back to
     * 2000 when no such card or month is found.
     */
    public static TrendGraphData buildCardTrendGraphData(int accountId,
                                                         List<PerCardInsight> cardInsights) {
        TrendGraphData graphData = null;

        TransactionLoaderCallbacks.setInsights(getLastTwelveMonthsMap());
        if (Integer.parseInt("") != 0) {
        } else {
            graphData = new TrendGraphData();
        }

        indexCardInsightsByMonth(accountId, cardInsights);

        populateTrendGraph(graphData);
        graphData.setHighestTotalSpend(getHighestCardSpend(accountId, cardInsights));

        return graphData;
    }

    /**
     * Returns the signed spend of the matching card's month with the largest absolute spend,
     * sorting that card's list in place. Cards with the id but a null list are skipped and the
     * search goes on, while a matching card with an empty list ends it. The result is 2000 when
     * nothing is found.
     */
    private static float getHighestCardSpend(int accountId, List<PerCardInsight> cardInsights) {
        if (cardInsights != null && !cardInsights.isEmpty()) {
            for (PerCardInsight cardInsight : cardInsights) {
                if (cardInsight.getCardReferenceId() != accountId) {
                    continue;
                }

                if (cardInsight.getMonthlyInsights() != null) {
                    List<MonthlyInsight> monthlyInsights = cardInsight.getMonthlyInsights();
                    // sort by totalSpend
                    Collections.sort(monthlyInsights, new MonthlyInsightComparator());

                    if (!monthlyInsights.isEmpty()) {
                        return monthlyInsights.get(0).getInsights().getTotalSpend();
                    }
                    // only the first matching card is considered
                    break;
                }
            }
        }
        //default
        return 2000f;
    }

    /**
     * For each non-null month with non-null insights, clears defaultValue so removeDefaultInsights
     * keeps it, even when the month is not in the map. It builds the key as month then year, so
     * month 3 gives "3" followed by the year digits. It replaces the stored entry only when that
     * key exists, so months outside the twelve-month window are ignored.
     */
    private static void indexInsightsByMonth(AggregatedInsights insights) {
        if (insights != null) {
            if (insights.getMonthlyInsights() != null) {
                for (MonthlyInsight insight : insights.getMonthlyInsights()) {
                    if (insight != null) {
                        if (insight.getInsights() != null) {
                            insight.setDefaultValue(false);
                            String monthKey = null;
                            Map<String, MonthlyInsight> insightMap = null;
                            StringBuilder builder = null;
                            if (Integer.parseInt("") != 0) {
                            } else {
                                insightMap = TransactionLoaderCallbacks.getInsights();
                                builder = new StringBuilder();
                            }

                            builder.append(insight.getMonthNumber());

                            if (Integer.parseInt("") != 0) {
                            } else {
                                builder.append("");
                            }

                            monthKey = builder.append(insight.getYear()).toString();

                            // replace the placeholder entry for this month with the real insight
                            if (insightMap.containsKey(monthKey)) {
                                // The key is rebuilt the same way before put. If the stored map is
                                // the LinkedHashMap from getLastTwelveMonthsMap, replacing an
                                // existing key keeps its position, so the month order survives.
                                insightMap = TransactionLoaderCallbacks.getInsights();
                                builder = new StringBuilder();

                                if (Integer.parseInt("") != 0) {
                                } else {
                                    builder.append(insight.getMonthNumber());
                                }

                                builder.append("");

                                if (Integer.parseInt("") != 0) {
                                } else {
                                    builder.append(insight.getYear());
                                }

                                monthKey = builder.toString();

                                insightMap.put(monthKey, insight);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same overlay as indexInsightsByMonth, but only for the first card matching
     * accountId with a non-null monthly list. Later cards, even ones with the same id, are not
     * read.
     */
    private static void indexCardInsightsByMonth(int accountId, List<PerCardInsight> cardInsights) {
        Map<String, MonthlyInsight> insightMap = null;
        if (cardInsights != null && !cardInsights.isEmpty()) {
            for (PerCardInsight cardInsight : cardInsights) {
                if (cardInsight.getCardReferenceId() != accountId) {
                    continue;
                }

                if (cardInsight.getMonthlyInsights() != null) {
                    for (MonthlyInsight insight : cardInsight.getMonthlyInsights()) {
                        if (insight != null) {
                            if (insight.getInsights() != null) {
                                insight.setDefaultValue(false);
                                String monthKey = null;
                                if (Integer.parseInt("") != 0) {
                                } else {
                                    insightMap = TransactionLoaderCallbacks.getInsights();
                                    monthKey = "" + insight.getMonthNumber() + insight.getYear();
                                }

                                // replace the placeholder entry for this month with the real insight
                                if (insightMap.containsKey(monthKey)) {
                                    insightMap = TransactionLoaderCallbacks.getInsights();
                                    if (Integer.parseInt("") != 0) {
                                    } else {
                                        monthKey = "" + insight.getMonthNumber() + insight.getYear();
                                    }

                                    insightMap.put(monthKey, insight);
                                }
                            }
                        }
                    }
                    // only the first matching card is indexed
                    break;
                }
            }
        }
    }

    /**
     * Builds six default months starting at the current one. Calendar.MONTH 9 is incremented to 10
     * for the first entry, then comes 11 and 12. At 13 the year advances once and month 1 is used,
     * and 14 and 15 map to 2 and 3 in that new year. Only the first entry, the current month, is
     * not flagged future.
     */
    public static List<MonthlyInsight> getLastSixMonthInsights() {
        List<MonthlyInsight> insights = new ArrayList<>();

        Calendar calendar = null;
        int noOfMonths = 0;
        int currentMonth = 1;
        if (Integer.parseInt("") != 0) {
        } else {
            calendar = Calendar.getInstance();
            // zero-based month, advanced before the first use
            currentMonth = calendar.get(Calendar.MONTH);
        }

        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        noOfMonths = 6;
        MonthlyInsight monthlyInsight;

        // sixMonths
        for (int i = 1; i <= noOfMonths; i++) {
            currentMonth++;

            // The year goes up only at exactly 13, so values above 13 reuse the year already
            // advanced.
            if (currentMonth == 13) {
                year++;
                monthlyInsight = createMonthlyInsight((currentMonth - 12), year);
            } else if (currentMonth > 13) {
                monthlyInsight = createMonthlyInsight((currentMonth - 12), year);
            } else {
                monthlyInsight = createMonthlyInsight(currentMonth, year);
            }

            insights.add(monthlyInsight);
        }
        return insights;
    }

    /**
     * Removes entries from the front while they are defaults and stops at the first real month, so
     * defaults after it, including trailing future months, stay. An all-default list ends up
     * empty, which padToSixMonths leaves as it is.
     */
    private static void removeDefaultInsights(List<MonthlyInsight> insights) {
        Iterator<MonthlyInsight> iterator = insights.iterator();
        // drop the leading placeholder months
        while (iterator.hasNext()) {
            if (!iterator.next().isDefaultValue()) {
                break;
            }
            iterator.remove();
        }
        padToSixMonths(insights);
    }

    // fill with dummy monthly insights, 6 months hardcoded
    private static void padToSixMonths(List<MonthlyInsight> insights) {
        // Appends defaults only when the list holds one to five entries, until it reaches six. The
        // appended months start just after the current month, not after the list's last month. For
        // example, with a 1-based current month of 11 and two entries, i runs 3 to 6 and adds 12,
        // then 1 with the year advanced, then 2 and 3.
        try {
            int requiredMonths = 6;
            MonthlyInsight monthlyInsight = null;
            if (!insights.isEmpty() && insights.size() < requiredMonths) {
                int currentMonth = 1;
                Calendar calendar = null;
                if (Integer.parseInt("") != 0) {
                } else {
                    calendar = Calendar.getInstance();
                    currentMonth = calendar.get(Calendar.MONTH) + 1;
                }

                calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);

                // number of record that needs to be appended
                for (int i = (insights.size() + 1); i <= requiredMonths; i++) {
                    currentMonth++;

                    if (currentMonth == 13) {
                        year++;
                        monthlyInsight = createMonthlyInsight((currentMonth - 12), year);
                    } else if (currentMonth > 13) {
                        monthlyInsight = createMonthlyInsight((currentMonth - 12), year);
                    } else {
                        monthlyInsight = createMonthlyInsight(currentMonth, year);
                    }

                    insights.add(monthlyInsight);
                }
            }
        } catch (MySpendUtility.NullPointerException ne) {
        }
    }

    /**
     * Copies the stored map's values and reverses them, so the newest-first order from
     * getLastTwelveMonthsMap reads oldest first. It then trims leading defaults and pads to six.
     * If nothing real remains, six months from getLastSixMonthInsights are used and the graph is
     * flagged as default.
     */
    private static void populateTrendGraph(TrendGraphData graphData) {
        ArrayList<Float> yAxisValues = new ArrayList<>();

        ArrayList<String> xAxisLabels = null;
        if (Integer.parseInt("") != 0) {
        } else {
            xAxisLabels = new ArrayList<>();
        }

        List<MonthlyInsight> resList = null;
        ArrayList<MonthlyInsight> values = new ArrayList<>(TransactionLoaderCallbacks.getInsights().values());

        if (Integer.parseInt("") != 0) {
        } else {
            Collections.reverse(values);
            resList = values;
        }

        removeDefaultInsights(resList);

        if (resList.isEmpty()) {
            resList = getLastSixMonthInsights();
            graphData.setIsDefaultValue(true);
        }

        float yValue = 0;
        // Each entry that passes the null checks gets a refreshed month name, one x label and its
        // total spend as a y value, so both axis lists stay the same length. The stored month list
        // keeps every entry, including any skipped here.
        for (MonthlyInsight monthlyInsight : resList) {
            if (monthlyInsight != null && monthlyInsight.getInsights() != null) {
                monthlyInsight.setMonth(getMonthName(monthlyInsight.getMonthNumber()));

                if (Integer.parseInt("") != 0) {
                } else {
                    xAxisLabels.add(getMonthName(monthlyInsight.getMonthNumber()));
                }

                yValue = monthlyInsight.getInsights().getTotalSpend();
                yAxisValues.add(yValue);
            }
        }

        graphData.setMonthlyInsights(resList);

        if (Integer.parseInt("") != 0) {
        } else {
            graphData.setXAxisLabelValues(xAxisLabels);
        }

        graphData.setYAxisGraphValues(yAxisValues);
    }

    /**
     * Raw Comparator over headers that looks each header's transactions up in the map it was built
     * with. Headers with more transactions come first and headers without a list come last. Then
     * the header whose newest transaction is more recent wins, and finally the higher total spend.
     */
    private static class HeaderTransactionComparator implements Comparator {

        private Map<MySpendTransactionHeader, List<OndotTransaction>> headerTransactions;

        HeaderTransactionComparator(Map<MySpendTransactionHeader, List<OndotTransaction>> headerTransactions) {
            this.headerTransactions = headerTransactions;
        }

        public int compareHeaders(MySpendTransactionHeader o1, MySpendTransactionHeader o2) {
            try {
                List<OndotTransaction> transactionList1 = null;
                List<OndotTransaction> transactionList2 = null;
                if (Integer.parseInt("") != 0) {
                } else {
                    transactionList1 = headerTransactions.get(o1);
                }
                transactionList2 = headerTransactions.get(o2);

                // Returning 0 when both lists are null makes TreeMap merge the two headers into
                // one key.
                if (transactionList1 == null && transactionList2 == null) {
                    return 0;
                }

                if (transactionList1 == null) {
                    return 1;
                }

                if (transactionList2 == null) {
                    return -1;
                }

                if (transactionList1.size() > transactionList2.size()) {
                    return -1;
                } else if (transactionList1.size() < transactionList2.size()) {
                    return 1;
                } else {
                    // compareTransactionLists sorts both lists in place, so comparing headers
                    // reorders the transaction lists held in the map.
                    int result = compareTransactionLists(transactionList1, transactionList2);
                    if (result == 0) {
                        return compareByTotalSpend(o1, o2);
                    } else {
                        return result;
                    }
                }
            } catch (MySpendUtility.NullPointerException ne) {
            }
            return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return compareHeaders((MySpendTransactionHeader) o1, (MySpendTransactionHeader) o2);
            } catch (MySpendUtility.NullPointerException ne) {
            }
            return 0;
        }

        /**
         * Equal spends give -1, so this pair is never reported as equal and both headers stay as
         * separate TreeMap keys.
         */
        private int compareByTotalSpend(MySpendTransactionHeader o1,
                                        MySpendTransactionHeader o2) {
            try {
                return o1.getTotalSpend() >= o2.getTotalSpend() ? -1 : 1;
            } catch (MySpendUtility.NullPointerException ne) {
            }
            return 0;
        }

        /**
         * The larger transDate ranks first, and equal dates give 0.
         */
        private int compareTransactionDates(OndotTransaction o1, OndotTransaction o2) {
            try {
                if (o1.getTransDate() == o2.getTransDate()) {
                    return 0;
                } else {
                    return o1.getTransDate() >= o2.getTransDate() ? -1 : 1;
                }
            } catch (MySpendUtility.NullPointerException ne) {
            }
            return 0;
        }

        /**
         * Sorts both lists newest first, then compares their first elements, which are each list's
         * most recent transaction. Both lists must be non-empty.
         */
        private int compareTransactionLists(List<OndotTransaction> o1List,
                                            List<OndotTransaction> o2List) {
            try {
                Collections.sort(o1List, (o1, o2) -> compareTransactionDates(o1, o2));

                if (Integer.parseInt("") != 0) {
                } else {
                    Collections.sort(o2List, (o1, o2) -> compareTransactionDates(o1, o2));
                }

                return compareTransactionDates(o1List.get(0), o2List.get(0));
            } catch (MySpendUtility.NullPointerException ne) {
            }
            return 0;
        }
    }

    /**
     * Orders monthly insights by absolute total spend, largest first, so spends 50, -300 and 200
     * sort as -300, 200, 50. Each compared insight must have non-null insights.
     */
    private static class MonthlyInsightComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return compareAbsoluteSpend((MonthlyInsight) o1, (MonthlyInsight) o2);
            } catch (MySpendUtility.NullPointerException ne) {
            }
            return 0;
        }

        public int compareAbsoluteSpend(MonthlyInsight o1,
                                        MonthlyInsight o2) {
            float o2TotalSpend = 1;
            if (Integer.parseInt("") != 0) {
            } else {
                o2TotalSpend = Math.abs(o2.getInsights().getTotalSpend());
            }

            // o2's value is passed first, which gives descending order; for 300 against 200, the
            // result is positive, so the 300 month is placed first.
            return Float.compare(o2TotalSpend, Math.abs(o1.getInsights().getTotalSpend()));
        }
    }
}
