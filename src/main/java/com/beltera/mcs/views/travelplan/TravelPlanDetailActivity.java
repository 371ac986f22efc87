/*
 * Shows one travel plan's destination, dates, time zone and contact number, and lets the user edit
 * or delete it. refreshData reads the plan, the subscriber values and a destination list from the
 * launching intent, looks up time zone details, binds the views and a feature flag, then hands off
 * to refreshDetailViews to fill and show rows. The edit button opens another screen for result,
 * and this screen closes with RESULT_OK when that one returns code 100. The delete button asks for
 * confirmation; requestDeletePlan then sends a nested request map through the action handler, and
 * onData reads the reply. On success, onData removes the plan's local country rows and closes the
 * screen, with travelPlanId carrying the plan id from request to reply.
 */
package com.beltera.mcs.views.travelplan;

import android.app.Activity;
import android.content.Intent;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.CardNumberMasker;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.ActionHandler;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.views.InternationalTravelPlan;
import com.beltera.mcs.views.BaseActivity2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the click listener for both buttons; onClick tells them apart by reference.
 */
public class TravelPlanDetailActivity extends BaseActivity2 implements View.OnClickListener
{
    /**
     * One key serves the incoming extras, the edit intent and the delete request for the value
     * kept in subscriberId.
     */
    private String planIdKey = StringDecryptor.decrypt(6, "");
    private String subscriberNumber;
    /**
     * Key of the serialized plan, both when read from the incoming extras and when passed to the
     * edit screen.
     */
    private String planExtraKey = StringDecryptor.decrypt(187, "");
    /**
     * Key of the destination string list; it is read only if present and is passed on unchanged to
     * the edit screen.
     */
    private String destinationsExtraKey = StringDecryptor.decrypt(5, "");

    LinearLayout countryLayout, endDateLayout, startDateLayout, timeZoneLayout, contactNumberLayout;
    Button editButton, deleteButton;
    TextView pageTitleView, countryNameText, endDateText, startDateText, timeZoneText, contactNumberText;

    private ArrayList<String> extraStringList;
    private OndotSubscriberTravelPlan travelPlan;


    /**
     * Used for the visible date text, while dateDescriptionFormat below is used for the spoken
     * content descriptions of the same dates.
     */
    private String dateFormat = StringDecryptor.decrypt(4, "");
    private String dateDescriptionFormat = StringDecryptor.decrypt(-74, "");
    /**
     * These defaults stay in effect when the time zone lookup in refreshData returns null.
     */
    private String timeZoneName = StringDecryptor.decrypt(6, ""), timeZoneId = StringDecryptor.decrypt(216, "");
    /**
     * Set from a feature flag in refreshData; when false, refreshDetailViews hides every detail
     * row and retitles the page.
     */
    private boolean canEditPlan = false;

    /**
     * Holds the id of the plan being deleted from the moment the request is sent until onData
     * handles the reply; it is cleared on failure or error so the local rows are removed only for
     * a successful delete.
     */
    String travelPlanId = null;
    
    /**
     * refreshData sets this to 6 before any request can be sent; requestDeletePlan chooses its
     * field keys by comparing it with 5.
     */
    private int planType = -1;
    private String subscriberId = StringDecryptor.decrypt(315, "");
    /**
     * Keeps -1 only when there are no extras; if extras exist but lack the key, Bundle.getInt
     * yields 0.
     */
    private int planIndex = -1;

    /**
     * Builds a selection clause by wrapping the id in fixed text and deletes the matching rows
     * from the country content provider with no selection arguments, so the id becomes part of the
     * clause text itself. Called from onData only after a successful delete reply with a non-empty
     * id.
     */
    private void deleteCountryRows(String travelPlanId)
    {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append(StringDecryptor.decrypt(2, ""));
        buffer.append(travelPlanId);
        buffer.append("");

        getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI, buffer.toString(), null);
    }


    /**
     * Rebuilds the whole page on each call; the views must be found and canEditPlan set before
     * refreshDetailViews runs, because that method uses all of them.
     */
    @Override
    public void refreshData()
    {
        String traversalId = "";
        // Inflate the page layout into a view..
        LayoutInflater inflater = (LayoutInflater)getSystemService(XorStringDecoder.decodeString(traversalId, 161));
        View view = inflater.inflate(R.layout.layout_travelplan_details, null);

        // Show the page..
        setPageView(view);
        configureTitleBar(true, true, false, getString(R.string.text_travel_plan));
        // Places the back image after the title text in screen reader order, and the next line
        // sends forward focus to the page heading.
        imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);

        // Set accessibility for title..
        imageLeft.setNextFocusForwardId(R.id.text_travel_plan_page_title);
        planType = 6;

        // All three reads are guarded together; without extras, the field defaults above remain.
        if (getIntent().getExtras() != null) {
            subscriberId = getIntent().getExtras().getString(planIdKey);
            subscriberNumber = getIntent().getExtras().getString(XorStringDecoder.decodeString(traversalId, -5));
            planIndex = getIntent().getExtras().getInt(XorStringDecoder.decodeString(traversalId, 3));
        }

        // The lookup is keyed by the index as text, so planIndex 2 becomes "2".
        Map<String, String> timeZoneInfo = OnDotAppUtils.getTimeZoneDetails(this, String.valueOf(planIndex), subscriberNumber);

        if (timeZoneInfo != null) {
            // Both values are read with toString, so the map must hold both entries whenever it is
            // not null.
            timeZoneId = timeZoneInfo.get(XorStringDecoder.decodeString(traversalId, 65)).toString();
            timeZoneName = timeZoneInfo.get(XorStringDecoder.decodeString(traversalId, -12)).toString();
        }

        // travelPlan is assigned only when the serialized plan is present; otherwise it stays
        // null, and refreshDetailViews fills no plan rows.
        if (getIntent().getExtras() != null
            && getIntent().getExtras().getSerializable(planExtraKey) != null) {
            travelPlan = (OndotSubscriberTravelPlan)getIntent().getExtras()
                .getSerializable(planExtraKey);
        }

        if (getIntent().getExtras() != null
            && getIntent().getExtras().containsKey(destinationsExtraKey)) {
            // This list is never shown here; it is only forwarded to the edit screen.
            extraStringList = getIntent().getStringArrayListExtra(destinationsExtraKey);
        }

        pageTitleView = (TextView)findViewById(R.id.text_travel_plan_page_title);
        pageTitleView.setNextFocusForwardId(R.id.layout_country_name);
        countryLayout = (LinearLayout)findViewById(R.id.layout_country_name);
        countryNameText = (TextView)findViewById(R.id.text_country_name);
        endDateLayout = (LinearLayout)findViewById(R.id.layout_end_date);
        endDateText = (TextView)findViewById(R.id.text_end_date);
        startDateLayout = (LinearLayout)findViewById(R.id.layout_start_date);
        startDateText = (TextView)findViewById(R.id.text_start_date);
        timeZoneLayout = (LinearLayout)findViewById(R.id.layout_time_zone);
        timeZoneText = (TextView)findViewById(R.id.text_timezone);
        contactNumberLayout = (LinearLayout)findViewById(R.id.layout_contact_number);
        contactNumberText = (TextView)findViewById(R.id.text_contact_number);
        // Reformats the phone number as a phone number whenever its text changes, including when
        // refreshDetailViews sets it.
        contactNumberText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        editButton = (Button)findViewById(R.id.button_edit_travel_plan);
        editButton.setOnClickListener(this);
        deleteButton = (Button)findViewById(R.id.button_delete_travel_plan);
        deleteButton.setOnClickListener(this);

        // Both branches assign the flag, so calling refreshData again resets it to the current
        // flag state.
        if (FeatureFlagStore.getInstance(getApplicationContext())
            .isFeatureEnabled(XorStringDecoder.decodeString(traversalId, 196))) {
            canEditPlan = true;
        } else {
            canEditPlan = false;
        }
        refreshDetailViews();
    }

    @Override
    public void setupLayout()
    {
    }

    /*
     * Refresh the values on the page..
     */
    private void refreshDetailViews()
    {

        // Hide the calendar layouts until we know which ones to show..
        endDateLayout.setVisibility(View.GONE);
        startDateLayout.setVisibility(View.GONE);
        timeZoneLayout.setVisibility(View.GONE);
        contactNumberLayout.setVisibility(View.GONE);

        // Sets the default focus to go from the country name to the edit button; this is
        // overwritten when the plan has an end date.
        countryNameText.setNextFocusForwardId(editButton.getId());

        if (travelPlan != null) {
            // Only the first destination's country name is displayed.
            countryNameText.setText(travelPlan.getDestinations().get(0).getCountryName());

            // Set accessibility for country name of one sided plans..
            if (travelPlan.getEndDate() != null) {
                // When an end date exists, focus goes from the country name to the start-date row.
                // The rest of that focus chain (start, end, time zone, edit) is set only when a
                // start date exists.
                countryNameText.setNextFocusForwardId(startDateLayout.getId());
                endDateLayout.setVisibility(View.VISIBLE);
                timeZoneLayout.setVisibility(View.VISIBLE);
                // The stored date string is parsed as a long and formatted twice in timeZoneId:
                // once for display and once for the content description. A non-numeric string
                // makes Long.parseLong throw.
                endDateText.setText(DateUtils.formatDateInZone(
                    Long.parseLong(travelPlan.getEndDate()), dateFormat, timeZoneId));
                endDateText.setContentDescription(DateUtils.formatDateInZone(
                    Long.parseLong(travelPlan.getEndDate()), dateDescriptionFormat, timeZoneId));
            }

            if (travelPlan.getStartDate() != null) {
                startDateLayout.setNextFocusForwardId(endDateLayout.getId());
                endDateLayout.setNextFocusForwardId(timeZoneLayout.getId());
                timeZoneLayout.setNextFocusForwardId(editButton.getId());

                startDateLayout.setVisibility(View.VISIBLE);
                // The time zone row becomes visible when either date exists, so a plan with only
                // one date still shows it.
                timeZoneLayout.setVisibility(View.VISIBLE);
                startDateText.setText(DateUtils.formatDateInZone(
                    Long.parseLong(travelPlan.getStartDate()), dateFormat, timeZoneId));
                startDateText.setContentDescription(DateUtils.formatDateInZone(
                    Long.parseLong(travelPlan.getStartDate()), dateDescriptionFormat, timeZoneId));
            }
            // The time zone text is set even when neither date exists, but its row then stays
            // hidden.
            timeZoneText.setText(timeZoneName);

            // display travel contact number if it is present..

            if (TravelPlanUtils.getStoredFlag(this)
                && FeatureFlagStore
                    .getInstance(getApplicationContext())
                    .isFeatureEnabled(
                        XorStringDecoder.decodeString("", 74))) {
                // The contact row needs a stored setting, a feature flag and a non-null number; if
                // any is missing, the row stays hidden from the reset at the top.
                if (null != travelPlan.getContactPhonenumber()) {
                    contactNumberLayout.setVisibility(View.VISIBLE);
                    // The number is formatted for display, and the description is built from that
                    // displayed text after replaceAll removes whatever the decoded pattern
                    // matches.
                    contactNumberText.setText(OnDotAppUtils.formatPhoneNumber(travelPlan.getContactPhonenumber(),
                        false));
                    // Set accessibility for Contact number if it exist...
                    contactNumberText.setContentDescription(CardNumberMasker.toContentDescription(contactNumberText
                        .getText().toString()
                        .replaceAll(XorStringDecoder.decodeString("", 5), "")));
                }
            }
        }
        // Without edit permission, the page becomes a country-only view: the title and heading
        // change, and every detail row filled above is hidden again.
        if (!canEditPlan) {
            configureTitleBar(true, true, false, getString(R.string.app_travelplan_country));
            pageTitleView.setText(getString(R.string.app_travelplan_details_country_label));
            pageTitleView.setContentDescription(
                getString(R.string.app_travelplan_country_details_heading_description)
                );

            endDateLayout.setVisibility(View.GONE);
            startDateLayout.setVisibility(View.GONE);
            timeZoneLayout.setVisibility(View.GONE);
            contactNumberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Reference comparison suffices because both fields hold the exact button instances that
        // were given this listener.
        if (editButton == v) {
            openEditScreen(travelPlan);
        } else if (deleteButton == v) {
            showDeleteConfirmation();
        }
    }

    private void openEditScreen(OndotSubscriberTravelPlan travelPlan)
    {
        // Passes on the values read in refreshData, plus a false flag. Request code 101 is what
        // onReceiveActivityResult checks for.
        Intent intent = new Intent(this, InternationalTravelPlan.class);
        intent.putExtra(StringDecryptor.decrypt(4, ""), planType);
        intent.putExtra(planIdKey, subscriberId);
        intent.putExtra(StringDecryptor.decrypt(90, ""), planIndex);
        intent.putExtra(StringDecryptor.decrypt(2, ""), false);
        intent.putExtra(StringDecryptor.decrypt(6, ""), subscriberNumber);
        intent.putStringArrayListExtra(destinationsExtraKey, extraStringList);
        intent.putExtra(planExtraKey, travelPlan);
        getMenuHelper().startForResult(intent, 101, this);
    }

    private void showDeleteConfirmation()
    {
        // An empty description is used when no plan was supplied, so the confirmation text still
        // formats.
        String desc = travelPlan != null ? travelPlan.getCountryName() : "";
        // Only onStart acts, by sending the delete; the other callbacks do nothing, so the page
        // stays as it is otherwise.
        NoOpListener listener = new NoOpListener() {

            @Override
            public void onStart()
            {
                requestDeletePlan();
            }

            @Override
            public void onStop()
            {
            }

            @Override
            public void onRetry()
            {
            }
        };
        showConfirmDialog(listener, getString(R.string.app_appName_value), String.format(
            getString(R.string.app_region_confirmDelete_text), new Object[] { desc }),
            getString(R.string.app_global_yes_text), this.getString(R.string.app_global_no_text),
            null);
    }

    /**
     * Builds a top-level map with the subscriber value as a BigInteger and a mask of planType. It
     * nests a plan map holding two mask-of-7 entries and a one-element destination list, places
     * that map under a key chosen by planType, then sends the request. A non-numeric subscriberId
     * makes new BigInteger throw.
     */
    public void requestDeletePlan()
    {
        String traversalId = "";
        // The handler is created once and reused on later deletes.
        if (activityLock == null) {
            activityLock = new ActionHandler(this, this);
        }
        Map<String, Object> requestData = new HashMap<String, Object>();

        requestData.put(planIdKey, new BigInteger(subscriberId));
        requestData.put(StringDecryptor.decrypt(18, traversalId),
            OnDotApiUtils.bitmaskOf(new int[] { planType }));


        Map<String, Object> planData = new HashMap<String, Object>();

        // planType selects which pair of keys receives the two mask entries.
        if (planType == 5) {
            planData.put(StringDecryptor.decrypt(2295, traversalId),
                OnDotApiUtils.bitmaskOf(new int[] { 7 }));
            planData.put(StringDecryptor.decrypt(147, traversalId),
                OnDotApiUtils.bitmaskOf(new int[] { 7 }));
        } else {
            planData.put(StringDecryptor.decrypt(97, traversalId),
                OnDotApiUtils.bitmaskOf(new int[] { 7 }));
            planData.put(StringDecryptor.decrypt(5, traversalId),
                OnDotApiUtils.bitmaskOf(new int[] { 7 }));
        }

        // The list always holds exactly one destination map, describing the plan's country.
        List<Map<String, String>> destinationsMapList = new ArrayList<Map<String, String>>();

        Map<String, String> destinationData = new HashMap<String, String>();

        destinationData.put(StringDecryptor.decrypt(5, traversalId),
            StringDecryptor.decrypt(153, traversalId));


        destinationData.put(StringDecryptor.decrypt(1485, traversalId), travelPlan.getCountryId());

        // The plan id is sent only when it is non-empty.
        if (!StringUtils.isEmpty(travelPlan.getTravelPlanId())) {
            destinationData.put(StringDecryptor.decrypt(2583, traversalId),
                travelPlan.getTravelPlanId());
        }
        destinationsMapList.add(destinationData);

        planData.put(StringDecryptor.decrypt(4, traversalId), destinationsMapList);
        if (planType == 5) {
            requestData.put(StringDecryptor.decrypt(6, traversalId), planData);
        } else {
            requestData.put(StringDecryptor.decrypt(87, traversalId), planData);
        }

        // The id is stored before sending so onData can remove the matching local rows once the
        // reply confirms success.
        travelPlanId = travelPlan.getTravelPlanId();
        activityLock.handleRequest(
            StringDecryptor.decrypt(189, traversalId), requestData);
    }

    @Override
    public void onData(Map<String, Object> data)
    {
        String traversalId = "";
        // A null reply is ignored, leaving travelPlanId as it was.
        if (data == null) {
            return;
        }
        
        // action starts empty, so the comparisons below still run when the reply has no action
        // entry.
        String action = "";
        
        if (data.containsKey(XorStringDecoder.decodeString(traversalId, -56))) {
            action = (String)data.get(XorStringDecoder.decodeString(traversalId, 78));
        }
        
        if (action.equalsIgnoreCase(XorStringDecoder.decodeString(traversalId, -3))) {
            requestStartupCheck(false);
        } else {
            // Replies for these two actions need no handling here.
            if(action.equalsIgnoreCase(XorStringDecoder.decodeString(traversalId, 69)) || action.equalsIgnoreCase(XorStringDecoder.decodeString(traversalId, 147)))
            {
                return;
            }
            // If the reply has no nested result map, responseCode stays 0, which the delete branch
            // below treats as success.
            Object responseCodeObject = null;
            String returnCode = traversalId;
            int responseCode = 0;
            if (data.containsKey(XorStringDecoder.decodeString(traversalId, 943))) {
                Map<String, Object> dict = (Map<String, Object>)data.get(XorStringDecoder.decodeString(traversalId, 28));
                if (dict == null) {
                    return;
                }
                responseCodeObject = dict.get(XorStringDecoder.decodeString(traversalId, 693));
                
                responseCode = Integer.parseInt(responseCodeObject.toString());
                
                // A message entry is turned into display text through the message catalog with the
                // subscriber number, and it is filled as a template when it contains a marker.
                // Otherwise, another entry's value is used as the message text.
                if (dict.containsKey(XorStringDecoder.decodeString(traversalId, 1215)) && dict.get(XorStringDecoder.decodeString(traversalId, 3)) != null) {
                    Object messageText = dict.get(XorStringDecoder.decodeString(traversalId, 40));
                    returnCode = messageText.toString();
                    
                    returnCode = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), returnCode, subscriberNumber);
                    if (dict.containsKey(XorStringDecoder.decodeString(traversalId, 3))) {
                        
                        if (returnCode.contains(XorStringDecoder.decodeString(traversalId, -29))) {
                            returnCode = MessageCatalog.fillTemplate(returnCode, dict.get(XorStringDecoder.decodeString(traversalId, 157)));
                        }
                    }
                    
                } else if (dict.containsKey(XorStringDecoder.decodeString(traversalId, -100)) && dict.get(XorStringDecoder.decodeString(traversalId, -95)) != null) {
                	returnCode = dict.get(XorStringDecoder.decodeString(traversalId, -1)).toString();
                }
            }
            if (action.equalsIgnoreCase(XorStringDecoder.decodeString(traversalId, 138))) {
                // A code of -1 or 2 clears the pending id and shows the message text. A code of 0
                // removes the local rows if the id is non-empty, then closes the screen. Any other
                // code does nothing.
                if (responseCode == -1 || responseCode == 2) {
                    travelPlanId = null;
                    openPage(returnCode, false);
                } else if (responseCode == 0) {
                    if (action.equals(XorStringDecoder.decodeString(traversalId, 399))
                        && !StringUtils.isEmpty(travelPlanId)) {
                        logger.log(XorStringDecoder.decodeString(traversalId, 671),
                            XorStringDecoder.decodeString(traversalId, 315));
                        deleteCountryRows(travelPlanId);
                        travelPlanId = null;
                    }
                    // RESULT_OK tells the opening screen that the plan set has changed.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    public void onReceiveActivityResult(int request, int result, Intent data)
    {
        super.onReceiveActivityResult(request, result, data);
        // Only a result of 100 for the edit request closes this screen; any other result leaves it
        // open.
        if (request == 101 && result == 100) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError()
    {
        super.onError();
        // Clearing the id means onData's row removal, which needs a non-empty id, will not run for
        // the failed request.
        travelPlanId = null;
    }
}
