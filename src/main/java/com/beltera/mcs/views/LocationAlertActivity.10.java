package com.beltera.mcs.views;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.loader.content.Loader;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity2
        implements View.OnClickListener, ActivityCallback2 {

    private int selectedIndex = -1;
    private String cardId;
    private ArrayList<OndotSubscriberRegion> regions;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private LinearLayout regionsContainer;

    private boolean hasPendingChange = false;
    private boolean isPlanLoading = false;
    protected ImageView iconView;

    boolean highRiskCountry = false;
    boolean isSwitchChanged = false;
    private LinearLayout countriesContainer;
    private boolean isCredentialsChecked = false;

    private boolean authReadAllowed = false;
    private boolean alertReadAllowed = false;
    private boolean authWriteAllowed = false;
    private boolean alertWriteAllowed = false;
    private boolean alertTypeShown = false;
    private boolean authWriteEnabled = false;

    private int alertType = -1;
    LinearLayout alertTypeLayout;

    private boolean regionsChanged;
    String currentRegionKey = "";

    @Override
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished2(loader, cursor);
        if (cursor != null) {
            switch (loader.getId()) {
                case 0 -> {
                    if (regions == null) {
                        regions = new ArrayList<OndotSubscriberRegion>();
                    }

                    regions.clear();
                    while (cursor.moveToNext()) {
                        OndotSubscriberRegion region = new OndotSubscriberRegion();
                        region.setCardId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(405, ""))));
                        region.setRegionId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(45, ""))));
                        region.setRegionType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-63, ""))));
                        region.setRegionName(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(19, ""))));
                        region.setCountryId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(91, ""))));
                        region.setStateCode(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, ""))));
                        region.setLatitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-99, ""))));
                        region.setLongitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(60, ""))));
                        region.setRadiusOfCircle(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(53, ""))));
                        region.setPoligonData(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(168, ""))));
                        regions.add(region);
                    }

                    // Reload loader 2 now that the list is filled
                    try {
                        restartLoaders(new int[]{2}, new Bundle());
                    } catch (Exception e1) {
                        logger.logError(StringDecryptor.decrypt(83 - 77, ""), e1.getMessage());
                    }

                }
                case 1 -> {
                    while (cursor.moveToNext()) {
                        if (cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-30, ""))) != null) {
                            currentRegionKey = CryptoHelper.resolveSecret(null, cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))), this);
                        }
                    }

                }
                case 3 -> {
                    if (travelPlans == null) {
                        travelPlans = new ArrayList<OndotSubscriberTravelPlan>();
                    }

                    travelPlans.clear();
                    while (cursor.moveToNext()) {
                        OndotSubscriberTravelPlan plan = new OndotSubscriberTravelPlan();
                        plan.setCardId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2067, ""))));
                        plan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, ""))));
                        plan.setStatus(getCachedValue(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(387, "")))));
                        plan.setStartDate(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(208, ""))));
                        plan.setEndDate(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(60, ""))));
                        plan.setContactPhonenumber(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-19, ""))));
                        plan.setMessageCode(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                        TravelPlanUtils.loadTravelPlanDestinations(this, plan, isSwitchChanged);

                        travelPlans.add(plan);
                    }

                    if (!FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(-42 - 21, ""))) {
                        Collections.sort(travelPlans, (plan1, plan2) -> {
                            try {
                                if (plan1.getCountryName() != null && plan2.getCountryName() != null) {
                                    return plan1.getCountryName().compareToIgnoreCase(plan2.getCountryName());
                                }
                                return 1;
                            } catch (LocationAlertActivity.IOException e3) {
                                return 0;
                            }
                        });
                    }

                    try {
                        restartLoaders(new int[]{2}, new Bundle());
                    } catch (Exception e1) {
                        logger.logError(StringDecryptor.decrypt(3 + 102, ""), e1.getMessage());
                    }

                }
                case 2 -> {
                    regionsChanged = false;

                    while (cursor.moveToNext()) {
                        String type = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(78, "")));
                        String status_New = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(180, "")));
                        String status_Activate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(199, "")));

                        cardId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                        selectedIndex = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")));

                        int credentialFlags = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(105, "")));
                        int firstCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(129, "")));
                        int allowedCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(93, "")));
                        int newCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(68, "")));
                        int activationCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                        int finalCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(23, "")));

                        // Cache the supported features from the response
                        String responseJson = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(399, "")));
                        if (responseJson != null) {
                            try {
                                Map dataHash = JsonUtils.parseJsonToMap(responseJson);
                                ArrayList supportedFeatureList = (ArrayList) dataHash.get(StringDecryptor.decrypt(144, ""));
                                SupportedFeatureCache.getInstance(this).saveFeatures(supportedFeatureList);
                            } catch (java.io.IOException e1) {
                                logger.logError(StringDecryptor.decrypt(38 - 11, ""), e1.getMessage());
                            }
                        }

                        String transferStatus = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-5, "")));
                        if (!TextUtils.isEmpty(transferStatus)) {
                            if (OnDotAppUtils.isHighRisk(Integer.parseInt(transferStatus))) {
                                highRiskCountry = true;
                            }
                        }

                        if (alertType == 5) {
                            int alertRead = getResources().getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
                            int alertWrite = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);

                            alertTypeShown = isInTravelEntries(allowedCount, alertWrite, StringDecryptor.decrypt(-89, ""));
                            alertWriteAllowed = isInTravelEntries(allowedCount, alertWrite, StringDecryptor.decrypt(245, ""));
                            authWriteEnabled = isInTravelEntries(allowedCount, alertWrite, StringDecryptor.decrypt(4, ""));

                            alertReadAllowed = hasMatchingPlan(activationCount, alertRead, StringDecryptor.decrypt(413, ""));
                            authReadAllowed = hasMatchingPlan(activationCount, alertRead, StringDecryptor.decrypt(6, ""));
                            authWriteAllowed = hasMatchingPlan(activationCount, alertRead, StringDecryptor.decrypt(63, ""));

                            isCredentialsChecked = OnDotApiUtils.isBitSet(credentialFlags, 2);

                            if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(203, ""))) {
                                isCredentialsChecked = OnDotApiUtils.isBitSet(firstCount, 2);
                            } else {
                                String credentialStatus = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(80, "")));
                                isCredentialsChecked = (credentialStatus != null && credentialStatus.equalsIgnoreCase(StringDecryptor.decrypt(945, "")));
                                hasPendingChange = OnDotApiUtils.isBitSet(firstCount, 2);
                            }
                        } else {
                            int authRead = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
                            int authWrite = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

                            alertTypeShown = isInTravelEntries(newCount, authWrite, StringDecryptor.decrypt(4, ""));
                            alertWriteAllowed = isInTravelEntries(newCount, authWrite, StringDecryptor.decrypt(1470 + 9, ""));
                            authWriteEnabled = isInTravelEntries(newCount, authWrite, StringDecryptor.decrypt(5, ""));

                            alertReadAllowed = hasMatchingPlan(finalCount, authRead, StringDecryptor.decrypt(65, ""));
                            authReadAllowed = hasMatchingPlan(finalCount, authRead, StringDecryptor.decrypt(1370 + 7, ""));
                            authWriteAllowed = hasMatchingPlan(finalCount, authRead, StringDecryptor.decrypt(2867, ""));

                            if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(121 - 49, ""))) {
                                isCredentialsChecked = OnDotApiUtils.isBitSet(firstCount, 2);
                            } else {
                                String credentialStatus = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                                isCredentialsChecked = (credentialStatus != null && credentialStatus.equalsIgnoreCase(StringDecryptor.decrypt(-34, "")));
                                hasPendingChange = OnDotApiUtils.isBitSet(firstCount, 2);
                            }

                        }
                        refreshOtherUserOptions();
                        showSelectorDialog(type);
                        String destText = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(255, "")));

                        String allowedMethods = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(345, "")));

                        try {
                            final int[] allowedValues = new int[6];
                            allowedValues[0] = credentialFlags;
                            allowedValues[1] = firstCount;
                            allowedValues[2] = allowedCount;
                            allowedValues[3] = newCount;
                            allowedValues[4] = activationCount;
                            allowedValues[5] = finalCount;
                            updateAlertLayout(status_New, status_Activate, destText, allowedValues, isCredentialsChecked, allowedMethods);
                        } catch (NullPointerException npe) {
                            logger.logError(StringDecryptor.decrypt(62 - 36, ""), npe.getMessage());
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onToggleStateChanged(boolean checked) {
        try {
            updateToggleGroup(alertTypeLayout, 0, checked);
        } catch (LocationAlertActivity.IOException e) {
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
