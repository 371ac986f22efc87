/*
 * Lets the user create or edit a travel plan for a card: a country picked from an autocomplete
 * list and, in edit mode, start and end dates and an optional contact phone. refreshData inflates
 * the layout, reads intent extras and feature flags, and fills the country adapter. It then calls
 * updateViewsFromPlan to copy a serialized plan into the fields, and setFocusOrder to chain
 * keyboard and accessibility focus. Submit goes through onClick to submitTravelPlan, which
 * validates the dates, builds a nested request map and passes it to activityLock.handleRequest;
 * onData receives the reply and handleResponse finishes the screen with result 100 on code 0. Back
 * and cancel both go through setLoading, which offers to save when something was entered or
 * changed, and a cursor loader with id 0 rebuilds travelPlans for the card.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.CountryEntry;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.CardLoader;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.DatePickerHelper;
import com.beltera.mcs.ActionHandler;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.CountryNameAdapter;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.widgets.CustomEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the click listener for both date rows and the submit and cancel buttons; refreshData
 * registers it on each of them.
 */
public class InternationalTravelPlan extends BaseActivity2 implements View.OnClickListener {


    /**
     * Holds the flag followed by the name as the user sees it, so every reader passes its text
     * through CardLoader.extractCountryName before comparing or looking up ids.
     */
    AppCompatAutoCompleteTextView countryInput;
    TextInputLayout                countryInputLayout;
    /**
     * Formatted while typing by a PhoneNumberFormattingTextWatcher, which is why hasUnsavedChanges
     * compares it against a formatted copy of the stored number.
     */
    private CustomEditText contactPhoneInput;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private TextView     startDateValue;
    private TextView     endDateValue;


    private TextView       startDateTitle;
    private TextView       endDateTitle;
    private LinearLayout   phoneLayout;
    private TextView       editInfoText;
    /**
     * Plan passed in the intent; stays null when none is supplied, yet hasUnsavedChanges reads it
     * whenever isEditMode is true.
     */
    private OndotSubscriberTravelPlan travelPlan;

    ImageButton clearButton;

    private String cardId;
    /**
     * Request type from the intent extras; the value 5 selects a different pair of request keys in
     * submitTravelPlan and is sent as a bitmask through OnDotApiUtils.bitmaskOf.
     */
    private int    actionType;
    private String languageCode;
    /**
     * Replaced by the intent's string list when the matching extra exists; only its size is used,
     * in handleResponse, when the stored preference counter is updated.
     */
    private ArrayList<String> recentCountries = new ArrayList<>();

    // Date
    private Calendar startCalendar;
    /**
     * Both calendars are created in refreshData before updateViewsFromPlan writes the loaded dates
     * into them, and both are handed to the date picker together with checkPastDates.
     */
    private Calendar endCalendar;

    boolean isReadOnly          = false;


    /**
     * A single pattern used to display, parse, normalise and compare dates, so text shown in the
     * date rows can be parsed back by parseDate and compared with formatDateInZone output.
     */
    private String datePattern = StringDecryptor.decrypt(-71, "");
    /**
     * Backs the dropdown adapter; the item click listener indexes it by the clicked position to
     * fetch the flag.
     */
    private List<CountryEntry>       countryList          = new ArrayList<CountryEntry>();
    /**
     * Country of the loaded plan; null means the screen started without one, and isCountryChanged
     * then compares the typed name against an empty string.
     */
    private String                   countryName          = null;
    /**
     * Key of the name value inside each catalog entry; used both when loading the dropdown list
     * and when mapping a typed name back to an id.
     */
    private String                   countryNameKey       = StringDecryptor.decrypt(595, "");
    /**
     * Set only from a loaded plan; when non-empty it is added to the destination so the request
     * refers to that plan, and setLoading treats its absence as nothing to save.
     */
    private String                   travelPlanId         = null;
    /**
     * Name of the country whose id arrives in the intent; onClick rejects a changed country equal
     * to it, ignoring case.
     */
    private String                   maxCountryName       = null;
    /**
     * Zone id used to format stored dates, to parse entered dates and to set the calendars; it
     * stays null when the intent carries no positive country id.
     */
    private String                   timeZoneId           = null;
    private String                   timeZoneText         = null;
    /**
     * Turned on only by a feature flag in refreshData; when off, the date and phone rows are
     * hidden and no dates or phone are sent.
     */
    boolean                          isEditMode           = false;
    /**
     * True only when both the stored flag and a feature flag allow it; it decides the phone row's
     * visibility and whether focus passes through the phone fields.
     */
    boolean                          showContactPhone     = false;
    /**
     * Rebuilt from the cursor on each load; the null check in handleLoadFinished recreates it if
     * it was cleared.
     */
    private ArrayList<OndotSubscriberTravelPlan> travelPlans          = new ArrayList();
    /**
     * Read from an intent extra; when true the start date may not lie before today, and the picker
     * and title text also change.
     */
    private boolean                  checkPastDates       = false;

    /**
     * Makes screen readers announce the country field through CardLoader.extractCountryName, so
     * the spoken text is built the same way the name is read for lookups.
     */
    View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host,
                                                      AccessibilityNodeInfo info) {

            try {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // An empty field falls back to the hint string, so the node still gets text when
                // nothing has been typed.
                if (countryInput.getText().length() > 0) {
                    info.setText(
                        CardLoader.extractCountryName(countryInput.getText().toString()));
                }
                else {
                    info.setText(
                        CardLoader.extractCountryName(getString(R.string.enter_country_name)));
                }
            }
            catch (InternationalTravelPlan$NullPointerException suppressedException) {
            }
        }
    };

    /**
     * Only records the card and starts loader 0; the views are built later in refreshData, so
     * nothing here may touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the session as authenticated for the base activity before any loader or view work
        // starts.
        isAuthenticated = true;

        // Get card Id.
        cardId = getIntent().getStringExtra(
            StringDecryptor.decrypt(-57, ""));

        // Initialize the loaders.
        initLoaders(new int[]{0});
    }

    /**
     * Rewrites the field text after a dropdown pick so it begins with the chosen entry's flag
     * followed by a decoded separator, matching the form that extractCountryName later reads.
     */
    AdapterView.OnItemClickListener countryItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            String guard = "";
            countryInput.setText(new StringBuilder()
                         .append( countryList.get( position)
                               .getFlag())
                         .append( StringDecryptor.decrypt( 4, guard))
                         .append( Integer.parseInt( guard) != 0 ? null
                               : countryInput.getText()
                                     .toString())
                         .toString());
        }
    };

    /**
     * Only id 0 gets a loader; any other id returns null. The query reads projectionColumns from
     * SubscriberCountryProvider.CONTENT_URI, and its results arrive in onLoadFinished.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
            if ( 0 == id) {
                try{
                    // The selection is a decoded clause with cardId appended as text and no
                    // selection arguments, so a null cardId is appended as the word null.
                    String selection = StringDecryptor.decrypt(134, "") + cardId;
                    loader = new CursorLoader(this,
                                              SubscriberCountryProvider.CONTENT_URI,
                                              projectionColumns, selection, null,
                                              null);
                } catch (InternationalTravelPlan$NullPointerException suppressedException) {
                }
            }

        // Stays null for unknown ids or when building the loader throws the caught exception.
        return loader;
    }

    /**
     * Five columns requested by the loader; handleLoadFinished reads its five plan fields from the
     * cursor by decoded column names.
     */
    static final String[] projectionColumns = {
        StringDecryptor.decrypt(-80, ""),
        StringDecryptor.decrypt(6, ""),
        StringDecryptor.decrypt(513, ""),
        StringDecryptor.decrypt(3, ""),
        StringDecryptor.decrypt(23, "")
    };

    /**
     * Each step can stop early. A null map is dropped. If handleDeepLink accepts the encoded
     * parameters, the reply is treated as handled. A missing nested map also ends processing. Only
     * after these checks are the response code and message read and passed to handleResponse.
     */
    @Override
    public void onData(Map<String, Object> rawData) {
        // Validate raw data from API call.
        Map<String, Object> data = null;
        if (rawData == null) {
            return;
        }
        try {
            if (handleDeepLink(encodeParams(rawData))) {
                return;
            } else {
                // Get data from raw data.
                data = extractNestedMap(rawData);
                if (data == null) {
                    return;
                }
            }

            // Get response code
            int responseCode = getIntValue(data);
            String encodedMap = "";
            if(0 == Integer.parseInt( encodedMap))
            {
                // Get response message.
                encodedMap = extractErrorMessage(data);
            }

            // Validate and switch response code.
            handleResponse(responseCode, encodedMap);
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    static final String[] selectionKeys = {
               StringDecryptor.decrypt(215, ""),
               StringDecryptor.decrypt(-15, ""),
               StringDecryptor.decrypt(2295, "")
     };

    /**
     * Must run after refreshData has found the views and created both calendars, because it writes
     * into them. It also reads checkPastDates from the intent, so refreshData's later title choice
     * depends on it.
     */
    private void updateViewsFromPlan() {
        // Outside edit mode only the country field stays visible, so the date rows, their
        // underlines, the dates label, the phone row and the time zone info are all hidden.
        if (!isEditMode) {
            editInfoText.setVisibility(View.GONE);
            startDateTitle.setVisibility(View.GONE);

            findViewById(R.id.bottom_line_start_date).setVisibility(
                View.GONE);
            findViewById(R.id.bottom_line_end_date).setVisibility(View.GONE);

            findViewById(R.id.lable_travel_dates).setVisibility(View.GONE);
            startDateLayout.setVisibility(View.GONE);
            endDateTitle.setVisibility(View.GONE);
            endDateLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);

            // 6 is EditorInfo.IME_ACTION_DONE: the country is the last field when dates are
            // hidden.
            countryInput.setImeOptions(6);

        }
        else {
            // 5 is EditorInfo.IME_ACTION_NEXT, so the keyboard moves on toward the date rows.
            countryInput.setImeOptions(5);
        }

        // The extra is only read when present; otherwise past-date checks stay off.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras()
                .containsKey(XorStringDecoder.decodeString("", 224))) {
                checkPastDates = getIntent().getBooleanExtra(
                    XorStringDecoder.decodeString("", 139), false);
            }
            else {
                checkPastDates = false;
            }

        }

        // A serialized plan in the extras switches the screen to editing that plan; without one,
        // the fields keep their empty defaults.
        if (getIntent().getExtras()
            .getSerializable(
                XorStringDecoder.decodeString("", 10)) != null) {
            travelPlan = (OndotSubscriberTravelPlan) getIntent().getExtras()
                .getSerializable(
                    XorStringDecoder.decodeString("", 58));

            if (travelPlan == null) {
                return;
            }
            // The id is kept so submitTravelPlan can send it back and setLoading knows a saved
            // plan exists.
            travelPlanId = travelPlan.getTravelPlanId();
            String countryCode = "";
            // The plan's own name wins; the first destination is used only when the plan has none.
            // Later destinations are ignored.
            if (!TextUtils.isEmpty(travelPlan.getCountryName())) {
                countryName = travelPlan.getCountryName();
            }
            else {
                if (travelPlan.getDestinations() != null
                    && !TextUtils.isEmpty(travelPlan.getDestinations()
                                              .get(0)
                                              .getCountryName())) {
                    countryName = travelPlan.getDestinations()
                        .get(0)
                        .getCountryName();
                }
            }

            // Same fallback for the code: when the plan has none, it is looked up from the first
            // destination's country id in the current language.
            if (!TextUtils.isEmpty(travelPlan.getCountryCode())) {
                countryCode = travelPlan.getCountryCode();
            }
            else {
                if (travelPlan.getDestinations() != null
                    && !TextUtils.isEmpty(travelPlan.getDestinations()
                                              .get(0)
                                              .getCountryId())) {
                    countryCode = OnDotAppUtils.getCountryCode(
                        this,
                        travelPlan.getDestinations()
                            .get(0)
                            .getCountryId(), languageCode);
                }
            }

            // The field is filled only when both name and code are known, because the flag emoji
            // comes from the code; a name with no code leaves the field empty.
            if (!TextUtils.isEmpty(countryName)
                && !TextUtils.isEmpty(countryCode)) {
                String guard = "";
                countryInput.setText(new StringBuilder()
                                         .append(
                                             OnDotAppUtils.getFlagEmoji(
                                                 countryCode))
                                         .append(
                                             Integer.parseInt(guard) != 0 ? "" : " ")
                                         .append(countryName)
                                         .toString());

            }

            if (travelPlan.getContactPhonenumber() != null) {
                contactPhoneInput.setText(travelPlan.getContactPhonenumber());
            }
            // Set start date.
            if (travelPlan.getStartDate() != null) {
                // Stored dates are numeric strings of milliseconds; parsing as double then casting
                // truncates, so "1.5E3" becomes 1500.
                long startDate = (long) Double.parseDouble(travelPlan.getStartDate());
                if(isEditMode)
                {
                    startDateTitle.setVisibility(View.VISIBLE);
                }
                String startDateText = DateUtils.formatDateInZone(startDate,
                                                                  datePattern,
                                                                  timeZoneId);

                // Black replaces the red used for the missing-date prompt, so a loaded date looks
                // like a normal entry.
                startDateValue.setText(startDateText);
                String descriptionFormat = getString(R.string.app_travelplan_stardate_content_description);
                String startDateDescription =
                            String.format(
                                descriptionFormat,
                                startDateText);
                startDateLayout.setContentDescription(startDateDescription);
                startDateValue.setTextColor(ContextCompat.getColor(this, R.color.Black));
                // The zone is set before the time so that the picker opened from this calendar
                // shows the day in the travel zone.
                startCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                startCalendar.setTime(new Date(startDate));

            }

            // Set end date.
            if (travelPlan.getEndDate() != null) {
                long endDate = (long) Double.parseDouble(travelPlan.getEndDate());
                if(isEditMode)
                {
                    endDateTitle.setVisibility(View.VISIBLE);
                }
                String endDateText = DateUtils.formatDateInZone(endDate,
                                                                datePattern,
                                                                timeZoneId);

                endDateValue.setText(endDateText);
                String descriptionFormat = getString(R.string.app_travelplan_enddate_content_description);
                String endDateDescription =
                            String.format(
                                descriptionFormat,
                                endDateText);
                endDateLayout.setContentDescription(endDateDescription);
                endDateValue.setTextColor(ContextCompat.getColor(this, R.color.Black));
                endCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                endCalendar.setTime(new Date(endDate));
            }
        }
        // The info line formats the time zone into a resource string, using timeZoneText when
        // refreshData found one and a decoded default otherwise.
        String message = getResources().getString(R.string.app_travelplan_timezone_text);
        String guard = "";
        String timeZone = Integer.parseInt(guard) == 0 ?
                              XorStringDecoder.decodeString(guard, 27) : guard;
        if (!StringUtils.isEmpty(timeZoneText)) {
            timeZone = timeZoneText;
        }
        editInfoText.setText(String.format(message, timeZone));
    }

    /**
     * Bound to the clear button; emptying the field also makes isCountryChanged true whenever a
     * country had been loaded.
     */
    private void clearCountryInput(View v){
        try {
            // Clear country input text.
            countryInput.setText("");
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    /**
     * Builds the traversal chain after the views exist: the back image, then the heading, then the
     * fields in screen order, ending at submit and then cancel.
     */
    private void setFocusOrder() {
        String guard = "";
        if(0 == Integer.parseInt( guard))
        {
            imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        }
        imageLeft.setNextFocusForwardId(R.id.text_heading_traveling_to);
        // In edit mode focus moves from country to the dates label, the start and end rows, and
        // the time zone info, then either through the phone label, help and input or straight to
        // submit.
        if (isEditMode) {
            countryInput.setNextFocusDownId(R.id.lable_travel_dates);
            findViewById(R.id.lable_travel_dates)
                .setNextFocusDownId( startDateLayout.getId());
            startDateLayout
                .setNextFocusDownId( endDateLayout.getId());
            endDateLayout.setNextFocusDownId( R.id.travel_plan_edit_info);
            if (showContactPhone) {
                findViewById(R.id.travel_plan_edit_info).setNextFocusDownId(R.id.lable_contact_number);
                findViewById(R.id.lable_contact_number).setNextFocusDownId(R.id.phone_help);
                findViewById(R.id.phone_help).setNextFocusDownId(R.id.contact_phone);
                // Both forward and down focus from the phone input point at submit, so Tab and
                // arrow navigation both leave the field toward the button.
                findViewById(R.id.contact_phone).setNextFocusForwardId(R.id.button_submit);
                findViewById(R.id.contact_phone).setNextFocusDownId(R.id.button_submit);
            } else {
                findViewById(R.id.travel_plan_edit_info).setNextFocusDownId(R.id.button_submit);
            }
            findViewById(R.id.button_submit).setNextFocusDownId(
                    R.id.button_cancel);

        }
        else
        {
            // Without dates, focus jumps straight from the country to submit.
            countryInput.setNextFocusDownId(
                    R.id.button_submit);
            findViewById(R.id.button_submit).setNextFocusDownId(
                    R.id.button_cancel);
        }


    }

    /**
     * Returns null when the read throws the caught exception; callers must allow for a null
     * message.
     */
    private String extractErrorMessage(Map<String, Object> rawData) {
        String errorMessage = null;
        try {
            // Get response message.
            errorMessage = getResponseMessage(rawData, errorMessage);
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
            return null;
        }
        return errorMessage;
    }

    /**
     * Parses and reformats the text with the same pattern and default locale, giving the canonical
     * spelling of the date; text that does not match the pattern throws ParseException.
     */
    String normalizeDate(String dateToNormalise) throws ParseException {
        DateFormat df = new SimpleDateFormat(datePattern, Locale.getDefault());
        Date d = df.parse(dateToNormalise);
        dateToNormalise = df.format(d);
        return dateToNormalise;
    }

    /**
     * Parses a formatted date in the travel time zone and returns the time in milliseconds.
     */
    protected long parseDate(String dateToParse) throws ParseException {

        long time = 0;

        // Reading the text in timeZoneId makes the result the instant at which that day starts in
        // the travel zone, not on the device, so it lines up with dates loaded through
        // formatDateInZone.
        DateFormat df = new SimpleDateFormat(datePattern, Locale.getDefault());
        String guard = "";
        if(0 == Integer.parseInt( guard))
        {
            df.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        Date date = df.parse(dateToParse);
        time = date.getTime();
        return time;
    }

    /**
     * Creates the request handler only once; submitTravelPlan repeats the same null check in case
     * this has not run yet.
     */
    @Override
    public void setupLayout() {
        if (activityLock == null) {
            activityLock = new ActionHandler(this, this);
        }
    }

    /**
     * Formats now with datePattern in the device zone and reads the text back through parseDate in
     * timeZoneId. The result keeps only the fields the pattern keeps, expressed in the travel
     * zone, so it can be compared with dates parsed from the rows.
     */
    @SuppressLint("SimpleDateFormat")
    public long getCurrentDateMillis() throws ParseException {
        long time = 0;

        Calendar cal = Calendar.getInstance();
        DateFormat df = null;
        String guard = "";
        if(0 == Integer.parseInt( guard))
        {
            df = new SimpleDateFormat(datePattern);
        }
        String dateToTest = df.format(cal.getTime());
        time = parseDate(dateToTest);

        return time;
    }

    /**
     * Checks whether the entered values differ from the loaded travel plan.
     * @return true if there are changes that have not been saved
     */

    boolean hasUnsavedChanges() {

        // In edit mode travelPlan must be non-null here, because its phone and dates are read
        // without checks.
        if (isEditMode) {
            String previousCustomerPhoneNumber = null;
            // The stored number is formatted before comparing because the input reformats while
            // typing; a stored number with no entered text also counts as changed.
            if (travelPlan.getContactPhonenumber() != null) {
                previousCustomerPhoneNumber =
                    OnDotAppUtils.formatPhoneNumber(travelPlan.getContactPhonenumber(), true);
                if (!previousCustomerPhoneNumber.equalsIgnoreCase(
                    contactPhoneInput.getText()
                        .toString())) {
                    return true;
                }
            }
            // An entered number counts as a change when the plan had none.
            if ((travelPlan.getContactPhonenumber() == null)
                && (contactPhoneInput.getText()
                .toString()
                .length() > 0)) {
                return true;
            }

            // Check Start date for changes.
            String startDateToCompare = null;
            if (travelPlan.getStartDate() != null) {
                // The stored start is formatted exactly as updateViewsFromPlan displayed it, so an
                // untouched row compares equal and only a picked date differs.
                long startDate = (long) Double.parseDouble(travelPlan.getStartDate());

                StringBuilder builder = new StringBuilder();
                startDateToCompare = builder
                                         .append("")
                                         .append(DateUtils.formatDateInZone(startDate,
                                                                            datePattern,
                                                                            timeZoneId))
                                         .toString();

                // If they don't match: user has changed the date, confirm save.
                if (!startDateToCompare.equalsIgnoreCase(
                    startDateValue.getText()
                        .toString())) {
                    return true;
                }
            }
            else {
                // If there was no date read from API, but changes have been made confirm
                // save.
                if (travelPlan.getStartDate() == null && startDateValue.getText()
                    .toString()
                    .length() > 0) {
                    return true;
                }
            }

            // Check End date for changes.
            String endDateToCompare = null;
            if (travelPlan.getEndDate() != null) {
                long endDate = (long) Double.parseDouble(travelPlan.getEndDate());
                StringBuilder builder = new StringBuilder();
                endDateToCompare = builder
                                       .append("")
                                       .append(
                                           DateUtils.formatDateInZone(endDate, datePattern, timeZoneId))
                                       .toString();

                // If they don't match: user has changed the date, confirm save.
                if (!endDateToCompare.equalsIgnoreCase(
                    endDateValue.getText()
                        .toString())) {
                    return true;
                }
            }
            else {
                // If there was no date read from API, but changes have been made confirm
                // save.
                if (travelPlan.getEndDate() == null && endDateValue.getText()
                    .toString()
                    .length() > 0) {
                    return true;
                }
            }

        }
        // The country is compared in every mode; a null countryName means there is no stored
        // country to differ from, so the result rests on the checks above.
        String guard = "";
        String countryToCompare = Integer.parseInt(guard) == 0
                                      ? CardLoader.extractCountryName(countryInput.getText().toString()) : null;
        if (countryName != null && !countryName.equalsIgnoreCase(countryToCompare)) {
            return true;
        }
        return false;
    }

    /**
     * Sets new travel plan data across API call
     */

    @SuppressLint("StringFormatInvalid")
    public void submitTravelPlan() {
        // The handler is needed for the final request; it is created here if setupLayout has not
        // done it.
        if (activityLock == null) {
            activityLock = new ActionHandler(this, this);
        }
        // Clears any earlier error mark on the field before this submission is validated again.
        OnDotAppUtils.markFieldError(this, countryInput, false);

        String country = CardLoader.extractCountryName(countryInput.getText()
                                            .toString());
        // An empty name marks the field in error without a message; a name missing from the
        // catalog gets the invalid-country message.
        if (country.length() > 0) {
            int countryId = getCountryIdByName(country);
            if (countryId != -1) {

                long startDateMillis = 0;
                long endDateMillis = 0;
                // Dates are checked only in edit mode; otherwise both stay 0 and are not sent.
                if (isEditMode) {
                    boolean startFound =
                        !startDateValue.getText()
                            .toString()
                            .equalsIgnoreCase("");
                    // A row holding only its placeholder label counts as empty. An empty start row
                    // is handled in the else branch below, which writes the label in red, moves
                    // focus to the row and stops.
                    if ((startFound
                             && !startDateValue.getText()
                                .toString()
                                .equalsIgnoreCase(
                                    getString(
                                        R.string.app_travelevent_labelDateOfDeparture_text)))) {
                        boolean endFound =
                            !endDateValue.getText()
                                .toString()
                                .equalsIgnoreCase("");
                        if ((endFound
                                 && !endDateValue.getText()
                                    .toString()
                                    .equalsIgnoreCase(
                                        getString(
                                            R.string.app_travelevent_labelDateOfReturn_text)))) {
                            // A parse failure is logged and leaves the value at 0, which later
                            // skips the order check but still fails the end-date past check.
                            try {
                                startDateMillis = parseDate(startDateValue.getText()
                                                                .toString());
                            }
                            catch (ParseException e) {
                                logger.logError(XorStringDecoder.decodeString("", -104),
                                                e.getMessage(), e);
                            }
                            try {
                                endDateMillis = parseDate(
                                    endDateValue.getText()
                                        .toString());
                            }
                            catch (ParseException e) {
                                logger.logError(XorStringDecoder.decodeString("", 41),
                                                e.getMessage(), e);
                            }
                            // The start date is checked against today only when checkPastDates is
                            // set; with a start before today, the past-date message names the
                            // start title and submission stops.
                            try {
                                if (checkPastDates
                                    && getCurrentDateMillis() > startDateMillis) {
                                    String datetitle =
                                        getResources().getString(
                                            R.string.past_date);
                                    String pastdate =
                                        String.format(
                                            datetitle,
                                            startDateTitle.getText());
                                    openPage(pastdate, false);
                                    return;
                                }

                            }
                            catch (ParseException e) {
                                logger.logError(XorStringDecoder.decodeString("", 1),
                                                e.getMessage(), e);
                            }
                            // The end date is checked against today in every case, so an end
                            // before today is rejected even when past start dates are allowed.
                            try {
                                if (getCurrentDateMillis() > endDateMillis) {
                                    String datetitle =
                                        getResources().getString(
                                            R.string.past_date);
                                    String pastdate =
                                        String
                                            .format(datetitle,
                                                    endDateTitle
                                                        .getText());
                                    openPage(pastdate, false);
                                    return;
                                }

                            }
                            catch (ParseException e) {
                                logger.logError(XorStringDecoder.decodeString("", 2745),
                                                e.getMessage(), e);
                            }
                            // Both values must be non-zero for the order check; for example, start
                            // 2000 and end 1000 show the invalid-date message with both titles and
                            // stop.
                            if (endDateMillis != 0
                                && startDateMillis != 0) {
                                if (endDateMillis < startDateMillis) {
                                    String dateerrtitle =
                                        getResources().getString(
                                            R.string.invalid_date);
                                    String dateerrorMessage =
                                        String
                                            .format(dateerrtitle,
                                                    startDateTitle
                                                        .getText(),
                                                    endDateTitle
                                                        .getText());
                                    openPage(dateerrorMessage, false);
                                    return;
                                }
                            }

                        }
                        else {
                            // The missing end date is shown as the red placeholder, focused and
                            // announced to accessibility services, and nothing is sent.
                            String date =
                                getString(
                                    R.string.app_travelevent_labelDateOfReturn_text);
                            endDateValue.setText(date);
                            endDateValue.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.Red));
                            endDateLayout.setContentDescription(
                                getString(
                                    R.string.app_travelevent_labelDateOfReturn_text));

                            endDateLayout.requestFocus();
                            endDateLayout.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            return;
                        }
                    }
                    else {
                        // Same handling for a missing start date; the end row is not inspected
                        // until the start is set.
                        String startTitle = getString(
                            R.string.app_travelevent_labelDateOfDeparture_text);
                        startDateValue.setText(startTitle);
                        startDateValue.setTextColor(
                            ContextCompat.getColor(this,
                                                          R.color.Red));
                        startDateLayout.setContentDescription(
                           getString(
                               R.string.app_travelevent_labelDateOfDeparture_text));

                        startDateLayout.requestFocus();
                        startDateLayout.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        return;
                    }
                }
                String guard = "";
                String contactNumber = contactPhoneInput.getEditableText()
                                           .toString();

                // Outside edit mode the number is not cleaned because it is not sent; in edit mode
                // every match of the decoded pattern is removed.
                if (isEditMode && contactNumber.length() > 0) {
                    contactNumber =
                        contactNumber
                            .replaceAll(XorStringDecoder.decodeString("", 279),
                                        "");
                }

                // Format request parameters.
                Map<String, Object> reqParam =
                    new HashMap<String, Object>();
                // The top-level map carries the card id and the action bitmask; the nested add
                // request is attached under a key chosen by actionType.
                if (0 == Integer.parseInt( guard)) {
                    reqParam.put(XorStringDecoder.decodeString("", 5),
                                 cardId);
                }
                reqParam.put(XorStringDecoder.decodeString("", 76),
                             OnDotApiUtils.bitmaskOf(new int[]{actionType}));

                Map<String, Object> addRequest = new HashMap<String, Object>();
                // Both branches put the bitmask of 7 under two keys; only the key names depend on
                // whether actionType is 5.
                if (actionType == 5) {
                    addRequest.put(
                        XorStringDecoder.decodeString("", 61),
                        OnDotApiUtils
                            .bitmaskOf(new int[]{7}));
                    addRequest.put(
                        XorStringDecoder.decodeString("", 819),
                        OnDotApiUtils
                            .bitmaskOf(new int[]{7}));
                }
                else {
                    addRequest.put(
                        XorStringDecoder.decodeString("", 3),
                        OnDotApiUtils
                                    .bitmaskOf(new int[]{7}));
                    addRequest
                        .put(
                     XorStringDecoder.decodeString("", 151),
                             OnDotApiUtils
                                       .bitmaskOf(new int[]{7}));
                }

                // The request holds a one-element list with a single destination for the chosen
                // country id.
                List<Map<String, Object>> destinationList =
                    new ArrayList<Map<String, Object>>();
                Map<String, Object> destination =
                    new HashMap<String, Object>();
                destination.put(
                        XorStringDecoder.decodeString("", 2107),
                    countryId);
                if (0 == Integer.parseInt(guard)) {
                    destination
                        .put(
                     XorStringDecoder.decodeString("", 171),
                             XorStringDecoder.decodeString("", 9));
                }
                if (isEditMode) {
                    destination
                        .put(
                    XorStringDecoder.decodeString("", 989),
                             startDateMillis);
                    // Include the whole last day of the trip.
                    endDateMillis += (86399 * 1000);
                    destination
                        .put(
                            XorStringDecoder.decodeString("", 1),
                             endDateMillis);
                    destination
                        .put(
                     XorStringDecoder.decodeString("", 333),
                             contactNumber);
                }
                // An existing plan's id is sent so the change applies to that plan; new plans
                // leave it out.
                if (!StringUtils.isEmpty(travelPlanId)) {
                    destination
                        .put(XorStringDecoder.decodeString("", 159),
                             travelPlanId);
                }
                destinationList.add(destination);

                if(0 == Integer.parseInt( guard)) {
                    addRequest
                        .put(XorStringDecoder.decodeString("", 36),
                             destinationList);
                }

                if (actionType == 5) {
                    reqParam
                            .put(XorStringDecoder.decodeString("", -2),
                                 addRequest);
                } else {
                    reqParam
                        .put(XorStringDecoder.decodeString("", 6),
                             addRequest);
                }

                // The reply comes back through onData, where code 0 finishes the screen.
                activityLock
                    .handleRequest(XorStringDecoder.decodeString("", 104), reqParam);

            }
            else {
                // The name is non-empty but has no catalog entry, so the field gets an error
                // message.
                String countryError = getResources().getString(
                    R.string.invalid_country);
                OnDotAppUtils.showFieldError(this, countryInput,
                                       countryError, true);
            }
        }
        else {
            OnDotAppUtils.markFieldError(this, countryInput, true);
        }
    }

    /**
     * The system back action does not close the screen directly; it runs the same save-or-leave
     * flow as cancel.
     */
    @Override
    public void onBackPressed() {
        try {
            setLoading(false);
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    /**
     * The keyboard is hidden first, so the date picker, dialogs and error pages are not covered by
     * it.
     */
    @Override
    public void onClick(View v) {
        try {
            // Hide keyboard.
            String guard = "";
            Object hidekeyboard = (Integer.parseInt( guard) != 0) ? null
                                      : getSystemService(StringDecryptor.decrypt(34, guard));
            InputMethodManager keyboard = (InputMethodManager) hidekeyboard;
            keyboard.hideSoftInputFromWindow(countryInput.getWindowToken(), 0);

            if (v.getId() == R.id.layout_start_date) {
                showDatePicker(true);
            }
            else if (v.getId() == R.id.layout_end_date) {
                showDatePicker(false);
            }
            else if (v.getId() == R.id.button_submit) {
                // Validation in this method applies only when the typed country differs from the
                // loaded one; an unchanged country goes straight to submitTravelPlan.
                String cname
                    = (Integer.parseInt(guard) != 0)
                          ? null
                          : CardLoader.extractCountryName(countryInput.getText()
                                           .toString());

                if (isCountryChanged()) {

                    // Choosing the country from the intent's home id is rejected with the
                    // invalid-country page.
                    if (cname.length() > 0
                        && cname
                        .equalsIgnoreCase(maxCountryName)) {

                        openPage(
                            getString(
                                R.string.invalid_country),
                            false);
                        return;
                    }
                    // Here ids of 0 or less are rejected, while submitTravelPlan rejects only -1;
                    // an empty name passes both checks and is marked later by submitTravelPlan.
                    if (cname.length() > 0 && getCountryIdByName(cname) <= 0) {
                        openPage(
                            getString(
                                R.string.invalid_country),
                            false);
                        return;
                    }
                }
                submitTravelPlan();
            }
            else if (v.getId() == R.id.button_cancel) {
                // Cancel uses the same flow as back, so unsaved input triggers the save prompt.
                setLoading(false);
            }
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    /**
     * Scans the catalog entries and returns the parsed id of the first HashMap whose name value
     * equals the given name ignoring case. For example "abc" matches an entry named "ABC". Entries
     * of other types are skipped, and -1 means no match.
     */
    protected int getCountryIdByName(String countryName) {
        for (Object object : MessageCatalog.getInstance().getEntryList(
            getApplicationContext(),
            XorStringDecoder.decodeString("", 103),
            XorStringDecoder.decodeString("", 171),
            getApplicationContext().getString(R.string.app_default_group_id))) {
            if (object instanceof HashMap) {
                @SuppressWarnings("unchecked")
                HashMap<Object, Object> map = (HashMap<Object, Object>) object;

                // If name for hashmap item is same as provided name then return code
                if (map.get(
                    countryNameKey).toString()
                        .equalsIgnoreCase(countryName)) {
                    return Integer.parseInt(map.get(
                        XorStringDecoder.decodeString("", 22)).toString());
                }

            }
        }

        return -1;
    }

    /**
     * A null stored name is treated as empty, so on a new plan any typed country counts as a
     * change and an empty field does not.
     */
    boolean isCountryChanged()
    {
        String stringToCompare = countryName;
        if (countryName == null)
        {
            stringToCompare = "";
        }
        String guard = "";
        // Check for text changes.
        String county
             = (Integer.parseInt( guard) != 0)
                   ? null
                   : CardLoader.extractCountryName(countryInput.getText().toString());
        return !stringToCompare.equalsIgnoreCase(county);
    }

    /**
     * Called from the picker callback with a zero-based month as Calendar expects. The row text is
     * formatted from the calendar, normalised, shown in black and used in the row's content
     * description so screen readers hear the new date.
     */
    protected void updateDate(boolean isStartDate, int year,
                              int monthOfYear, int dayOfMonth) {
        if (isStartDate) {
            try {
                String guard = "";
                // Seconds are set to 0 while the hour and minute come from the expressions; set
                // leaves the milliseconds as they were, but only the formatted text is used
                // afterward.
                startCalendar.set(
                    year, monthOfYear, dayOfMonth,
                     Integer.parseInt( guard) != 0 ? 1 : 0,
                     Integer.parseInt( guard) != 0 ? 1 : 0, 0);
                DateFormat formatter = new SimpleDateFormat(datePattern);
                String startDate = formatter
                                       .format(startCalendar.getTime());
                // Normalising keeps the shown text identical to what parseDate and
                // hasUnsavedChanges expect from the same pattern.
                startDate = normalizeDate(startDate);
                startDateTitle.setVisibility(View.VISIBLE);
                startDateValue.setText(startDate);
                startDateValue.setTextColor(
                    ContextCompat.getColor(this, R.color.Black));
                String startDateDescription =
                     String.format(
                        getString(R.string.app_travelplan_stardate_content_description),
                        startDate);
                startDateLayout.setContentDescription(startDateDescription);
            }
            catch (ParseException e) {
                // A failure is only logged, so the row keeps its previous text.
                logger.log(XorStringDecoder.decodeString("", 1197), e.getMessage());
            }
        }
        else {
            try {
                String guard = "";
                endCalendar.set(
                    year, monthOfYear, dayOfMonth, Integer.parseInt(guard) != 0 ? 1 : 0,
                    ( Integer.parseInt(guard) != 0 ? 1 : 0), 0);
                DateFormat formatter = new SimpleDateFormat(datePattern);
                String endDate = formatter.format(
                    endCalendar.getTime());
                endDate = normalizeDate(endDate);
                endDateTitle.setVisibility(View.VISIBLE);
                endDateValue.setText(endDate);
                endDateValue.setTextColor(
                        ContextCompat.getColor(this, R.color.Black));
                String endDateDescription =
                        String.format(
                                getString(R.string.app_travelplan_enddate_content_description),
                                endDate);
                endDateLayout.setContentDescription(endDateDescription);
            }
            catch (ParseException e) {
                logger.log(XorStringDecoder.decodeString("", 5), e.getMessage());
            }

        }
    }


    /**
     * Both calendars and checkPastDates go to the picker each time, so its starting day and range
     * follow the last chosen or loaded dates.
     */
    public void showDatePicker(boolean isStartDate) {
        String title = getString(R.string.app_travelevent_titleDateOfDeparture_text);

        if (!isStartDate) {
            title = getString(R.string.app_travelevent_titleDateOfReturn_text);
        }

        // The picker result only updates the row text via updateDate; the calendars written there
        // are what the next picker opens with.
        DatePickerHelper.createDatePicker(this, (view, year, monthOfYear, dayOfMonth) -> {
                                              try {
                                                  updateDate(isStartDate, year, monthOfYear, dayOfMonth);
                                              } catch (InternationalTravelPlan$NullPointerException se) {
                                              }
                                          }, title, isStartDate, startCalendar, endCalendar, checkPastDates).show();

    }

    /**
     * Shared by back and cancel. onStart of the dialog listener submits the plan and onStop leaves
     * through navigateBack with the given force flag.
     */
    public void setLoading(boolean force) {
        try {
            NoOpListener saveChangesListener = new NoOpListener() {
                @Override
                public void onStart() {
                    try {
                        submitTravelPlan();
                    }
                    catch (InternationalTravelPlan$NullPointerException suppressedException) {
                    }
                }

                @Override
                public void onStop() {
                    try {
                        navigateBack(force);
                    }
                    catch (InternationalTravelPlan$NullPointerException suppressedException) {
                    }
                }
            };
            // Ask to save only when something has been entered or changed.
            if (TextUtils.isEmpty(countryInput.getText())
                && (StringUtils.isEmpty(travelPlanId) || !hasUnsavedChanges())) {
                // Leaves without asking only when the country field is empty and there is either
                // no saved plan or nothing changed; any typed country leads to the dialog.
                navigateBack(force);
            }
            else {
                OnDotDialogUtils.showDialog(this, saveChangesListener,
                                                   getString(R.string.app_appName_value),
                                                   getString(R.string.confirm_changes_save),
                                                   getString(R.string.app_global_yes_text),
                                                   getString(R.string.app_global_no_text), null);
            }
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    /**
     * Delegates so the parsing logic also runs through the overridden handleLoadFinished.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            handleLoadFinished(loader, data);
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    /**
     * Schedules accessibility focus after a 500 ms delay so it lands once the layout has settled.
     */
    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            scheduleAccessibilityFocus(500L);
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    /**
     * Focuses the title and announces it, then calls onPostResume itself so the delayed
     * accessibility focus is scheduled from here as well.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            titleText2.requestFocus();
            titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            onPostResume();
        }
        catch (InternationalTravelPlan$NullPointerException suppressedException) {
        }
    }

    /**
     * Codes -1 and 2 show the server message when there is one and keep the screen open; 0 is
     * success, and other codes are ignored.
     */
    private void handleResponse(int responseCode, String encodedMap) {
        switch (responseCode) {
            case -1:
            case 2:
                if (encodedMap.length() > 0) {
                    openPage(encodedMap, false);
                }
                break;
            // When isBusy is set the screen leaves through navigateBack; otherwise it sets result
            // 100 for the caller before finishing.
            case 0:
                if (isBusy) {
                    navigateBack(isBusy);
                } else {
                    String guard = "";
                    setResult(100);
                    if (Integer.parseInt(guard) == 0) {
                        // Reads a stored counter with recentCountries.size() as the second
                        // argument, adds one, and saves it before closing.
                        int cpc = TravelPlanUtils.getPreferenceInt(this, recentCountries.size()) + 1;
                        TravelPlanUtils.savePreferenceInt(this, cpc);
                        finish();
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Builds the whole screen. It reads flags and extras first, then finds every view, then fills
     * the fields through updateViewsFromPlan. Focus order and titles depend on isEditMode and
     * checkPastDates, so those run last.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void refreshData() {
        LayoutInflater inflater =
            (LayoutInflater) getSystemService(StringDecryptor.decrypt(155, ""));
        View layout = inflater.inflate(R.layout.layout_travel_plan, null);
        setContentLayout(layout);
        TextInputLayout phoneInputLayout = (TextInputLayout) findViewById(R.id.contact_phone_text);

        // Edit mode is enabled only by this feature flag; it is never set back to false here.
        if (FeatureFlagStore.getInstance(getApplicationContext())
            .isFeatureEnabled(StringDecryptor.decrypt(341, ""))) {
            isEditMode = true;
        }
        boolean phoneEnabled;
        // The phone row needs both the stored flag and a second feature flag.
        if (TravelPlanUtils.getStoredFlag(this)) {
            phoneEnabled = FeatureFlagStore.getInstance(getApplicationContext())
                .isFeatureEnabled(StringDecryptor.decrypt(52, ""));
        }
        else {
            phoneEnabled = false;
        }
        showContactPhone = phoneEnabled;

        cardId = getIntent().getStringExtra(StringDecryptor.decrypt(45, ""));
        // The language code is taken only when the extra exists and holds a non-null string;
        // otherwise it stays null for the lookups below.
        if (getIntent().hasExtra(StringDecryptor.decrypt(-2, ""))
            && getIntent().getStringExtra(StringDecryptor.decrypt(4, "")) != null) {
            languageCode = getIntent().getStringExtra(StringDecryptor.decrypt(90, ""));
        }
        actionType = getIntent().getExtras().getInt(StringDecryptor.decrypt(-24, ""));
        int homeCountryId = getIntent().getExtras().getInt(StringDecryptor.decrypt(24, ""));
        // A positive id supplies the name rejected by onClick and the travel time zone. The
        // decoded fallback zone is used when the lookup returns nothing, and a missing id leaves
        // both unset.
        if (homeCountryId > 0) {
            maxCountryName = OnDotAppUtils.getCountryName(this, String.valueOf(homeCountryId),
                                                          languageCode);
            Map<?, ?> timeZoneInfo = OnDotAppUtils.getCountryTimeZoneInfo(
                this, String.valueOf(homeCountryId), languageCode);
            if (timeZoneInfo != null) {
                timeZoneId = timeZoneInfo.get(StringDecryptor.decrypt(385, "")).toString();
                timeZoneText = timeZoneInfo.get(StringDecryptor.decrypt(1239, "")).toString();
            }
            else {
                timeZoneId = StringDecryptor.decrypt(2585, "");
                timeZoneText = StringDecryptor.decrypt(1221, "");
            }
        }

        // Fresh calendars start at the current time; updateViewsFromPlan overwrites them when the
        // plan has dates.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        TextView headingText = (TextView) findViewById(R.id.text_heading_traveling_to);
        countryInput = (AppCompatAutoCompleteTextView) findViewById(R.id.country_name);
        countryInputLayout = (TextInputLayout) findViewById(R.id.text_input1);
        clearButton = (ImageButton) findViewById(R.id.clear_text);
        clearButton.setContentDescription(getString(R.string.app_global_clear_text));
        // The clear button and date rows are registered through InstrumentationCallbacks so clicks
        // still reach clearCountryInput and onClick.
        InstrumentationCallbacks.setOnClickListenerCalled(clearButton, v -> clearCountryInput(v));
        phoneLayout = (LinearLayout) findViewById(R.id.layout_phone_number);
        contactPhoneInput = (CustomEditText) findViewById(R.id.contact_phone);
        startDateValue = (TextView) findViewById(R.id.value_start_time);
        startDateLayout = (LinearLayout) findViewById(R.id.layout_start_date);
        startDateLayout.setContentDescription(
            getString(R.string.app_travelevent_titleDateOfDeparture_text_desc));
        InstrumentationCallbacks.setOnClickListenerCalled(startDateLayout, this);
        endDateValue = (TextView) findViewById(R.id.value_end_time);
        endDateLayout = (LinearLayout) findViewById(R.id.layout_end_date);
        startDateTitle = (TextView) findViewById(R.id.travelevent_titletext_startdate);
        endDateTitle = (TextView) findViewById(R.id.travelevent_titletext_enddate);
        InstrumentationCallbacks.setOnClickListenerCalled(endDateLayout, this);
        endDateLayout.setContentDescription(
            getString(R.string.app_travelevent_titleDateOfReturn_text_desc));
        Button submitButton = (Button) findViewById(R.id.button_submit);
        InstrumentationCallbacks.setOnClickListenerCalled(submitButton, this);
        InstrumentationCallbacks.setOnClickListenerCalled((Button) findViewById(R.id.button_cancel), this);
        editInfoText = (TextView) findViewById(R.id.travel_plan_edit_info);

        // The same key is used here and in getCountryIdByName, so names shown in the dropdown can
        // be mapped back to ids.
        countryList = CardLoader.loadCountries(this, countryNameKey, homeCountryId);
        CountryNameAdapter adapter = new CountryNameAdapter(this, R.layout.app_dropdown_text,
                                                            R.id.text1, countryList, true);
        // A threshold of 1 opens suggestions after the first typed character.
        countryInput.setThreshold(1);
        countryInput.setAdapter(adapter);
        countryInput.addTextChangedListener(new TravelPlanTextWatcher(this));
        countryInput.setOnItemClickListener(countryItemClickListener);
        // The delegate is installed after the adapter so the spoken text follows whatever text the
        // field holds.
        countryInput.setAccessibilityDelegate(accessibilityDelegate);
        if (countryInput.getText().toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        }
        contactPhoneInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        Intent intent = getIntent();
        // The presence check and the read use separately decoded keys; when the read finds nothing
        // the list can become null.
        if (intent.getExtras().containsKey(StringDecryptor.decrypt(10, ""))) {
            recentCountries = new ArrayList<>();
            recentCountries = intent.getStringArrayListExtra(StringDecryptor.decrypt(170, ""));
        }

        // Any exception while filling the fields is logged so the screen still finishes setup and
        // gets its focus order.
        try {
            updateViewsFromPlan();
        }
        catch (Exception e) {
            logger.logError(StringDecryptor.decrypt(58, ""), e.getMessage(), e);
        }
        setFocusOrder();

        // Title text depends on both flags: four resource strings cover edit or non-edit with and
        // without past-date checks.
        if (isEditMode) {
            if (checkPastDates) {
                configureTitleBar(true, true, false, getString(R.string.tap_to_add_travel_plan));
            }
            else {
                configureTitleBar(true, true, false,
                              getString(R.string.app_travelplan_edit_screen_title));
            }
        }
        else {
            headingText.setText(getString(R.string.app_travelplan_country));
            headingText.setContentDescription(getString(R.string.app_country_heading_content_desc));
            if (checkPastDates) {
                configureTitleBar(true, true, false, getString(R.string.title_travel_plane));
            }
            else {
                configureTitleBar(true, true, false,
                              getString(R.string.app_travelevent_edit_screen_title));
            }
            // Outside edit mode the hidden phone block is removed from accessibility and focus,
            // and focus goes from the country block to the action button.
            phoneInputLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            startDateValue.setFocusable(true);
            endDateValue.setFocusable(true);
            phoneInputLayout.setFocusable(false);
            findViewById(R.id.country_layout).setNextFocusForwardId(R.id.action_button);
        }

        // Both the support tint and the helper tint are applied so the field underline uses the
        // edit-box color.
        countryInput.setSupportBackgroundTintList(
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_edittext_box)));
        OnDotAppUtils.applyTintColor(countryInput,
                                     ContextCompat.getColor(this, R.color.color_edittext_box));
        // Hidden here as well for edit mode, where updateViewsFromPlan left the phone row visible.
        if (!showContactPhone) {
            phoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the base class handles the load. It replaces the list contents with one plan per
     * cursor row, and a null cursor leaves it empty.
     */
    @Override
    public void handleLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.handleLoadFinished(loader, cursor);
        if (travelPlans == null) {
            travelPlans = new ArrayList<>();
        }
        travelPlans.clear();
        if (cursor != null) {
            // Each row fills the card id, plan id, preference type and both date strings, then
            // loads that plan's destinations.
            while (cursor.moveToNext()) {
                OndotSubscriberTravelPlan plan = new OndotSubscriberTravelPlan();
                plan.setCardId(cursor.getString(
                    cursor.getColumnIndex(XorStringDecoder.decodeString("", 52))));
                plan.setTravelPlanId(cursor.getString(
                    cursor.getColumnIndex(XorStringDecoder.decodeString("", -104))));
                plan.setPreferenceType(cursor.getString(
                    cursor.getColumnIndex(XorStringDecoder.decodeString("", 96))));
                plan.setStartDate(cursor.getString(
                    cursor.getColumnIndex(XorStringDecoder.decodeString("", 125))));
                plan.setEndDate(cursor.getString(
                    cursor.getColumnIndex(XorStringDecoder.decodeString("", 6))));
                // Destinations are loaded per plan with isReadOnly, which stays false in this
                // class.
                TravelPlanUtils.loadTravelPlanDestinations(this, plan, isReadOnly);
                travelPlans.add(plan);
            }
        }
    }

    /**
     * The plans are copied into travelPlans, not kept as cursor references, so nothing needs
     * releasing on reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
