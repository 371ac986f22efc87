/*
 * Stateless static helpers: each method works only on its arguments, Android system services or
 * the private preferences file that prefs opens. The amount helpers chain together: formatCurrency
 * resolves a symbol through getCurrencySymbol and hands it to formatAmount, and the String
 * overload of formatAmount goes through parseAmount first. Every catalog look-up ends in
 * findEntry, which scans a list taken from MessageCatalog for the entry whose id field matches.
 * Most feature switches derive from isSdkMode, so they all move together when it changes. The
 * session helpers share preference keys: updateAppState writes the flag that isLoggedIn and
 * isAppLocked read, and setPreferenceFlag writes the flag that isSessionExpired reads inverted.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.view.ViewCompat;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers of the card app: amounts and currencies, catalog look-ups, field errors, views,
 * accessibility, device and app state.
 */
public final class OnDotAppUtils {

    /**
     * Chosen by getBiometricType from the package manager's system features; FACE_AND_FINGERPRINT
     * means both are present.
     */
    public enum Biometric { NONE, FINGERPRINT, FACE, FACE_AND_FINGERPRINT }

    /**
     * Name of the preferences file behind every prefs call; the KEY_ constants below are keys
     * inside it, and the push token and base URL are read from the same file under literal keys.
     */
    private static final String PREFS = "ondot_app_utils";
    private static final String KEY_LINK_VALUE = "link_value";
    /**
     * Written by setPreferenceFlag and read inverted by isSessionExpired, so a file where it was
     * never set counts as expired.
     */
    private static final String KEY_PREFERENCE_FLAG = "preference_flag";
    private static final String KEY_LOGGED_IN = "logged_in";
    /**
     * Holds the wall-clock milliseconds of the latest onCardDataUpdated call.
     */
    private static final String KEY_CARD_DATA_UPDATED = "card_data_updated";

    /**
     * No instances: every member is static.
     */
    private OnDotAppUtils() {
    }

    /**
     * Opens the file in private mode on each call; within one process Android hands back the same
     * cached SharedPreferences object for the same name, so writes made through one call are seen
     * by the next.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- amounts and currencies ----

    public static int dpToPx(int dp, Context context) {
        // applyDimension multiplies dp by the display density, then the result is rounded to the
        // nearest pixel: 16 dp at density 2.75 gives 44.0, so 44; 10 dp at density 1.5 gives 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Always two decimals with US grouping, and the minus sign goes before the symbol: -1234.5
     * with "$" gives "-$1,234.50"; a null symbol gives no symbol, so 0.5 becomes "0.50". The
     * context is not read.
     */
    public static String formatAmount(Context context, double amount, String currencySymbol) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String symbol = currencySymbol == null ? "" : currencySymbol;
        return (amount < 0 ? "-" : "") + symbol + format.format(Math.abs(amount));
    }

    /**
     * When parseAmount yields null (no digits, or digits it cannot parse) the input comes back
     * unchanged, so "N/A" stays "N/A"; otherwise "1234.5" with "$" becomes "$1,234.50".
     */
    public static String formatAmount(Context context, String amount, String currencySymbol) {
        Double value = parseAmount(amount);
        return value == null ? amount : formatAmount(context, value, currencySymbol);
    }

    /**
     * Example: 12.3 with "usd" resolves the symbol "$" and yields "$12.30".
     */
    public static String formatCurrency(Context context, double amount, String currencyCode) {
        return formatAmount(context, amount, getCurrencySymbol(currencyCode));
    }

    /** @return the amount in the text, without currency signs and separators, or null when there is none */
    public static Double parseAmount(String text) {
        if (text == null) {
            return null;
        }
        // Only digits, dots and minus signs survive: "$1,234.50" becomes "1234.50", then 1234.5;
        // leftovers such as "1.2.3" or "12-3" make Double.valueOf throw, which turns into null.
        String digits = text.replaceAll("[^0-9.\\-]", "");
        try {
            return digits.isEmpty() ? null : Double.valueOf(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getCurrencySymbol(String currencyCode) {
        // A null or empty code falls back to "$".
        if (TextUtils.isEmpty(currencyCode)) {
            return "$";
        }
        try {
            // Trimming and upper-casing let " usd " resolve like "USD"; the symbol is rendered for
            // Locale.US, so "USD" gives "$". A code that is not a known ISO 4217 code makes
            // getInstance throw IllegalArgumentException.
            return Currency.getInstance(currencyCode.trim().toUpperCase(Locale.US)).getSymbol(Locale.US);
        } catch (IllegalArgumentException e) {
            // An unknown code is shown as its own text, so "XYZ1" stays "XYZ1".
            return currencyCode;
        }
    }

    /**
     * Context and groupId are ignored; the result equals getCurrencySymbol(currencyCode).
     */
    public static String getCurrencySymbol(Context context, String currencyCode, String groupId) {
        return getCurrencySymbol(currencyCode);
    }

    /**
     * Same result as getCurrencySymbol(currencyCode); context and groupId are not read.
     */
    public static String c(Context context, String currencyCode, String groupId) {
        return getCurrencySymbol(currencyCode);
    }

    /**
     * Another alias of getCurrencySymbol(currencyCode) that ignores context and groupId.
     */
    public static String resolveCurrencySymbol(Context context, String currencyCode, String groupId) {
        return getCurrencySymbol(currencyCode);
    }

    /**
     * Returns the currency symbol of currencyCode; context and groupId are not read.
     */
    public static String getCardLabel(Context context, String currencyCode, String groupId) {
        return getCurrencySymbol(currencyCode);
    }

    // ---- catalog look-ups: the entry that a code names in a list of the message catalog (category, key, group) ----

    public static String lookup(Context context, String code, String category, String key, String groupId) {
        // With a matching entry its value under the decrypted key is turned into text by
        // String.valueOf, so a missing value comes back as "null"; with no match the code itself
        // is returned, or "" for a null code.
        Map<String, Object> entry = findEntry(context, code, category, key, groupId);
        return entry != null ? String.valueOf(entry.get(StringDecryptor.decrypt(3, ""))) : code == null ? "" : code;
    }

    public static String lookupStringWithKey(Context context, String category, String code, String key, String field, String groupId) {
        // Passes the arguments on in lookup's order, with code before category; field is not read.
        return lookup(context, code, category, key, groupId);
    }

    public static String getCountryName(Context context, String countryId, String groupId) {
        // Resolves the name in the same list and key that getCountryDetails searches, so name and
        // details always come from one entry.
        return lookup(context, countryId, XorStringDecoder.decodeString("", 103), XorStringDecoder.decodeString("", 171), groupId);
    }

    public static String getCountryCode(Context context, String countryId, String groupId) {
        Map<String, Object> country = getCountryDetails(context, countryId, groupId);
        // Without an entry the id itself is returned as the code.
        return country != null ? String.valueOf(country.get(StringDecryptor.decrypt(21, ""))) : countryId;
    }

    /** The country's entry in the catalog's country list (the list the travel-plan screen finds a name's id in). */
    public static Map<String, Object> getCountryDetails(Context context, String countryId, String groupId) {
        // Same category and key as getCountryName; returns null when no entry matches or the list
        // is missing.
        return findEntry(context, countryId, XorStringDecoder.decodeString("", 103), XorStringDecoder.decodeString("", 171), groupId);
    }

    public static Map<String, String> getTimeZoneDetails(Context context, String countryId, String groupId) {
        // Unchecked cast of the same map: values keep their own types, so a caller expecting
        // String reads them at its own risk of a ClassCastException.
        return (Map) getCountryDetails(context, countryId, groupId);
    }

    public static Map<String, Object> getCountryTimeZoneInfo(Context context, String countryId, String groupId) {
        return getCountryDetails(context, countryId, groupId);
    }

    public static LatLng getLocationForId(Context context, int id, String groupId) {
        // The int id is turned into text because findEntry compares id fields as strings; both
        // coordinate values are parsed with parseDouble, so a missing value (text "null") or a
        // non-numeric one throws NumberFormatException.
        Map<String, Object> country = getCountryDetails(context, String.valueOf(id), groupId);
        return country == null ? null : new LatLng(Double.parseDouble(String.valueOf(country.get(StringDecryptor.decrypt(5, "")))),
                Double.parseDouble(String.valueOf(country.get(StringDecryptor.decrypt(34, "")))));
    }

    private static Map<String, Object> findEntry(Context context, String id, String category, String key, String groupId) {
        // The catalog returns the entries of one category and key for the given group.
        List<Object> entries = MessageCatalog.getInstance().getEntryList(context, category, key, groupId);
        // A null list or null id iterates an empty list, so the method returns null without
        // touching id.
        for (Object entry : entries != null && id != null ? entries : Collections.emptyList()) {
            // Ids match ignoring case; the first matching entry wins when ids repeat, and every
            // entry must be a Map or the cast throws ClassCastException.
            if (id.equalsIgnoreCase(String.valueOf(((Map<?, ?>) entry).get(XorStringDecoder.decodeString("", 22))))) {
                return (Map<String, Object>) entry;
            }
        }
        return null;
    }

    /**
     * Null or empty names come back unchanged.
     */
    public static String formatCountryName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder out = new StringBuilder();
        // Lower-cases the whole name, then capitalises each whitespace-separated word and joins
        // with single spaces: "  UNITED   states " becomes "United States".
        for (String word : name.trim().toLowerCase(Locale.US).split("\\s+")) {
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }

    /** @return the flag emoji of a two-letter country code */
    public static String getFlagEmoji(String countryCode) {
        // Anything but exactly two characters, including null, gives "".
        if (countryCode == null || countryCode.length() != 2) {
            return "";
        }
        String code = countryCode.toUpperCase(Locale.US);
        // Each letter maps to a regional indicator symbol starting at U+1F1E6 for 'A'; "us"
        // becomes U+1F1FA ('U' is 20 past 'A') followed by U+1F1F8 ('S' is 18 past 'A'), which
        // platforms render as a flag.
        return new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A')) + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
    }

    public static String formatPhoneNumber(String number, boolean format) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String digits = number.replaceAll("[^0-9]", "");
        // Only exactly ten digits are formatted; otherwise the bare digits are returned, or the
        // original text when it holds no digit at all.
        if (!format || digits.length() != 10) {
            return digits.isEmpty() ? number : digits;
        }
        // Example: "555.123.4567" strips to "5551234567" and becomes "(555) 123-4567".
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    /**
     * Number and type are each appended after the separator only when non-empty, and a null
     * separator means a space: ("Checking", "-", "1234", null) gives "Checking-1234". The context
     * is not read.
     */
    public static String formatAccountLabel(Context context, String label, String separator, String number, String type) {
        StringBuilder out = new StringBuilder(label == null ? "" : label);
        if (!TextUtils.isEmpty(number)) {
            out.append(separator == null ? " " : separator).append(number);
        }
        if (!TextUtils.isEmpty(type)) {
            out.append(separator == null ? " " : separator).append(type);
        }
        return out.toString();
    }

    public static String formatText(String text) {
        // Parses the text as HTML, which drops tags and decodes entities, then trims the plain
        // result.
        return text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public static String normalize(String text) {
        // Trims and upper-cases in Locale.US, so the result does not depend on the device
        // language.
        return text == null ? null : text.trim().toUpperCase(Locale.US);
    }

    public static String normalizeValue(String text) {
        // Keeps only ASCII letters, digits and spaces, then trims: "Café #1" becomes "Caf 1".
        return text == null ? null : text.replaceAll("[^A-Za-z0-9 ]", "").trim();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    public static boolean isDialogType(String type) {
        // Case-insensitive, so "Dialog" and "POPUP" both count.
        return "dialog".equalsIgnoreCase(type) || "popup".equalsIgnoreCase(type);
    }

    public static boolean shouldShowAlert(String code) {
        // True for any non-empty code other than "0" and "200": "401" gives true, "200" or null
        // gives false.
        return !TextUtils.isEmpty(code) && !"0".equals(code) && !"200".equals(code);
    }

    public static boolean isHighRisk(int status) {
        // Statuses 2 and above count as high risk.
        return status >= 2;
    }

    public static boolean isFlaggedCardId(int cardId) {
        // Negative ids are the flagged ones; 0 is not.
        return cardId < 0;
    }

    // ---- JSON ----

    /** @return a Map as a JSONObject, a List as a JSONArray, anything else wrapped for JSON */
    public static Object b(Object value) throws JSONException {
        // Alias of toJson.
        return toJson(value);
    }

    /**
     * Order of checks matters: a Map becomes a JSONObject and any Collection a JSONArray before
     * strings are examined.
     */
    public static Object toJson(Object value) throws JSONException {
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value);
        }
        if (value instanceof String) {
            // Trimming serves only the prefix test; text starting with "{" or "[" is parsed and
            // throws JSONException when malformed, while other text falls through to wrap
            // unchanged.
            String text = ((String) value).trim();
            if (text.startsWith("{")) {
                return new JSONObject(text);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text);
            }
        }
        // wrap passes through JSON-ready values and wraps arrays, beans and the like; when it
        // returns null the value's string form is used instead.
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? String.valueOf(value) : wrapped;
    }

    /**
     * Alias of toJson.
     */
    public static Object decode(Object value) throws JSONException {
        return toJson(value);
    }

    /**
     * Alias of toJson.
     */
    public static Object decodeStoredValue(Object value) throws JSONException {
        return toJson(value);
    }

    /**
     * Alias of toJson.
     */
    public static Object parseJson(Object value) throws JSONException {
        return toJson(value);
    }

    public static String mapToJson(Map<String, ?> map) {
        // A null map gives the empty object text "{}".
        return map == null ? "{}" : new JSONObject(map).toString();
    }

    public static String mapToString(Map<String, ?> map) {
        // Same result as toPostData.
        return toPostData(map);
    }

    /** @return the map as URL-encoded form data */
    public static String toPostData(Map<String, ?> map) {
        StringBuilder out = new StringBuilder();
        if (map == null) {
            // A null map gives an empty body.
            return "";
        }
        try {
            // Pairs follow the map's iteration order, so a HashMap gives no fixed order.
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                // Keys and values are URL-encoded as UTF-8 and joined with "&": {"a": "x y", "b":
                // 1} gives "a=x+y&b=1"; a null value becomes the text "null".
                out.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            // The only IOException here is UnsupportedEncodingException from encode, and it
            // discards the whole body, giving "".
            return "";
        }
        return out.toString();
    }

    public static String[] appendSelectionArg(String[] selectionArgs, String value) {
        // A null array counts as empty, so the result is a one-element array holding the value.
        int size = selectionArgs == null ? 0 : selectionArgs.length;
        // Always allocates a new array one longer, leaving the input untouched: ["a"] plus "b"
        // gives ["a", "b"].
        String[] out = new String[size + 1];
        if (size > 0) {
            System.arraycopy(selectionArgs, 0, out, 0, size);
        }
        out[size] = value;
        return out;
    }

    // ---- field errors ----

    public static void markFieldError(Context context, View field, boolean error) {
        if (field == null) {
            return;
        }
        // Red while in error and gray otherwise, applied as the background tint so the view's own
        // background shape stays.
        int color = error ? Color.RED : Color.GRAY;
        ViewCompat.setBackgroundTintList(field, ColorStateList.valueOf(color));
    }

    public static void showFieldError(Context context, View field, String message, boolean error) {
        // Tints first, then sets the TextView error text, which a false error clears back to null.
        markFieldError(context, field, error);
        if (field instanceof TextView) {
            ((TextView) field).setError(error ? message : null);
        }
        // Screen readers hear the message only when there is an error and the message is
        // non-empty.
        if (error && !TextUtils.isEmpty(message)) {
            announceForAccessibility(field, message);
        }
    }

    public static void applyTintColor(View view, int color) {
        if (view != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }

    public static void applyThemeColor(int color, Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            // Sets the status bar colour through the activity's window; a null activity or window
            // is skipped.
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void showMessage(String message, Context context, boolean longDuration) {
        // A null context or empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public static void focusInput(Context context, View input, boolean showKeyboard) {
        if (input == null) {
            return;
        }
        // Focus is taken first so the keyboard has a focused view to attach to when shown.
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            if (showKeyboard) {
                manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // Hiding needs the view's window token, which is null until the view is attached.
                manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
    }

    public static void setLinkText(TextView view, String html) {
        if (view != null && html != null) {
            // Converts the HTML to styled text with link spans.
            view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            // Without LinkMovementMethod the link spans would show but not react to taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void hideOptionValueFromAutofillManager(View view) {
        // The autofill flag exists only from Android O, so older versions skip it.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The flag also excludes every descendant of the view from autofill.
            view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    // ---- views ----

    public static void setViewVisible(boolean visible, View view) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void dismissAlert(View view) {
        // Hides the view with GONE through setViewVisible.
        setViewVisible(false, view);
    }

    /** Enables or disables a view and, for a group, every view inside it. */
    public static void setViewEnabled(boolean enabled, View view) {
        if (view == null) {
            return;
        }
        // The view is set before its children, and the recursion walks the whole subtree, however
        // deep.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabled(enabled, group.getChildAt(i));
            }
        }
    }

    public static void releaseViews(View view) {
        // Re-enables the view and its whole subtree.
        setViewEnabled(true, view);
    }

    public static void recycleView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are cleaned before the group removes them, so the whole subtree has its
                // backgrounds cleared.
                recycleView(group.getChildAt(i));
            }
            group.removeAllViews();
        }
        if (view != null) {
            // Clears the background of each visited view, including the root.
            view.setBackground(null);
        }
    }

    /** Shows the card holder's names (separated by commas) one after another in the flipper. */
    public static void setUserName(Context context, String names, View flipperView, Object fontStyle, boolean autoStart) {
        // Anything but a ViewFlipper, or null names, leaves the view untouched; fontStyle is not
        // read.
        if (!(flipperView instanceof ViewFlipper) || names == null) {
            return;
        }
        ViewFlipper flipper = (ViewFlipper) flipperView;
        // Old labels are removed first, so calling again replaces the list instead of adding to
        // it.
        flipper.removeAllViews();
        for (String name : names.split(",")) {
            // Blank parts are skipped, so "Ann, ,Bo" yields two labels.
            if (name.trim().isEmpty()) {
                continue;
            }
            TextView label = new TextView(context);
            label.setText(name.trim());
            flipper.addView(label);
        }
        // Flipping only starts when asked and there is more than one label; otherwise it is
        // stopped, so a single name stays still.
        if (autoStart && flipper.getChildCount() > 1) {
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned directly when present, so the result may be
        // shared with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1, so both sides are
        // clamped to at least 1 pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before drawing, or the drawable draws with empty bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** @return a plain placeholder icon for the merchant type (the art is looked up by name) */
    public static Drawable getMerchantTypeIcon(Context context, String merchantType) {
        // Delegates with no transaction type.
        return getMerchantTypeIcon(context, merchantType, null);
    }

    public static Drawable getMerchantTypeIcon(Context context, String merchantType, String transactionType) {
        // The resource name is "ic_merchant_" plus the lower-cased type, or "ic_merchant_" alone
        // for a null type; transactionType is not read.
        String name = "ic_merchant_" + (merchantType == null ? "" : merchantType.toLowerCase(Locale.US));
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, which yields a gray
        // ColorDrawable instead.
        return id != 0 ? context.getResources().getDrawable(id, context.getTheme()) : new ColorDrawable(Color.GRAY);
    }

    public static Drawable loadDrawable(Context context, String name) {
        // The name is not read; always returns a light gray ColorDrawable.
        return new ColorDrawable(Color.LTGRAY);
    }

    public static File createImageFile(Context context) throws IOException {
        // The timestamp in Locale.US keeps the file name in ASCII digits whatever the device
        // language.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to the cache directory when external storage is unavailable; createTempFile
        // inserts a unique number between the prefix and ".jpg" and creates the empty file.
        return File.createTempFile("IMG_" + stamp + "_", ".jpg", dir != null ? dir : context.getCacheDir());
    }

    // ---- accessibility ----

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both the service and touch exploration must be on, so an accessibility service without
        // touch exploration counts as off.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static boolean isAccessibilityEnabled() {
        // Without an application context the answer is false.
        return MCSApplicationInstance.getAppContext() != null && isAccessibilityEnabled(MCSApplicationInstance.getAppContext());
    }

    public static void announceForAccessibility(View view, String text) {
        if (view != null && text != null) {
            view.announceForAccessibility(text);
        }
    }

    public static void moveAccessibilityFocus(Context context, View view) {
        // Only moves focus when a screen reader is active, so sighted users' focus is not
        // disturbed.
        if (view != null && isAccessibilityEnabled(context)) {
            view.requestFocus();
            // The focused event makes the screen reader read the view.
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    // ---- device, app and session state ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected.
        return info != null && info.isConnected();
    }

    public static boolean isOffline() {
        // Without an application context this reports online (false), not offline.
        return MCSApplicationInstance.getAppContext() != null && !isNetworkAvailable(MCSApplicationInstance.getAppContext());
    }

    public static boolean isLocationEnabled() {
        Context context = MCSApplicationInstance.getAppContext();
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts as location enabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Flag 0 asks for no extra package details; only the exception matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLargeScreen() {
        // Reads the system configuration, so a smallest width of 600 dp or more counts as large
        // whatever the app's own resources say.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String getAppVersion(Context context) {
        try {
            // Any missing package gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }

    public static String getExtraInfo(Context context) {
        // Manufacturer, model and app version joined by spaces.
        return Build.MANUFACTURER + " " + Build.MODEL + " " + getAppVersion(context);
    }

    public static String getPushNotificationToken(Context context) {
        // Read from the shared preferences file under "push_token"; "" when nothing was stored.
        return prefs(context).getString("push_token", "");
    }

    /**
     * The card app runs inside the bank's host app (the card hub), so it works as an embedded SDK,
     * not as a stand-alone card app.
     */
    public static boolean isSdkMode() {
        // Constant true, so every switch derived from it is fixed as well: isCardApp,
        // isCardOnlyApp and isMessageModeEnabled give false, the others true.
        return true;
    }

    public static boolean isEmbeddedSdk() {
        // Same value as isSdkMode.
        return isSdkMode();
    }

    public static boolean isSdkEnabled() {
        // Same value as isSdkMode.
        return isSdkMode();
    }

    /** In SDK mode the host configures the SDK, so the card app's own configuration of it is off. */
    public static boolean isSdkDisabled() {
        // Returns the same value as isSdkMode.
        return isSdkMode();
    }

    public static boolean usesDeploymentConfig() {
        // Follows isSdkMode.
        return isSdkMode();
    }

    public static boolean canUpdateHostApp() {
        // Follows isSdkMode.
        return isSdkMode();
    }

    public static boolean isBackHandlingEnabled() {
        // Follows isSdkMode.
        return isSdkMode();
    }

    public static boolean shouldShowSdkLanding(Context context) {
        // Follows isSdkMode; the context is not read.
        return isSdkMode();
    }

    public static boolean isCardApp() {
        // The negation of isSdkMode.
        return !isSdkMode();
    }

    public static boolean isCardOnlyApp(Context context) {
        // Same as isCardApp; the context is not read.
        return isCardApp();
    }

    public static boolean isLimitedMode(Context context) {
        // Limited mode means no connected network.
        return !isNetworkAvailable(context);
    }

    public static boolean shouldHideBanner(Context context) {
        // Follows isSdkMode.
        return isSdkMode();
    }

    public static boolean isSingleCardMode(Context context) {
        // Follows isSdkMode.
        return isSdkMode();
    }

    public static boolean isAlternateLayoutEnabled(Context context) {
        // The alternate layout is used exactly when a screen reader with touch exploration is on.
        return isAccessibilityEnabled(context);
    }

    public static boolean isPasswordVisualAidEnabled(Context context) {
        // Constant true; the context is not read.
        return true;
    }

    public static boolean isCardListEnabled() {
        // Constant true.
        return true;
    }

    public static boolean isSubMenuEnabled() {
        // Constant true.
        return true;
    }

    public static boolean shouldShowSubtitle() {
        // Constant true.
        return true;
    }

    public static boolean isTrackingEnabled() {
        // Constant true.
        return true;
    }

    public static boolean isMessageModeEnabled() {
        // The negation of isSdkMode.
        return !isSdkMode();
    }

    public static void updateAppState(Context context, boolean loggedIn) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public static boolean isLoggedIn() {
        // False when there is no application context or the flag was never written.
        return MCSApplicationInstance.getAppContext() != null && prefs(MCSApplicationInstance.getAppContext()).getBoolean(KEY_LOGGED_IN, false);
    }

    public static boolean isAppLocked() {
        // Locked means logged in while the session flag reads as expired.
        return isLoggedIn() && isSessionExpired(MCSApplicationInstance.getAppContext());
    }

    public static boolean isSessionExpired(Context context) {
        // Inverted read: until setPreferenceFlag(context, true) runs, the session counts as
        // expired.
        return !prefs(context).getBoolean(KEY_PREFERENCE_FLAG, false);
    }

    public static void setPreferenceFlag(Context context, boolean value) {
        prefs(context).edit().putBoolean(KEY_PREFERENCE_FLAG, value).apply();
    }

    public static void onCardDataUpdated(Context context) {
        // Stores the current time in milliseconds since the epoch.
        prefs(context).edit().putLong(KEY_CARD_DATA_UPDATED, System.currentTimeMillis()).apply();
    }

    public static void storeLinkValue(String value) {
        // Without an application context the value is dropped.
        if (MCSApplicationInstance.getAppContext() != null) {
            prefs(MCSApplicationInstance.getAppContext()).edit().putString(KEY_LINK_VALUE, value).apply();
        }
    }

    public static boolean isResponseHandled(Map<String, Object> params, SharedPreferences preferences) {
        // Handled means there were no parameters, null or empty; the preferences argument is not
        // read.
        return params == null || params.isEmpty();
    }

    public static Biometric getBiometricType(Context context) {
        PackageManager manager = context.getPackageManager();
        boolean finger = manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        // The face feature is checked only from Android Q, where that feature name exists.
        boolean face = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && manager.hasSystemFeature(PackageManager.FEATURE_FACE);
        if (finger && face) {
            return Biometric.FACE_AND_FINGERPRINT;
        }
        // Face alone wins over fingerprint alone, and no feature gives NONE.
        return face ? Biometric.FACE : finger ? Biometric.FINGERPRINT : Biometric.NONE;
    }

    /** @return the name of the device's biometric, as the login screen shows it */
    public static String getCurrentScreen(Context context) {
        Biometric type = getBiometricType(context);
        // Only FACE yields "Face ID"; NONE, FINGERPRINT and FACE_AND_FINGERPRINT all yield
        // "Fingerprint".
        return type == Biometric.FACE ? "Face ID" : "Fingerprint";
    }

    public static String getPasswordGuidelines(Context context) {
        // Always the empty string.
        return "";
    }

    public static void applyLocale(Context context, String language, Activity activity) {
        // A null or empty language leaves the locale alone.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        // Sets the process-wide default locale as well, so later formatting that uses the default
        // follows the new language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Updates the context's resources so lookups made from now on use the new locale.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        if (activity != null) {
            // Recreating the activity re-inflates its views with resources in the new language.
            activity.recreate();
        }
    }

    // ---- URLs and intents ----

    public static String getBaseUrl(Context context) {
        try {
            // A stored base URL wins; the SDK endpoint is only the default, yet it is computed
            // before the stored value is read.
            return prefs(context).getString("base_url", CardAppSDK.getInstance().getConfiguration().getServerConfiguration().getEndPoint());
        } catch (CardAppNotInitializedException e) {
            // When the SDK is not initialized the default becomes "", while a stored URL is still
            // returned.
            return prefs(context).getString("base_url", "");
        }
    }

    public static Intent getHomeIntent(Context context) {
        // The package's launcher intent, when the package declares one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            // Without a launcher entry, a plain main-action intent limited to this package is
            // used.
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        // CLEAR_TOP drops activities above the home one, and NEW_TASK lets callers that are not
        // activities start it.
        return intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void startActivity(Context context, Intent intent) {
        if (context != null && intent != null) {
            // Android refuses to start an activity from a context that is not an Activity unless
            // NEW_TASK is set.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    // ---- text watchers ----

    /** Clears the field's error mark as soon as the user types. */
    public static class EditTextWatcher implements TextWatcher {
        private final Context context;
        /**
         * The field whose error mark is cleared on every edit.
         */
        private final View field;

        /**
         * Optional; stays null until setActionButton is called, and a null button is skipped.
         */
        private View actionButton;

        public EditTextWatcher(Context context, View field) {
            this.context = context;
            this.field = field;
        }

        /** The button that acts on the field: enabled while the field holds text. */
        public void setActionButton(View actionButton) {
            this.actionButton = actionButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit clears the error tint, so the mark stays only until the user changes the
            // text.
            markFieldError(context, field, false);
            if (actionButton != null) {
                // An empty field disables the button again.
                actionButton.setEnabled(s.length() > 0);
            }
        }
    }

    /** Moves the focus to the next field once this one holds its full length. */
    public static class FocusNextWatcher extends EditTextWatcher {
        /**
         * Text length at which focus moves on.
         */
        private final int length;
        /**
         * Field that gets focus once the length is reached; null means focus stays.
         */
        private final View next;

        public FocusNextWatcher(Context context, int length, EditText field, EditText next) {
            super(context, field);
            this.length = length;
            this.next = next;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs the parent first, so the error mark and the button state are updated before
            // focus moves.
            super.afterTextChanged(s);
            // Uses at least, not equal, so pasting longer text also moves on: with length 4,
            // typing the fourth digit sends focus to the next field.
            if (s != null && s.length() >= length && next != null) {
                next.requestFocus();
            }
        }
    }
}
