/*
 * Turns a JSON command string into one UI action on an Android screen and reports the outcome
 * through a DynamicLinkListener. dispatch parses the string into a map, reads an action name and a
 * screen value, and picks one private handler by a case-insensitive match. Each handler takes its
 * parameters from a nested map and then does one of these: calls the listener directly, shows a
 * date picker whose choice is reported later, starts an image pick intent, requests a permission,
 * or queries the device contacts into JSON. One lazily created instance is shared, and map keys
 * and fixed texts come at run time from StringDecryptor and XorStringDecoder.
 */
package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.beltera.mcs.CameraPermissionHandler;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DynamicLinkHandler {

    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    static DynamicLinkHandler instance;
    /**
     * Receives errors from dispatch, parseDate and launchFileIntent.
     */
    private ErrorLogger logger = new ErrorLogger();
    /**
     * The fully qualified class name, passed as the log tag.
     */
    private final String tag = DynamicLinkHandler.class.getName();

    /**
     * Lazy singleton. The null check and the creation both run under the class lock, so two
     * threads calling at once cannot create two instances.
     */
    public static DynamicLinkHandler getInstance() {
        synchronized (DynamicLinkHandler.class) {
            if (instance == null)
                instance = new DynamicLinkHandler();
        }
        return instance;
    }

    /**
     * Returns a new CameraPermissionHandler bound to the given activity on every call, so no
     * permission state carries over between commands.
     */
    private CameraPermissionHandler createHelper(Activity activity) {
        return new CameraPermissionHandler(activity);
    }

    /**
     * Stores the command's link value, if present and non-null, as a string (value + "" gives its
     * String.valueOf form). It then requests camera permission whether or not a value was stored.
     * The listener is not called here.
     */
    private void handleClose(Activity activity, HashMap<String, Object> objectHashMap, final DynamicLinkListener listener) {
        if (objectHashMap != null && !objectHashMap.isEmpty() && objectHashMap.containsKey(StringDecryptor.decrypt(69, "")) && objectHashMap.get(StringDecryptor.decrypt(6, "")) != null) {
            OnDotAppUtils.storeLinkValue(objectHashMap.get(StringDecryptor.decrypt(899, "")) + "");
        }
        CameraPermissionHandler helper = createHelper(activity);
        helper.requestCameraPermission();
    }

    /**
     * Requires a nested map under the command's parameter key; if the key is missing, null or not
     * a HashMap, it returns silently. The title starts from a fixed default and is replaced only
     * when the map supplies one. The two flags are cast straight to boolean, so a non-Boolean
     * value throws ClassCastException, which dispatch catches and logs.
     */
    private void handleAlert(HashMap<String, Object> objectHashMap, final DynamicLinkListener listener)
    {
        if (objectHashMap.containsKey(StringDecryptor.decrypt(-3, ""))) {
            if (objectHashMap.get(StringDecryptor.decrypt(5, "")) != null) {
                if (objectHashMap.get(StringDecryptor.decrypt(56, "")) instanceof HashMap) {
                    HashMap<String, Object> map = (HashMap<String, Object>) objectHashMap.get(StringDecryptor.decrypt(4, ""));
                    String title = StringDecryptor.decrypt(-1, "");
                    String message = null;
                    String action = null;
                    boolean canceledOnTouchOutside = false;
                    boolean showCloseButton = false;
                    if (map.get(StringDecryptor.decrypt(122, "")) != null)
                        message = map.get(StringDecryptor.decrypt(41, "")).toString();
                    if (map.get(StringDecryptor.decrypt(-26, "")) != null)
                        title = map.get(StringDecryptor.decrypt(159, "")).toString();
                    if (map.get(StringDecryptor.decrypt(247, "")) != null)
                        action = map.get(StringDecryptor.decrypt(3, "")).toString();
                    if (map.get(StringDecryptor.decrypt(120, "")) != null)
                        canceledOnTouchOutside = (boolean) map.get(StringDecryptor.decrypt(2, ""));
                    if (map.get(StringDecryptor.decrypt(154, "")) != null)
                        showCloseButton = (boolean) map.get(StringDecryptor.decrypt(833, ""));

                    // The listener is called only when a non-empty message was found. Its
                    // arguments are passed by position as title, message, action and the two
                    // flags, into onMessage's five parameters.
                    if (!TextUtils.isEmpty(message))
                        listener.onMessage(title, message, action, canceledOnTouchOutside, showCloseButton);
                }
            }
        }
    }

    /**
     * Reads one optional flag from the nested parameter map and reports it through onFlag.
     */
    private void handleToggle(HashMap<String, Object> objectHashMap, final DynamicLinkListener listener)
    {
        if (objectHashMap.containsKey(StringDecryptor.decrypt(17, ""))) {
            if (objectHashMap.get(StringDecryptor.decrypt(4, "")) != null) {
                if (objectHashMap.get(StringDecryptor.decrypt(-93, "")) instanceof HashMap) {
                    HashMap<String, Object> map = (HashMap<String, Object>) objectHashMap.get(StringDecryptor.decrypt(6, ""));
                    // The state defaults to false and is replaced only by a real Boolean. A
                    // missing key, a null or a non-Boolean value such as a string all give false,
                    // and onFlag is still called once the nested map exists.
                    boolean state = false;
                    if (map.containsKey(StringDecryptor.decrypt(5, ""))) {
                        if (map.get(StringDecryptor.decrypt(525, "")) != null) {
                            if (map.get(StringDecryptor.decrypt(8, "")) instanceof Boolean) {
                                state = (boolean) map.get(StringDecryptor.decrypt(1519, ""));
                            }
                        }
                    }
                    listener.onFlag(state);
                }
            }
        }
    }

    /**
     * Callbacks the handlers use to return results. onAction and onError come from
     * handleSelection, onMessage from handleAlert, onFilters from handleFilters, onFlag from
     * handleToggle, onResult from a date chosen in the picker, onEvent from notifyResult, and
     * onJsonResult from loadContacts.
     */
    public interface DynamicLinkListener {
        void onAction(String screen, String title, String titleWhatsNew, String descriptionWhatsNew, HashMap<String, Object> whatsnewKeys, HashMap<String, Object> positiveButton, HashMap<String, Object> negativeButton);
        void onResult(String text);
        void onError(String text);
        void onFilters(String[] filterKeys, String[] filterValues, String filtersPostCall,
                       String filterGetCall, String monthYearFilterKeyValue);
        void onMessage(String status, String statusColor, String displayButtonText, boolean hideCloseButton, boolean hideLoadingButton);
        void onFlag(boolean state);
        void onEvent(String screen, String key);
        void onJsonResult(String json);
    }
    /**
     * Entry point. The url argument is parsed as JSON, not as a URI. getStringValue returns "" for
     * missing values, so both action and screen are non-null before the comparisons. The else-if
     * chain picks only the first case-insensitive match, and an unmatched action does nothing. Any
     * exception thrown while a handler runs, including a ClassCastException when context is not an
     * Activity for the branches that cast it, is caught and logged. The date picker callback runs
     * later, outside this try block.
     */
    public void dispatch(Context context, String url, DynamicLinkListener listener) {
        if (url != null) {
            try {
                HashMap<String, Object> urlResult = (HashMap<String, Object>) JsonUtils.parseJsonToMap(url);
                String actionBarText = getStringValue(urlResult, StringDecryptor.decrypt(223, ""));
                String screen = getStringValue(urlResult, StringDecryptor.decrypt(357, ""));
                if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(1519, ""))) {
                    handleSelection(context, actionBarText, screen, urlResult, listener);
                } else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(5, ""))) {
                    handleAlert(urlResult, listener);
                } else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(1147, ""))) {
                    handleFilters(urlResult, listener);
                } else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(1767, ""))) {
                    handleDatePicker(context, actionBarText, screen, urlResult, listener);
                } else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(3135, ""))) {
                    handleToggle(urlResult, listener);
                } else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(100, ""))) {
                    launchFileIntent((Activity) context, urlResult, listener);
                } else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(6, ""))) {
                    loadContacts((Activity) context, urlResult, listener);
                }else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(153, "")))
                {
                    handleClose((Activity) context, urlResult, listener);
                } else if (actionBarText.equalsIgnoreCase(StringDecryptor.decrypt(43, ""))) {
                    notifyResult(listener, actionBarText, screen);
                }
            } catch (Exception e) {
                logger.logError(tag, StringDecryptor.decrypt(5, "") + e.getMessage());
            }
        }
    }

    /**
     * Builds a choice prompt from up to three button maps taken from the nested parameter map. Any
     * items after the third are ignored. When no action text or no item is found, onError receives
     * a link built from the response and request values.
     */
    private void handleSelection(Context context, String response, String requestCall, HashMap<String, Object> linkText, DynamicLinkListener listener) {
        if (linkText.containsKey(XorStringDecoder.decodeString("", 2109))) {
            if (linkText.get(XorStringDecoder.decodeString("", 30)) != null) {
                if (linkText.get(XorStringDecoder.decodeString("", 58)) instanceof HashMap) {
                    HashMap<String, Object> map = (HashMap<String, Object>) linkText.get(XorStringDecoder.decodeString("", 51));
                    HashMap<String, Object> btnItem1 = null;
                    HashMap<String, Object> btnItem2 = null;
                    HashMap<String, Object> btnItem3 = null;
                    String title = null;
                    String actionText = null;
                    if (map.containsKey(XorStringDecoder.decodeString("", 101))) {
                        if (map.get(XorStringDecoder.decodeString("", 6)) != null) {
                            ArrayList<HashMap<String, Object>> items = (ArrayList<HashMap<String, Object>>) map.get(XorStringDecoder.decodeString("", 148));
                            if (items != null && !items.isEmpty()) {
                                // Items fill btnItem1, btnItem2 and btnItem3 in list order, so a
                                // list of [A, B] leaves btnItem1=A, btnItem2=B and btnItem3=null.
                                for (HashMap<String, Object> item : items) {
                                    if (btnItem1 == null) {
                                        btnItem1 = item;
                                    } else if (btnItem2 == null) {
                                        btnItem2 = item;
                                    } else if (btnItem3 == null) {
                                        btnItem3 = item;
                                    }
                                }
                            }
                        }
                    }
                    if (map.get(XorStringDecoder.decodeString("", 6)) != null)
                        title = map.get(XorStringDecoder.decodeString("", -55)).toString();
                    // A missing or empty title falls back to the app name string resource.
                    if (TextUtils.isEmpty(title))
                        title = context.getString(R.string.app_appName_value);
                    if (map.get(XorStringDecoder.decodeString("", 3)) != null)
                        actionText = map.get(XorStringDecoder.decodeString("", 4)).toString();
                    if (!TextUtils.isEmpty(actionText) && (btnItem1 != null || btnItem2 != null || btnItem3 != null)) {
                        // The order of the button arguments depends on the count. With three items
                        // they go out as 1, 2, 3. With fewer, the first two swap: [A, B] reaches
                        // onAction as (B, A, null), and [A] as (null, A, null). The request call,
                        // response, title and action text fill onAction's first four parameters by
                        // position.
                        if (btnItem3 != null)
                            listener.onAction(requestCall, response, title, actionText, btnItem1, btnItem2, btnItem3);
                        else
                            listener.onAction(requestCall, response, title, actionText, btnItem2, btnItem1, btnItem3);
                    } else {
                        listener.onError(buildLink(response, requestCall, null));
                    }
                }
            }
        }
    }

    /**
     * Forwards the action and the screen value to onEvent, and does nothing when the listener is
     * null.
     */
    private void notifyResult(DynamicLinkListener listener, String action, String result) {
        if (listener != null) {
            listener.onEvent(action, result);
        }
    }

    /**
     * Serializes the map to JSON and passes it to DynamicLinkLoader with the first two arguments
     * swapped, as (action, baseUrl, json). When the map is null, the serialized value is replaced
     * with a fixed default string.
     */
    public String buildLink(String baseUrl, String action, HashMap<String, Object> what) {
        String postCallJson = OnDotAppUtils.mapToJson(what);
        if (what == null) {
            postCallJson = StringDecryptor.decrypt(6, "");
        }
        return DynamicLinkLoader.getInstance().buildLinkUrl(action, baseUrl, (Object) postCallJson);
    }

    /**
     * Reads filter keys and values, which must be lists, into arrays, plus optional post and get
     * call strings. Absent entries stay null. onFilters is called once the nested map exists, even
     * when every field is missing, and monthCall is passed unchanged as null.
     */
    private void handleFilters(HashMap<String, Object> params, DynamicLinkListener listener) {
        if (params.containsKey(StringDecryptor.decrypt(90, ""))) {
            if (params.get(StringDecryptor.decrypt(153, "")) != null) {
                if (params.get(StringDecryptor.decrypt(63, "")) instanceof HashMap) {
                    HashMap<String, Object> map = (HashMap<String, Object>) params.get(StringDecryptor.decrypt(16, ""));
                    String[] filterKeys = null;
                    String[] filterValues = null;
                    String postCall = null;
                    String getCall = null;
                    String monthCall = null;
                    if (map.get(StringDecryptor.decrypt(3, "")) != null) {
                        if (map.get(StringDecryptor.decrypt(20, "")) instanceof List) {
                            ArrayList<String> keysList = (ArrayList<String>) map.get(StringDecryptor.decrypt(84, ""));
                            // Passing a presized array to toArray copies the list in order, so
                            // filterKeys[i] lines up with the i-th list entry.
                            filterKeys = keysList.toArray(new String[keysList.size()]);
                        }
                    }
                    if (map.get(StringDecryptor.decrypt(38, "")) != null) {
                        if (map.get(StringDecryptor.decrypt(237, "")) instanceof List) {
                            ArrayList<String> valuesList = (ArrayList<String>) map.get(StringDecryptor.decrypt(76, ""));
                            filterValues = valuesList.toArray(new String[valuesList.size()]);
                        }
                    }
                    if (map.get(StringDecryptor.decrypt(95, "")) != null)
                        postCall = map.get(StringDecryptor.decrypt(-33, "")).toString();
                    if (map.get(StringDecryptor.decrypt(84, "")) != null)
                        getCall = map.get(StringDecryptor.decrypt(1431, "")).toString();
                    listener.onFilters(filterKeys, filterValues, postCall, getCall, monthCall);
                }
            }
        }
    }

    /**
     * Reads start, selected and end dates plus three format strings; every field defaults to "".
     * The three dates are parsed with the same source format. Parsing "" fails and gives null, so
     * a missing start or end leaves that side of the picker unbounded, and a missing selected date
     * opens the picker on today.
     */
    private void handleDatePicker(Context context, String text, String event, HashMap<String, Object> objectHashMap, final DynamicLinkListener listener) {
        if (objectHashMap.containsKey(StringDecryptor.decrypt(-27, ""))) {
            if (objectHashMap.get(StringDecryptor.decrypt(3, "")) != null) {
                if (objectHashMap.get(StringDecryptor.decrypt(5, "")) instanceof HashMap) {
                    HashMap<String, Object> map = (HashMap<String, Object>) objectHashMap.get(StringDecryptor.decrypt(92, ""));
                    String endDate = "", startDate = "", selectedDate = "", fromFormat = "", displayFormat = "", toFormat = "";
                    if (map.get(StringDecryptor.decrypt(315, "")) != null)
                        endDate = map.get(StringDecryptor.decrypt(4, "")).toString();
                    if (map.get(StringDecryptor.decrypt(3, "")) != null)
                        startDate = map.get(StringDecryptor.decrypt(1071, "")).toString();
                    if (map.get(StringDecryptor.decrypt(19, "")) != null)
                        selectedDate = map.get(StringDecryptor.decrypt(-92, "")).toString();
                    if (map.get(StringDecryptor.decrypt(56, "")) != null)
                        fromFormat = map.get(StringDecryptor.decrypt(3, "")).toString();
                    if (map.get(StringDecryptor.decrypt(18, "")) != null)
                        displayFormat = map.get(StringDecryptor.decrypt(176, "")).toString();
                    if (map.get(StringDecryptor.decrypt(22, "")) != null)
                        toFormat = map.get(StringDecryptor.decrypt(184, "")).toString();
                    Date start = parseDate(startDate, fromFormat);
                    Date selected = parseDate(selectedDate, fromFormat);
                    Date end = parseDate(endDate, fromFormat);
                    Calendar startCal = toCalendar(selected);
                    // The format variables above are assigned conditionally and are therefore not
                    // effectively final. These copies are what let the lambda capture them.
                    String myFromFormat = displayFormat;
                    String myToFormat = toFormat;
                    showDatePicker(context, (datePicker, year, month, day) ->
                            onDateSelected(text, event, year, month, day, myFromFormat, myToFormat, listener),
                            startCal, start, end);
                }
            }
        }
    }

    /**
     * Builds an image pick intent. If creating the temporary image file succeeds, the intent
     * carries that file as a FileProvider URI and as an absolute path. When permission is missing,
     * createPickIntent returns null and only the permission request happens. Otherwise the link
     * value is stored and the intent is launched with request code 10003 through the activity's
     * menu helper, which requires the activity to be a BaseActivity2.
     */
    private void launchFileIntent(Activity activity, HashMap<String, Object> urlResult, DynamicLinkListener listener) {
        Intent intent = createPickIntent(activity);
        File file = null;
        try {
            // The file is created before the intent is checked, so it is created even when
            // permission is missing. A failure is only logged and leaves file null, and the intent
            // is then launched without extras.
            file = OnDotAppUtils.createImageFile(activity);
        } catch (IOException ex) {
            logger.logMessage(StringDecryptor.decrypt(1403, ""), ex.getMessage());
        }

        if (file != null && intent != null) {
            // The FileProvider authority is the app's package name plus a fixed suffix. It has to
            // match a provider declared by the app, or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + StringDecryptor.decrypt(671, ""),
                    file);
            intent.putExtra(StringDecryptor.decrypt(3, ""), photoURI);
            intent.putExtra(StringDecryptor.decrypt(28, ""), file.getAbsolutePath());
        }
        if (intent != null) {
            if (urlResult != null && !urlResult.isEmpty() && urlResult.containsKey(StringDecryptor.decrypt(16, ""))
                    && urlResult.get(StringDecryptor.decrypt(-106, "")) != null) {
                OnDotAppUtils.storeLinkValue(urlResult.get(StringDecryptor.decrypt(6, "")) + "");
            }
            ((BaseActivity2) activity).getMenuHelper().launchForResult(intent, 10003, (BaseActivity2) activity);
        }
    }

    /**
     * The month comes zero-based from DatePicker, which is the same convention Calendar.set uses,
     * so it is passed through unchanged. The time is set to midnight. The reported text uses
     * toFormat, which holds the handler's output format, and is built by DynamicLinkLoader from
     * the event, the action text and that date. For example, a toFormat of yyyy-MM-dd and 2024, 0,
     * 15 give 2024-01-15.
     */
    private void onDateSelected(String text, String event, int year, int month, int day,
                                String fromFormat, String toFormat, final DynamicLinkListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        SimpleDateFormat sdf = new SimpleDateFormat(fromFormat);
        String newDate = sdf.format(calendar.getTime());
        newDate = new SimpleDateFormat(toFormat).format(calendar.getTime());
        listener.onResult(DynamicLinkLoader.getInstance().buildLinkUrl(event, text, newDate));
    }


    /**
     * Returns the value's toString form, or "" when the key is missing or maps to null, so callers
     * never get null.
     */
    private String getStringValue(HashMap<String, Object> map, String key) {
        String value = "";
        if (map.containsKey(key) && (map.get(key) != null)) {
            value = map.get(key).toString();
        }
        return value;
    }

    /**
     * Opens the dialog on the calendar's year, month and day. Optional max and min limits come
     * from the end and start dates.
     */
    private void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener, Calendar cal, Date startDate, Date endDate) {
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerDialogSDK, listener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTime());
        }
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTime());
        }
        // The button colors are set in the show listener because the dialog's buttons do not exist
        // until it is shown, and getButton would return null before then.
        dialog.setOnShowListener((dialogInterface) -> {
            dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
            dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
        });
        dialog.show();
    }


    /**
     * An empty format falls back to a fixed default pattern. Only ParseException is caught and
     * logged, giving null, which happens for an empty or mismatched date string. An invalid
     * pattern throws IllegalArgumentException out to dispatch instead.
     */
    private Date parseDate(String dateString, String format) {
        Date date = null;
        try {
            if (TextUtils.isEmpty(format)) {
                format = StringDecryptor.decrypt(50, "");
            }
            SimpleDateFormat df = new SimpleDateFormat(format);
            date = df.parse(dateString);
        } catch (ParseException e) {
            logger.logError(tag, StringDecryptor.decrypt(6, "") + e.getMessage());
        }
        return date;
    }
    /**
     * A null date gives the current time in the default locale, which is how a missing selected
     * date opens the picker on today.
     */
    private Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }
    /**
     * Returns null and requests the permission with request code 10003 when it is not granted. It
     * returns an intent only once the permission is already held, so the user has to trigger the
     * command again after granting it.
     */
    protected Intent createPickIntent(Activity activity) {
        Intent picImageIntent = null;
        int permissionCheck = activity.checkSelfPermission(StringDecryptor.decrypt(-117, ""));
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(
                    new String[]{StringDecryptor.decrypt(118, "")},
                    10003);
        } else {
            picImageIntent = new Intent(StringDecryptor.decrypt(-9, ""));
        }
        return picImageIntent;
    }

    /**
     * The lint suppression covers getColumnIndex, which can return -1 for a missing column.
     */
    @SuppressLint("Range")
    protected void loadContacts(Activity activity, HashMap<String, Object> urlResult, DynamicLinkListener listener)
    {
        // Without permission it only requests it, with request code 10006, and returns no result.
        if (activity.checkSelfPermission(StringDecryptor.decrypt(3, "")) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{StringDecryptor.decrypt(-96, "")}, 10006);
        } else {
            Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
            String _ID = StringDecryptor.decrypt(5, "");
            String DISPLAY_NAME = StringDecryptor.decrypt(31, "");
            String HAS_PHONE_NUMBER = StringDecryptor.decrypt(112, "");
            Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String Phone_CONTACT_ID = StringDecryptor.decrypt(1403, "");
            String NUMBER2 = StringDecryptor.decrypt(5, "");
            String order = String.format(StringDecryptor.decrypt(77, ""), DISPLAY_NAME);
            ContentResolver resolver = activity.getContentResolver();
            String[] args = {};
            String selection = null;
            // An optional name filter. When the nested map holds a non-empty text value, the
            // selection becomes a display-name condition with the trimmed text as its single
            // argument. Any failure while reading it is logged, and the query then runs
            // unfiltered, with a null selection and no arguments.
            try {
                HashMap<String, Object> map = (HashMap<String, Object>) urlResult.get(StringDecryptor.decrypt(5, ""));
                if ((map != null) && !map.isEmpty()) {
                    if (map.containsKey(StringDecryptor.decrypt(3, ""))) {
                        if (map.get(StringDecryptor.decrypt(35, "")) != null) {
                            if (!TextUtils.isEmpty(map.get(StringDecryptor.decrypt(140, "")).toString())) {
                                String textValue = map.get(StringDecryptor.decrypt(351, "")).toString().trim();
                                selection = DISPLAY_NAME + StringDecryptor.decrypt(65, "");
                                args = new String[]{"" + textValue + ""};
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                new ErrorLogger().logError(StringDecryptor.decrypt(225, ""), StringDecryptor.decrypt(8, ""));
            }
            // Queries all contacts, or only the filtered ones, sorted by an order string built
            // from the display name column.
            Cursor cursor = resolver.query(CONTENT_URI, null, selection, args, order);

            JSONArray objectArrayData = new JSONArray();

            // Every contact adds one JSON object to the array, including contacts without a phone
            // number, which add an empty object.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    JSONObject jobj = new JSONObject();
                    String contact_id = cursor.getString(cursor.getColumnIndex(_ID));
                    String name = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));

                    // The has-phone-number column is read as a string and parsed as a long. Only a
                    // value above zero leads to the name and the per-contact phone query.
                    long hasPhoneNumber = Long.parseLong(cursor.getString(cursor.getColumnIndex(HAS_PHONE_NUMBER)));
                    if (hasPhoneNumber > 0L) {
                        jobj.put(StringDecryptor.decrypt(615, ""), name);
                        // This is to read multiple phone numbers associated with the same contact
                        Cursor phoneCursor = resolver.query(PhoneCONTENT_URI, null, Phone_CONTACT_ID + StringDecryptor.decrypt(5, ""), new String[]{contact_id}, null);
                        // Numbers are stored under a fixed prefix plus a counter starting at 1. A
                        // contact with two numbers gets keys prefix1 and prefix2, in the order the
                        // phone cursor returns them.
                        int phoneSubfix =1;
                        while (phoneCursor.moveToNext()) {
                            String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(NUMBER2));
                            jobj.put(StringDecryptor.decrypt(59, "") + (phoneSubfix++), phoneNumber);
                        }
                        phoneCursor.close();

                    }
                    objectArrayData.add(jobj);
                }
            }
            cursor.close();

            // Wraps the contact array in four nested objects: the outer object holds the contact
            // object, which holds the data object, which holds the list object with the array. The
            // data object also carries two fixed pairs and, when present and non-null, one value
            // copied from the command.
            JSONObject jsonObject = new JSONObject();
            JSONObject parameters = new JSONObject();
            JSONObject ContactObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            JSONObject listObj = new JSONObject();
            if ((urlResult != null) && !urlResult.isEmpty())
            {
                if (urlResult.containsKey(StringDecryptor.decrypt(-29, ""))) {
                    if (urlResult.get(StringDecryptor.decrypt(3, "")) != null)
                    {
                        dataObj.put(StringDecryptor.decrypt(-62, ""), urlResult.get(StringDecryptor.decrypt(39, "")));
                    }
                }
            }
            dataObj.put(StringDecryptor.decrypt(423, ""), StringDecryptor.decrypt(343, ""));
            dataObj.put(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(24, ""));
            listObj.put(StringDecryptor.decrypt(6, ""), objectArrayData);
            dataObj.put(StringDecryptor.decrypt(4, ""), listObj);
            ContactObj.put(StringDecryptor.decrypt(107, ""), dataObj);
            jsonObject.put(StringDecryptor.decrypt(8, ""), ContactObj);
            String json = jsonObject.toString();
            // The JSON text is delivered only when a listener was given. Otherwise the query
            // result is dropped.
            if (listener != null)
                listener.onJsonResult(json);
        }
    }
}
