package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.CardEntry;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.travelplan.TravelPlanDetailActivity;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {

    private static final int ALERT_TYPE_MY_LOCATION = 0;
    private static final int ALERT_TYPE_INTERNATIONAL = 1;
    private static final int ALERT_TYPE_MY_REGION = 2;

    private String appGroupId;
    LinearLayout alertTypeLayout;
    LinearLayout internationalAlertLayout;
    private LinearLayout footerLayout;
    private LinearLayout alertsContainer;
    private ImageView helpImage;
    protected ImageView iconView;
    private ArrayList<OndotSubscriberRegion> regions;
    private String cardId;
    List<Object> loadedItems;
    private ArrayList<String> countryNames;
    private boolean alertPending = false;
    private int editingPlanIndex = -1;
    ArrayList<CardEntry> pendingItems = new ArrayList<>();
    private boolean isCredentialsChecked = false;
    private boolean authReadAllowed = false;
    private boolean alertReadAllowed = false;
    private boolean alertWriteAllowed = false;
    private boolean alertTypeShown = false;
    private boolean authWriteEnabled = false;
    private String subscriberId = XorStringDecoder.decodeString("", -60);
    private int alertType = -1;
    private boolean toggleRequestPending = false;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<OndotSubscriberTravelPlan>();
    private boolean isPlanLoading = false;
    private int selectedIndex = -1;

    boolean isClickHandled = false;
    ActivityResultLauncher<Intent> resultLauncher2 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    sendSubscriberRequest();
                }
            }
    );
    // Updates the toggle tagged with the given alert type, searching nested groups recursively
    public void updateToggleGroup(ViewGroup group, int alertType, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Recursively process nested ViewGroups
                updateToggleGroup((ViewGroup) child, alertType, checked);
            } else if (child instanceof ToggleButton) {
                ToggleButton toggle = (ToggleButton) child;
                if (((Integer) toggle.getTag()).intValue() == alertType) { // Match the toggle with the alertType
                    toggle.setChecked(checked); // Update the toggle state
                    FrameLayout parent = (FrameLayout) child.getParent();
                    String stateText = checked ? getString(R.string.switch_on) : getString(R.string.switch_off);

                    // Handle specific alert types based on switch state
                    if (alertType == ALERT_TYPE_MY_LOCATION) { // Handling MY_LOCATION alert
                        toggle.setEnabled(alertWriteAllowed); // Enable or disable the toggle based on permissions
                        toggle.setAlpha(alertWriteAllowed ? 1.0f : 0.6f);

                        // Set content description for MY_LOCATION
                        parent.setContentDescription(getString(R.string.my_location) + " " + stateText + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    if (alertType == ALERT_TYPE_MY_REGION) { // Handling MY_REGION alert
                        toggle.setEnabled(alertTypeShown); // Enable or disable the toggle based on permissions
                        toggle.setAlpha(alertTypeShown ? 1.0f : 0.6f);

                        parent.setContentDescription(getString(R.string.my_region) + " " + stateText + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    if (alertType == ALERT_TYPE_INTERNATIONAL) { // Handling INTERNATIONAL alert
                        toggle.setEnabled(authWriteEnabled); // Enable or disable the toggle based on permissions
                        toggle.setAlpha(authWriteEnabled ? 1.0f : 0.6f);

                        parent.setContentDescription(getString(R.string.international) + " " + stateText + " " + getString(R.string.accessibility_double_tap_to_toggle));

                    }

                }
            } else if (child instanceof ImageButton) {
                ImageButton button = (ImageButton) child;
                if (checked && button.getTag() != null && ((Integer) button.getTag()).intValue() == alertType) {
                    if (alertType == ALERT_TYPE_MY_REGION) {
                        // Show button if MY_REGION alert is writable, otherwise hide it
                        button.setVisibility(alertTypeShown ? View.VISIBLE : View.GONE);
                    }
                    if (alertType == ALERT_TYPE_INTERNATIONAL) {
                        button.setVisibility(authWriteEnabled ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    public boolean isToggleChecked(ViewGroup group, int alertType) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                isToggleChecked((ViewGroup) view, alertType);
            } else if (view instanceof ToggleButton) {
                ToggleButton btn = (ToggleButton) view;
                if (((Integer) btn.getTag()).intValue() == alertType) {
                    isClickHandled = btn.isChecked();
                    break;
                }
            }
        }
        return isClickHandled;
    }

    protected void retryLocationAction(final Activity currentInstance, final int alertType, final boolean isDefference, final boolean isPlanLoading){
        try {
            this.isPlanLoading = isPlanLoading;
            showGpsDisabledDialog(currentInstance, alertType, isDefference, isPlanLoading);
        } catch (IOException e) {

        }

    }

    protected void showAtLeastOneDialog(final boolean opendrawer, final int activeTab) {
        try {
            String strMessage = "";
            String cancelBtnText = null;

            if (alertType == 6) {
                // Set message based on active tab and alert type
                if (activeTab == ALERT_TYPE_MY_REGION) {
                    strMessage = getString(R.string.app_controlregion_atleastOneRegion_text);
                } else if (activeTab == ALERT_TYPE_INTERNATIONAL) {
                    cancelBtnText = getString(R.string.app_global_continue_text);
                    strMessage = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
                }
            } else if (activeTab == ALERT_TYPE_MY_REGION) {
                strMessage = getString(R.string.app_alertregion_atleastOneRegion_text);
            }

            // Show dialog if message is available, otherwise open drawer if needed
            if (strMessage.length() > 0) {
                OnDotDialogUtils.showDialog(this, new NoOpListener() {
                    @Override
                    public void onStart() {
                        // Open the drawer, or show the menu for the anchor view
                        if (opendrawer) {
                            openDrawer();
                        } else {
                            showTipsMenu(anchorView);
                        }
                    }
                }, getString(R.string.app_appName_value), strMessage,cancelBtnText, getString(R.string.app_global_ok_text), null);
            } else if (opendrawer) {
                openDrawer();
            }
        } catch (IOException ignored) {
        }
    }

    protected boolean isInTravelEntries(int validType, int currentActiveTab, String countryName) {
        try {
            int position = -1;
            if (null != loadedItems && !loadedItems.isEmpty()) {
                for (Object itemLoaded : loadedItems) {
                    if (((Map) itemLoaded).get(XorStringDecoder.decodeString("", 315)).toString().equalsIgnoreCase(countryName)) {
                        position = Integer.valueOf(((Map) itemLoaded).get(XorStringDecoder.decodeString("", 27)).toString());
                        break;
                    }
                }

                if (position != -1 && OnDotApiUtils.isTypeSet(validType, position) && OnDotApiUtils.isTypeSet(currentActiveTab, position)) {
                    return true;
                }
            }
        } catch (IOException ignored) {

        }

        return false;
    }

    // Sets the description of the labels tagged with the given alert type, recursively
    public void setDescription(ViewGroup group, int alertType, SpannableString spannableString) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Recursively process nested ViewGroup
                setDescription((ViewGroup) child, alertType, spannableString);
            } else if (child instanceof TextView && !(child instanceof ToggleButton)) {
                // Process TextView but avoid ToggleButton
                TextView textView = (TextView) child;
                if (textView.getTag() != null && ((Integer) textView.getTag()).intValue() == alertType) {
                    if (spannableString != null) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(spannableString);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setToggleChecked(ViewGroup group, int alertType, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                setToggleChecked((ViewGroup) view, alertType, checked);
            } else if (view instanceof ToggleButton) {
                ToggleButton btn = (ToggleButton) view;
                if (((Integer) btn.getTag()).intValue() == alertType) {
                    btn.setChecked(checked);
                }
            }
        }
    }

    public void disableGroup(ViewGroup group, int alertType) {
        String descriptionString = "";
        // For International: Set description based on ALERT types (MY_LOCATION and MY_REGION)
        if (alertType == ALERT_TYPE_INTERNATIONAL && group == null) {
            group = internationalAlertLayout;

            // Set description based on allowed alert types
            if (authReadAllowed && alertReadAllowed) {
                descriptionString = getString(R.string.sub_title_disable_international);
            } else if (isCredentialsChecked) {
                descriptionString = getString(R.string.sub_title_disable_international_myloc);
            } else if (alertReadAllowed) {
                descriptionString = getString(R.string.sub_title_disable_international_myregion);
            }
            // Update UI if a description is available
            if (descriptionString.length() > 0) {
                setDescription(internationalAlertLayout, ALERT_TYPE_INTERNATIONAL, SpannableString.valueOf(descriptionString));
            }
        } else if (alertType != ALERT_TYPE_INTERNATIONAL && group == null) {
            group = alertTypeLayout;

            // Determine description based on alert permissions
            if (authReadAllowed && alertReadAllowed) {
                descriptionString = getString(R.string.sub_title_disable_myloc_myregion);
            }
            // Apply description if available
            if (descriptionString.length() > 0) {
                setDescription(internationalAlertLayout, ALERT_TYPE_INTERNATIONAL, SpannableString.valueOf(descriptionString));
            }
        }

        // Disable the group's toggles and dim its untagged labels
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                disableGroup((ViewGroup) view, alertType);
            } else if (view instanceof ToggleButton) {
                ToggleButton btn = (ToggleButton) view;
                btn.setChecked(false);
                btn.setEnabled(false); // Disable button
                btn.setAlpha(0.5f); // Dim the button
            } else if (view instanceof TextView && !(view instanceof ToggleButton)) {
                TextView textView = (TextView) view;
                if (textView.getTag() == null) {
                    textView.setAlpha(0.5f); // Dim the TextView
                }
            }
        }
    }

    public void setDescriptions(boolean flagMyLocationAllow, boolean flagMyRegionAllow, boolean flagInternationalAllow) {
        if (flagMyLocationAllow) {
            String description = getString(R.string.control_my_location_description);
            if(alertType == 5) {
                description = getString(R.string.alert_my_location_description);
            }
            setDescription(alertTypeLayout, ALERT_TYPE_MY_LOCATION, SpannableString.valueOf(description));
        }
        if (flagMyRegionAllow) {
            String description = getString(R.string.control_my_region_description);
            if (alertType == 5) {
                description = getString(R.string.alert_my_region_description);
            }
            setDescription(alertTypeLayout, ALERT_TYPE_MY_REGION, SpannableString.valueOf(description));
        }

        if (flagInternationalAllow) {
            String description = getString(R.string.control_international_description);
            if(alertType == 5) {
                description = getString(R.string.alert_international_description);
            } else if(hasLocationPermission()) {
                description = getString(R.string.decoupled_travel_plan_international_description);
            }
            setDescription(internationalAlertLayout, ALERT_TYPE_INTERNATIONAL, SpannableString.valueOf(description));
        }
    }

    private void openTravelPlanDetail(OndotSubscriberTravelPlan plan) {
        int flag = 0;
        TravelPlanUtils.savePreferenceInt(this, flag);

        Intent intent = new Intent(this, TravelPlanDetailActivity.class);
        intent.putExtra(XorStringDecoder.decodeString("", 15), alertType);
        intent.putExtra(XorStringDecoder.decodeString("", -78), subscriberId);
        intent.putExtra(XorStringDecoder.decodeString("", 567), selectedIndex);
        intent.putExtra(XorStringDecoder.decodeString("", 74), false);
        intent.putExtra(XorStringDecoder.decodeString("", 113), appGroupId);
        countryNames = (ArrayList<String>) removeDuplicates(countryNames);
        intent.putStringArrayListExtra(XorStringDecoder.decodeString("", 49), this.countryNames);
        intent.putExtra(XorStringDecoder.decodeString("", -14), plan);
        resultLauncher2.launch(intent);
    }

    protected void saveRegion(Integer i){
        this.ensurePresenter();
        int listenerFlag = 0;
        Map<String, Object> map = new HashMap();
        map.put(StringDecryptor.decrypt(2565, ""), new BigInteger(subscriberId));
        map.put(StringDecryptor.decrypt(69, ""), OnDotApiUtils.encodeTypes(new int[]{alertType}));
        Map<String, Object> jObject = new HashMap();
        ArrayList<Map<String, Object>> entries = new ArrayList<>();
        if(alertType == 5) {
            jObject.put(StringDecryptor.decrypt(-63, ""), OnDotApiUtils.encodeTypes(new int[]{5}));
            jObject.put(StringDecryptor.decrypt(221, ""), OnDotApiUtils.encodeTypes(new int[]{5}));
        } else {
            jObject.put(StringDecryptor.decrypt(2035, ""), OnDotApiUtils.encodeTypes(new int[]{5}));
            jObject.put(StringDecryptor.decrypt(6, ""), OnDotApiUtils.encodeTypes(new int[]{5}));
        }
        OndotSubscriberRegion strregion = regions.get(i);
        if (null != strregion) {
            Map<String, Object> innermap = new HashMap();
            innermap.put(StringDecryptor.decrypt(5, ""), strregion.getRegionId());
            innermap.put(StringDecryptor.decrypt(130, ""), StringDecryptor.decrypt(50, ""));
            entries.add(innermap);
            jObject.put(StringDecryptor.decrypt(88, ""), entries);
            if(alertType == 5) {
                map.put(StringDecryptor.decrypt(129, ""), jObject);
            } else {
                map.put(StringDecryptor.decrypt(975, ""), jObject);
            }
            editingPlanIndex = strregion.getRegionId();
        }

        this.activityLock.sendRequest(StringDecryptor.decrypt(listenerFlag + 6, ""), map);
    }

    public void handleToggle(View v, int clickCase, boolean flagUpdateServer, boolean isConfirmStampNeeded, boolean GPSEnableDialogEnabled) {
        // Refuse the change when the alert type has no write capability
        if (isConfirmStampNeeded && (clickCase == ALERT_TYPE_MY_LOCATION && !alertWriteAllowed
                || clickCase == ALERT_TYPE_MY_REGION && !alertTypeShown
                || clickCase == ALERT_TYPE_INTERNATIONAL && !authWriteEnabled)) {
            openPage(getString(R.string.app_location_noWriteCapability_text), false);
            return;
        }

        if (flagUpdateServer) {
            if (alertType == 6 && isConfirmStampNeeded) {
                if (clickCase == ALERT_TYPE_MY_LOCATION) {
                    String strMessage;
                    alertPending = true;
                    logger.log(
                            StringDecryptor.decrypt(49, ""), StringDecryptor.decrypt(1485, "")
                    );
                    // Check if location services are enabled and no global prompt was shown
                    if (!AppStateHelper.isLocationEnabled(this) && !GPSEnableDialogEnabled) {
                        retryLocationAction(this, clickCase, false, false);
                        return;
                    }
                    if (hasSubscriberChanged()) {
                        strMessage = getString(R.string.app_location_myLocationSetByAnotherUser_text);
                        showConfirmDialog(clickCase, strMessage, false);
                        return;
                    }
                    if (!pendingItems.isEmpty()) {
                        strMessage = getString(R.string.app_location_sharedCardImpact_text);
                    } else {
                        strMessage = getString(R.string.app_location_tranactionInVicinity_text);
                    }
                    showConfirmDialog(clickCase, strMessage, false);
                    return;
                }
                if (clickCase != 3 && !pendingItems.isEmpty()) {
                    String message = getString(R.string.app_location_sharedCardImpact_text);
                    boolean isInternationalEnabled = false;
                    String unSetWhat = "";
                    final boolean noUnSetAction = false;
                    showYesNoDialog(clickCase, message, isInternationalEnabled, noUnSetAction, unSetWhat, false);
                    return;
                }
                if (clickCase == ALERT_TYPE_INTERNATIONAL && (hasLocationPermission() || isFeatureEnabled())) {
                    String messageString = getString(R.string.app_location_decoupled_travel_plan_popup_text);
                    String titleString = getString(R.string.app_appName_value);
                    String negativeString = getString(R.string.app_global_ok_text);
                    showConfirmDialog((NoOpListener) null,
                            titleString, messageString,
                            negativeString, (String) null, (String) null);
                }
            } else if (alertType == 5 && isConfirmStampNeeded && clickCase == ALERT_TYPE_MY_LOCATION) {
                // Check if location services are enabled
                if (!AppStateHelper.isLocationEnabled(this) && !GPSEnableDialogEnabled) {
                    retryLocationAction(this, clickCase, false, false);
                } else {
                    showConfirmDialog(clickCase, getString(R.string.app_location_tranactionInVicinity_text), false);
                }
                return;
            }
        } else if (alertType == 6 && isConfirmStampNeeded && !pendingItems.isEmpty() && clickCase != ALERT_TYPE_MY_LOCATION) {
            String message = getString(R.string.app_location_sharedCardImpact_text);
            boolean isInternationalEnabled = false;
            String unSetWhat = "";
            final boolean noUnSetAction = false;
            showYesNoDialog(clickCase, message, isInternationalEnabled, noUnSetAction, unSetWhat, true);
            return;
        }

        // Ignore further toggles while a request is pending
        if (toggleRequestPending) {
            return;
        }

        if (null != v) {
            v.setEnabled(false);
        }
        toggleRequestPending = true;
        submitPlanRequest(clickCase, flagUpdateServer);
    }
}
