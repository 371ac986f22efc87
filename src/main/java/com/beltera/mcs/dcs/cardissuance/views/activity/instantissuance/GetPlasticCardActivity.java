/*
 * Shows the cardholder's name and address, which it reads from the card info held by DcsManager,
 * and offers a continue button and a contact link during instant card issuance. setupContent
 * inflates and attaches the layout, sets up the toolbar with an intent extra, and registers this
 * activity as the continue button's click listener before filling in the details. A continue click
 * shows a loading view and asks PlasticCardManager to request the plastic card, with this activity
 * as listener; onFinished dismisses that loading view. A click on the contact link opens the
 * ContactUs screen.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserDetails;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.manager.PlasticCardManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.PlasticCardListener;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.views.ContactUs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link GetPlasticCardActivity} show information related to plastic card
 * and provide continue button for next flow
 */
public class GetPlasticCardActivity extends DcsBaseActivity implements View.OnClickListener, PlasticCardListener {

    @Override
    public void setupContent() {
        // The service name is decoded at runtime, and the cast expects the returned service to be
        // a LayoutInflater.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(XorStringDecoder.decodeString("", 15));
        // Inflated with a null root, so the view is not attached here; setContentLayout below
        // attaches it.
        View view = layoutInflater.inflate(R.layout.plastic_card, null);

        Intent intent = getIntent();
        // The value is null if the intent carries no such extra, and it is passed on unchanged to
        // setupToolbar.
        String otpVerificationValue = intent.getStringExtra(XorStringDecoder.decodeString("", -2));

        // The findViewById calls that follow look for views inside this layout, so it is attached
        // before them.
        setContentLayout(view);

        setupToolbar(otpVerificationValue, DCS_DISCARD_POPUP.DEFAULT);

        setToolbarVisible(true);

        Button issuanceProcessDone = findViewById(R.id.continue_button);
        // This registers the activity as the button's click listener through the instrumentation
        // helper, so the tap arrives in onClick.
        InstrumentationCallbacks.setOnClickListenerCalled(issuanceProcessDone, this);

        fillUserDetails();
    }

    @Override
    public void onEmptyCallback() {

    }

    /**
     * Colors the given substring of the text view with the hyperlink color
     * @param subString text to color
     * @param textView view holding the text
     */
    private void highlightSubstring(String subString, TextView textView) {
        String string = textView.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        // The span runs from the first occurrence of subString to its end; for example, text "Call
        // us" and subString "us" give start 5 and end 7.
        int indexOfSubstring = string.indexOf(subString);
        int endIndexOfSubstring = indexOfSubstring + subString.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getAttrColor(R.attr.color_attr_app_hyperlink));
        // The span covers exactly the characters from start up to but not including end.
        spannableString.setSpan(foregroundColorSpan, indexOfSubstring, endIndexOfSubstring, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Returns the contact number from the group configuration, or the default contact number
     */
    private String getContactNumber() {
        // The string resource is the fallback and is kept unless the group configuration supplies
        // a value.
        String contact_no = getString(R.string.contact_no);
        String debugKey = getString(R.string.app_default_group_id);
        Map<String, Object> groupMap = MessageCatalog.getInstance().getGroupMap(this, StringDecryptor.decrypt(40, ""), StringDecryptor.decrypt(43, ""), debugKey);
        // The group data is read only when the map exists, has the entry and that entry is
        // non-null.
        if (groupMap != null && groupMap.containsKey(StringDecryptor.decrypt(76, "")) && groupMap.get(StringDecryptor.decrypt(3111, "")) != null) {
            ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) groupMap.get(StringDecryptor.decrypt(53, ""));
            // Only the first element of the list is consulted; any later elements are ignored.
            HashMap<String, Object> dataItem = data.get(0);
            // The contact number is replaced only when this item exists and holds a non-null value
            // under the key, converted with toString.
            if (dataItem != null && dataItem.containsKey(StringDecryptor.decrypt(-72, ""))
                    && dataItem.get(StringDecryptor.decrypt(825, "")) != null)
                contact_no = dataItem.get(StringDecryptor.decrypt(-10, "")).toString();
        }
        return contact_no;
    }

    /**
     * To fill user details on plastic card screen
     */
    private void fillUserDetails() {
        // Only ArrayIndexOutOfBoundsException is caught and ignored; any other exception still
        // propagates.
        try {
            TextView firstName = findViewById(R.id.first_name);
            TextView lastName = findViewById(R.id.last_name);
            TextView addLine = findViewById(R.id.add_line_1);
            TextView city = findViewById(R.id.city);
            TextView state = findViewById(R.id.state);
            TextView zipCode = findViewById(R.id.zip_code);
            TextView contactUsLink = findViewById(R.id.contact_us_link);

            InstantCardInfoResponse.ResponseDataList responseDataList = DcsManager.getInstance().getCardInfo();
            // With no card info, every field keeps the text the layout gives it.
            if (responseDataList != null) {
                UserDetails userDetails = responseDataList.getUserDetails();
                // Each field is set on its own and only when its value is non-empty, so a blank
                // value leaves the layout's text in place.
                if (!TextUtils.isEmpty(userDetails.getFirstName()))
                    firstName.setText(userDetails.getFirstName());
                if (!TextUtils.isEmpty(userDetails.getLastName()))
                    lastName.setText(userDetails.getLastName());
                if (!TextUtils.isEmpty(userDetails.getAddress()))
                    addLine.setText(userDetails.getAddress());
                if (!TextUtils.isEmpty(userDetails.getCity()))
                    city.setText(userDetails.getCity() + "");
                if (!TextUtils.isEmpty(userDetails.getState()))
                    state.setText(userDetails.getState());
                if (!TextUtils.isEmpty(userDetails.getZip()))
                    zipCode.setText(userDetails.getZip());
            }

            InstrumentationCallbacks.setOnClickListenerCalled(contactUsLink, this);

            // The accessibility description joins the link's visible text, a decoded separator and
            // the "link" string resource.
            contactUsLink.setContentDescription(contactUsLink.getText() + StringDecryptor.decrypt(40, "") + getString(R.string.link));

            String appCompanyContactNumber = getContactNumber();
            if (!((appCompanyContactNumber == null) || (TextUtils.isEmpty(appCompanyContactNumber)))) {
                // The decoded substring of the link is colored only when a contact number is
                // available; the number itself is not shown here.
                highlightSubstring(StringDecryptor.decrypt(60, ""), contactUsLink);
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
        }
    }

    @Override
    public void onClick(View icon) {
        if (icon.getId() == R.id.continue_button) {
            // The loading view goes up before the request starts and stays until onFinished is
            // called.
            showDcsLoadingView(this);
            PlasticCardManager.getInstance().requestPlasticCard(this, this);
        } else if (icon.getId() == R.id.contact_us_link) {
            Intent contactUs = new Intent(this, ContactUs.class);
            startActivity(contactUs);
        }
    }

    @Override
    public void onFinished() {
        dismissDcsLoadingView();
    }
}
