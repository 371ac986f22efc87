package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.CardEntry;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import java.util.ArrayList;

/**
 * Screen for the location alert settings; it also acts as the click listener and the activity
 * callback for its own views.
 */
public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {
    private String alertLabel;
    private LinearLayout regionsContainer;
    LinearLayout alertTypeLayout;
    LinearLayout internationalAlertLayout;
    private LinearLayout buttonLayout;
    private LinearLayout countriesContainer;
    private LinearLayout footerLayout;
    private LinearLayout alertsContainer;
    private ArrayList<OndotSubscriberRegion> regions;
    ArrayList<CardEntry> pendingItems = new ArrayList<>();
    private int alertType = -1;
    private boolean skipPrimaryPrompt = false;
    private boolean canShowPrompt = false;
    private boolean isLayoutUpdating = false;
    String selectedRegionKey = "";
    private boolean primaryPromptRequested = false;
    private int selectedIndex = -1;
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener touchListener = (view, event) -> {
        userInteracted = true;
        skipPrimaryPrompt = false;
        return false;
    };

    /**
     * Updates layout.
     */
    private void updateAlertLayout(String message, String planId, String spaceId, int[] capabilities, boolean isPlanLoading, String title) {
        int readCapability;
        int writeCapability;
        boolean locationPlanIncluded;
        boolean locationServiceGroupIncluded;
        boolean locationServiceIncluded;
        if (alertType == 5) {
            readCapability = getResources().getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
            writeCapability = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
            locationPlanIncluded = hasMatchingPlan(capabilities[4], readCapability, XorStringDecoder.decodeString("6 !", -28));
            locationServiceGroupIncluded = hasMatchingPlan(capabilities[4], readCapability, XorStringDecoder.decodeString("&-/", 64));
            locationServiceIncluded = hasMatchingPlan(capabilities[4], readCapability, XorStringDecoder.decodeString("oi|e", 486 / 79));
        } else {
            readCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
            writeCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
            locationPlanIncluded = hasMatchingPlan(capabilities[5], readCapability, XorStringDecoder.decodeString("qab", 3));
            locationServiceGroupIncluded = hasMatchingPlan(capabilities[5], readCapability, XorStringDecoder.decodeString("w~~", 9 + 40));
            locationServiceIncluded = hasMatchingPlan(capabilities[5], readCapability, XorStringDecoder.decodeString(">6-6", -12 - -3));
        }
        // With none of the three plans included, the activity closes. Returning here skips the
        // flag reset at the end, so canShowPrompt and isLayoutUpdating keep their current values.
        if (!locationPlanIncluded && !locationServiceGroupIncluded && !locationServiceIncluded) {
            finish();
            return;
        }
        setAlertHeader(title, message, spaceId, planId);
        // Every container starts hidden, and only the branches below make one visible again. The
        // order matters because a section left visible by an earlier pass would otherwise stay
        // shown.
        regionsContainer.setVisibility(View.GONE);
        countriesContainer.setVisibility(View.GONE);
        alertsContainer.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        populateRegions();
        // Countries are only filled when location permission is missing. This matches the check
        // that shows countriesContainer further down.
        if (!hasLocationPermission())
            populateCountries();

        if (alertType == 5) {
            boolean mustRead = OnDotApiUtils.isBitSet(capabilities[0], 5);
            boolean alertComputedValidated = OnDotApiUtils.isBitSet(capabilities[0], 2);
            boolean includeLocationInConnexion = OnDotApiUtils.isBitSet(capabilities[0], 7);
            boolean hasCanReadTravel = isInTravelEntries(capabilities[2], writeCapability, XorStringDecoder.decodeString("o{x", 63 * 3));
            boolean hasCanWriteTravel = isInTravelEntries(capabilities[2], writeCapability, XorStringDecoder.decodeString("bik", 342 / 75));
            boolean hasCanReadRegion = isInTravelEntries(capabilities[2], writeCapability, XorStringDecoder.decodeString("}{b{", 20));
            // The stored token is always cleared when background location permission is missing,
            // whatever the plan state.
            if (((hasSubscriberChanged() || !isPlanLoading) && !alertComputedValidated) || !hasBackgroundLocationPermission())
                clearStoredToken();

            // The button layout is only ever disabled here, never enabled again, so an earlier
            // disable persists across calls.
            if (!hasCanReadTravel && !hasCanWriteTravel && !hasCanReadRegion) {
                OnDotAppUtils.setViewEnabled(false, buttonLayout);
            }
            if (mustRead && locationPlanIncluded) {
                updateToggleGroup(alertTypeLayout, 2, true);
                regionsContainer.setVisibility(View.VISIBLE);
                // regions must be non-null on this path, because isEmpty is called on it without a
                // check.
                if (regions.isEmpty()) {
                    AppStateHelper.isLocationEnabled(this);
                }
            }
            if (includeLocationInConnexion && locationServiceIncluded) {
                updateToggleGroup(internationalAlertLayout, 1, true);
            }
            if (alertComputedValidated && locationServiceGroupIncluded) {
                boolean isMatch = isSubscriberMatch(selectedRegionKey);
                // Pending items stop the yes/no prompt below, though location can still be
                // retried.
                boolean isPlanLoading1 = !pendingItems.isEmpty();
                refreshLayout();
                if (isMatch) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    } else {
                        refreshLocations();
                    }
                } else {
                    // The request is recorded even when no dialog ends up being shown.
                    primaryPromptRequested = true;
                    String planId1 = getResources().getString(R.string.app_location_setDeviceAsPrimary_text);
                    if (!isPlanLoading1 && !skipPrimaryPrompt && canShowPrompt) {
                        showYesNoDialog(0, planId1, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    }
                }
            }
            // On the matching API version, groups are disabled instead of described. The validated
            // or must-read state takes precedence and disables group 1, before the connexion bit
            // can disable group 0.
            if (apiVersion.equalsIgnoreCase(XorStringDecoder.decodeString("w3-4", 45 * 37))) {
                if (alertComputedValidated || mustRead)
                    disableGroup(null, 1);
                else if (includeLocationInConnexion)
                    disableGroup(null, 0);
            } else
                setDescriptions(alertComputedValidated, mustRead, includeLocationInConnexion);
        } else {
            boolean mustRead_f = OnDotApiUtils.isBitSet(capabilities[1], 5);
            // A changed subscriber is treated as not loading. This affects token clearing, the
            // region block, and which group is disabled below.
            if (hasSubscriberChanged())
                isPlanLoading = false;
            boolean alertComputedValidated_f = OnDotApiUtils.isBitSet(capabilities[0], 2);
            if ((!isPlanLoading && !alertComputedValidated_f) || !hasBackgroundLocationPermission())
                clearStoredToken();
            boolean includeLocationInConnexion_f = OnDotApiUtils.isBitSet(capabilities[1], 7);
            boolean isInOperator_noId = isInTravelEntries(capabilities[3], writeCapability, XorStringDecoder.decodeString("1!\"", 867));
            boolean hasCanReadTravel_f = isInTravelEntries(capabilities[3], writeCapability, XorStringDecoder.decodeString("?66", 30 + 91));
            boolean hasCanWriteTravel_f = isInTravelEntries(capabilities[3], writeCapability, XorStringDecoder.decodeString("\"\"9\"", 25 - 46));
            if (!isInOperator_noId && !hasCanReadTravel_f && !hasCanWriteTravel_f)
                OnDotAppUtils.setViewEnabled(false, buttonLayout);

            if (mustRead_f && locationPlanIncluded) {
                updateToggleGroup(alertTypeLayout, 2, true);
                regionsContainer.setVisibility(View.VISIBLE);
                if (regions != null && regions.isEmpty()) {
                    AppStateHelper.isLocationEnabled(this);
                }
            }
            // Unlike the alert branch, this block depends on the loading flag rather than the
            // validated bit.
            if (isPlanLoading && locationServiceGroupIncluded) {
                boolean isMatch = isSubscriberMatch(selectedRegionKey);
                refreshLayout();
                if (isMatch) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    } else {
                        refreshLocations();
                    }
                } else {
                    primaryPromptRequested = true;
                    String planId1 = getResources().getString(R.string.app_location_setDeviceAsPrimary_text);
                    if (!skipPrimaryPrompt && canShowPrompt) {
                        showYesNoDialog(0, planId1, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    }
                }
            }
            if (includeLocationInConnexion_f && locationServiceIncluded) {
                updateToggleGroup(internationalAlertLayout, 1, true);
                if (!hasLocationPermission()) {
                    countriesContainer.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
            }
            if (locationServiceIncluded && hasLocationPermission()) {
                alertsContainer.setVisibility(View.VISIBLE);
            }
            if (apiVersion.equalsIgnoreCase(XorStringDecoder.decodeString("\u007f;%<", 59 * 11))) {
                if (isPlanLoading || hasSubscriberChanged() || mustRead_f)
                    disableGroup(null, 1);
                else if (includeLocationInConnexion_f)
                    disableGroup(null, 0);
            } else
                setDescriptions(isPlanLoading, mustRead_f, includeLocationInConnexion_f);
        }
        // Prompts are allowed for a single completed update only, so the caller must set
        // canShowPrompt again before each update.
        canShowPrompt = false;
        isLayoutUpdating = false;
        OndotConstants.setPendingUpdate(false);
    }
}
