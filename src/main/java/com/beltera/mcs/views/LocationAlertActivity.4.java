package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.SupportedFeatureCache;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.AppRatingPromptHandler;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {
    protected ImageView iconView;
    private ViewFlipper contentFlipper;
    private LinearLayout alertsContainer;
    private int editingRegionIndex = -1;
    private int editingPlanIndex = -1;
    private String appGroupId;
    private boolean isRegionChecked;
    private ArrayList<OndotSubscriberRegion> regions;

    private static final int LOCATION_PREFERENCES_START_REQ_CODE = 100;
    private static final int LOCATION_PREFERENCES_SELECTED_RESULT = 111;

    private static final int ALERT_TYPE_SELECTION_RESULT = 100;
    private static final int ALERT_TYPE_SELECTION_REQ_CODE = 101;

    private static final int SMM_INSTALL_REQ_CODE = 102;

    private String cardId;
    private boolean hasPendingChange = false;
    private boolean isCredentialsChecked = false;

    private boolean authWriteAllowed = false;
    private boolean alertTypeShown = false;
    private boolean authWriteEnabled = false;

    private int alertType = -1;
    private boolean isPlanEnabled = false;
    private boolean locationPreferencesUpdated = false;
    private boolean alertTypeUpdated = false;
    private boolean requestPending = false;
    String currentRegionKey = "";
    LinearLayout alertTypeLayout;
    LinearLayout internationalAlertLayout;

    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private boolean isPlanLoading = false;
    private int selectedIndex = -1;
    private String countryCode = null;
    boolean isClickHandled = false;
    private View.OnClickListener onPlanClick = view -> {
        if (view.getTag() instanceof OndotSubscriberTravelPlan) {
            showTravelPlanDetails((OndotSubscriberTravelPlan) view.getTag());
        }
    };

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOCATION_PREFERENCES_START_REQ_CODE:
                if (resultCode == LOCATION_PREFERENCES_SELECTED_RESULT) {

                    if (data.getExtras() != null && data.getExtras().getInt(XorStringDecoder.decodeString("", 35 + 40)) != -1) {
                        deleteLocationRecords(true, data.getExtras().getInt(XorStringDecoder.decodeString("", 69 + 40)));
                    }
                    locationPreferencesUpdated = true;
                    sendSubscriberRequest();
                }
                break;
            case 1:
            case 6000:
                if (!isPlanLoading) {
                    handleToggle(null, 0, true, true, !AppStateHelper.isLocationEnabled(this));
                }
                OndotConstants.setFlag(false);
                break;
            case ALERT_TYPE_SELECTION_REQ_CODE:
                if(resultCode == ALERT_TYPE_SELECTION_RESULT) {
                    alertTypeUpdated = true;
                    sendSubscriberRequest();
                    if(isPlanEnabled){
                        AppRatingPromptHandler.getInstance(this).promptForEvent(AppRatingPromptEvent.LOCATION_PREFERENCE_SAVED,true);
                    }
                    isPlanEnabled = false;
                }
                break;
            case SMM_INSTALL_REQ_CODE:
                sendSubscriberRequest();
                break;
            case 1234:
                if (resultCode == Activity.RESULT_CANCELED) {
                    openPage(getResources().getString(R.string.msg_google_play_service_required), false);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String opId = "";
        if (alertType == 5) {
            opId = getString(R.string.helpid_alert_location_preference);
        } else {
            opId = getString(R.string.helpid_control_location_preference);
        }

        Help.getSharedInstance().setOpId(opId);

        int pgNums[] = new int[]{0, 3, 1};
        restartLoaders(pgNums, null);
    }

    final boolean hasLocationPermission() {
        FeatureFlagStore featureFlag = FeatureFlagStore.getInstance(getApplicationContext());
        return featureFlag.isFeatureEnabled(XorStringDecoder.decodeString("", 88 - 5)) && SupportedFeatureCache.getInstance(this).isFeatureSupported(XorStringDecoder.decodeString("", -62 + 12));

    }

    /**
     * Builds the list item view for the travel plan at the given index.
     */
    protected View createTravelPlanView(String title, String subtitle, int type) {
        LayoutInflater i = (LayoutInflater) getSystemService(StringDecryptor.decrypt(290 / 91, ""));
        OndotSubscriberTravelPlan plan = travelPlans.get(type);
        View v = i.inflate(R.layout.item_travel_plan, null);
        TextView mTitle = (TextView) v.findViewById(R.id.txtTitle);
        mTitle.setText(plan.getDestinations().get(0).getCountryName());
        TextView status = (TextView) v.findViewById(R.id.txt_subtitle);
        status.setVisibility(View.GONE);
        TextView defaultIcon = (TextView) v.findViewById(R.id.textCountryIcon);
        String countryId = plan.getDestinations().get(0).getCountryId();
        String countryName = OnDotAppUtils.getCountryName(LocationAlertActivity.this, countryId, appGroupId);
        if (!TextUtils.isEmpty(countryName)) {
            String formattedName = OnDotAppUtils.formatCountryName(countryName);

            defaultIcon.setText(formattedName);
        }
        TextView planType = (TextView) v.findViewById(R.id.travel_date);

        String tempStartDate = "";
        String tempEndDate = "";
        String startDateDesc = "";
        String endDateDesc = "";
        String dateDesc = "";
        String sDate, eDate;
        boolean isDateFeatureEnabled = FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(182 / 33, ""));
        if (isDateFeatureEnabled) {
            if (plan.getStartDate() != null) {
                sDate = plan.getStartDate();
                long tempStartDouble = (long) Double.parseDouble(sDate);
                tempStartDate = DateUtils.formatDateInZone(tempStartDouble, StringDecryptor.decrypt(39 * 37, ""), countryCode);
                startDateDesc = DateUtils.formatDateInZone(tempStartDouble, StringDecryptor.decrypt(35, ""), countryCode);
            }

            if (plan.getEndDate() != null) {
                eDate = plan.getEndDate();
                long tempEndDouble = (long) Double.parseDouble(eDate);
                tempEndDate = DateUtils.formatDateInZone(tempEndDouble, StringDecryptor.decrypt(-18 - 60, ""), countryCode);
                endDateDesc = DateUtils.formatDateInZone(tempEndDouble, StringDecryptor.decrypt(6, ""), countryCode);
            }
            if (plan.getStatus() != null && plan.getStatus().length() > 0 && getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                status.setText(plan.getStatus());
                status.setVisibility(View.VISIBLE);
            }
        }

        if (!StringUtils.isEmpty(tempStartDate) && !StringUtils.isEmpty(tempEndDate)) {
            planType.setText(tempStartDate + StringDecryptor.decrypt(1431, "") + tempEndDate);
            dateDesc = startDateDesc + StringDecryptor.decrypt(413 / 118, "") + endDateDesc;
            planType.setVisibility(View.VISIBLE);
        }
        String contentDesc = String.format(getString(R.string.app_travel_plan_item_content_description), mTitle.getText(), status.getText(), dateDesc);
        v.setContentDescription(contentDesc);
        v.setTag(plan);
        if (authWriteAllowed) {
            v.setOnClickListener(onPlanClick);
        }
        v.setVisibility(authWriteAllowed ? View.VISIBLE : View.GONE);
        return v;
    }


    /**
     * Whether the signed-in subscriber has changed or not.
     */
    public boolean hasSubscriberChanged() {
        if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(505 / 159, ""))) {
            String currentSubscriberIdentifier = MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials();
            return cardId != null && currentSubscriberIdentifier != null && cardId.length() > 0
                    // compare the saved subscriber identifier with the current one
                    && cardId != null && !cardId.equalsIgnoreCase(currentSubscriberIdentifier);
        }
        if (!isCredentialsChecked)
            return hasPendingChange;
        else return false;
    }

    /**
     * Callback when an error occurs in the activity.
     */

    @Override
    public void onError() {
        requestPending = false;
        editingRegionIndex = -1;
        editingPlanIndex = -1;
        super.onError();
    }


    /**
     * Refresh the layout with latest changes.
     */
    protected void refreshLayout() {
        try {
            updateToggleGroup(alertTypeLayout, 0, true);

            if (hasBackgroundLocationPermission()) {
                checkNotificationPermission(false, !isRegionChecked);
            } else {
                clearStoredToken();
            }

        } catch (IOException ignore) {
        }

    }

    /**
     * Closes the drawer, or warns when an enabled alert has no entries, before navigating back.
     */
    @Override
    public void setLoading(boolean isLoading) {
        isClickHandled = false;
        this.isBusy = isLoading;
        if (drawerLayout.isDrawerOpen(android.view.Gravity.START))
            closeDrawer();
        else if (alertTypeShown && isToggleChecked(alertTypeLayout,2) && regions.isEmpty()) {
            showAtLeastOneDialog(false, 2);
        } else if (isToggleChecked(internationalAlertLayout, 1) && travelPlans.isEmpty() && alertType == 6 && authWriteEnabled && SupportedFeatureCache.getInstance(this).isFeatureSupported(StringDecryptor.decrypt(3, "")) && !hasLocationPermission() && !apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(145, ""))) {
            showAtLeastOneDialog(false, 1);
        } else {
            navigateBack(isLoading);
        }
    }
}
