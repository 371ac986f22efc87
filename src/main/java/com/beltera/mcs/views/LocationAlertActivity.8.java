package com.beltera.mcs.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.CardNumberMasker;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {

    protected ImageView iconView;
    List<Object> loadedItems;
    private LinearLayout alertsContainer;
    private LinearLayout footerLayout;
    private String subscriberId = XorStringDecoder.decodeString("", -60);
    private int alertType = -1;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();

    protected void submitPlanRequest(int toggleSender, boolean isNewEnabled) {
        prepareRequest();
        final Map<String, Object> mDataMap = new HashMap<>();
        mDataMap.put(StringDecryptor.decrypt(-26, ""), new BigInteger(subscriberId));
        mDataMap.put(StringDecryptor.decrypt(-33, ""), OnDotApiUtils.bitmaskOf(new int[]{alertType}));

        Map<String, Object> alertMap = new HashMap<>();
        if (toggleSender == 0) {
            if (alertType == 5) {
                alertMap.put(StringDecryptor.decrypt(5, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                if (isNewEnabled) {
                    alertMap.put(StringDecryptor.decrypt(4, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                } else {
                    alertMap.put(StringDecryptor.decrypt(135, ""), 0);
                }
            } else if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(-1, ""))) {
                alertMap.put(StringDecryptor.decrypt(3, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                if (isNewEnabled) {
                    alertMap.put(StringDecryptor.decrypt(75, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                } else {
                    alertMap.put(StringDecryptor.decrypt(1537, ""), 0);
                }
            } else {
                alertMap.put(StringDecryptor.decrypt(11, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                alertMap.put(StringDecryptor.decrypt(4, ""), isNewEnabled);
            }
        } else if (toggleSender == 2) {
            addPlanParams(alertMap, isNewEnabled, 5);
        } else if (toggleSender == 1) {
            addPlanParams(alertMap, isNewEnabled, 7);
        } else {
            return;
        }
        if (alertType == 5) {
            mDataMap.put(StringDecryptor.decrypt(-2, ""), alertMap);
        } else {
            mDataMap.put(StringDecryptor.decrypt(1035, ""), alertMap);
        }
        activityLock.request(StringDecryptor.decrypt(305, ""), mDataMap);
    }

    private Map<String, Object> addPlanParams(Map<String, Object> alertMap, boolean isNewEnabled, int gpsYesNoIdx) {
        try {
            if (alertType == 5) {
                alertMap.put(XorStringDecoder.decodeString("", 527), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                if (isNewEnabled == true) {
                    alertMap.put(XorStringDecoder.decodeString("", 4), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                } else {
                    alertMap.put(XorStringDecoder.decodeString("", 105), 0);
                }
            } else {
                alertMap.put(XorStringDecoder.decodeString("", 1395), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                if (isNewEnabled) {
                    alertMap.put(XorStringDecoder.decodeString("", 95), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                } else {
                    alertMap.put(XorStringDecoder.decodeString("", 301), 0);
                }
            }
            return alertMap;
        } catch (IOException localIoException) {
            return null;
        }
    }

    protected void showConfirmDialog(int poolerSubscriberId, String dialogTitle, boolean enabled) {
        try {
            this.showConfirmDialog(new ConfirmDialogListener(this, poolerSubscriberId, enabled),
                    this.getString(R.string.app_appName_value), dialogTitle,
                    this.getString(R.string.app_global_ok_text), null,
                    this.getString(R.string.app_global_cancel_text));
        } catch (IOException localIoException) {

        }
    }

    // Shows the issuer name followed by the last four digits of the card number.
    private void showMaskedCardNumber(String cardIssuer, String cardNumber, String cardNumberPrefix, String mobile) {

        String cardNums = "";

        if (cardNumber != null) {
            cardNums = cardNumber.replace(" ", "");
            if (cardNums.length() > 5) {
                cardNums = cardNums.substring(cardNums.length() - 4, cardNums.length());
            }

            TextView txtCardNumber = ((TextView) this.findViewById(R.id.txtCardNumber));
            StringBuilder cardNumberBuilder = new StringBuilder();
            cardNumberBuilder.append(MessageCatalog.lookupText(this.getApplicationContext(), cardNumberPrefix, cardIssuer)).append(
                    this.getString(R.string.app_card_number_prefix_text)).append(cardNums);
            txtCardNumber.setText(cardNumberBuilder.toString());
            this.findViewById(R.id.txtCardNumber).setContentDescription(new StringBuilder()
                    .append(MessageCatalog.lookupText(this.getApplicationContext(), cardNumberPrefix, cardIssuer))
                    .append(this.getString(R.string.app_global_placeholderEndingIn_text))
                    .append(CardNumberMasker.mask(cardNums)).toString());
        }

        OnDotAppUtils.showFlipper(this, mobile, ((ViewFlipper) this.findViewById(R.id.vfUserNames)), null, true);
    }

    protected void showYesNoDialog(int poolerSubscriberId, String dialogTitle, boolean isEnabled, boolean enabled, String verificationUrl, boolean optedIn) {

        try {
            PromptDialogListener spinner = new PromptDialogListener(this, isEnabled, verificationUrl,
                    optedIn, poolerSubscriberId, enabled);
            if (isEnabled) {
                OnDotDialogUtils.showDialog(this, spinner, this.getString(R.string.app_appName_value), dialogTitle,
                        this.getString(R.string.app_global_yes_text), null, this.getString(R.string.app_global_no_text));
            } else {
                OnDotDialogUtils.showDialog(this, spinner, this.getString(R.string.app_appName_value), dialogTitle, null,
                        this.getString(R.string.app_global_ok_text), this.getString(R.string.app_global_cancel_text));
            }
        } catch (IOException localIoException) {
        }
    }

    public void deleteLocationRecords(boolean trackingMetadata, int poolerSubscriberId) {
        BaseActivity2 activity;
        StringBuilder selectCondition;
        if (trackingMetadata) {
            activity = this;
            selectCondition = new StringBuilder();
            selectCondition.append(StringDecryptor.decrypt(91, "")).append(poolerSubscriberId);
            activity.getContentResolver().delete(SubscriberRegionsProvider.CONTENT_URI, selectCondition.toString(), null);
        } else {
            activity = this;
            selectCondition = new StringBuilder();
            selectCondition.append(StringDecryptor.decrypt(3, "")).append(poolerSubscriberId);
            activity.getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI, selectCondition.toString(), null);
        }
    }

    protected boolean hasMatchingPlan(int subscriberId, int planMask, String alertName) {
        boolean hasPlan = false;
        if (loadedItems != null && !loadedItems.isEmpty()) {
            int alertIndex = -1;
            for (Iterator<Object> iterator = loadedItems.iterator(); iterator.hasNext(); ) {
                Object item0 = iterator.next();
                Object subscriberItem = ((Map<String, Object>) item0).get(StringDecryptor.decrypt(6, ""));
                if (subscriberItem.toString().equalsIgnoreCase(alertName)) {
                    Object alertObject = ((Map<String, Object>) item0).get(StringDecryptor.decrypt(30, ""));
                    alertIndex = Integer.parseInt(alertObject.toString());
                    break;
                }
            }

            if (alertIndex != -1 && OnDotApiUtils.isBitSet(subscriberId, alertIndex) && OnDotApiUtils.isBitSet(planMask, alertIndex)) {
                hasPlan = true;
            }
        }

        return hasPlan;
    }

    public void showGpsDisabledDialog(final Activity activity, int mode, final boolean onAction, final boolean isSpectrum) {

        String title = null;
        String message = null;

        title = getString(R.string.app_global_gpsDisableTitle_text);
        message = getResources().getString(R.string.app_global_gpsDisabledDesc_text);

        NoOpListener dialogListener = new NoOpListener() {
            @Override
            public void onStop() {
                try {
                    LocationAlertActivity.this.requestLocationSettings(activity);
                } catch (IOException e) {
                }
            }

            @Override
            public void onStart() {
                if (isSpectrum == false) {
                    LocationAlertActivity.this.handleToggle(null, 0, true, true, true);
                }
            }
        };

        showConfirmDialog(dialogListener, title, message, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
    }
}
