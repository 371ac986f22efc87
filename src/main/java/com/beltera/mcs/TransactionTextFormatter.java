/*
 * Formats merchant and transaction details for display: text looked up through OnDotAppUtils and
 * MessageCatalog, address and phone text assembled from catalog rows, signed amounts shown on
 * TextViews, and weekly opening hours shown in a dialog list. The hours path runs showHoursDialog,
 * then buildHoursMap, putDayHours and joinHours, and the resulting ordered map backs a
 * RecyclerView adapter from createHoursAdapter with HourViewHolder rows. formatSortedEntries sorts
 * raw catalog maps and passes them to formatEntries. Like formatTemplate, formatEntries resolves
 * each row first to an Android string resource and otherwise to its raw text plus an optional
 * looked-up suffix. Keys and catalog names come from XorStringDecoder and StringDecryptor at call
 * time, and no instance state is kept, so the methods have no required call order.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.transaction.TransactionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for displaying transaction and merchant details.
 */
public class TransactionTextFormatter {

    /**
     * Returns "" for an empty id or an empty lookup result, and null only when
     * TransactionUtils.NullPointerException is caught, so callers must handle both an empty and a
     * null result.
     */
    public String getLocalizedText(String id, String language, Context context) {
        try{
            if (TextUtils.isEmpty(id)) return "";
            String app = XorStringDecoder.decodeString("", 97);
            String catalog = XorStringDecoder.decodeString("", 1715);

            // An id equal to the app value, compared case-insensitively, is swapped for a fixed
            // replacement id before the lookup; every other id is passed through unchanged.
            if (id.equalsIgnoreCase(app)) {
                id = XorStringDecoder.decodeString("", 13);
            }

            String value = OnDotAppUtils.lookup(context, id, catalog, app, language);
            return !TextUtils.isEmpty(value) ? value : "";
        } catch (TransactionUtils.NullPointerException e){
            return null;
        }
    }

    public void showHoursDialog(Context context, com.beltera.mcs.model.transactionenrichment.MerchantHour hour) {
        // A null hour returns before any dialog is created, so nothing is shown.
        if (hour == null) return;

        // The cast holds because buildHoursMap builds a LinkedHashMap, and keeping that type
        // preserves the Monday-to-Sunday order that the adapter relies on when it binds rows by
        // position.
        LinkedHashMap<String, String> hours = (LinkedHashMap<String, String>) buildHoursMap(context, hour);

        final Dialog dialog = OnDotDialogUtils.createDialog(context, R.layout.dialog_list_view);
        RecyclerView rvEmptyList = (RecyclerView) dialog.findViewById(R.id.rvEmptyList);
        ((TextView)dialog.findViewById(R.id.tvEmptyTitle)).setText(context.getString(R.string.title_hours_of_operation));
        dialog.findViewById(R.id.btnEmptyOk).setOnClickListener(view -> dialog.dismiss());

        rvEmptyList.setAdapter(createHoursAdapter(hours));

        // The transition begins after show(), and the visibility change right after it is what
        // AutoTransition animates, starting 1000 ms later.
        dialog.show();
        TransitionManager.beginDelayedTransition(rvEmptyList,
                new AutoTransition().setStartDelay(1000L));
        rvEmptyList.setVisibility(View.VISIBLE);
    }

    /**
     * Builds text only from catalog rows picked by positions of a tag found in template; a null or
     * empty template, an unknown tag key, a template without the tag, or a null entry list all
     * give "".
     */
    public String formatTemplate(String template,
                                 String addressTextKey,
                                 String phoneTextKey,
                                 String languageCode, Context context) {
        StringBuilder s = new StringBuilder();
        if (template != null && template.length() > 0) {
            String LineNumberNameForTag = "";
            String directiveKey = "";
            // Scans the group map to learn which keys stand for the line-number tag and the
            // directive tag; when several entries match, the last one iterated wins because later
            // matches overwrite earlier ones.
            Map<String,Object> directiveTextMap =
                    com.beltera.mcs.MessageCatalog.getInstance().getGroupMap(context,
                            com.beltera.mcs.StringDecryptor.decrypt(-21, ""), com.beltera.mcs.StringDecryptor.decrypt(243, ""),
                           languageCode);
            if (directiveTextMap != null) {
                for(Map.Entry<String, Object> entry : directiveTextMap.entrySet()) {
                    if (entry.getValue().toString().equalsIgnoreCase(com.beltera.mcs.StringDecryptor.decrypt(9 + 122, ""))) {
                        LineNumberNameForTag = entry.getKey();
                    }
                    if (entry.getValue().toString().equalsIgnoreCase(com.beltera.mcs.StringDecryptor.decrypt(-13 - 23, ""))) {
                        directiveKey = entry.getKey();
                    }
                }
            }
            if (!LineNumberNameForTag.equals("") && template.contains(LineNumberNameForTag)) {
                List<Object> directives = com.beltera.mcs.MessageCatalog.getInstance().getEntryList(context, com.beltera.mcs.StringDecryptor.decrypt(101, ""),
                        com.beltera.mcs.StringDecryptor.decrypt(3, ""), languageCode);
                if (directives != null) {
                    ArrayList<Integer> newLineIndex = new ArrayList<Integer>();
                    // The tag key is compiled as a regular expression, so any regex metacharacters
                    // in it take effect; the start offset of each match in template is recorded.
                    Pattern newlinePattern = Pattern.compile(LineNumberNameForTag);
                    Matcher lineNumberMatcher = newlinePattern.matcher(template);
                    while (lineNumberMatcher.find()) {
                        newLineIndex.add(lineNumberMatcher.start());
                    }

                    ArrayList<Integer> directiveIndexs = new ArrayList<Integer>();
                    Pattern directivePattern = Pattern.compile(directiveKey);
                    Matcher directiveMatcher = directivePattern.matcher(template);
                    while (directiveMatcher.find()) {
                        directiveIndexs.add(directiveMatcher.start());
                    }

                    if (!newLineIndex.isEmpty()) {
                        // Each recorded offset is used directly as an index into directives;
                        // offsets at or past the list size, or pointing at a null entry, add
                        // nothing. Example: a tag found at offset 12 in a 10-entry list is
                        // skipped.
                        for (int lineNumber : newLineIndex) {
                            if (lineNumber < directives.size() && directives.get(lineNumber) != null) {
                                HashMap<String, Object> currentRow = (HashMap<String, Object>) directives.get(lineNumber);
                                // The entry at that index is the default row, but any row whose
                                // numbered field equals lineNumber replaces it, and the last such
                                // row in list order wins.
                                for (Object val : directives) {
                                    HashMap<String, Object> directive = (HashMap<String, Object>) val;
                                    if (directive.get(com.beltera.mcs.StringDecryptor.decrypt(10, "")) != null) {
                                        if ((Integer) directive.get(com.beltera.mcs.StringDecryptor.decrypt(247, "")) == lineNumber) {
                                            currentRow = directive;
                                        }
                                    }
                                }

                                // An empty row map produces no output, not even the closing text
                                // appended below.
                                if (currentRow.size() > 0) {
                                    Resources resources = context.getResources();

                                    // The resource name is a prefix, the row's field value and a
                                    // suffix; getIdentifier returns 0 when no resource of that
                                    // name and type exists in this package.
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(com.beltera.mcs.StringDecryptor.decrypt(3, ""));
                                    sb.append(currentRow.get(com.beltera.mcs.StringDecryptor.decrypt(61, "")));
                                    sb.append(com.beltera.mcs.StringDecryptor.decrypt(99 + 5, ""));

                                    int resourceId = resources.getIdentifier(sb.toString(), com.beltera.mcs.StringDecryptor.decrypt(52, ""), context.getPackageName());
                                    // A found string resource is appended with its own trailing
                                    // text and the loop continues, so the closing text at the end
                                    // of the row is skipped for it.
                                    if (resourceId > 0) {
                                        s.append(context.getResources().getString(resourceId) + com.beltera.mcs.StringDecryptor.decrypt(4, ""));
                                        continue;
                                    }
                                    else {
                                        // Without a resource, the row's raw text is used and,
                                        // depending on a type field compared case-insensitively,
                                        // followed by the looked-up address text or phone text; a
                                        // row matching neither type gets no suffix.
                                        s.append(currentRow.get(com.beltera.mcs.StringDecryptor.decrypt(1749, "")).toString());
                                        if (currentRow.get(com.beltera.mcs.StringDecryptor.decrypt(194, "")) != null && currentRow.get(com.beltera.mcs.StringDecryptor.decrypt(182, "")).toString().equalsIgnoreCase(com.beltera.mcs.StringDecryptor.decrypt(1053, ""))) {
                                            s.append(com.beltera.mcs.StringDecryptor.decrypt(4, "") + com.beltera.mcs.utils.OnDotAppUtils.lookup(context, addressTextKey, com.beltera.mcs.StringDecryptor.decrypt(7, ""), com.beltera.mcs.StringDecryptor.decrypt(6, ""), languageCode));
                                        }
                                        else if (currentRow.get(com.beltera.mcs.StringDecryptor.decrypt(46, "")) != null && currentRow.get(com.beltera.mcs.StringDecryptor.decrypt(-60, "")).toString().equalsIgnoreCase(com.beltera.mcs.StringDecryptor.decrypt(28 - (-45), ""))) {
                                            s.append(com.beltera.mcs.StringDecryptor.decrypt(5, "") + com.beltera.mcs.utils.OnDotAppUtils.lookup(context, phoneTextKey, com.beltera.mcs.StringDecryptor.decrypt(-47, ""), com.beltera.mcs.StringDecryptor.decrypt(3, ""), languageCode));
                                        }
                                    }
                                    // Closing text, appended only for rows that took the raw-text
                                    // path.
                                    s.append(com.beltera.mcs.StringDecryptor.decrypt(210, ""));
                                }
                            }
                        }
                    }
                }
            }
        }
        return s.toString();
    }

    /**
     * Parses strAmount as a double, so a non-numeric string throws NumberFormatException, while a
     * null or empty string shows 0. Only a positive amount changes the text color; zero and
     * negative amounts keep whatever color the TextView already has.
     */
    public static void setAmountColored(Context context, TextView textView, String strAmount, String currencyCode){
        double amount = 0.0;
        String correctAmount = "0";

        if (!TextUtils.isEmpty(strAmount)){
            amount = Double.parseDouble(strAmount);
            correctAmount = strAmount.replace("", "");
        }
        if (amount > 0.0) {
            textView.setTextColor(ContextCompat.getColor(context,R.color.transaction_detail_positive_amount_color));
            textView.setText("" + OnDotAppUtils.formatAmount(context, Double.parseDouble(correctAmount), currencyCode));
        }
        else {
            textView.setText(OnDotAppUtils.formatAmount(context, Double.parseDouble(correctAmount), currencyCode));
        }
    }

    /**
     * Works like setAmountColored with the test inverted: only a negative parsed amount sets the
     * color, and both branches show the same formatted text. Example: "-12.5" sets the color,
     * while "0" or "" leaves it unchanged and shows zero.
     */
    public static void setAmountNegative(Context context, TextView textView, String strAmount, String currencyCode) {
        double amount = 0.0;
        String correctAmount = "0";

        if (!TextUtils.isEmpty(strAmount)) {
            amount = Double.parseDouble(strAmount);
            correctAmount = strAmount.replace("", "");
        }
        if (amount < 0.0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color));
            textView.setText("" + OnDotAppUtils.formatAmount(context, Double.parseDouble(correctAmount), currencyCode));
        } else {
            textView.setText(OnDotAppUtils.formatAmount(context, Double.parseDouble(correctAmount), currencyCode));
        }
    }

    // Maps merchant codes 1, 2 and 4 to types 1, 2 and 3; anything else is 0
    public int mapCodeToType(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Reads the value as a string from a private SharedPreferences file and parses it. A
     * non-numeric value, or null when the key is absent and defValue is null, is logged through
     * ErrorLogger and gives 0, so a failure looks the same as a stored "0".
     */
    public static int getIntPreference(Context context, String key, String defValue){
        // preferences
        String PREFS_KEY_VALUE = XorStringDecoder.decodeString("", 3);
        SharedPreferences pref = context.getSharedPreferences(PREFS_KEY_VALUE, Context.MODE_PRIVATE);
        String intPref = pref.getString(key, defValue);
        int resultPref = 0;

        try{
            resultPref = Integer.parseInt(intPref);
        }
        catch(Exception e){
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(XorStringDecoder.decodeString("", 126+27), XorStringDecoder.decodeString("", 21 * 43) + e.getMessage());
        }
        return resultPref;

    }

    /**
     * Sorts the given entries and formats those whose line number is set in the tag flag
     * @param locInfo entries to format
     * @param tagFlagn tag flag as a number string
     * @param identifierId text key for the identifier
     * @param addressId text key for the address
     * @param language language to select appropriate translation for
     * @param c context
     * @return String with matched/translated tag names
     */
    public String formatSortedEntries(List<Object> locInfo,
                                      String tagFlagn,
                                      String identifierId,
                                      String addressId,
                                      String language, Context c) {
        StringBuilder s = new StringBuilder();
        int tagFlag = 0;
        // tagFlag stays 0 when tagFlagn is null or not an integer, for example "12a", and
        // formatEntries then receives 0.
        if(tagFlagn != null) {
            try { tagFlag = Integer.parseInt(tagFlagn); }
            catch (NumberFormatException e) {}
        }

        List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        if (locInfo != null && !locInfo.isEmpty()) {
            // Every element is cast to HashMap, so a list holding any other map type fails here
            // with ClassCastException.
            for (Object obj : locInfo) {
                items.add((HashMap<String, Object>) obj);
            }

            // The sort runs on the copied list, so the order of locInfo itself is untouched;
            // MapValueComparator2 compares rows by the decoded field with its boolean option set.
            Collections.sort(items, new MapValueComparator2(
                    XorStringDecoder.decodeString("", 35), true));

            //add sorted items to string
            s.append(formatEntries(items, tagFlag, identifierId, addressId,
                    language, c));
        }
        return s.toString();
    }

    /**
     * Walks directives in list order and emits text only for entries whose line number
     * OnDotApiUtils.isBitSet reports as set in tagFlag. The line number is parsed with
     * Integer.parseInt, so a missing field throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    public String formatEntries(List<HashMap<String, Object>> directives,
                                int tagFlag,
                                String identifierId,
                                String addressId,
                                String language, Context context) {
        StringBuilder directiveString = new StringBuilder();
        for (HashMap<String, Object> directive : directives) {
            int lineNumber = Integer.parseInt(directive.get(
                    XorStringDecoder.decodeString("", -32)).toString());

            if (OnDotApiUtils.isBitSet(tagFlag, lineNumber)) {
                if (lineNumber == 30) {
                    if (directiveString.length() <= 0) {
                        directiveString.append(directive.get(
                                XorStringDecoder.decodeString("", 4)).toString()
                                + XorStringDecoder.decodeString("", 4));
                    }

                    continue;
                }

                Resources resources = context.getResources();

                // Follows the same resource-first approach as formatTemplate: a name is built from
                // a prefix, the field value and a suffix, and a found resource is appended with
                // its trailing text, which skips the closing text below.
                StringBuilder sb = new StringBuilder();
                sb.append(XorStringDecoder.decodeString("", 13 - 45));
                sb.append(directive.get(XorStringDecoder.decodeString(
                        "", 897)));
                sb.append(XorStringDecoder.decodeString("", 33 * 19));

                int resourceId = resources.getIdentifier(sb.toString(),
                        XorStringDecoder.decodeString("", 365 / 111),
                        context.getPackageName());

                if (resourceId > 0) {
                    directiveString.append(context.getResources().getString(resourceId)
                            + XorStringDecoder.decodeString("", 60));
                    continue;
                } else {
                    // The fallback appends the raw text and then, depending on a type field
                    // compared case-insensitively, the identifier or address text looked up with
                    // the application context; any other type gets no suffix.
                    directiveString.append(directive.get(
                            XorStringDecoder.decodeString("", 2)).toString());
                    if (directive.get(XorStringDecoder.decodeString(
                            "", 87)) != null && directive.get(XorStringDecoder.decodeString(
                                    "", 225)).toString().equalsIgnoreCase(
                            XorStringDecoder.decodeString("", 382 /88))) {
                        directiveString.append(XorStringDecoder.decodeString(
                                "", 2223) + OnDotAppUtils.lookup(context.getApplicationContext(),
                                identifierId, XorStringDecoder.decodeString("", 1295),
                                XorStringDecoder.decodeString("", 108), language));

                    } else if (directive.get(XorStringDecoder.decodeString(
                            "", 4)) != null && directive.get(
                            XorStringDecoder.decodeString("", 4)).toString().equalsIgnoreCase(
                            XorStringDecoder.decodeString("", 1587 / 251))) {
                        directiveString.append(XorStringDecoder.decodeString(
                                "", 49) + OnDotAppUtils.lookup(context.getApplicationContext(),
                                addressId, XorStringDecoder.decodeString("", -11),
                                XorStringDecoder.decodeString("", 6), language));

                    }
                }
                // Closing text, appended only for entries that took the fallback path.
                directiveString.append(XorStringDecoder.decodeString("", 235));
            }
        }
        return directiveString.toString();
    }

    /**
     * Wraps hours in an anonymous adapter. A caught TransactionUtils.NullPointerException turns a
     * creation failure into a null adapter or holder, and a binding failure leaves that row's text
     * unchanged.
     */
    private RecyclerView.Adapter<HourViewHolder> createHoursAdapter(Map<String, String> hours) {
        try {
            return new RecyclerView.Adapter<HourViewHolder>() {
                @Override
                public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    try{
                        return new HourViewHolder(LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.dialog_item_list, parent, false));
                    } catch (TransactionUtils.NullPointerException e) {
                        return null;
                    }
                }
                @Override
                public void onBindViewHolder(HourViewHolder holder, int position) {
                    try{
                        bindDay(holder, position);
                    } catch (TransactionUtils.NullPointerException e) {
                    }
                }
                @Override
                public int getItemCount() {
                    try{
                        // If the exception is caught, the list reports 0 rows.
                        return hours.size();
                    } catch (TransactionUtils.NullPointerException e) {
                        return 0;
                    }
                }

                // The keySet and values of one map iterate in matching order, so index i pairs a
                // day with its hours; both arrays are rebuilt on every bind, which costs time
                // linear in the map size.
                private void bindDay(HourViewHolder holder, int i) {
                    String day = hours.keySet().toArray()[i].toString();
                    String time = hours.values().toArray()[i].toString();
                    holder.dayTitle.setText(day);
                    holder.dayTime.setText(time);
                }
            };
        } catch (TransactionUtils.NullPointerException e) {
            return null;
        }
    }

    /**
     * Get the catalog text for a key
     * @param activity activity used as context
     * @param resourceId key of the text
     * @param language application language
     * @return the text, or an empty string
     */
    public String getActivityText(Activity activity, String resourceId, String language) {
        // A null or empty lookup result comes back as "", so callers never get null here.
        String text = OnDotAppUtils.lookup(activity, resourceId, XorStringDecoder.decodeString("", 5),
                XorStringDecoder.decodeString("", 3), language);
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Holds the two TextViews of a dialog_item_list row so bindDay can set them without repeated
     * findViewById calls.
     */
    public static class HourViewHolder extends RecyclerView.ViewHolder {
        TextView dayTitle;
        TextView dayTime;
        public HourViewHolder(View itemView) {
            super(itemView);
            dayTitle = (TextView) itemView.findViewById(R.id.tvHourDaytitle);
            dayTime = (TextView) itemView.findViewById(R.id.tvHourDayTime);
        }
    }

    /**
     * Days are inserted Monday to Sunday and the LinkedHashMap keeps that order; days with null or
     * empty hours are left out. Example: if only Tuesday and Saturday have hours, the map has two
     * entries with Tuesday first. merchantHour must not be null, because its getters are called
     * directly.
     */
    public static Map<String, String> buildHoursMap(Context context, com.beltera.mcs.model.transactionenrichment.MerchantHour merchantHour) {

        LinkedHashMap<String, String> hours = new LinkedHashMap<>();
        putDayHours(hours, context.getString(R.string.monday_complete), merchantHour.getMonday());
        putDayHours(hours, context.getString(R.string.tuesday_complete), merchantHour.getTuesday());
        putDayHours(hours, context.getString(R.string.wednesday_complete), merchantHour.getWednesday());
        putDayHours(hours, context.getString(R.string.thursday_complete), merchantHour.getThursday());
        putDayHours(hours, context.getString(R.string.friday_complete), merchantHour.getFriday());

        putDayHours(hours, context.getString(R.string.saturday_complete), merchantHour.getSaturday());
        putDayHours(hours, context.getString(R.string.sunday_complete), merchantHour.getSunday());

        return hours;
    }

    /**
     * Skips a day whose hours array is null or whose joined text is empty, so the dialog never
     * lists an empty day.
     */
    private static void putDayHours(LinkedHashMap hours, String day, String[][] hour) {
        if (hour != null)  {
            String hoursStr = joinHours(hour);
            if (!TextUtils.isEmpty(hoursStr)) {
                hours.put(day, hoursStr);
            }
        }
    }

    /**
     * Each inner array is one row of times. Every time is converted by DateUtils.convertDateFormat
     * between two formats and followed by the separator.
     */
    private static String joinHours(String[][] hours) {
        String hoursStr = "";
        String separator = XorStringDecoder.decodeString("", 1302 / 249);

        for (int i = 0 ; i < hours.length; i++) {
            for (int j = 0; j < hours[i].length; j++) {
                hoursStr += (DateUtils.convertDateFormat(hours[i][j], XorStringDecoder.decodeString("", -108), XorStringDecoder.decodeString("", 3)) + separator);
            }
            // The running text, including earlier rows, is trimmed and its last character dropped
            // before a newline is added; an empty result stays empty. The trim after the loop
            // removes the final newline.
            String trimmed = hoursStr.trim();
            boolean removeSeparator = trimmed.length() > 0 && trimmed.endsWith("");
            if(removeSeparator) {
                trimmed = trimmed.substring(0, trimmed.length()-1);
            } else {
                trimmed = "";
            }
            trimmed = trimmed.concat("\n");
            hoursStr = trimmed;
        }
        hoursStr = hoursStr.trim();
        return hoursStr;
    }

    /**
     * Scans the catalog list in order and returns the chosen field of the first message whose key
     * field equals value exactly, with case counting. No match, or a null or empty list, returns
     * "".
     */
    public static String lookupValueByKey(Context context, String value, String language) {

        String val = "";
        String listName = StringDecryptor.decrypt(4, "");
        String KEY = StringDecryptor.decrypt(1045 / 156, "");
        List<Object> catalog = com.beltera.mcs.MessageCatalog.getInstance().getEntryList(context, listName, StringDecryptor.decrypt(473, ""), language);
        if (catalog != null && !catalog.isEmpty()) {
            for (Object object : catalog) {
                Map<String,Object> message = (Map<String,Object>) object;
                if (message.containsKey(KEY) && message.get(KEY).toString().equals(value)) {
                    val = message.get(StringDecryptor.decrypt(56, "")).toString();
                    break;
                }
            }
        }

        return val;
    }
}
