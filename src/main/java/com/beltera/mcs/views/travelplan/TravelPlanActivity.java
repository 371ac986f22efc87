/*
 * Shows one card's international-usage toggle and its travel plans, and lets the user add or open
 * plans, either through native screens or, in decoupled mode, through a FlowController workflow
 * session. refreshData inflates the layout, decides decoupledMode from a feature flag plus the
 * supported-feature cache, reads the subscriber and card ids from the intent extras and binds the
 * views. onCreate requests loader 1 (travel-plan rows). When it finishes, loader 0 (the card row)
 * is started, and that handler computes hasWriteCapability, binds the card summary and calls
 * populateCardView to draw the toggle and list. Server calls go through activityLock, and onData,
 * onResponse and onError either restart loaders, refetch plans or dismiss dialogs. travelPlans,
 * countryNames, currentCountryId, isLoading and decoupledMode are shared by nearly every method,
 * so their update order matters.
 */
package com.beltera.mcs.views.travelplan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.CardSummaryRepository;
import com.beltera.mcs.CardEntry;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.CardLoader;
import com.beltera.mcs.RequestHandlerImpl;
import com.beltera.mcs.WorkFlowSettings;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.ActionHandler;
import com.beltera.mcs.FlowController;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.AppRatingPromptHandler;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.CardNumberMasker;
import com.beltera.mcs.R;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.SupportedFeatureCache;
import com.beltera.mcs.views.InternationalTravelPlan;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TravelPlanActivity extends BaseActivity2 implements WorkflowCallback, View.OnClickListener {
    /**
     * Column projection for loader 0 on CardsProvider; the names are produced by StringDecryptor
     * when the class loads. onLoadFinished2 case 0 reads columns by name through getColumnIndex,
     * which returns -1 for a column absent from the cursor, so every column read there must be
     * listed here.
     */
    static final String[] CARD_PROJECTION = {StringDecryptor.decrypt(-77, ""), StringDecryptor.decrypt(202, ""),
            StringDecryptor.decrypt(343, ""), StringDecryptor.decrypt(205, ""),
            StringDecryptor.decrypt(2257, ""), StringDecryptor.decrypt(4, ""),
            StringDecryptor.decrypt(129, ""), StringDecryptor.decrypt(87, ""), StringDecryptor.decrypt(4, ""),
            StringDecryptor.decrypt(10, ""), StringDecryptor.decrypt(135, ""),
            StringDecryptor.decrypt(527, ""), StringDecryptor.decrypt(122, ""),
            StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(153, ""),
            StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(90, "")};
    /**
     * Column projection for loader 1 on SubscriberCountryProvider; onLoadFinished2 case 1 reads
     * its columns by name, so each name used there must appear in this array.
     */
    static final String[] TRAVEL_PLAN_PROJECTION = {StringDecryptor.decrypt(-20, ""), StringDecryptor.decrypt(48, ""),
            StringDecryptor.decrypt(357, ""), StringDecryptor.decrypt(205, ""),
            StringDecryptor.decrypt(44, ""), StringDecryptor.decrypt(168, ""), StringDecryptor.decrypt(166, ""),
            StringDecryptor.decrypt(5, "")};
    /**
     * Rows from MessageCatalog loaded by loadCountryRows; isCountryAllowed and
     * checkCountryCapability cast each element to Map and call toString on two looked-up values,
     * so each row is expected to be a Map holding both keys with non-null values.
     */
    List<Object> countryRows;
    /**
     * Country names of the current travel plans, cleared and refilled by updateTravelPlanList and
     * de-duplicated before being passed to the add and detail screens.
     */
    private ArrayList<String> countryNames;
    private String cardId;
    LinearLayout pageInfoLayout;
    LinearLayout internationalRootLayout;
    LinearLayout internationalLayout;
    LinearLayout internationalToggleLayout;
    ToggleButton internationalToggle;
    RelativeLayout countryLayout;
    TextView countryNameText;
    ImageButton clearTextButton;
    LinearLayout travelPlanLayout;
    LinearLayout travelPlanListLayout;
    RelativeLayout addTravelPlanLayout;
    LinearLayout internationalInfoLayout;
    InfoLabelField internationalInfoField;
    TextView titleText;
    TextView travelPlanLabel;
    /**
     * Obtained in onCreate; re-fetched lazily before loader 0 is restarted in case it is still
     * null.
     */
    private LoaderManager loaderManager;
    /**
     * Passed unchanged to CardLoader and TravelPlanUtils; nothing in this class sets it to true.
     */
    boolean showHints = false;
    /**
     * Set when the card row's id is flagged by OnDotAppUtils; forwarded to the country selection
     * screen.
     */
    boolean flaggedCard = false;

    /**
     * Marks a user tap on the toggle row so internationalCheckListener can tell it apart from
     * setChecked calls made by code; the listener clears it on its first run.
     */
    boolean toggleClicked = false;
    /**
     * Computed per card row in loader 0; enables the toggle, blocks toggle changes when false, and
     * is one condition of the leave confirmation.
     */
    private boolean hasWriteCapability = false;
    /**
     * Guards against overlapping work: the add button and the toggle listener ignore input while
     * it is true. It is cleared by onError, by the end of populateCardView and by onData's error
     * branch.
     */
    private boolean isLoading = false;
    /**
     * Armed when the add screen is launched with the feature enabled; consumed when request 101
     * returns result 100.
     */
    private boolean promptAppRating = false;
    /**
     * Feature flag read in refreshData; when true (and not decoupled), list rows show formatted
     * start and end dates.
     */
    private boolean showTravelDates = false;
    /**
     * Rebuilt from scratch each time loader 1 finishes; rendering, add limits and the leave
     * confirmation all read it.
     */
    ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    /**
     * Filled by CardLoader.loadCardEntries; when non-empty, a toggle change shows a shared-card
     * warning instead of sending the update directly.
     */
    ArrayList<CardEntry> sharedCards = new ArrayList<>();
    /**
     * Set to 6 in refreshData; sent as a bitmask in the toggle update, as an extra to child
     * screens and as the card index in loader 1, where decoupled mode replaces it with 2.
     */
    private int pickType = -1;
    private boolean decoupledMode = false;
    /**
     * Taken from a card-row column in loader 0 and left at -1 until then; used for country name
     * lookups and sent as an extra.
     */
    private int currentCountryId = -1;
    /**
     * Set in updateTravelPlanList from the country details map; createTravelPlanItem uses it as
     * the zone for formatDateInZone.
     */
    private String countryTimeZone = null;
    /**
     * Placeholder until refreshData replaces it with the intent extra; fetchTravelPlans and
     * sendInternationalUpdate parse it with new BigInteger, so it must be a decimal number by
     * then.
     */
    private String subscriberId = StringDecryptor.decrypt(4, "");
    /**
     * Extra keys used both to read the ids in refreshData and to pass them on to child screens and
     * request maps.
     */
    private String subscriberIdKey = StringDecryptor.decrypt(319, "");
    private String cardIdKey = StringDecryptor.decrypt(13, "");

    /**
     * Builds WorkFlowSettings through its step builder (environment, app id, group id, app token,
     * FI token, target class, subscriber as group id, session token, debug mode) and starts a
     * FlowController that reports back through this activity's WorkflowCallback methods. A null
     * token is passed when adding a plan and a plan id when opening one.
     */
    private void setupPresenter(String sessionToken) {
        // Ends any running session first, so at most one flow is active at a time.
        if (FlowController.isActive()) FlowController.endSession();

        WorkFlowSettings.EnvironmentStep env = WorkFlowSettings.create(this);
        WorkFlowSettings.AppIdStep appTokenStep = env.withEnvironment(XorStringDecoder.decodeString("", 109));
        WorkFlowSettings.MerchantStep merchantStep = appTokenStep.withAppId(XorStringDecoder.decodeString("", 1045));
        WorkFlowSettings.AppTokenStep fi = merchantStep.withMerchantId(getString(R.string.app_default_group_id));

        String appToken = DeploymentConfigHolder.getInstance().getConfiguration().getAppToken();
        WorkFlowSettings.FiTokenStep cls = fi.appToken(appToken);
        CardAppDeploymentConfiguration tokenConfig = DeploymentConfigHolder.getInstance().getConfiguration();
        WorkFlowSettings.ClassStep settingsBuilder = cls.fiToken(tokenConfig.getFiToken());
        WorkFlowSettings.SettingsStep stateStep = settingsBuilder.setTargetClass(TravelPlanActivity.class);
        WorkFlowSettings.SettingsStep resolvedStateStep = stateStep.setGroupId(this.subscriberId);

        WorkFlowSettings.SettingsStep sessionStep = resolvedStateStep.setSessionToken(sessionToken);
        WorkFlowSettings.SettingsStep debugStep = sessionStep.setDebugMode(true);
        WorkFlowSettings settings = debugStep.build();

        FlowController controller = FlowController.create(this.getApplication(), this, settings, new RequestHandlerImpl(this, ApiRequestSender.getInstance()), new CardSummaryRepository(this, MessageCatalog.getInstance()), this);
        controller.start(null);
        // The loading dialog shown here is dismissed through reloadData when the flow responds or
        // moves on, or through onError.
        showLoadingDialog(this);
    }

    /**
     * Keeps the first occurrence of each name in order by round-tripping through a LinkedHashSet,
     * e.g. [A, B, A] becomes [A, B]. The same list instance is cleared, refilled and returned.
     */
    private ArrayList<String> removeDuplicates(ArrayList<String> arrayList) {
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(arrayList);
        arrayList.clear();
        arrayList.addAll(hashSet);
        return arrayList;
    }

    /**
     * Logs and dismisses the workflow dialog; reached from onResponse and from every workflow
     * state change except the card-summary state.
     */
    private void reloadData() {
        logger.logError(StringDecryptor.decrypt(23, ""), StringDecryptor.decrypt(-15, ""));
        dismissDcsDialog();
    }

    /**
     * Sent as the first parameter of the travel-plan fetch request.
     */
    private int getStateCode() {
        return FeatureCodeCalculator.computeFeatureCode(this);
    }

    /**
     * Limit read from preferences; decoupled mode compares it with the plan count to hide the add
     * button and formats it into the info text.
     */
    private int getMaxTravelPlans() {
        return TravelPlanUtils.readIntPreference(this, StringDecryptor.decrypt(1995, ""));
    }

    /**
     * Second limit shown alongside the plan limit in the decoupled info text.
     */
    private int getMaxDestinations() {
        return TravelPlanUtils.readIntPreference(this, StringDecryptor.decrypt(1353, ""));
    }

    /**
     * Reloads countryRows from MessageCatalog scoped to cardId; called in refreshData after cardId
     * is read, and again in populateCardView before the capability checks.
     */
    private void loadCountryRows() {
        MessageCatalog messageCatalog = MessageCatalog.getInstance();
        Context context = this.getApplicationContext();

        String cardTypeValue = StringDecryptor.decrypt(80, "");
        String cardIdValue = this.cardId;

        this.countryRows = messageCatalog.getEntryList(context, cardTypeValue, StringDecryptor.decrypt(5, ""), cardIdValue);
    }

    /**
     * Shows the country row only when the stored boolean is true, wires both the row and its clear
     * button to onClick, and uses the country name for currentCountryId as both the visible text
     * and the accessibility description.
     */
    private void updateCountryLabel() {
        if (TravelPlanUtils.getStoredBoolean(this)) { this.countryLayout.setVisibility(View.VISIBLE); }

        InstrumentationCallbacks.setOnClickListenerCalled(this.countryLayout, this);
        InstrumentationCallbacks.setOnClickListenerCalled(this.clearTextButton, this);

        String subscriberCardId = String.valueOf(this.currentCountryId);
        String cardIdValue = this.cardId;
        String displayText = OnDotAppUtils.getCountryName(this, subscriberCardId, cardIdValue);

        this.countryNameText.setText(displayText);

        String contentDesc = String.format(getString(R.string.app_country_of_resident_layout_content_description), displayText);

        this.countryLayout.setContentDescription(contentDesc);
    }

    /**
     * Asks before leaving while the toggle is on but no plan exists. The listener's onStart either
     * opens the drawer (title-bar path) or goes back, through navigateBack when isBusy is set or
     * through finish otherwise. onStop and onRetry do nothing, so the user stays on the screen.
     */
    private void showLeaveConfirm(boolean openDrawer) {
        NoOpListener leaveListener = new NoOpListener() {
            @Override public void onStart() {
                if (openDrawer) {
                    TravelPlanActivity.this.openDrawer();
                }
                else {
                    if (TravelPlanActivity.this.isBusy) { TravelPlanActivity.this.navigateBack(TravelPlanActivity.this.isBusy); }
                    else { TravelPlanActivity.this.finish(); }
                }
            }
            @Override public void onStop() { }
            @Override public void onRetry() { }
        };

        String dialogTitle = getString(R.string.app_appName_value);
        String dialogMessage = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
        String okMessage = getString(R.string.app_global_continue_text);
        String cancelMessage = getString(R.string.app_global_ok_text);

        OnDotDialogUtils.showDialog(this, leaveListener, dialogTitle, dialogMessage, okMessage, cancelMessage, null);
    }

    /**
     * Does nothing in decoupled mode, where refreshData hides the toggle row. It builds the row's
     * accessibility text as label, separator, description and on/off state, then sets the toggle
     * and shows the plan sections only when it is on.
     */
    private void updateInternationalToggle(boolean toggleSwitch) {
        if (this.decoupledMode) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String internationStr = getString(R.string.international);
        sb.append(internationStr);
        String newInternationalDesc = XorStringDecoder.decodeString("", 1007);

        sb.append(newInternationalDesc);
        String internationalDesc = this.getString(R.string.control_international_description);

        sb.append(internationalDesc);
        String contentDesc = sb.toString();
        if (toggleSwitch) {
            StringBuilder sb_2 = new StringBuilder();

            sb_2.append(contentDesc);
            String switchOn = this.getString(R.string.app_accessibility_switch_on);

            contentDesc = sb_2.append(switchOn).toString();
        }
        else {
            StringBuilder sb_3 = new StringBuilder();

            sb_3.append(contentDesc);
            String switchOff = this.getString(R.string.app_accessibility_switch_off);

            contentDesc = sb_3.append(switchOff).toString();
        }

        this.internationalToggleLayout.setContentDescription(contentDesc);
        // The toggle is usable only when the card has write capability.
        this.internationalToggle.setEnabled(this.hasWriteCapability);

        // Detaching the listener first keeps this setChecked from reaching
        // internationalCheckListener, which would otherwise run for a code-driven change; it is
        // reattached below.
        this.internationalToggle.setOnCheckedChangeListener(null);
        this.internationalToggle.setChecked(toggleSwitch);

        // Plan sections are visible only while international use is on.
        int toggleVisibility = (toggleSwitch) ? View.VISIBLE : View.GONE;
        this.travelPlanLayout.setVisibility(toggleVisibility);

        int scrollVisibility = (toggleSwitch) ? View.VISIBLE : View.GONE;
        this.travelPlanListLayout.setVisibility(scrollVisibility);

        this.internationalToggle.setOnCheckedChangeListener(this.internationalCheckListener);
    }

    /**
     * Layout setup starts by fetching travel plans from the server.
     */
    @Override
    public void setupLayout() {
        this.fetchTravelPlans();
    }

    /**
     * Enforces the country limit from getCountryCount before opening the add screen, e.g. with a
     * limit of 3 and 3 plans the error dialog shows 3 and nothing is launched. A missing or
     * non-numeric preference gives a limit of 0, so every count blocks.
     */
    public void onAddCountryClicked() {
        int countryLimit = this.getCountryCount();

        if (this.travelPlans.size() >= countryLimit) {
            String message = this.getString(R.string.app_location_addCountryErrorOnthreshold_text);

            // A feature flag picks the travel-plan wording over the country wording for the same
            // limit message.
            String saveCardFeature = FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(4, "")) ? this.getString(R.string.app_location_addTravelPlanErrorOnthreshold_text) : message;

            this.showConfirmDialog((NoOpListener) null, this.getString(R.string.app_appName_value), String.format(saveCardFeature, countryLimit), this.getString(R.string.app_global_ok_text), (String) null, (String) null);

            return;
        }

        Intent mIntent = new Intent(this, InternationalTravelPlan.class);
        mIntent.putExtra(StringDecryptor.decrypt(361, ""), this.pickType);
        mIntent.putExtra(this.subscriberIdKey, this.subscriberId);
        mIntent.putExtra(StringDecryptor.decrypt(2867, ""), this.currentCountryId);

        Context appContext = this.getApplicationContext();
        String uxEnhancementId = StringDecryptor.decrypt(-12, "");

        // The rating prompt is armed only when the feature is enabled; onReceiveActivityResult
        // fires it after a successful add.
        boolean isUxFeatureSupported = FeatureFlagStore.getInstance(appContext).isFeatureEnabled(uxEnhancementId);
        if (isUxFeatureSupported) { this.promptAppRating = true; }

        mIntent.putExtra(StringDecryptor.decrypt(-88, ""), true);

        mIntent.putExtra(this.cardIdKey, this.cardId);

        // Names are de-duplicated in place before being handed to the add screen.
        ArrayList<String> tmpArrayList = this.removeDuplicates(this.countryNames);

        this.countryNames = tmpArrayList;
        mIntent.putStringArrayListExtra(StringDecryptor.decrypt(551, ""), this.countryNames);

        // Request code 101 is matched in onReceiveActivityResult, which refetches plans on result
        // 100.
        this.getMenuHelper().launch(mIntent, 101, this);
    }

    /**
     * Sends the fetch request through activityLock with the state code and a one-element list
     * holding the subscriber id as a BigInteger. Replies arrive in onData or onResponse, failures
     * in onError, which clears isLoading.
     */
    protected void fetchTravelPlans() {
        this.isLoading = true;

        // Created lazily because setupLayout, onData and the result handlers can all call this
        // before any other request has run.
        if (this.activityLock == null) { this.activityLock = new ActionHandler(this, this); }

        Map<String, Object> mapRequestParams = new HashMap<String, Object>();

        mapRequestParams.put(StringDecryptor.decrypt(1325, ""), this.getStateCode());

        ArrayList<BigInteger> subscriberIdList = new ArrayList<BigInteger>();

        BigInteger subscriberBigInteger = new BigInteger(this.subscriberId);

        subscriberIdList.add(subscriberBigInteger);

        mapRequestParams.put(StringDecryptor.decrypt(637, ""), subscriberIdList);

        this.activityLock.handleRequest(StringDecryptor.decrypt(142, ""), mapRequestParams);
    }

    /**
     * Rebuilds the plan rows and the add button state from travelPlans. It returns early without
     * touching the views when currentScreen matches one screen name.
     */
    public void updateTravelPlanList() {
        String is_ProperCardCapability = this.currentScreen;
        String shouldNotInitiate = StringDecryptor.decrypt(99, "");

        if (is_ProperCardCapability.equalsIgnoreCase(shouldNotInitiate))
          {return;}

        int subscriberCardId = this.currentCountryId;
        String cardIdValue = this.cardId;

        Map m = OnDotAppUtils.getCountryDetails(this, String.valueOf(subscriberCardId), cardIdValue);

        if (m != null) {
            String isoCode3 = StringDecryptor.decrypt(4, "");
            Object isoCode3Object = m.get(isoCode3);

            // The value stored under this key in the country details becomes the zone used for
            // formatting plan dates.
            this.countryTimeZone = isoCode3Object.toString();

        } else this.countryTimeZone = StringDecryptor.decrypt(-83, "");

        // Old rows are removed so repeated calls never stack duplicate rows.
        this.travelPlanListLayout.removeAllViews();
        ArrayList<String> countryNames = this.countryNames;

        // Names are refilled from travelPlans below, so they always match the plans drawn now.
        countryNames.clear();
        String addCountryContentDescription = this.getString(R.string.tap_to_add_travel_plan);

        // Outside decoupled mode, the add button reads "add country" rather than "add travel plan"
        // unless a feature flag is enabled.
        if (!this.decoupledMode) {
            Context appContext = this.getApplicationContext();
            FeatureFlagStore featureFlagStore = FeatureFlagStore.getInstance(appContext);
            String addCountryFeatureId = StringDecryptor.decrypt(6, "");
            boolean isFeatureSupported = featureFlagStore.isFeatureEnabled(addCountryFeatureId);
            if (!isFeatureSupported) { addCountryContentDescription = this.getString(R.string.tap_to_add_country); }
        }

        int countrycount = 0;

        this.titleText.setText(addCountryContentDescription);

        this.addTravelPlanLayout.setContentDescription(this.titleText.getText());
        InstrumentationCallbacks.setOnClickListenerCalled(this.addTravelPlanLayout, this);
        // Hidden here; the branch at the end decides whether it shows.
        this.addTravelPlanLayout.setVisibility(View.GONE);

        if (this.travelPlans != null && !this.travelPlans.isEmpty()) {
            countrycount = this.travelPlans.size();

            Iterator<OndotSubscriberTravelPlan> it = this.travelPlans.iterator();

            while (it.hasNext()) {
                OndotSubscriberTravelPlan object1 = it.next();

                ArrayList<String> countryNames1 = this.countryNames;

                String countryName1 = object1.getCountryName();

                countryNames1.add(countryName1);

                List<TravelPlanDestination> destinations = object1.getDestinations();
                // Plans whose destination list is null still count and contribute a name, but get
                // no row.
                if (destinations != null) {
                    View view = createTravelPlanItem(object1);

                    this.travelPlanListLayout.addView(view);
                }
            }
        }

        // In non-decoupled mode the add button is shown unless the cached feature list lacks a
        // feature, in which case both the button and the list are hidden.
        if (!this.decoupledMode) {
            this.addTravelPlanLayout.setVisibility(View.VISIBLE);

            SupportedFeatureCache supportedFeatureCache = SupportedFeatureCache.getInstance(this);

            String addCountryFeature = StringDecryptor.decrypt(5, "");

            if (!supportedFeatureCache.isFeatureSupported(addCountryFeature)) {
                OnDotAppUtils.setViewVisible(false, this.addTravelPlanLayout);
                OnDotAppUtils.setViewVisible(false, this.travelPlanListLayout);
            }
        } else {
            // In decoupled mode, reaching the plan limit hides the add button and shows the delete
            // hint, e.g. limit 5 with 5 plans. Below the limit, the button shows and the info text
            // lists both limits.
            if (this.getMaxTravelPlans() <= countrycount) {
                String countryName = this.getString(R.string.decoupled_travel_plan_list_bottom_delete_info);

                this.internationalInfoField.setValue(String.format(countryName, this.getMaxTravelPlans()));
            } else {
                this.addTravelPlanLayout.setVisibility(View.VISIBLE);
                String countryName = this.getString(R.string.decoupled_travel_plan_list_bottom_info);

                this.internationalInfoField.setValue(String.format(countryName, this.getMaxTravelPlans(), this.getMaxDestinations()));
            }
        }
    }

    /**
     * System back goes through setLoading(false) instead of the default handling, so the leave
     * confirmation can stop it.
     */
    @Override
    public void onBackPressed() {
        this.setLoading(false);
    }

    /**
     * One click handler serves the toggle row, the add button, the country row with its clear
     * button and the title-bar left icon; list rows use travelPlanClickListener instead.
     */
    @Override
    public void onClick(View view) {

        // Handle International Toggle Click
        if (this.internationalToggleLayout == view) {
            // The flag is set before flipping so internationalCheckListener treats this change as
            // a user action.
            this.toggleClicked = true;
            this.internationalToggle.setChecked(!this.internationalToggle.isChecked());
        }

        // Handle Add Country/Plan Button
        else if (this.addTravelPlanLayout == view) {
            // Taps are ignored while loading. Decoupled mode starts a fresh workflow with no
            // session token; otherwise the native add screen opens.
            if (!isLoading) {
                if (decoupledMode) {
                    this.setupPresenter(null);
                } else {
                    this.onAddCountryClicked();
                }
            }
        }
        else if (view == this.countryLayout || view == this.clearTextButton) {
            CardLoader.showCountrySelection(this, subscriberId, flaggedCard);
        }
        else if (view.getId() == R.id.titlebar_icon_left) {
            // Leave confirm back press
            boolean leaveConfirm = false;
            // The title-bar icon asks for confirmation only when not decoupled, the toggle is on,
            // no plan exists, the card has write capability and the cached feature is supported.
            // Otherwise it opens the drawer directly.
            if (!this.decoupledMode) {
                if (internationalToggle.isChecked()) {
                    if (travelPlans.isEmpty() && hasWriteCapability) {
                        SupportedFeatureCache featureCache = SupportedFeatureCache.getInstance(this);
                        String supportedFeature = XorStringDecoder.decodeString("", 56);
                        if (featureCache.isFeatureSupported(supportedFeature)) { leaveConfirm = true; }
                    }
                }
            }
            if (leaveConfirm) { this.showLeaveConfirm(true); }
            else { this.openDrawer(); }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Created here because updateTravelPlanList clears and refills this list and
        // onAddCountryClicked passes it on.
        this.countryNames = new ArrayList<String>();
        this.loaderManager = LoaderManager.getInstance(this);
        this.isAuthenticated = true;

        // Only loader 1 is requested here; loader 0 is started from loader 1's result so the card
        // row is processed after the plans are in memory.
        int[] loaderIdsdArray = new int[1];
        loaderIdsdArray[0] = 1;

        this.initLoaders(loaderIdsdArray);
    }

    /**
     * Loader 0 selects the card row by subscriberId. Loader 1 selects travel-plan rows by
     * subscriberId and a card index, which is pickType or 2 in decoupled mode, with a fixed sort
     * order. Any other id yields null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle paramBundle) {
        switch (loaderId) {
            case 0:
                return new CursorLoader(this, CardsProvider.CONTENT_URI, CARD_PROJECTION, XorStringDecoder.decodeString("", -4) + this.subscriberId + "", null, null);

            case 1:
                int cardIndex = this.pickType;
                if (this.decoupledMode) { cardIndex = 2; }

                StringBuilder whereClauseBuilder = new StringBuilder();
                whereClauseBuilder.append(XorStringDecoder.decodeString("", 102));
                whereClauseBuilder.append(this.subscriberId);
                whereClauseBuilder.append(XorStringDecoder.decodeString("", 1247));
                whereClauseBuilder.append(XorStringDecoder.decodeString("", 43));
                whereClauseBuilder.append("");
                whereClauseBuilder.append(cardIndex);

                return new CursorLoader(this, SubscriberCountryProvider.CONTENT_URI, TRAVEL_PLAN_PROJECTION, whereClauseBuilder.toString(), null, XorStringDecoder.decodeString("", 35));
            default:
                return null;
        }
    }

    /**
     * Restores the toggle's enabled state (the toggle listener disables it before sending) and
     * clears isLoading so new taps are accepted again.
     */
    @Override
    public void onError() {
        super.onError();
        this.dismissDcsDialog();
        this.internationalToggle.setEnabled(this.hasWriteCapability);

        this.isLoading = false;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every load result goes through onLoadFinished2, which the base class also receives.
        this.onLoadFinished2((Loader<Cursor>) loader, (Cursor) cursor);
    }

    /**
     * Request 101 (add screen) refetches only on result 100; the rating flag is cleared only in
     * that case, so it stays armed for the next launch after any other result.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101: {
                if (resultCode == 100) {
                    this.fetchTravelPlans();
                    if (this.promptAppRating) { AppRatingPromptHandler.getInstance((Context) this).promptForEvent(AppRatingPromptEvent.TRAVEL_PLAN_ADDED, true); }

                    this.promptAppRating = false;
                }
                break;
            }
            // Request 102 refetches whatever the result.
            case 102: {
                this.fetchTravelPlans();
                break;
            }
            // Request 4300 (plan detail screen) refetches only on RESULT_OK, which is -1.
            case 4300: {
                if (resultCode == -1) { fetchTravelPlans(); }
                break;
            }
        }
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        // A plain response only closes the workflow dialog; plan data is refreshed through onData
        // or the loaders.
        this.reloadData();
    }

    /**
     * Stores the flag in isBusy, then either shows the leave confirmation and returns without
     * navigating, or navigates back. The confirmation conditions match the title-bar path, except
     * for a different feature key and an extra check that excludes one currentScreen value.
     */
    public void setLoading(boolean direction) {

        this.isBusy = direction;

        if (!this.decoupledMode) {
            if (this.internationalToggle.isChecked()) {
                if (this.travelPlans.isEmpty() && this.hasWriteCapability) {
                    SupportedFeatureCache featureCache = SupportedFeatureCache.getInstance(this);
                    String supportedFeature = XorStringDecoder.decodeString("", 27);
                    if (featureCache.isFeatureSupported(supportedFeature) && !currentScreen.equalsIgnoreCase(XorStringDecoder.decodeString("", 50))) {
                        this.showLeaveConfirm(false);
                        return;
                    }
                }
            }
        }

        this.navigateBack(direction);
    }

    /**
     * Acts only on user taps. Without write capability it opens an explanation page. With shared
     * cards it asks first. While a request is running it ignores the change. Otherwise it disables
     * the toggle, marks loading and sends the new state.
     */
    private final CompoundButton.OnCheckedChangeListener internationalCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean direction) {
            if (toggleClicked) {
                toggleClicked = false;
                if (!TravelPlanActivity.this.hasWriteCapability) {
                    TravelPlanActivity.this.openPage(TravelPlanActivity.this.getString(R.string.app_location_noWriteCapability_text), false);
                    return;
                }

                if (!TravelPlanActivity.this.sharedCards.isEmpty()) {
                    String warningMessage = getString(R.string.app_location_sharedCardImpact_text);

                    // The dialog receives the state before the tap, e.g. a tap turning the toggle
                    // on passes false. Confirming then sends true, and the other button sets the
                    // toggle back to false.
                    TravelPlanActivity.this.showConfirmDialog(warningMessage, !direction);

                    return;
                }

                if (isLoading) return;
                TravelPlanActivity.this.internationalToggle.setEnabled(false);
                TravelPlanActivity.this.isLoading = true;
                sendInternationalUpdate(direction);
            }
        }
    };

    /**
     * Builds the toggle update: subscriber id as BigInteger, a bitmask of pickType, and a nested
     * map. The nested map holds bit 7 under one key, plus either bit 7 under a second key when
     * enabling or 0 under a third key when disabling. Bit 7 is the same bit populateCardView reads
     * as the travel-plan capability.
     */
    public void sendInternationalUpdate(boolean mIsInternationalConfirm) {
        if (this.activityLock == null) { this.activityLock = new ActionHandler(this, this); }

        Map<String, Object> tempRequestType = new HashMap<>();
        tempRequestType.put(this.subscriberIdKey, new BigInteger(this.subscriberId));
        tempRequestType.put(StringDecryptor.decrypt(1953, ""), OnDotApiUtils.bitmaskOf(new int[]{this.pickType}));

        Map tempInternationalMap = new HashMap();
        tempInternationalMap.put(StringDecryptor.decrypt(-38, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));

        if (mIsInternationalConfirm) {
            tempInternationalMap.put(StringDecryptor.decrypt(19, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
        }
        else tempInternationalMap.put(StringDecryptor.decrypt(9, ""), 0);

        tempRequestType.put(StringDecryptor.decrypt(129, ""), tempInternationalMap);

        this.activityLock.handleRequest(StringDecryptor.decrypt(2, ""), tempRequestType);
    }

    /**
     * Parses a numeric string preference, e.g. "3" becomes 3. A missing, empty or non-numeric
     * value is logged and gives 0.
     */
    private int getCountryCount() {
        SharedPreferences prefs = getSharedPreferences(StringDecryptor.decrypt(18, ""), 0);

        String mCountryCount = prefs.getString(StringDecryptor.decrypt(105, ""), "");
        int countrycount = 0;

        try { countrycount = Integer.parseInt(mCountryCount); }
        catch (Exception e) { logger.logError(StringDecryptor.decrypt(4, ""), e.getMessage()); }

        return countrycount;
    }

    /**
     * Looks up a status text for the id in a catalog map scoped to the default group. It returns
     * "" when the map is missing and null when the id has no entry; createTravelPlanItem shows a
     * status only when it is non-null and non-empty.
     */
    public String getCardStatus(String cardId) {

        String groupId = getApplicationContext().getString(R.string.app_default_group_id);
        Map cardStatusMap = MessageCatalog.getInstance().getEntryMap(this, StringDecryptor.decrypt(2773, ""), groupId);

        if (cardStatusMap == null) return "";

        String returnValue = null;

        if (cardStatusMap.get(cardId) != null) {
            returnValue = cardStatusMap.get(cardId).toString();
        }

        return returnValue;
    }

    @Override
    public void onLoadFinished2(final Loader<Cursor> loader, final Cursor cursor) {
        super.onLoadFinished2(loader, cursor);

        // Null or closed cursors are skipped, so a late result after the cursor is closed changes
        // nothing.
        if ((cursor != null) && !cursor.isClosed()) {
            this.isLoading = true;

            switch (loader.getId()) {
                // Card row handler. If several rows match, values from the last row win for
                // currentCountryId, hasWriteCapability and the bound views.
                case 0: {
                    while (cursor.moveToNext()) {
                        String cardTitle = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-36, "")));
                        String creditName2 = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3477, "")));
                        String creditName3 = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
                        int iFiPrefix = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(151, "")));
                        this.currentCountryId = iFiPrefix;
                        int supportlenInt = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(671, "")));
                        int discontinuedInt = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(142, "")));
                        int txnAdapterInt = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
                        String supportedFeaturesString = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(80, "")));
                        List supportedFeatures;
                        // The JSON column holds a list under one key, which replaces the
                        // supported-feature cache. On a parse error the cache is left as it was.
                        if (supportedFeaturesString != null) {
                            supportedFeatures = new ArrayList();
                            try {
                                Map tempMap = JsonUtils.parseJsonToMap(supportedFeaturesString);
                                supportedFeatures = (ArrayList) tempMap.get(StringDecryptor.decrypt(6, ""));
                                SupportedFeatureCache.getInstance(this).saveFeatures(supportedFeatures);

                            } catch (IOException e) {
                                logger.logError(StringDecryptor.decrypt(98, ""), e.getMessage());
                            }
                        }
                        String cardIdString = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                        if (!TextUtils.isEmpty(cardIdString) && OnDotAppUtils.isFlaggedCardId(Integer.valueOf(cardIdString).intValue())) {
                            this.flaggedCard = true;
                        }
                        Resources resources = this.getResources();
                        int OpenDoorCapabilityBitmap = resources.getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
                        // Write capability is checked with this row's column against the resource
                        // write bitmap, using the country rows loaded in refreshData.
                        this.hasWriteCapability = this.isCountryAllowed(discontinuedInt, OpenDoorCapabilityBitmap, StringDecryptor.decrypt(84, ""));
                        CardLoader.loadCardEntries(this, cardTitle, sharedCards, showHints);

                        String cardTypeString = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-53, "")));
                        String digits = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(76, "")));
                        // The summary is bound before populateCardView, which may finish the
                        // activity if capability is missing.
                        this.bindCardSummary(creditName2, creditName3, cardTypeString, digits);
                        this.populateCardView(supportlenInt, discontinuedInt, txnAdapterInt, digits);
                    }

                    break;
                }
                // Plan handler. The list is cleared and refilled on every load, so it always
                // mirrors the provider rows.
                case 1: {

                    if (this.travelPlans == null) {
                        this.travelPlans = new ArrayList<>();
                    }

                    travelPlans.clear();
                    while (cursor.moveToNext()) {
                        OndotSubscriberTravelPlan ondotSubscriberTravelPlan = new OndotSubscriberTravelPlan();
                        ondotSubscriberTravelPlan.setCardId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                        ondotSubscriberTravelPlan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(82, ""))));
                        // The status is looked up using the same column that supplies the plan's
                        // card id.
                        ondotSubscriberTravelPlan.setStatus(this.getCardStatus(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")))));
                        ondotSubscriberTravelPlan.setStartDate(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2793, ""))));
                        ondotSubscriberTravelPlan.setEndDate(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(141, ""))));
                        ondotSubscriberTravelPlan.setContactPhonenumber(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(178, ""))));
                        ondotSubscriberTravelPlan.setMessageCode(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(1419, ""))));
                        TravelPlanUtils.loadTravelPlanDestinations(this, ondotSubscriberTravelPlan, showHints);
                        travelPlans.add(ondotSubscriberTravelPlan);
                    }

                    if (!this.decoupledMode) {
                        Context appContext = this.getApplicationContext();

                        FeatureFlagStore featureFlagStore = FeatureFlagStore.getInstance(appContext);

                        String travelPlanSortFeature = StringDecryptor.decrypt(1325, "");

                        boolean isTravelPlanSortSupported = featureFlagStore.isFeatureEnabled(travelPlanSortFeature);

                        // Plans are sorted case-insensitively by country name only when the sort
                        // flag is off and the screen is not decoupled. A plan with a null name
                        // compares as greater.
                        if (!isTravelPlanSortSupported) {
                            Collections.sort(this.travelPlans, (first, second) -> {
                                if (first.getCountryName() != null && second.getCountryName() != null) {
                                    return first.getCountryName().compareToIgnoreCase(second.getCountryName());
                                }
                                return 1;
                            });
                        }
                    }

                    // Restarting loader 0 makes the card handler run populateCardView, which draws
                    // the list from the plans just loaded. A failure here is only logged, so the
                    // list would not be drawn.
                    try {
                        if (this.loaderManager == null) {
                            this.loaderManager = LoaderManager.getInstance(this);
                        }

                        int[] loaderIdsArray = new int[1];
                        loaderIdsArray[0] = 0;

                        this.initLoaders(loaderIdsArray);
                    }
                    catch (Exception ex) {
                        logger.logError(StringDecryptor.decrypt(-12, ""), ex.getMessage());
                    }

                    break;
                }
            }
        }
    }

    /**
     * onOffValue is the toggle state before the user's tap. onStop sends the tapped state,
     * !onOffValue. onRetry puts the toggle back, which does not send a request because
     * toggleClicked is already false.
     */
    public void showConfirmDialog(String dialogMessage, final boolean onOffValue) {

        NoOpListener switchChangeListener = new NoOpListener() {

            @Override
            public void onStart() { }

            @Override
            public void onStop() {
                TravelPlanActivity.this.sendInternationalUpdate(!onOffValue);
            }

            @Override
            public void onRetry() {
                TravelPlanActivity.this.internationalToggle.setChecked(onOffValue);
            }
        };

        String okButtonAction = this.getString(R.string.app_global_ok_text);
        String cancelButtonAction = this.getString(R.string.app_global_cancel_text);
        String popupTitle = this.getString(R.string.app_appName_value);

        OnDotDialogUtils.showDialog(this, switchChangeListener, popupTitle, dialogMessage, null, okButtonAction, cancelButtonAction);
    }

    @Override
    public void onData(Map<String, Object> map) {
        // The local cardId holds the request context read from the reply, not the card; the card
        // id used below is the field this.cardId.
        String cardId = "";
        String title = "";
        if (map != null) {
            if (map.containsKey(XorStringDecoder.decodeString("", 26))) { cardId = (String) map.get(XorStringDecoder.decodeString("", 799)); }

            String requestContextOTP = XorStringDecoder.decodeString("", 315);

            // One context value triggers a startup check and stops here; two others are ignored
            // entirely.
            if (requestContextOTP.equalsIgnoreCase(cardId)) {
                this.requestStartupCheck(false);
                return;
            }

            String requestContextReconstructCard = XorStringDecoder.decodeString("", 47);

            String requestContextReconstructOTP = XorStringDecoder.decodeString("", 60);

            if (cardId.equalsIgnoreCase(requestContextReconstructCard) || cardId.equalsIgnoreCase(requestContextReconstructOTP)) return;

            int nickMessageDisplay = 0;

            // When the nested result map is present, its status code is parsed to an int, and the
            // title comes either from a catalog entry formatted for this card or from raw text. A
            // template is filled only when both its key and marker are present.
            if (map.containsKey(XorStringDecoder.decodeString("", 1173))) {
                Map<String, Object> myNickname = null;
                if ((myNickname = (Map) map.get(XorStringDecoder.decodeString("", 32))) == null) {
                    return;
                }
                nickMessageDisplay = Integer.parseInt(myNickname.get(XorStringDecoder.decodeString("", 441)).toString());

                if (myNickname.containsKey(XorStringDecoder.decodeString("", 405)) && myNickname.get(XorStringDecoder.decodeString("", -45)) != null) {
                    Object message = myNickname.get(XorStringDecoder.decodeString("", 3));
                    MessageCatalog findCardSummary = MessageCatalog.getInstance();
                    Context findCardSummary2 = this.getApplicationContext();
                    String entryId = message.toString();
                    String groupId = this.cardId;
                    title = findCardSummary.getFormattedText(findCardSummary2, entryId, groupId);

                    if (myNickname.containsKey(XorStringDecoder.decodeString("", 90)) && title.contains(XorStringDecoder.decodeString("", 2109))) {
                        title = MessageCatalog.fillTemplate(title, myNickname.get(XorStringDecoder.decodeString("", 21)));
                    }
                } else if (myNickname.containsKey(XorStringDecoder.decodeString("", 4)) && myNickname.get(XorStringDecoder.decodeString("", 72)) != null) {
                    title = myNickname.get(XorStringDecoder.decodeString("", 3)).toString();
                }
            }

            String invalidcardCountText = XorStringDecoder.decodeString("", 245);

            // For this context, codes -1 and 2 show the title as a page, clear isLoading and
            // restart loader 0 to redraw. Code 0 refetches plans, and other codes do nothing.
            if (cardId.equalsIgnoreCase(invalidcardCountText)) {
                if (nickMessageDisplay == -1 || nickMessageDisplay == 2) {
                    this.openPage(title, false);
                    this.isLoading = false;
                    if (this.loaderManager == null) this.loaderManager = LoaderManager.getInstance(this);

                    int[] loaderIdsArray = new int[1];
                    loaderIdsArray[0] = 0;
                    this.initLoaders(loaderIdsArray);
                } else if (nickMessageDisplay == 0) { fetchTravelPlans(); }
            }
        }
    }

    /**
     * Reloads country rows, then shows the international section only when checkCountryCapability
     * passes for the feature column or the screen is decoupled; otherwise the activity finishes.
     * Bit 7 of countryFeatureBitmap is the travel-plan capability: it decides whether the list is
     * built (outside decoupled mode) and sets the toggle state.
     */
    private void populateCardView(int countryFeatureBitmap, int tokenProcessingFeatureBitmap, int feature, String phoneNo) {
        this.isLoading = true;

        this.loadCountryRows();

        Resources resources = this.getResources();

        int readCapabilityBitmap = resources.getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);

        Resources resources_3 = this.getResources();
        int capabilityBitmap = resources_3.getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

        if (this.checkCountryCapability(feature, readCapabilityBitmap, XorStringDecoder.decodeString("", 57)) || this.decoupledMode) {
            int visibility = View.VISIBLE;

            this.internationalLayout.setVisibility(visibility);

            int plusBtnVisibility = View.GONE;

            // The add button stays hidden until updateTravelPlanList decides its visibility.
            this.addTravelPlanLayout.setVisibility(plusBtnVisibility);

            this.updateCountryLabel();

            boolean isTravelPlanCapabilitySupported = OnDotApiUtils.isBitSet(countryFeatureBitmap, 7);

            // Without the second capability, the whole international block is hidden, while the
            // toggle state below is still set.
            if (!this.isCountryAllowed(tokenProcessingFeatureBitmap, capabilityBitmap, XorStringDecoder.decodeString("", 80))) {
                OnDotAppUtils.setViewVisible(false, this.internationalRootLayout);
            }

            if (this.decoupledMode || isTravelPlanCapabilitySupported) { this.updateTravelPlanList(); }

            this.updateInternationalToggle(isTravelPlanCapabilitySupported);
        }
        else {
            // Returns before clearing isLoading, so isLoading stays true while the activity
            // finishes.
            finish();
            return;
        }

        this.isLoading = false;
    }

    @Override
    public void progressedToNextState(String name) {
        String CONTEXT_CARD_SUMMARY = XorStringDecoder.decodeString("", 203);

        // Every workflow state except the card-summary state closes the dialog.
        if (!CONTEXT_CARD_SUMMARY.equalsIgnoreCase(name)) {
            this.reloadData();
        }
    }

    @Override
    public void onError(McsApiResponse<?> error) {
        // Both error overloads share the same recovery in onError().
        onError();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        onError();
    }

    @Override
    public void refreshData() {
        // Decoupled mode needs both the feature flag and the cached supported feature; with the
        // flag off it is always false.
        this.setPageView(((LayoutInflater) this.getSystemService(XorStringDecoder.decodeString("", 6))).inflate(R.layout.layout_travelplan_activity, null));

        FeatureFlagStore featureFlagStore = FeatureFlagStore.getInstance(this);
        String decoupledFeature = XorStringDecoder.decodeString("", 188);
        if (featureFlagStore.isFeatureEnabled(decoupledFeature)) {
            SupportedFeatureCache cache = SupportedFeatureCache.getInstance(this);
            this.decoupledMode = cache.isFeatureSupported(XorStringDecoder.decodeString("", 5));
        } else {
            this.decoupledMode = false;
        }

        String navTitle = this.getString(R.string.app_manage_card_option_travel_plan_text);
        this.configureTitleBar(true, true, false, navTitle);

        // Sets the keyboard and screen-reader order from the back icon to the card row, after the
        // title text.
        this.imageLeft.setNextFocusForwardId(R.id.row_card_summary);
        this.imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);

        // Extras must be present and must carry both ids; loadCountryRows below depends on cardId
        // being set.
        this.subscriberId = this.getIntent().getExtras().getString(this.subscriberIdKey);
        this.cardId = this.getIntent().getExtras().getString(this.cardIdKey);
        // Fixed card index used by the loader query, the toggle update and the child screen
        // extras.
        this.pickType = 6;

        this.loadCountryRows();

        this.pageInfoLayout = (LinearLayout) this.findViewById(R.id.layout_dtp_page_info);

        // The page info block appears only in decoupled mode.
        if (this.decoupledMode) { this.pageInfoLayout.setVisibility(View.VISIBLE); }

        LinearLayout internationalRootLayout = (LinearLayout) this.findViewById(R.id.layout_international_root);

        this.internationalRootLayout = internationalRootLayout;

        LinearLayout internationalLayout = (LinearLayout) this.findViewById(R.id.international_layout);

        this.internationalLayout = internationalLayout;

        LinearLayout internationalToggleLayout = (LinearLayout) this.findViewById(R.id.layout_international_toggle);

        this.internationalToggleLayout = internationalToggleLayout;

        InstrumentationCallbacks.setOnClickListenerCalled(internationalToggleLayout, this);

        ToggleButton internationalToggle = (ToggleButton) this.findViewById(R.id.toggle_international);

        this.internationalToggle = internationalToggle;

        RelativeLayout countryLayout = (RelativeLayout) this.findViewById(R.id.country_layout);

        this.countryLayout = countryLayout;

        InstrumentationCallbacks.setOnClickListenerCalled(countryLayout, this);

        TextView countryNameText = (TextView) this.findViewById(R.id.textCountryName);

        this.countryNameText = countryNameText;

        ImageButton clearTextButton = (ImageButton) this.findViewById(R.id.clear_text);

        this.clearTextButton = clearTextButton;

        InstrumentationCallbacks.setOnClickListenerCalled(this.clearTextButton, this);

        LinearLayout travelPlanLayout = (LinearLayout) this.findViewById(R.id.layout_travel_plan);

        this.travelPlanLayout = travelPlanLayout;

        LinearLayout travelPlanListLayout = (LinearLayout) this.findViewById(R.id.layout_travel_plan_list);

        this.travelPlanListLayout = travelPlanListLayout;

        RelativeLayout addTravelPlanLayout = (RelativeLayout) this.findViewById(R.id.layout_add_travelplan);

        this.addTravelPlanLayout = addTravelPlanLayout;

        int addTravelPlanLayoutVisibility = View.GONE;

        // Hidden until updateTravelPlanList runs with loaded plans.
        this.addTravelPlanLayout.setVisibility(addTravelPlanLayoutVisibility);

        InstrumentationCallbacks.setOnClickListenerCalled(this.addTravelPlanLayout, this);

        TextView titleText3 = (TextView) this.findViewById(R.id.txtTitle);

        this.titleText = titleText3;

        TextView travelPlanLabel = (TextView) this.findViewById(R.id.label_travel_plan);

        this.travelPlanLabel = travelPlanLabel;

        LinearLayout internationalInfoLayout = (LinearLayout) this.findViewById(R.id.layout_international_info);

        this.internationalInfoLayout = internationalInfoLayout;

        InfoLabelField internationalInfoField = (InfoLabelField) this.findViewById(R.id.txtInternationalInfo);

        this.internationalInfoField = internationalInfoField;

        Context context = this.getApplicationContext();

        String travelDatesFeature = XorStringDecoder.decodeString("", 88);

        FeatureFlagStore featureFlagStore_4 = FeatureFlagStore.getInstance(context);

        this.showTravelDates = featureFlagStore_4.isFeatureEnabled(travelDatesFeature);

        // Without decoupled mode or travel dates, labels switch to country wording.
        if (!this.decoupledMode && !this.showTravelDates) {
            String countriesLabel = this.getString(R.string.text_countries);

            this.travelPlanLabel.setText(countriesLabel);

            String countriesContentDescription = this.getString(R.string.app_countries_heading_content_desc);
            this.travelPlanLabel.setContentDescription(countriesContentDescription);

            TextView txtTitle = this.titleText;

            String addCountryText = this.getString(R.string.menu_add_country);

            txtTitle.setText(addCountryText);
        }
        else if (this.decoupledMode) {
            this.internationalInfoLayout.setVisibility(View.VISIBLE);
            this.internationalToggleLayout.setVisibility(View.GONE);

            InfoLabelField infoLabelField = this.internationalInfoField;

            String format = this.getString(R.string.decoupled_travel_plan_list_bottom_info);

            Object[] arr_2 = new Object[2];
            arr_2[0] = this.getMaxTravelPlans();
            arr_2[1] = this.getMaxDestinations();

            infoLabelField.setValue(String.format(format, arr_2));
        }

        // The back icon is rebound after inflation so its clicks reach onClick's title-bar branch.
        ImageView titleLeftBackButton = (ImageView) this.findViewById(R.id.titlebar_icon_left);

        this.imageLeft = titleLeftBackButton;
        InstrumentationCallbacks.setOnClickListenerCalled(titleLeftBackButton, this);

        // On large screens the divider, when present, takes the edit-box color.
        if (OnDotAppUtils.isLargeScreen() && this.findViewById(R.id.box_lower_line) != null) {
            this.findViewById(R.id.box_lower_line).setBackgroundColor(ContextCompat.getColor(this, R.color.color_edittext_box));
        }
    }

    /**
     * Finds the first country row whose value under one key equals placeholderCountryTitle
     * (case-insensitive) and reads its code as a bit index. The result is true only if that bit is
     * set in both bitmaps, e.g. code 3 passes only when bit 3 is set in each. No rows or no match
     * gives false.
     */
    private boolean isCountryAllowed(int mCountryReadCapabilityBitmap, int mCountryWriteCapabilityBitmap, String placeholderCountryTitle) {
        int mCountryKey = -1;
        boolean countryKeyExist = false;

        if (this.countryRows != null && !this.countryRows.isEmpty()) {
            Iterator<Object> it = this.countryRows.iterator();

            while (true) {
                if (!it.hasNext()) break;

                Map hashmapEntry = (Map) it.next();
                String CURRENCY_CODE = XorStringDecoder.decodeString("", 2585);
                String hashMapValue = hashmapEntry.get(CURRENCY_CODE).toString();

                if (hashMapValue.equalsIgnoreCase(placeholderCountryTitle)) {
                    String COUNTRY_CODE = XorStringDecoder.decodeString("", 35);
                    String cCode = hashmapEntry.get(COUNTRY_CODE).toString();
                    // Integer.valueOf throws on a non-numeric code, so country rows must hold
                    // numeric codes.
                    mCountryKey = Integer.valueOf(cCode);
                    break;
                }
            }

            if (mCountryKey != -1) {
                if (OnDotApiUtils.isBitSet(mCountryReadCapabilityBitmap, mCountryKey)) {
                    if (OnDotApiUtils.isBitSet(mCountryWriteCapabilityBitmap, mCountryKey)) {
                        countryKeyExist = true;
                    }
                }
            }
        }
        return countryKeyExist;
    }

    /**
     * In decoupled mode, only plan ids that start with the tag are opened. Every occurrence of the
     * tag is removed and the rest becomes the workflow session token; other ids are ignored.
     * Otherwise the native detail screen opens with request code 4300.
     */
    private void openTravelPlan(OndotSubscriberTravelPlan travelPlan) {
        if (this.decoupledMode) {
            String travelPlanIdWithDcsTag = travelPlan.getTravelPlanId();

            if (!StringUtils.isEmpty(travelPlanIdWithDcsTag)) {
                String dcsTag = StringDecryptor.decrypt(5, "");

                if (travelPlanIdWithDcsTag.startsWith(dcsTag)) {
                    String dcsTravelPlanId = travelPlanIdWithDcsTag.replace(StringDecryptor.decrypt(5, ""), "");
                    this.setupPresenter(dcsTravelPlanId);
                }
            }
        } else {
            Intent mIntent = new Intent(this, TravelPlanDetailActivity.class);
            mIntent.putExtra(StringDecryptor.decrypt(4, ""), this.pickType);

            mIntent.putExtra(this.subscriberIdKey, this.subscriberId);

            mIntent.putExtra(StringDecryptor.decrypt(4, ""), this.currentCountryId);

            mIntent.putExtra(StringDecryptor.decrypt(3, ""), false);
            mIntent.putExtra(this.cardIdKey, this.cardId);

            // Names are de-duplicated in place before being passed to the detail screen, as in
            // onAddCountryClicked.
            ArrayList<String> tmpArrayList = this.removeDuplicates(this.countryNames);

            this.countryNames = tmpArrayList;
            mIntent.putStringArrayListExtra(StringDecryptor.decrypt(3, ""), this.countryNames);
            mIntent.putExtra(StringDecryptor.decrypt(1653, ""), travelPlan);

            int REQUEST_TRAVEL_PLAN_DETAIL = 4300;

            this.getMenuHelper().launch(mIntent, REQUEST_TRAVEL_PLAN_DETAIL, this);
        }
    }

    /**
     * Strips spaces and keeps the last four characters when more than five remain, e.g. "4111 1111
     * 1111 1234" becomes "1234", while a five-character number stays whole. Visible text is the
     * catalog text, the prefix and those digits. The accessibility text adds the title and a
     * masked form, and a null number leaves only the title.
     */
    private void bindCardSummary(String cardNumber, String cardTitle, String cardType, String digits) {
        TextView cardSummary = (TextView) this.findViewById(R.id.txtCardNumber);
        String appPlaceholderAccountEndingIn = "";

        if (cardNumber != null) {
            String formattedCardNumber = cardNumber.replace(" ", "");

            if (formattedCardNumber != null && formattedCardNumber.length() > 5) {
                formattedCardNumber = formattedCardNumber.substring(formattedCardNumber.length() - 4, formattedCardNumber.length());
            }

            String cardSummaryText = MessageCatalog.lookupText(this.getApplicationContext(), cardType, digits) + this.getString(R.string.app_card_number_prefix_text) + formattedCardNumber;

            cardSummary.setText(cardSummaryText);

            StringBuilder accountEndInStringBuilder = new StringBuilder();

            accountEndInStringBuilder.append(cardTitle);

            StringBuilder appPlaceholderAccountEndingIn2 = accountEndInStringBuilder.append(StringDecryptor.decrypt(2745, ""));

            String description = MessageCatalog.lookupText(this.getApplicationContext(), cardType, digits);

            appPlaceholderAccountEndingIn2.append(description);

            appPlaceholderAccountEndingIn2.append(this.getString(R.string.app_global_placeholderEndingIn_text));

            appPlaceholderAccountEndingIn = appPlaceholderAccountEndingIn2.append(CardNumberMasker.mask(formattedCardNumber)).toString();
        } else appPlaceholderAccountEndingIn = cardTitle;

        ViewFlipper vfUserNames = (ViewFlipper) this.findViewById(R.id.vfUserNames);

        OnDotAppUtils.setUserName(this, cardTitle, vfUserNames, null, true);

        StringBuilder cardTemplateContentDescriptionBuilder = new StringBuilder();

        cardTemplateContentDescriptionBuilder.append(this.getString(R.string.app_cardrow_content_description));

        cardTemplateContentDescriptionBuilder.append(appPlaceholderAccountEndingIn);

        String cardRowDescription = cardTemplateContentDescriptionBuilder.toString();

        View cardRowLayout = this.findViewById(R.id.vfData);

        cardRowLayout.setContentDescription(cardRowDescription);
    }

    /**
     * Builds one list row. Outside decoupled mode, the title and icon come from the first
     * destination, so each drawn plan needs at least one destination. In decoupled mode, the title
     * is the destination count, e.g. 3 uses the plural format and 1 uses the singular.
     */
    public View createTravelPlanItem(OndotSubscriberTravelPlan travelPlan) {
        View travelPlanItemLayout = ((LayoutInflater) this.getSystemService(StringDecryptor.decrypt(165, ""))).inflate(R.layout.item_travel_plan, null);

        TextView payment_txtTitle = (TextView) travelPlanItemLayout.findViewById(R.id.txtTitle);

        String itemTitle = "";

        if (!this.decoupledMode) {
            itemTitle = (travelPlan.getDestinations().get(0)).getCountryName();
            payment_txtTitle.setText(itemTitle);
        }
        else {
            int destinationCount = 0;

            if (travelPlan.getDestinations() != null) { destinationCount = travelPlan.getDestinations().size(); }

            itemTitle = String.format(this.getString(R.string.decoupled_travel_plan_list_item_total_destinations), destinationCount);
            if (destinationCount == 1) {
                itemTitle = String.format(this.getString(R.string.decoupled_travel_plan_list_item_total_destination), 1);
            }
            payment_txtTitle.setText(itemTitle);
        }

        TextView txtSubTitle = (TextView) travelPlanItemLayout.findViewById(R.id.txt_subtitle);
        txtSubTitle.setVisibility(View.GONE);

        // The decoupled subtitle joins each destination's state name, or its country name when no
        // state is set. Afterwards the text is cut from the last occurrence of the country
        // separator up to its final character.
        if (this.decoupledMode) {
            StringBuilder itemSubTitleTextBuilder = new StringBuilder();
            if (travelPlan.getDestinations() != null && !travelPlan.getDestinations().isEmpty()) {
                for (TravelPlanDestination destination : travelPlan.getDestinations()) {
                    if (!TextUtils.isEmpty(destination.getStateName())) {
                        itemSubTitleTextBuilder.append(destination.getStateName() + StringDecryptor.decrypt(49, ""));
                    } else if (!TextUtils.isEmpty(destination.getCountryName())) {
                        itemSubTitleTextBuilder.append(destination.getCountryName() + StringDecryptor.decrypt(6, ""));
                    }
                }
            }
            if (itemSubTitleTextBuilder.length() > 0) {
                itemSubTitleTextBuilder.delete(itemSubTitleTextBuilder.lastIndexOf(StringDecryptor.decrypt(6, "")), itemSubTitleTextBuilder.length() - 1);
            }
            txtSubTitle.setText(itemSubTitleTextBuilder);
            txtSubTitle.setVisibility(View.VISIBLE);
        }

        TextView txtSummary = (TextView) travelPlanItemLayout.findViewById(R.id.travel_date);
        TextView txtCountryIcon = (TextView) travelPlanItemLayout.findViewById(R.id.textCountryIcon);

        // The country icon shows a formatted country name in native mode and is hidden in
        // decoupled mode.
        if (this.decoupledMode) {
            txtCountryIcon.setVisibility(View.GONE);
        }
        else {
            List<TravelPlanDestination> destinations = travelPlan.getDestinations();
            TravelPlanDestination destination = destinations.get(0);

            String countryNameById = OnDotAppUtils.getCountryName(this, destination.getCountryId(), this.cardId);
            String countryName = OnDotAppUtils.formatCountryName(countryNameById);
            txtCountryIcon.setText(countryName);
        }

        String cardFrequencyString = "";
        String cardSummary_endText = "";
        String startDescription = "";
        String endDescription = "";
        String locationTitleContentDescription = "";

        if (this.decoupledMode) {
            try {
                // When the start date parses but the end date does not, startDescription is still
                // set, but the range stays hidden because it needs both parts.
                cardFrequencyString = DateUtils.reformatDate(travelPlan.getStartDate(), StringDecryptor.decrypt(-23, ""), StringDecryptor.decrypt(3481, ""));
                try {
                    endDescription = DateUtils.reformatDate(travelPlan.getEndDate(), StringDecryptor.decrypt(-58, ""), StringDecryptor.decrypt(2597, ""));
                    cardSummary_endText = endDescription;
                } catch (Exception e) {
                    // an unreadable end date leaves the date range hidden
                }
                startDescription = cardFrequencyString;
            } catch (Exception e) {
                // an unreadable start date leaves the date range hidden
            }
        } else if (this.showTravelDates) {
            if (travelPlan.getStartDate() != null) {
                String mDateConvert = travelPlan.getStartDate();
                long mDateTime = (long) Double.parseDouble(mDateConvert);
                cardFrequencyString = DateUtils.formatDateInZone(mDateTime, StringDecryptor.decrypt(19, ""), this.countryTimeZone);
                startDescription = DateUtils.formatDateInZone(mDateTime, StringDecryptor.decrypt(81, ""), this.countryTimeZone);
            }
            if (travelPlan.getEndDate() != null) {
                String mDateConvert = travelPlan.getEndDate();
                long mDateTime = (long) Double.parseDouble(mDateConvert);
                cardSummary_endText = DateUtils.formatDateInZone(mDateTime, StringDecryptor.decrypt(4, ""), this.countryTimeZone);
                endDescription = DateUtils.formatDateInZone(mDateTime, StringDecryptor.decrypt(357, ""), this.countryTimeZone);
            }
        }

        // The range is shown only when both short texts are non-empty; the long forms joined here
        // feed the row's accessibility text.
        if (!StringUtils.isEmpty(cardFrequencyString) && !StringUtils.isEmpty(cardSummary_endText)) {
            txtSummary.setText(cardFrequencyString + StringDecryptor.decrypt(5, "") + cardSummary_endText);

            StringBuilder sb78 = new StringBuilder();
            sb78.append(startDescription);
            sb78.append(StringDecryptor.decrypt(174, ""));
            sb78.append(endDescription);

            locationTitleContentDescription = sb78.toString();
            txtSummary.setVisibility(View.VISIBLE);
        }
        // In native mode, a resource flag decides whether a non-empty status replaces the
        // subtitle.
        if (!this.decoupledMode) {
            if (travelPlan.getStatus() != null && travelPlan.getStatus().length() > 0 && this.getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                txtSubTitle.setText(travelPlan.getStatus());
                txtSubTitle.setVisibility(View.VISIBLE);
            }
        }
        // The tag carries the plan to travelPlanClickListener, which checks its type before
        // opening.
        travelPlanItemLayout.setTag(travelPlan);
        InstrumentationCallbacks.setOnClickListenerCalled(travelPlanItemLayout, this.travelPlanClickListener);

        String contentDescStr = this.getString(R.string.app_travel_plan_item_content_description);
        // The accessibility text is built from the title, subtitle and date range shown on the
        // row.
        travelPlanItemLayout.setContentDescription(String.format(contentDescStr, payment_txtTitle.getText(), txtSubTitle.getText(), locationTitleContentDescription));

        return travelPlanItemLayout;
    }

    /**
     * Same matching rule as isCountryAllowed but with different row keys: the first row whose
     * value equals countryKey gives a bit index, and the result is true only when that bit is set
     * in both bitmaps.
     */
    private boolean checkCountryCapability(int readBitmap, int writeBitmap, String countryKey) {
        int countryCode = -1;
        boolean isCapablityPresent = false;

        if (this.countryRows != null && !this.countryRows.isEmpty()) {
            Iterator<Object> it = this.countryRows.iterator();

            while (true) {
                if (!it.hasNext()) break;

                Map hashmapEntry = (Map) it.next();
                String iso3Str_Portrait = StringDecryptor.decrypt(22, "");
                String portrait = hashmapEntry.get(iso3Str_Portrait).toString();

                if (portrait.equalsIgnoreCase(countryKey)) {
                    String cCode_Portrait = StringDecryptor.decrypt(-73, "");
                    String cCode = hashmapEntry.get(cCode_Portrait).toString();

                    countryCode = Integer.valueOf(cCode);
                    break;
                }
            }

            if (countryCode != -1) {
                if (OnDotApiUtils.isBitSet(readBitmap, countryCode)) {
                    if (OnDotApiUtils.isBitSet(writeBitmap, countryCode)) {
                        isCapablityPresent = true;
                    }
                }
            }
        }
        return isCapablityPresent;
    }


    /**
     * Only views tagged with a travel plan open it; any other tag is ignored.
     */
    private final View.OnClickListener travelPlanClickListener = new View.OnClickListener() {
        public void onClick(View clickedView) {
            if (clickedView.getTag() instanceof OndotSubscriberTravelPlan) {
                TravelPlanActivity.this.openTravelPlan((OndotSubscriberTravelPlan) clickedView.getTag());
            }
        }
    };

    /**
     * Nothing needs releasing: both handlers copy cursor values into fields and keep no cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
