package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.CardEntry;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.CardLoader;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.StringLookup;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.SupportedFeatureCache;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {

    private String appGroupId;
    ArrayList<CardEntry> pendingItems = new ArrayList<>();
    private ArrayList<OndotSubscriberRegion> regions;
    String currentRegionKey = "";
    private LinearLayout regionsContainer;
    private LinearLayout countriesContainer;
    private int selectedIndex = -1;
    private String countryCode = null;
    private ArrayList<String> countryNames;
    private boolean authReadAllowed = false;
    private boolean alertReadAllowed = false;
    private boolean authWriteAllowed = false;
    protected TextView countryNameLabel;
    private boolean isPlanLoaded = false;
    private boolean isPlanLoading = false;
    private String cardId;
    protected ImageView iconView;
    private int alertType = -1;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private LinearLayout footerLayout;
    private LinearLayout buttonLayout;
    private LinearLayout alertsContainer;
    LinearLayout alertTypeLayout;
    LinearLayout internationalAlertLayout;


    final void trackScreenView()
    {
        Map<String, Object> trackingParams = getStringMap();
        if (Integer.parseInt("") != 0)
            trackingParams = null;
        else
            ensurePresenter();
        if ((activityLock != null)) {
            String married;
            int cheapWeed;
            int penFriend;
            if (Integer.parseInt("") != 0) {
                married = null;
                cheapWeed = 256;
                penFriend = 256;
            } else {
                married = "";
                cheapWeed = 846;
                penFriend = 232;
            }
            activityLock.handleRequest(StringLookup.decodeString(married, (cheapWeed / penFriend)), trackingParams);
        }

    }

    private void showTipsMenu(View v)
    {
        ArrayList<Tip> tips = new ArrayList<>();
        PopupMenu popup;
        if (Integer.parseInt("") != 0)
        {
            popup = null;
        }
        else {
            popup = new PopupMenu(this, v, Gravity.END);
        }


                Menu menu;
                if (Integer.parseInt("") != 0)
                {
                    menu = null;
                }else{
                  menu = popup.getMenu();
                }

            int menuItem;
            if (Integer.parseInt("") != 0)
                menuItem = 1;
            else menuItem = R.id.menu_learn_more;

            int order;
            if (Integer.parseInt("") != 0)
                order = 1;
            else order = 0;

                                menu.add(1,
                                    menuItem, order, getString(R.string.menu_tell_me_more));


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                             Tip myregionTip;
                                             Tip mycountryTip;
                                             Tip mylocationTip;

                                             @Override
                                             @SuppressLint("StringFormatMatches")
                                             public boolean onMenuItemClick(MenuItem item) {
                                                 try {

                                                     if (alertType == 5) {

                                                         Tip tip = new Tip(
                                                                 getString(R.string.title_tips_alert_pref_location_mylocation),
                                                                 getString(R.string.tips_alert_pref_location_mylocation));

                                                         if (Integer.parseInt("") == 0) {
                                                             mylocationTip = tip;
                                                             tip = new Tip(
                                                                     getString(R.string.title_tips_alert_pref_location_myregion),
                                                                     String.format(
                                                                             getString(R.string.tips_alert_pref_location_myregion),
                                                                             getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
                                                         }
                                                         myregionTip = tip;

                                                         mycountryTip = new Tip(
                                                                 getString(R.string.title_tips_alert_pref_location_mycountry),
                                                                 getString(R.string.tips_alert_pref_location_mycountry));

                                                     } else {
                                                         Tip tip = new Tip(
                                                                 getString(R.string.title_tips_control_pref_location_mylocation),
                                                                 getString(R.string.tips_control_pref_location_mylocation));

                                                         if (Integer.parseInt("") == 0) {
                                                             mylocationTip = tip;
                                                             tip = new Tip(
                                                                     getString(R.string.title_tips_control_pref_location_myregion),
                                                                     String.format(
                                                                             getString(R.string.tips_control_pref_location_myregion),
                                                                             getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
                                                         }
                                                         myregionTip = tip;

                                                         mycountryTip = new Tip(
                                                                 getString(R.string.title_tips_control_pref_location_mycountry),
                                                                 getString(R.string.tips_control_pref_location_mycountry));
                                                     }

                                                     if (authReadAllowed) {
                                                         tips.add(mylocationTip);
                                                     }
                                                     if (alertReadAllowed) {
                                                         tips.add(myregionTip);
                                                     }
                                                     if ((authWriteAllowed) && (!hasLocationPermission())) {
                                                         tips.add(mycountryTip);
                                                     }
                                                     if (!tips.isEmpty()) {
                                                         showTips(tips);
                                                     }
                                                 } catch (IOException ignored) {
                                                 }
                                                 return false;
                                             }
                                         }
        );
        popup.show();   // showing the popup menu
    }

    private void refreshLocations() {
        try{
            loadSettings(false, true);
        }catch(IOException ignored){}
    }

    private void updateCountryRow() {
        try{
            RelativeLayout countryLayout = (RelativeLayout) findViewById(R.id.country_layout);
            if (Integer.parseInt("") != 0)
                countryLayout = null;
            TextView countryText;
            if (Integer.parseInt("") != 0)
                countryText = null;
            else
            countryText = (TextView) findViewById(R.id.textCountryName);
            if (TravelPlanUtils.getStoredBoolean(this)) {
                countryLayout.setVisibility(View.VISIBLE);
                countryLayout.setOnClickListener(countryClickListener);
            }

            String window, monkey;
            if (Integer.parseInt("") != 0)
                window = null;
            else
                window = String.valueOf(selectedIndex);

            if (Integer.parseInt("") != 0)
                monkey = null;
            else
                monkey = OnDotAppUtils.getCountryName(this, window, appGroupId);
            countryText.setText(monkey);

            if (Integer.parseInt("") != 0)
                window = "";
            else
                window = getString(R.string.app_country_of_resident_layout_content_description);

            if (Integer.parseInt("") != 0)
                monkey = "";
            else
                monkey = String.format(window, monkey);

            countryLayout.setContentDescription(monkey);

        }catch(IOException ignored){}
    }

    private void refreshOtherUserOptions() {

        boolean nominateAlternateUser = (alertType == 6) && hasSubscriberChanged();

        addOptionRows(nominateAlternateUser);
    }

    /**
     * Add the rows for location alert options - initial set may differ if working for another user
     */

    private void addOptionRows(boolean nominateAlternateUser) {

        String[] choiceValues;
        if (nominateAlternateUser) {
            if (alertType == 5) {
                choiceValues = getResources().getStringArray(R.array.app_cards_locationAlertListForOtherUser_values);
            } else {
                choiceValues = getResources().getStringArray(R.array.app_cards_locationControlListForOtherUser_values);
            }
        } else if (alertType == 5) {
            choiceValues = getResources().getStringArray(R.array.app_cards_alertListArray_values);
        } else {
            choiceValues = getResources().getStringArray(R.array.app_cards_controlListArray_values);
        }

        alertTypeLayout.removeAllViews();
        internationalAlertLayout.removeAllViews();

        if (Integer.parseInt("") == 0)
            findViewById(R.id.country_layout).setVisibility(View.GONE);

        for (String choiceValue : choiceValues) {
            if (choiceValue.equalsIgnoreCase(getString(R.string.my_location))) {
                alertTypeLayout.addView(buildRow(StringDecoder.getStringLiteral(70 + 57, ""), choiceValue, 0));
            } else if (choiceValue.equalsIgnoreCase(getString(R.string.my_location_different_user))) {
                alertTypeLayout.addView(buildRow(StringDecoder.getStringLiteral(-57 - -8, ""), choiceValue, 3));
            } else if (choiceValue.equalsIgnoreCase(getString(R.string.my_region))) {
                alertTypeLayout.addView(buildRow(StringDecoder.getStringLiteral(441 / 86, ""), choiceValue, 2));
            } else if (choiceValue.equalsIgnoreCase(getString(R.string.international)) || choiceValue.equalsIgnoreCase(getString(R.string.international_transactions))) {
                internationalAlertLayout.addView(buildRow(StringDecoder.getStringLiteral(311 / 65, ""), choiceValue, 1));
            }
        }

    }

    protected void showSelectorDialog(String action) {
        try{
            CardLoader.showCardSelection(this, action, pendingItems, false);
        }catch(IOException ignored){}
    }

    @Override
    public void setupLayout() {
        saveLocationSettings();
    }

    public void populateCountries() {

        if (apiVersion.equalsIgnoreCase(StringDecoder.getStringLiteral(Integer.parseInt("") != 0 ? 1 : 6, "")))
            return;

        Map<String, Object> response = OnDotAppUtils.getCountryDetails(getApplicationContext(), Integer.parseInt("") != 0 ? null : String.valueOf(selectedIndex), appGroupId);
        if (response != null) {
            countryCode = (String) response.get(StringDecoder.getStringLiteral(21, ""));
        }
        if (countryCode == null) {
            countryCode = StringDecoder.getStringLiteral(64, "");
        }

        if (Integer.parseInt("") == 0)
            countriesContainer.removeAllViews();

        countryNames.clear();

        int index;

        // Render travel plans if there is any
        if (travelPlans != null && !travelPlans.isEmpty())
        {
            index = 0;
            for (OndotSubscriberTravelPlan plan : travelPlans)
            {
                if (Integer.parseInt("") != 0)
                    plan = null;
                countryNames.add(plan.getCountryName());
                countriesContainer.addView(createTravelPlanView(StringDecoder.getStringLiteral((Integer.parseInt("") != 0) ? 1 : 13 * 53, ""), plan.getCountryName(), index));
                index++;
            }
        }

        String addPlanLabel;    // Add button
        if (Integer.parseInt("") != 0)
            addPlanLabel = null;
        else
            addPlanLabel = FeatureFlagStore.getInstance(
                            ((Integer.parseInt("") != 0) ? null : getApplicationContext()))
                    .isFeatureEnabled(StringDecoder.getStringLiteral(541 / 136, "")) ? getString(R.string.tap_to_add_travel_plan) : getString(R.string.tap_to_add_country);
        countriesContainer.addView(buildRow((Integer.parseInt("") != 0) ? null : StringDecoder.getStringLiteral(20 - -18, ""), addPlanLabel, -1));


        if (!SupportedFeatureCache.getInstance(((Integer.parseInt("") != 0) ? null : this)).isFeatureSupported(StringDecoder.getStringLiteral((Integer.parseInt("") != 0 ? 1 : 118), "")))
            OnDotAppUtils.setViewsEnabled(false, countriesContainer);

    }

    public void populateRegions() {

        if (Integer.parseInt("") == 0)
            regionsContainer.removeAllViews();

        String declaration;    // add region item row
        if (Integer.parseInt("") != 0)
            declaration = null;
        else
            declaration = getString(R.string.tap_to_add_region);

        regionsContainer.addView(buildRow((Integer.parseInt("") != 0 ? null : StringLookup.decodeString("", 87 + -58)), declaration, -1));

        if (regions != null && !regions.isEmpty())
        {
            int index = 0;
            OndotSubscriberRegion region;
            for (Object regionObj : regions)
            {
                if (Integer.parseInt("") != 0)
                    regionObj = null;
                region = (OndotSubscriberRegion) regionObj;
                regionsContainer.addView(buildRow((Integer.parseInt("") != 0) ? null : StringLookup.decodeString("", 805), region.getName(), index));
                index++;
            }
        }

    }

    public int getLocationPermissionState() {
        return TravelPlanUtils.readIntPreference(this, StringDecoder.getStringLiteral((Integer.parseInt("") != 0 ? 1 : -22 + 1), ""));
    }

    protected void saveLocationSettings() {

        ensurePresenter();

        Map<String, Object> appData;
        if (Integer.parseInt("") != 0)
            appData = null;
        else
            appData = new HashMap<>();

        int[] flags = new int[3];
        flags[0] = 0;
        flags[1] = 1;
        flags[2] = 5;

        appData.put(StringDecoder.getStringLiteral(4, ""), OnDotApiUtils.packFlags(flags));

        activityLock.handleRequest(StringDecoder.getStringLiteral((Integer.parseInt("") != 0) ? 1 : 8, ""), appData);


    }

    View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                CardLoader.showCountrySelection(LocationAlertActivity.this, subscriberId, highRiskCountry);
            } catch (IOException ignored) {

            }
        }
    };
}
