/*
 * Lets the user switch a do-not-disturb window on or off, pick its start and end times and a time
 * zone, and send that choice through an ActionHandler. Saved settings arrive through loader 0, a
 * CursorLoader on the subscriber provider's DND URI; handleLoadFinished copies the last row into
 * fields, and loadSavedSettings turns them into the toggle state, the spinner selection and the
 * hour and minute fields. The time picker listeners and loadSavedSettings write the same four hour
 * and minute fields that the label methods and submitDndSettings read. The view fields are
 * assigned only in refreshData, so the label, loading and submit methods depend on it having run
 * first.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.ActionHandler;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TimePickerFactory;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DonotDisturbActivity extends BaseActivity2 implements View.OnClickListener
{
    /**
     * Column names passed to the CursorLoader; the static block at the end of the class fills them
     * once, and they stay null if building them throws.
     */
    static final String[] projectionColumns;

    /**
     * Hours are kept in 24-hour form as given by Calendar and the pickers; refreshData's defaults,
     * the pickers and loadSavedSettings write these fields, and the label and submit methods read
     * them.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    TextView startTimeView;
    TextView endTimeView;
    TextView descriptionView;
    TextView toggleDescriptionView;
    TextView titleView;
    LinearLayout timeContainer;
    LinearLayout timeZoneContainer;
    LinearLayout titleLayout;
    CustomSpinner timeZoneSpinner;
    ToggleButton toggleButton;
    /**
     * Values from the most recent cursor row. They keep -1 or null when no row has been read, and
     * then loadSavedSettings skips the times and turns the toggle off.
     */
    private long cursorId = -1L;
    private long cursorTimestamp = -1L;
    private String cursorDetail;
    private String cursorName;
    private String statusText;

    /**
     * Time zone entries in spinner order. TimeZoneSelectedListener and submitDndSettings index
     * this list by spinner position, so it must match the adapter built in populateTimeZones.
     */
    ArrayList<TimeZoneEntry> timeZones = new ArrayList<>();

    /**
     * Stores the picked start time and redraws its label; submitDndSettings later sends these
     * stored values.
     */
    private TimePickerDialog.OnTimeSetListener startTimeListener = new TimePickerDialog.OnTimeSetListener()
    {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            startHour   = hourOfDay;
            startMinute = minute;
            updateStartTimeText();
        }
    };

    /**
     * Same as the start listener, but for the end fields and label.
     */
    private TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener()
    {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            endHour     = hourOfDay;
            endMinute   = minute;
            updateEndTimeText();
        }
    };

    /**
     * Pairs a zone id, which is sent and matched against saved settings, with the name shown in
     * the spinner. toString returns that name because ArrayAdapter displays each item's toString.
     */
    class TimeZoneEntry
    {
        String zoneId;
        String displayName;

        public TimeZoneEntry(String zoneId, String displayName)
        {
            this.zoneId = zoneId;
            this.displayName = displayName;
        }

        @Override
        public String toString()
        {
            return displayName;
        }
    }

    /**
     * Dispatches by view id. The two time rows open a picker seeded with the current hour and
     * minute, the time zone row opens the spinner's dropdown, and the action button submits.
     */
    @Override
    public void onClick(View v)
    {
        if(R.id.layout_from_time == v.getId()) {
            int hour = Integer.parseInt("") != 0 ? 1 : startHour;
            TimePickerFactory.createTimePickerDialog(
                    this,
                    Integer.parseInt("") != 0 ? null : startTimeListener,
                    hour,
                    startMinute,
                    false
            ).show();
        } else if(R.id.layout_to_time == v.getId())
        {
            int hour = Integer.parseInt("") != 0 ? 1 : endHour;
            TimePickerFactory.createTimePickerDialog(
                    this,
                    Integer.parseInt("") != 0 ? null : endTimeListener,
                    hour,
                    endMinute,
                    false
            ).show();
        } else if(v.getId() == R.id.layout_time_zone_inner)
        {
            timeZoneSpinner.performClick();
        } else if(v.getId() == R.id.action_button)
        {
            submitDndSettings();
        }
    }

    /**
     * Values of 10 or more come back as plain decimal text, so 25 gives "25". Smaller values are
     * written after the literal the builder receives first. Both the labels and the submitted
     * times use this.
     */
    private static String padTwoDigits(int value)
    {
        try {
            String raw = String.valueOf(value);
            if(value >= 10) {
                return raw;
            }
            StringBuilder builder = new StringBuilder();
            if(Integer.parseInt("") == 0) {
                builder.append("");
            }
            return builder.append(raw).toString();
        } catch (DecodeFailureException e) {
            return null;
        }
    }

    /**
     * Converts startHour to a 12-hour label. From 12 onward the suffix becomes the second
     * decrypted string and hours above 12 drop by 12, while hour 0 shows as 12. For example, 13:05
     * shows hour 1 with the second suffix, 00:30 shows 12 with the first, and 12:00 keeps 12 with
     * the second. The colour is reset first, which clears any red validation colour.
     */
    private void updateStartTimeText()
    {
        startTimeView.setTextColor(Integer.parseInt("") != 0 ? 1 : ContextCompat.getColor(this, R.color.color_app_text));
        int hour = Integer.parseInt("") != 0 ? 1 : startHour;
        String timeFormat = StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 0 : 231, "");
        if(hour >= 12)
        {
            timeFormat = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(513, "");
            if(hour > 12)
            {
                hour -= 12;
            }
        }
        if(hour == 0) {
            hour = 12;
        }
        startTimeView.setText(
            new StringBuilder()
                .append(padTwoDigits(hour)).append("")
                .append(padTwoDigits(startMinute)).append(" ")
                .append(timeFormat)
        );
    }

    /**
     * Applies the same 12-hour conversion as updateStartTimeText to endHour and endMinute, with
     * its own pair of decrypted suffixes.
     */
    private void updateEndTimeText()
    {
        endTimeView.setTextColor(Integer.parseInt("") != 0 ? 1 : ContextCompat.getColor(this, R.color.color_app_text));
        int hour = Integer.parseInt("") != 0 ? 1 : endHour;
        String timeFormat = StringDecryptor.decrypt(5, "");
        if(hour >= 12)
        {
            timeFormat = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(225, "");
            if(hour > 12)
            {
                hour -= 12;
            }
        }
        if(hour == 0) {
            hour = 12;
        }
        endTimeView.setText(
                new StringBuilder().append(padTwoDigits(hour)).append("")
                        .append(padTwoDigits(endMinute))
                    .append(" ")
                    .append(timeFormat)
        );
    }

    /**
     * Validates, builds and sends the request. With the toggle on, a start or end label that is
     * empty, or still equal to its pick prompt, is turned red and replaced by its hint, and the
     * send stops. With the toggle off no time is checked, and start, end and zone stay null.
     */
    private void submitDndSettings()
    {
        // Colours are reset first so that a field flagged red on an earlier attempt loses the flag
        // once it passes.
        startTimeView.setTextColor(Integer.parseInt("") != 0 ? 1 : ContextCompat.getColor(this, R.color.color_app_text));
        endTimeView.setTextColor(Integer.parseInt("") != 0 ? 1 : ContextCompat.getColor(this, R.color.color_app_text));
        // Both times must be picked before the settings can be sent
        if(toggleButton.isChecked())
        {
            if(TextUtils.isEmpty(startTimeView.getText().toString()) || (Integer.parseInt("") != 0 ? null : startTimeView.getText().toString()).equalsIgnoreCase((Integer.parseInt("") != 0 ? null : this).getString(R.string.app_dnd_pickStartTime_text))){
                startTimeView.setTextColor(Integer.parseInt("") != 0 ? 1 : ContextCompat.getColor(this, R.color.Red));
                startTimeView.setText(startTimeView.getHint().toString());
                return;
            }
            if(TextUtils.isEmpty(endTimeView.getText().toString()) || (Integer.parseInt("") != 0 ? null : endTimeView.getText().toString()).equalsIgnoreCase((Integer.parseInt("") != 0 ? null : this).getString(R.string.app_dnd_pickEndTime_text))){
                endTimeView.setTextColor(Integer.parseInt("") != 0 ? 1 : ContextCompat.getColor(this, R.color.Red));
                endTimeView.setText(endTimeView.getHint().toString());
                return;
            }
        }
        // Defaults for the off state are the first status string and a bitmask built from the
        // single value 2.
        String status = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(152, "");
        int[] params = new int[(Integer.parseInt("") != 0 ? null : 1)];
        params[0] = 2;
        String start = null;
        String end   = null;
        String tzId  = null;
        int bitMask  = Integer.parseInt("") != 0 ? 1 : OnDotApiUtils.bitmaskOf(params);

        // With the toggle on, the status string changes and the bitmask is built from 2 and 3.
        // Both times are formatted as hour digits followed by minute digits from the 24-hour
        // fields, so 21:07 starts with "21".
        if(toggleButton.isChecked()) {
            status = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(4, "");
            start = new StringBuilder()
                    .append(padTwoDigits(startHour))
                    .append("")
                    .append(padTwoDigits(startMinute)).toString();
            end = new StringBuilder()
                    .append(padTwoDigits(endHour))
                    .append("")
                    .append(padTwoDigits(endMinute)).toString();
            // A spinner with no selection reports -1. Index 0 is used then, which keeps the list
            // lookup in range as long as the list is not empty.
            int selectedIndex = 0;
            if(timeZoneSpinner.getSelectedItemPosition() != -1) {
                selectedIndex = timeZoneSpinner.getSelectedItemPosition();
            }

            tzId = Integer.parseInt("") != 0 ? null : timeZones.get(selectedIndex).zoneId;

            int[] params2 = new int[(Integer.parseInt("") != 0 ? null : 2)];
            params2[0] = 2;
            params2[1] = 3;
            bitMask = OnDotApiUtils.bitmaskOf(params2);
        }

        // The request nests three levels. The details map holds status, start, end and zone id; it
        // sits under one key of params3, and params3 sits beside the bitmask in the top-level
        // request.
        Map<String,Object> request = new HashMap<>();
        Map<String,Object> params3 = new HashMap<>();
        Map<String,Object> details = new HashMap<>();
        details.put(StringDecryptor.decrypt(225, ""), status);
        details.put(StringDecryptor.decrypt(-15, ""), start);
        details.put(StringDecryptor.decrypt(2021, ""), end);
        details.put(StringDecryptor.decrypt(-37, ""), tzId);
        params3.put(StringDecryptor.decrypt(5, ""), details);
        request.put(StringDecryptor.decrypt(2401, ""), bitMask);
        request.put(StringDecryptor.decrypt(1457, ""), params3);

        // The handler is created lazily both here and in setupLayout, whichever runs first.
        if(activityLock == null){
            activityLock = new ActionHandler(this, this);
        }

        activityLock.handleRequest(
                StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 33, ""),
                request
        );
    }

    /**
     * Builds one spoken label for the title row from the title, a separator, the description and
     * the toggle state, so a screen reader reads them together. toString is called on the toggle
     * description's content description, so that description must already be set. refreshData and
     * the toggle listener set it before calling this method.
     */
    private void updateContentDescription() {
        StringBuilder builder = new StringBuilder(100);
        builder.append(titleView.getText().toString()).append(StringDecryptor.decrypt(6, "")).append(descriptionView.getText().toString()).append(" ");
        builder.append(Integer.parseInt("") != 0 ? null : toggleDescriptionView.getContentDescription().toString());
        titleLayout.setContentDescription(builder);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int[] loaderIds = Integer.parseInt("") != 0 ? null : new int[1];
        loaderIds[0] = 0;
        (Integer.parseInt("") != 0 ? null : this).initLoaders(loaderIds);
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            // Asks the base class to move accessibility focus, with a 500L delay, once the screen
            // has resumed.
            super.scheduleAccessibilityFocus(500L);
        } catch (DecodeFailureException e) {}
    }

    @Override
    public void setupLayout()
    {
        if(activityLock == null){
            activityLock = new ActionHandler(this, this);
        }

        Map<String,Object> details = Integer.parseInt("") != 0 ? null : new HashMap<String,Object>();
        int[] params = Integer.parseInt("") != 0 ? null : new int[1];
        if(Integer.parseInt("") == 0) {
            params[0] = 2;
        }

        details.put(StringDecryptor.decrypt(15, ""), OnDotApiUtils.bitmaskOf(params));
        (Integer.parseInt("") != 0 ? null : activityLock).handleRequest(
            StringDecryptor.decrypt(3, ""),
            details
        );
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void refreshData()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 5, Integer.parseInt("") != 0 ? null : ""));
        View view = inflater.inflate(R.layout.layout_do_not_distrub, null);
        setPageView(view);
        int n = Integer.parseInt("") != 0 ? 1 : R.string.app_dnd_donotDisturbTitle_text;
        configureTitleBar(true, true, true, getString(n));
        titleText2.setFocusable(true);
        titleText2.requestFocus();
        titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        toggleButton = (ToggleButton) view.findViewById(R.id.toggle);
        toggleDescriptionView = (TextView) view.findViewById(R.id.toggle_content_description);

        // The toggle's initial state selects the spoken status text; loadSavedSettings later
        // overwrites it with the saved state.
        if (toggleButton.isChecked()){
            if (Integer.parseInt("") == 0) {
                statusText = getString(R.string.app_dnd_donotDisturb_toggle_status_on);
            }
            toggleDescriptionView.setContentDescription(statusText);
        }
        else {
            if (Integer.parseInt("") == 0) {
                statusText = getString(R.string.app_dnd_donotDisturb_toggle_status_off);
            }
            toggleDescriptionView.setContentDescription(statusText);
        }

        descriptionView = (TextView) view.findViewById(R.id.donot_disturb_desc);
        titleView = (TextView) view.findViewById(R.id.title);
        timeContainer = (LinearLayout) view.findViewById(R.id.time_container);
        // Each change updates the spoken status, shows the time rows only while the toggle is on,
        // and rebuilds the combined title description.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    statusText = getString(R.string.app_dnd_donotDisturb_toggle_status_on);
                    toggleDescriptionView.setContentDescription(statusText);
                    timeContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    statusText = getString(R.string.app_dnd_donotDisturb_toggle_status_off);
                    toggleDescriptionView.setContentDescription(statusText);
                    timeContainer.setVisibility(View.GONE);
                }
                updateContentDescription();
            }
        });

        // Defaults used before any saved settings load: start is now, and end is now plus a
        // configured number of hours, wrapped with % 24. For example, if the resource gives 2 at
        // 23:10, endHour is 25 % 24 = 1 and endMinute is 10.
        Calendar calendar = Calendar.getInstance();
        startHour    = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute  = calendar.get(Calendar.MINUTE);
        endHour      = (calendar.get(Calendar.HOUR_OF_DAY) + getResources().getInteger(R.integer.app_dnd_endTimeOffset_value)) % 24;
        endMinute    = calendar.get(Calendar.MINUTE);
        startTimeView = (TextView) findViewById(R.id.pick_start_time);
        endTimeView   = (TextView) findViewById(R.id.pick_end_time);
        titleLayout   = (LinearLayout) view.findViewById(R.id.title_layout);
        // The three rows send their clicks to onClick through InstrumentationCallbacks, and
        // onClick dispatches on their ids.
        InstrumentationCallbacks.setOnClickListenerCalled((LinearLayout) view.findViewById(R.id.layout_from_time), this);
        InstrumentationCallbacks.setOnClickListenerCalled((LinearLayout) view.findViewById(R.id.layout_to_time), this);
        timeZoneContainer = (LinearLayout) view.findViewById(R.id.layout_time_zone_inner);
        InstrumentationCallbacks.setOnClickListenerCalled(timeZoneContainer, this);

        // This runs only after toggleDescriptionView has its content description, which the branch
        // above always sets.
        updateContentDescription();

        // Timezone configuration
        timeZoneSpinner = (CustomSpinner) findViewById(R.id.time_zone);
        timeZoneSpinner.setDropDownGravity(Gravity.LEFT);
        timeZoneSpinner.setPrompt(getString(R.string.app_dnd_timeZone_text));

        // FAB configuration
        fab.setVisibility(View.VISIBLE);
        InstrumentationCallbacks.setOnClickListenerCalled(fab, this);

        // Timezone setup
        populateTimeZones();
        // The listener indexes timeZones by position, and populateTimeZones has just filled that
        // list in the adapter's order.
        timeZoneSpinner.setOnItemSelectedListener(Integer.parseInt("") != 0 ? null : new TimeZoneSelectedListener(this));

        // Makes accessibility traversal reach the left image after the title bar text.
        imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    /**
     * Scans every entry and keeps the last one whose id matches, ignoring case. With no match the
     * index stays 0, so the first entry is selected. The index never becomes -1, so the selection
     * is always set.
     */
    private void selectTimeZone(ArrayList<TimeZoneEntry> timeZones, String zoneId) {
        int itemIndex = 0;
        for(int i = 0; i < timeZones.size(); i++) {
            if(timeZones.get(i).zoneId.equalsIgnoreCase(zoneId)) {
                itemIndex = i;
            }
        }

        if(itemIndex != -1) {
            timeZoneSpinner.setSelection(itemIndex);
        }
    }

    /**
     * Applies saved settings. Times are restored only when both timestamps differ from -1 and the
     * zone is non-empty. In that case the spinner is pointed at the zone, three specific zone ids
     * are swapped for replacement ids, and each timestamp is formatted in the zone with an hour
     * pattern and a minute pattern. The toggle turns on only when status equals one decoded
     * string; null or any other value turns it off.
     */
    private void loadSavedSettings(String status, long startTime, long endTime, String timeZone) {
        String calendar = timeZone;
        if(startTime != -1L && endTime != -1L && calendar != null && calendar.length() > 0) {
            if(Integer.parseInt("") == 0) {
                selectTimeZone(timeZones, calendar);
            }
            if(calendar.equalsIgnoreCase(XorStringDecoder.decodeString("", 1457))) {
                calendar = XorStringDecoder.decodeString("", 31);
            } else if(calendar.equalsIgnoreCase(XorStringDecoder.decodeString("", 57))) {
                calendar = XorStringDecoder.decodeString("", 6);
            } else if(calendar.equalsIgnoreCase(XorStringDecoder.decodeString("", 167))) {
                calendar = XorStringDecoder.decodeString("", 3);
            }
            if(startTime != -1L) {
                // Integer.valueOf throws NumberFormatException if the formatted text is not a
                // plain number.
                startHour = Integer.valueOf(DateUtils.formatDateInZone(startTime, XorStringDecoder.decodeString("", 43), calendar));
                startMinute = Integer.valueOf(DateUtils.formatDateInZone(startTime, XorStringDecoder.decodeString("", 225), calendar));
                updateStartTimeText();
            }

            if(endTime != -1L) {
                endHour = Integer.valueOf(DateUtils.formatDateInZone(endTime, XorStringDecoder.decodeString("", 82), calendar));
                endMinute = Integer.valueOf(DateUtils.formatDateInZone(endTime, XorStringDecoder.decodeString("", 2205), calendar));
                updateEndTimeText();
            }
        }

        // setChecked fires the toggle listener from refreshData only when the state actually
        // changes, and that listener shows or hides the time rows. The spoken status is set here
        // too, so it is right even when the state does not change.
        if(status != null && status.equals(XorStringDecoder.decodeString("", 561))) {
            toggleButton.setChecked(true);
            statusText = getString(R.string.app_dnd_donotDisturb_toggle_status_on);
        }
        else {
            toggleButton.setChecked(false);
            statusText = getString(R.string.app_dnd_donotDisturb_toggle_status_off);
        }
        toggleDescriptionView.setContentDescription(statusText);
        updateContentDescription();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        if(loaderId == 0) {
            try {
                return new CursorLoader(this, SubscriberProvider.DND_CONTENT_URI, projectionColumns, null, null, null);
            } catch (DecodeFailureException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            handleLoadFinished(loader, (Cursor) data);
        } catch (DecodeFailureException e) {}
    }

    @Override
    public void handleLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.handleLoadFinished(loader, cursor);
        // Every row overwrites the same fields, so the last row wins. An empty cursor leaves the
        // earlier values, at first -1 and null, in place. The fields are then passed on as status,
        // start time, end time and zone.
        if(cursor != null && loader.getId() == 0) {
            while(cursor.moveToNext()) {
                cursorName   = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 19)));
                String startValue = Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 5)));
                cursorId     = Integer.parseInt("") != 0 ? 0L : parseLongOrDefault(startValue, cursorId);
                String endValue = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 35)));
                if(endValue != null && endValue.length() > 0) {
                    // A non-empty value that is not a number makes Long.valueOf throw
                    // NumberFormatException; a null or empty value keeps the previous one.
                    cursorTimestamp = Long.valueOf(endValue);
                }
                cursorDetail = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 3)));
            }

            loadSavedSettings(Integer.parseInt("") != 0 ? null : cursorName, Integer.parseInt("") != 0 ? 0L : cursorId, cursorTimestamp, cursorDetail);
        }
    }

    private long parseLongOrDefault(String longString, long defaultValue)
    {
        // Null or empty input returns the default. Other text is parsed with Long.valueOf, which
        // throws NumberFormatException when it is not a valid long.
        return longString != null && longString.length() > 0 ? Long.valueOf(longString) : defaultValue;
    }

    /**
     * Rebuilds the zone list from two string-array resources paired by index, hands it to the
     * spinner and preselects the device's current zone. The loop runs over the names array, so the
     * ids array must be at least as long. For names [A, B], the list gets (id0, A) and (id1, B).
     */
    public void populateTimeZones()
    {
        if(timeZones == null) {
            timeZones = new ArrayList<>();
        }

        // Cleared first so that repeated calls do not append duplicate entries.
        timeZones.clear();

        String defaultCountry = Integer.parseInt("") != 0 ? null : Locale.getDefault().getCountry();
        String defaultZoneId = Integer.parseInt("") != 0 ? null : TimeZone.getDefault().getID();

        (Integer.parseInt("") != 0 ? null : logger).log(StringDecryptor.decrypt(3, ""), new StringBuilder().append(StringDecryptor.decrypt(3717, "")).append(defaultCountry).append(StringDecryptor.decrypt(6, "")).append(defaultZoneId).toString());

        String[] zoneIDs = getResources().getStringArray(R.array.app_donotdisturb_timeZoneArray_values);
        String[] zoneNames = getResources().getStringArray(R.array.tzone_array_names);
        for(int i = 0; i < zoneNames.length; timeZones.add(Integer.parseInt("") != 0 ? null : new TimeZoneEntry(zoneIDs[i], zoneNames[i])), i++);

        int defaultIndex = 0;
        // Picks the first entry whose id matches the device zone, ignoring case. With no match the
        // index stays 0, and because defaultIndex is never below 0 the selection below is always
        // applied.
        for(int i = 0; i < timeZones.size(); i++) {
            if(defaultZoneId.equalsIgnoreCase(timeZones.get(i).zoneId)) {
                defaultIndex = i;
                break;
            }
        }

        // The adapter gets an array copy of the list, so later changes to timeZones reach the
        // spinner only when this method runs again.
        ArrayAdapter<TimeZoneEntry> timeZoneAdapter = new ArrayAdapter<TimeZoneEntry>(
                this,
                R.layout.app_dropdown_text,
                timeZones.toArray(new TimeZoneEntry[timeZones.size()])
        );
        timeZoneSpinner.setAdapter(Integer.parseInt("") != 0 ? null : timeZoneAdapter);

        if(defaultIndex > -1) {
            timeZoneSpinner.setSelection(defaultIndex);
        }
    }

    // Columns requested by the settings loader
    static {
        // Builds the five projection columns once, at class load. If StringDecryptor throws
        // DecodeFailureException, projectionColumns is left null.
        String[] rawProjection = null;
        try {
            rawProjection = new String[]{
                    StringDecryptor.decrypt(5, ""),
                    StringDecryptor.decrypt(147, ""),
                    StringDecryptor.decrypt(1815, ""),
                    StringDecryptor.decrypt(50, ""),
                    StringDecryptor.decrypt(97, ""),
            };
        } catch (DecodeFailureException e) {
        }
        projectionColumns = rawProjection;
    }

}
