/*
 * Shows one card's controls and alerts settings as tabbed pages and sends the user's choices to
 * the server. refreshData inflates the layout, reads the card from intent extras, loads the
 * preference items from MessageCatalog and builds the tabs. onCreate starts cursor loader 0, and
 * onLoadFinished2 turns each row for this card into a ControlAlertData. bindAlertData then chooses
 * which pages, title and tab strip to show by testing read capability bitmaps against bit
 * positions taken from the preference items. Row clicks open per-type setting screens under
 * request code 301, and each returning result re-sends the preference type and card id requests;
 * server replies arrive in onData.
 */
package com.beltera.mcs.views.controlsalerts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.CardNumberMasker;
import com.beltera.mcs.WorkflowActionHandler;
import com.beltera.mcs.CustomAlertDialog;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.ControlAlertKey;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.LocationAlertActivity;
import com.beltera.mcs.views.MerchantAlertActivity;
import com.beltera.mcs.views.ThresholdAlertActivity;
import com.beltera.mcs.views.TransactionAlertActivity;
import com.beltera.mcs.views.additionalalerts.AdditionalAlertsActivity;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertBitmap;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDynamicAttributeValue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Activity for managing card controls (authorization settings) and alerts.
 *
 * This activity uses ViewPager2 with TabLayout to display separate "Controls" and "Alerts"
 * tabs. Each tab shows a list of alert/control types that can be configured.
 */
public class ControlsAlertsActivity extends BaseActivity2 implements ControlsAlertsFragment.ControlsAlertsCallbacks {

    // Card data
    private String cardId;
    /**
     * Taken from the intent extras or a default resource string in refreshData, then replaced by
     * the group column of each cursor row, again falling back to the default when null.
     */
    private String groupId;
    private CardSummary cardSummary;
    /**
     * Set only by bindAlertData, so showOverflowMenu and onPreferenceRowClicked expect the loader
     * to have delivered at least one row before the user can reach them.
     */
    private ControlAlertData alertData;

    // Feature capabilities
    private HashMap<String, Integer> capabilityFlags = new HashMap<>();

    // UI components
    private TextView cardNumberText;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private ControlsPagerAdapter pagerAdapter;

    // Feature state flags
    private ControlsAlertsFragment.AlertPreference alertPreference;
    /**
     * All four flags start true and are changed only through their public setters; isAlertOnlyMode
     * is true only once all four have been set false.
     */
    private boolean controlsReady = true;
    private boolean alertsReady = true;
    private boolean merchantsReady = true;
    private boolean transactionsReady = true;

    // Database query projection
    private static final String[] projection = new String[]{StringDecryptor.decrypt(2695, ""), StringDecryptor.decrypt(5, ""),
            StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(132, ""),
            StringDecryptor.decrypt(-104, ""), StringDecryptor.decrypt(45, ""), StringDecryptor.decrypt(1891, ""),
            StringDecryptor.decrypt(533, ""), StringDecryptor.decrypt(665, ""),
            StringDecryptor.decrypt(192, ""),
            StringDecryptor.decrypt(54, ""),
            StringDecryptor.decrypt(183, ""),
            StringDecryptor.decrypt(74, ""),
            StringDecryptor.decrypt(18, ""), StringDecryptor.decrypt(3, ""),
            StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(4, ""),
            StringDecryptor.decrypt(1961, ""), StringDecryptor.decrypt(-78, ""),
            StringDecryptor.decrypt(95, ""),
            StringDecryptor.decrypt(116, ""), StringDecryptor.decrypt(3, ""),
            StringDecryptor.decrypt(71, ""),
            StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(4, ""),
            StringDecryptor.decrypt(130, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(3, ""),
            StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(4, "")};

    /**
     * List of maps from MessageCatalog, filled in refreshData; hasCapability reads a feature code
     * and a bit position from each map, so it stays empty-handed (always false) while this is
     * null.
     */
    private List<Object> preferenceItems;

    /**
     * Builds a fresh dialog on each call; it cannot be closed by tapping outside and its only
     * button dismisses it. sendOtaToggle shows it after an active toggle request.
     */
    private CustomAlertDialog createInfoDialog() {
        CustomAlertDialog ok = new CustomAlertDialog(this);
        ok.setCanceledOnTouchOutside(false);
        ok.setTitle(appResources.getString(com.beltera.mcs.R.string.app_appName_value));
        ok.setMessage(appResources.getString(com.beltera.mcs.R.string.app_control_ota_toggle_active_popup));
        ok.setFirstButton(appResources.getString(com.beltera.mcs.R.string.app_global_ok_text).intern(), v -> ok.dismiss());
        return ok;
    }

    /**
     * Opens the transaction alert configuration activity.
     *
     * @param type The alert type (ALERTS or CONTROLS)
     */
    private void openTransactionAlert(ControlsAlertsFragment.Type type) {
        Intent intent = new Intent(this, TransactionAlertActivity.class);
        // The setting screen receives 5 for the ALERTS type and 6 for any other type; the
        // merchant, threshold and location launchers use the same mapping.
        intent.putExtra(StringDecryptor.decrypt(134, ""), type == ControlsAlertsFragment.Type.ALERTS ? 5 : 6);
        intent.putExtra(StringDecryptor.decrypt(17, ""), cardId);
        intent.putExtra(StringDecryptor.decrypt(495, ""), groupId);
        putCardExtras(intent);
        // Request code 301 is shared by all five launchers, and onReceiveActivityResult re-sends
        // the preference type and card id requests when any of them returns.
        getActivityLauncher().launchForResult(intent, 301, this);
    }

    /**
     * Checks if the user should be prompted before exiting.
     *
     * @return true if the Alerts tab is selected and no alert type is enabled under the custom preference
     */
    private boolean shouldConfirmExit() {
        // tabLayout is null until setupTabs runs, so this returns false before the tabs exist.
        // Position 1 exists only when bindAlertData added both pages, Controls first and Alerts
        // second.
        return tabLayout != null && tabLayout.getSelectedTabPosition() == 1 && isAlertOnlyMode();
    }

    /**
     * Initializes the TabLayout and ViewPager2 with tabs for Controls and Alerts.
     */
    private void setupTabs() {
        // The adapter is created with the card id; its pages are replaced later by bindAlertData
        // through setItems once the loader has produced data.
        pagerAdapter = new ControlsPagerAdapter(this, cardId);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));

        // For each tab the label is the page key's alert id, and the content description adds the
        // one-based position and the page count, so the second of two tabs reads with 2 and 2.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            ControlAlertKey key = pagerAdapter.getItems().get(position);
            tab.setText(key.getAlertId());
            tab.setContentDescription(XorStringDecoder.decode("", 45) + key.getAlertId() + XorStringDecoder.decode("", 413) + (position + 1) + getString(R.string.of_for_page_indicator) + pagerAdapter.getItems().size());
        }).attach();


        // Handle tab selection changes
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Style 1 is bold and style 0 is normal in the Android Typeface constants, so the
                // selected tab is bolded and the tab being left returns to normal weight.
                setTabTypeface(tab, 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTypeface(tab, 0);
                // Leaving the tab at position 1 while in alert-only mode shows the dialog, whose
                // listener moves the selection back to position 1.
                if (tab.getPosition() == 1 && isAlertOnlyMode()) {
                    showAlertsNotEnabledDialog();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Opens the additional alerts configuration activity.
     */
    private void openAdditionalAlerts() {
        // AdditionalAlertsActivity builds its own intent from the card id; none of the card
        // summary extras are added here, unlike the other four launchers.
        getActivityLauncher().launchForResult(AdditionalAlertsActivity.createIntent(this, cardId), 301, this);
    }

    /**
     * Checks whether the custom preference is selected while none of the alert types is enabled.
     *
     * @return true if the custom preference is selected and all alert types are disabled
     */
    private boolean isAlertOnlyMode() {
        // True only when the preference is CUSTOM and every one of the four ready flags has been
        // set false; with the defaults (all true) it stays false.
        return getAlertPreference() != null && getAlertPreference() == ControlsAlertsFragment.AlertPreference.CUSTOM && !controlsReady && !alertsReady && !transactionsReady && !merchantsReady;
    }

    /**
     * Shows the overflow menu with learn more option.
     *
     * @param anchor The view to anchor the menu to
     */
    private void showOverflowMenu(View anchor) {
        // The tip list starts empty on every menu click, and if neither capability check passes,
        // the empty list is still handed to showTips.
        ArrayList<Tip> tips = new ArrayList<>();
        PopupMenu popupMenu = new PopupMenu(this, anchor, Gravity.END);
        popupMenu.getMenu().add(1, R.id.menu_learn_more, Menu.NONE, getString(R.string.menu_tell_me_more));
        popupMenu.setOnMenuItemClickListener(item -> {
            // Both checks read bitmaps from alertData, so the menu item relies on the loader
            // having delivered data first.
            int mask = alertData.getControlAlertBitmap().getAlertReadCapabilityBitmap();

            boolean hasCapability1 =
                    hasCapability(mask,
                            StringDecryptor.decrypt(6, ""),
                            StringDecryptor.decrypt(148, ""),
                            StringDecryptor.decrypt(925, ""),
                            StringDecryptor.decrypt(35, ""),
                            StringDecryptor.decrypt(-83, ""),
                            StringDecryptor.decrypt(1215, ""),
                            StringDecryptor.decrypt(2, ""));

            boolean hasCapability2 =
                    hasCapability(alertData.getControlAlertBitmap().getAuthReadCapabilityBitmap(),
                            StringDecryptor.decrypt(901, ""),
                            StringDecryptor.decrypt(97, ""),
                            StringDecryptor.decrypt(34, ""),
                            StringDecryptor.decrypt(3, ""),
                            StringDecryptor.decrypt(26, ""),
                            StringDecryptor.decrypt(175, ""),
                            StringDecryptor.decrypt(41, ""));

            // Order of tips: both capabilities give the controls tip followed by the alerts tip;
            // only the alert capability gives the alerts tip; only the auth capability gives the
            // controls tip.
            if (hasCapability1 && hasCapability2) {

                tips.add(new Tip(getString(R.string.title_tips_control_pref), getString(R.string.tips_control_pref)));
                tips.add(new Tip(getString(R.string.title_tips_alert_pref), getString(R.string.tips_alert_pref)));
            } else if (hasCapability1 && !hasCapability2) {
                tips.add(new Tip(getString(R.string.title_tips_alert_pref), getString(R.string.tips_alert_pref)));
            } else {
                if (!hasCapability1 && hasCapability2) tips.add(new Tip(getString(R.string.title_tips_control_pref), getString(R.string.tips_control_pref)));
            }
            showTips(tips);
            // Returning false leaves the menu click unconsumed under the PopupMenu listener
            // contract.
            return false;
        });
        popupMenu.show();
    }

    @Override
    public void setupLayout() {
        // The handler is created lazily here and in every sending method, so whichever runs first
        // creates it and later calls reuse the same instance.
        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        // Sends the preference types request and then the card ids request; saveCardIds needs
        // cardId to hold a decimal number string by this point.
        savePreferenceTypes();
        saveCardIds();
    }

    /**
     * Sends the selected alert preference to the server.
     *
     * @param preference The alert preference to save
     */
    protected void savePreference(ControlsAlertsFragment.AlertPreference preference) {

        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        Map<String, Object> requestMap = new HashMap<>();
        // Every preference request carries the card id plus a fixed mask built from index 5.
        requestMap.put(StringDecryptor.decrypt(174, ""), cardId);
        requestMap.put(StringDecryptor.decrypt(627, ""), OnDotApiUtils.bitmaskOf(new int[]{5}));

        int alertBitmap;
        int controlBitmap;
        // Read once per call; this is the same index onLoadFinished2 tests to decide cardLocked,
        // while index 30 is the one it tests for cardSuspended.
        int threshold = getStoredThreshold();

        // ALL sends index 30 for both bitmaps; NONE sends the stored threshold index for both,
        // e.g. with nothing stored it becomes 29, so both values come from bitmaskOf of 29.
        if (preference == ControlsAlertsFragment.AlertPreference.ALL) {
            alertBitmap = OnDotApiUtils.bitmaskOf(new int[]{30});
            controlBitmap = OnDotApiUtils.bitmaskOf(new int[]{30});
        } else if (preference == ControlsAlertsFragment.AlertPreference.NONE) {
            alertBitmap = OnDotApiUtils.bitmaskOf(new int[]{threshold});
            controlBitmap = OnDotApiUtils.bitmaskOf(new int[]{threshold});
        }
        else {
            // For any other preference, such as CUSTOM, the control bitmap follows bit 30 of the
            // stored card access value: set gives index 30, clear gives the threshold index. The
            // alert bitmap is always 0 here.
            if (OnDotApiUtils.isBitSet(capabilityFlags.get(StringDecryptor.decrypt(-7, "")), 30)) {
                controlBitmap = OnDotApiUtils.bitmaskOf(new int[]{30});
            } else {
                controlBitmap = OnDotApiUtils.bitmaskOf(new int[]{threshold});
            }
            alertBitmap = 0;
        }

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put(StringDecryptor.decrypt(119, ""), controlBitmap);
        dataMap.put(StringDecryptor.decrypt(149, ""), alertBitmap);

        // The two bitmaps travel nested in their own map under a single key of the request.
        requestMap.put(StringDecryptor.decrypt(3, ""), dataMap);

        // The request is handed off and this method returns at once; any reply is processed
        // outside this method.
        activityLock.handleRequest(StringDecryptor.decrypt(4, ""), requestMap);
    }

    /**
     * Null until setAlertPreference is first called, which is why isAlertOnlyMode checks for null.
     */
    public ControlsAlertsFragment.AlertPreference getAlertPreference() {
        return alertPreference;
    }

    /**
     * Sends the preference type request to the server.
     */
    protected void savePreferenceTypes() {

        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        Map<String, Object> requestMap = new HashMap<>();

        // Indices 0, 1 and 5 are combined into one mask by bitmaskOf and sent as the single value
        // of this request.
        int[] types = new int[3];
        types[0] = 0;
        types[1] = 1;
        types[2] = 5;
        requestMap.put(StringDecryptor.decrypt(164, ""), OnDotApiUtils.bitmaskOf(types));

        activityLock.handleRequest(StringDecryptor.decrypt(-86, ""), requestMap);
    }

    /**
     * Sends the card id request to the server.
     */
    protected void saveCardIds() {

        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        Map<String, Object> requestMap = new HashMap<>();
        // The request pairs a feature code computed from this context with a list holding just
        // this card's id.
        requestMap.put(StringDecryptor.decrypt(117, ""), FeatureCodeCalculator.computeFeatureCode(this));
        List<BigInteger> cardIds = new ArrayList<>();
        // BigInteger parses cardId as a decimal integer string, so cardId must already be set and
        // numeric, or the constructor throws before any request is sent.
        cardIds.add(new BigInteger(cardId));
        requestMap.put(StringDecryptor.decrypt(-62, ""), cardIds);

        activityLock.handleRequest(StringDecryptor.decrypt(1, ""), requestMap);
    }

    /**
     * Shows a dialog when alerts are not enabled for this card.
     */
    public void showAlertsNotEnabledDialog() {
        // Shows a one-button dialog with the app name as title; passing null for the last two
        // arguments leaves it with only the OK button text.
        OnDotDialogUtils.showDialog(this,
                new NoOpListener() {
                    @Override
                    public void onStart() {
                        // Moves the selection back to position 1 when another tab is current;
                        // getTabAt returns null if there is no second tab, which requireNonNull
                        // turns into an exception.
                        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 1) {
                            TabLayout.Tab tab = tabLayout.getTabAt(1);
                            Objects.requireNonNull(tab).select();
                        }
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void onRetry() {
                    }
                },
                getString(R.string.app_appName_value),
                getString(R.string.alerts_not_enabled_message),
                getString(R.string.app_global_ok_text),
                null,
                null);
    }

    @Override
    public void onBackPressed() {
        // Same condition as the large-screen subtitle click: while alert-only mode is active on
        // position 1, back shows the dialog instead of leaving.
        if (shouldConfirmExit()) {
            showAlertsNotEnabledDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loader id 0 used here is the only id onCreateLoader accepts and the only one
        // onLoadFinished2 processes.
        super.onCreate(savedInstanceState);

        // Prepare the loader.  Either re-connect with an existing one, or start a new one.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    /**
     * Creates the cursor loader that queries the data of this card.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // The selection string is a fixed prefix with cardId appended directly, with no selection
        // arguments and no sort order.
        switch (id) {
            case 0:
                Loader<Cursor> cursorLoader = new CursorLoader(this,
                        CardsProvider.CONTENT_URI, projection,
                        StringDecryptor.decrypt(3, "") + cardId + "",
                        null,
                        null);
                return cursorLoader;
            // Any id other than 0 is rejected with an IllegalArgumentException.
            default:
                // An invalid id was passed in
                throw new IllegalArgumentException(StringDecryptor.decrypt(67, ""));
        }
    }

    /**
     * Callback method for the data receiver.
     */
    @Override
    public void onData(Map<String, Object> paramMap) {

        // A null reply is ignored; encodeParams then yields the operation id that picks the branch
        // below.
        if (paramMap == null)
            return;

        String msgOpId = encodeParams(paramMap);

        // A reply handled as a deep link stops all further processing.
        if(handleDeepLink(msgOpId)){
            return;
        }

        // One operation id only triggers requestStartupCheck(false); three other ids are ignored
        // entirely, and every remaining id goes on to the response code checks.
        if (msgOpId.equalsIgnoreCase(StringDecryptor.decrypt(-13, "")))
            requestStartupCheck(false);
        else if (!msgOpId.equals(StringDecryptor.decrypt(20, "")) && !msgOpId.equalsIgnoreCase(StringDecryptor.decrypt(1225, "")) && !msgOpId.equalsIgnoreCase(StringDecryptor.decrypt(5, ""))) {

            // For this operation id the pending dialog is dismissed first, and the response is
            // still evaluated like any other.
            if(msgOpId.equals(StringDecryptor.decrypt(6, ""))){
                dismissDcsDialog();
            }

            Map<String, Object> receivedMap = extractNestedMap(paramMap);

            if (receivedMap == null)
                return;

            // Codes -1 and 2 open the reply's message as a page when it is non-empty; code 0 sends
            // the card ids request again.
            int respCode = this.getIntValue(receivedMap);
            String gnStr = this.getResponseMessage(receivedMap, (String) null);

            if (respCode == -1 || respCode == 2) {
                if (gnStr.length() > 0) {
                    openPage(gnStr, false);
                }
            } else if (respCode == 0) {
                saveCardIds();
            }

            // This check runs after the ones above, so a code 4 reply for this operation opens the
            // partial-success page on top of any earlier handling.
            if (msgOpId.equalsIgnoreCase(StringDecryptor.decrypt(1767, "")) && respCode == 4) {
                openPage(getApplicationContext().getString(com.beltera.mcs.R.string.app_partial_success_cardlist), true);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor param2) {
        // Forwards every finished load to onLoadFinished2, which does the row processing.
        onLoadFinished2(loader, (Cursor) param2);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Accessibility focus is scheduled 700 milliseconds after the activity resumes rather than
        // applied at once.
        super.scheduleAccessibilityFocus(700L);
    }

    /**
     * This setter and the three below it only store their flag; together the four flags feed
     * isAlertOnlyMode.
     */
    public void setControlsReady(boolean controlsReady) {
        this.controlsReady = controlsReady;
    }

    public void setAlertsReady(boolean alertsReady) {
        this.alertsReady = alertsReady;
    }

    public void setTransactionsReady(boolean transactionsReady) {
        this.transactionsReady = transactionsReady;
    }

    public void setMerchantsReady(boolean merchantsReady) {
        this.merchantsReady = merchantsReady;
    }

    @Override
    public List<Object> getPreferenceItems() {
        // Returns the list itself, so the caller sees the same objects hasCapability reads; it is
        // null before refreshData runs.
        return preferenceItems;
    }

    // Applies the given typeface style to the text views of the tab
    private void setTabTypeface(TabLayout.Tab tab, int style) {
        // The first child of the TabLayout is the strip holding one view per tab, and the tab's
        // position indexes into that strip. Every TextView child of the tab view gets the style,
        // and a null family with a style applies that style to the default family.
        ViewGroup tabLayout = (ViewGroup) this.tabLayout.getChildAt(0);
        ViewGroup tabChild = (ViewGroup) tabLayout.getChildAt(tab.getPosition());
        int tabChildCount = tabChild.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabChild.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(null, style);
            }
        }
    }

    /**
     * Sets up the title bar and accessibility features for screen readers.
     */
    private void setupAccessibility() {
        // Sets the combined controls-and-alerts title; bindAlertData may later swap it for an
        // alerts-only or controls-only title.
        configureTitleBar(true, true, true, getString(R.string.app_cards_controlsAndAlertPreference_text));

        // Focus is moved to the title and announced, so screen readers start on the screen title.
        titleText2.setFocusable(true);
        titleText2.requestFocus();
        titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // The background image view is reused as the overflow button, with its own description,
        // icon and click handler.
        backgroundImage.setFocusable(true);
        backgroundImage.setContentDescription(getResources().getString(R.string.more_options));
        backgroundImage.setImageResource(R.drawable.sub_menu);

        backgroundImage.setOnClickListener(v -> {
            showOverflowMenu(backgroundImage);
        });

        // On large screens the subtitle acts as a back control with the same alert-only check as
        // onBackPressed.
        if (OnDotAppUtils.isLargeScreen()) {
            subtitleView.setOnClickListener(v -> {
                if (shouldConfirmExit()) {
                    showAlertsNotEnabledDialog();
                } else {
                    handleBackNavigation();
                }
            });
        }

        // These calls set the screen reader traversal order across the title bar, title text and
        // overflow button.
        TextView titleTextView = findViewById(R.id.titlebar_text);
        titleBar.setAccessibilityTraversalAfter(R.id.titlebar_text);
        titleTextView.setAccessibilityTraversalAfter(R.id.action_button);
        backgroundImage.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
    }

    @Override
    public void onReceiveActivityResult(int reqCode, int resCode, Intent note) {
        super.onReceiveActivityResult(reqCode, resCode, note);
        // The help id is reset to this screen's id on every returning result, whatever the request
        // code.
        Help.getSharedInstance().setOpId(getString(R.string.helpid_preference_list_control));
        switch (reqCode) {
            // 301 is the code used by every setting screen this activity launches; other codes do
            // nothing beyond the base class handling.
            case 301:
                savePreferenceTypes();
                saveCardIds();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", 126));
        View view = inflater.inflate(R.layout.layout_controls_alerts, null);
        // The page view has to be set before the findViewById calls below, because the card number
        // text and tab views come from this layout.
        setPageView(view);

        cardNumberText = findViewById(R.id.txtCardNumber);

        Help.getSharedInstance().setOpId(getString(R.string.helpid_preference_list_control));

        setupAccessibility();

        Intent intent = getIntent();
        // cardId must be read before setupTabs and before any saveCardIds call, since both depend
        // on it.
        cardId = intent.getStringExtra(XorStringDecoder.decode("", -73));

        String maskedNumber = getIntent().getStringExtra(XorStringDecoder.decode("", 4));
        String cardHolderName = getIntent().getStringExtra(XorStringDecoder.decode("", 91));
        String cardType = getIntent().getStringExtra(XorStringDecoder.decode("", 63));
        String currencySymbol = getIntent().getStringExtra(XorStringDecoder.decode("", 4));

        // The group id is kept only when the extra is present and non-null; otherwise it falls
        // back to the default group resource string.
        if (getIntent().hasExtra(XorStringDecoder.decode("", -54))) {
            Bundle extras = getIntent().getExtras();
            if (extras.get(XorStringDecoder.decode("", 18)) != null) {
                groupId = getIntent().getExtras().get(XorStringDecoder.decode("", 1173)).toString();
            }
        }
        if (groupId == null) {
            groupId = getApplicationContext().getString(R.string.app_default_group_id);
        }

        // This first summary comes from the intent extras; onLoadFinished2 later replaces it with
        // values read from the database row.
        cardSummary = new CardSummary();
        cardSummary.setCardNumberMask(maskedNumber);
        cardSummary.setCardHolderName(cardHolderName);
        cardSummary.setCardType(cardType);
        cardSummary.setCurrencySymbol(currencySymbol);
        cardSummary.setGroupId(groupId);

        MessageCatalog messageCatalog = MessageCatalog.getInstance();

        // Loads the catalog entries for this group; hasCapability later reads feature codes and
        // bit positions from these maps.
        preferenceItems = messageCatalog.getEntryList(this, XorStringDecoder.decode("", 3), XorStringDecoder.decode("", 53), groupId);
        // The tabs are built only after cardId and preferenceItems are set, because the adapter
        // takes the card id.
        setupTabs();

        bindCardSummary(cardSummary);
    }

    /**
     * Reads the stored bit index from SharedPreferences.
     *
     * @return The stored value, or 29 if it is missing or not positive
     */
    private int getStoredThreshold() {
        // The value is stored as a string in private preferences, and an empty string is the
        // default when the key is absent.
        SharedPreferences sharedPreferences = this.getSharedPreferences(XorStringDecoder.decode("", 5), Context.MODE_PRIVATE);
        String stringVal = sharedPreferences.getString(XorStringDecoder.decode("", 6), "");
        int storedThreshold = 0;
        try {
            // Parse failures, including the empty default, leave the value at 0.
            storedThreshold = Integer.parseInt(stringVal);
        } catch (Exception e) {

        }
        // Any value of zero or below becomes 29: a stored "12" gives 12, while a missing value or
        // "-3" gives 29.
        if(storedThreshold <= 0){
            storedThreshold = 29;
        }

        return storedThreshold;
    }

    /**
     * Sends the toggle state to the server and shows the follow-up UI.
     *
     * @param active The toggle state
     * @param value  The value sent with the toggle state
     */
    public void sendOtaToggle(boolean active, String value) {
        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        // The request carries the toggle state and the passed value under two keys.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(XorStringDecoder.decode("", 289), active);
        requestMap.put(XorStringDecoder.decode("", 5), value);

        // The request is sent first, and the dialog is shown afterwards: a loading dialog for an
        // inactive toggle, the info dialog for an active one.
        activityLock.handleRequest(XorStringDecoder.decode("", 57), requestMap);
        if (!active) {
            showLoadingDialog(this);
        } else {
            createInfoDialog().show();
        }
    }

    /**
     * Binds card summary data to the UI.
     *
     * @param cardSummary The card summary to display
     */
    private void bindCardSummary(CardSummary cardSummary) {
        // Card number text is filled only when a mask exists; the user name below is set in both
        // cases.
        if (cardSummary.getCrdNoMask() != null) {
            // Spaces are stripped first, so "XXXX XXXX XXXX 1234" becomes 16 characters and is cut
            // to its last four, "1234"; a value of five or fewer characters is shown whole.
            String maskedNumber = cardSummary.getCrdNoMask().replace(" ", "");
            if (maskedNumber.length() > 5) {
                maskedNumber = maskedNumber.substring(maskedNumber.length() - 4);
            }

            // Visible text is the card type label looked up for the group, a prefix string, then
            // the digits.
            cardNumberText.setText(new StringBuilder()
                    .append(MessageCatalog.lookupText(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId()))
                    .append(getString(R.string.app_card_number_prefix_text))
                    .append(maskedNumber)
                    .toString());


            // The spoken description uses a separate "ending in" placeholder and the
            // CardNumberMasker form of the digits.
            cardNumberText.setContentDescription(new StringBuilder()
                    .append(MessageCatalog.lookupText(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId()))
                    .append(getString(R.string.app_global_placeholderEndingIn_text))
                    .append(CardNumberMasker.toAccessibleText(maskedNumber))
                    .toString());

            titleText2.requestFocus();
        }

        // The card holder name is always pushed to the user name view, even when there is no card
        // mask.
        OnDotAppUtils.setUserName(this, cardSummary.getCardHolderName(), findViewById(R.id.vfUserNames), null, true);
    }

    /**
     * Checks if any of the given features is allowed by the given bitmap.
     *
     * @param bitmap The bitmap representing the feature capabilities
     * @param featureCodes List of feature codes to check
     * @return true if one of the features is allowed, false otherwise
     */
    protected boolean hasCapability(int bitmap, String... featureCodes) {


        // The code-to-position map is rebuilt from preferenceItems on every call. A code that
        // appears twice keeps the position of the later item.
        HashMap<String, Integer> featureCodeToBitPosition = new HashMap<>();

        if (preferenceItems != null && !preferenceItems.isEmpty()){
            for (Object obj : preferenceItems) {
                Map<String, String> objMap = (Map<String, String>) obj;
                // Each item must hold both keys, and the position value must parse as an integer,
                // or this line throws.
                featureCodeToBitPosition.put(objMap.get(StringDecryptor.decrypt(5, "")).toString(), Integer.valueOf(objMap.get(StringDecryptor.decrypt(95, "")).toString()));
            }

            // Check each feature code
            for (String code : featureCodes) {
                // Codes missing from the map are skipped; the first code whose bit is set ends the
                // search with true.
                if (featureCodeToBitPosition.get(code) != null && OnDotApiUtils.isBitSet(bitmap, featureCodeToBitPosition.get(code))) {
                    return true;
                }
            }
        }

        // False is also returned when preferenceItems is null or empty, since no code can then be
        // matched.
        return false;
    }
    /**
     * Opens the merchant alert configuration activity.
     *
     * @param type The alert type (ALERTS or CONTROLS)
     */
    private void openMerchantAlert(ControlsAlertsFragment.Type type) {
        Intent intent = new Intent(this, MerchantAlertActivity.class);
        // Same pattern as the transaction launcher: 5 for ALERTS, 6 otherwise, then card id, group
        // id and card extras, under request code 301.
        intent.putExtra(StringDecryptor.decrypt(3, ""), type == ControlsAlertsFragment.Type.ALERTS ? 5 : 6);
        intent.putExtra(StringDecryptor.decrypt(-58, ""), cardId);
        intent.putExtra(StringDecryptor.decrypt(4, ""), groupId);
        putCardExtras(intent);
        getActivityLauncher().launchForResult(intent, 301, this);
    }

    /**
     * Updates the stored alert preference.
     *
     * @param preference The alert preference to store
     */
    public void setAlertPreference(ControlsAlertsFragment.AlertPreference preference) {
        // Only stores the value; isAlertOnlyMode and the exit checks read it through
        // getAlertPreference.
        this.alertPreference = preference;
    }

    /**
     * Opens the threshold alert configuration activity.
     *
     * @param type The alert type (ALERTS or CONTROLS)
     */
    private void openThresholdAlert(ControlsAlertsFragment.Type type) {
        Intent intent = new Intent(this, ThresholdAlertActivity.class);
        // Threshold screen, started the same way as the transaction and merchant screens.
        intent.putExtra(StringDecryptor.decrypt(11, ""), type == ControlsAlertsFragment.Type.ALERTS ? 5 : 6);
        intent.putExtra(StringDecryptor.decrypt(5, ""), cardId);
        intent.putExtra(StringDecryptor.decrypt(99, ""), groupId);
        putCardExtras(intent);
        getActivityLauncher().launchForResult(intent, 301, this);
    }

    /**
     * Adds card details to the intent.
     *
     * @param intent The intent to add extras to
     */
    private void putCardExtras(Intent intent) {
        // The four extras come from the current cardSummary, which is the database row's version
        // once the loader has delivered data.
        intent.putExtra(XorStringDecoder.decode("", -90), cardSummary.getCrdNoMask());
        intent.putExtra(XorStringDecoder.decode("", 83), cardSummary.getCardHolderName());
        intent.putExtra(XorStringDecoder.decode("", 2301), cardSummary.getCardType());
        intent.putExtra(XorStringDecoder.decode("", 49), cardSummary.getCurrencySymbol());
    }

    // ==================== Callback Implementations ====================


    @Override
    public void onAlertPreferenceChanged(ControlsAlertsFragment.AlertPreference preference) {
        // Each preference change goes straight to the server through savePreference.
        savePreference(preference);
    }

    @Override
    public void onPreferenceRowClicked(ControlsAlertsFragment.Type type, ControlsAlertsFragment.PreferenceRowType rowType) {
        // Control rows do nothing while the card is locked or suspended; the matching alert rows
        // still open their screens.
        if ((rowType == ControlsAlertsFragment.PreferenceRowType.LOCATION_CONTROL || rowType == ControlsAlertsFragment.PreferenceRowType.MERCHANT_CONTROL || rowType == ControlsAlertsFragment.PreferenceRowType.TRANSACTION_CONTROL || rowType == ControlsAlertsFragment.PreferenceRowType.THRESHOLD_CONTROL) &&
                (alertData.isCardLocked() || alertData.isCardSuspended())) {
            return;
        }
        // Each control row and its alert counterpart open the same screen, and the type argument
        // decides which variant it shows. Row types not listed here do nothing.
        if (rowType == ControlsAlertsFragment.PreferenceRowType.LOCATION_CONTROL || rowType == ControlsAlertsFragment.PreferenceRowType.LOCATION_ALERT) {
            openLocationAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.TRANSACTION_CONTROL || rowType == ControlsAlertsFragment.PreferenceRowType.TRANSACTION_ALERT) {
            openTransactionAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.MERCHANT_CONTROL || rowType == ControlsAlertsFragment.PreferenceRowType.MERCHANT_ALERT) {
            openMerchantAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.THRESHOLD_CONTROL || rowType ==  ControlsAlertsFragment.PreferenceRowType.THRESHOLD_ALERT) {
            openThresholdAlert(type);
        } else if (rowType == ControlsAlertsFragment.PreferenceRowType.ADDITIONAL_ALERTS) {
            openAdditionalAlerts();
        }
    }

    /**
     * Opens the location alert configuration activity.
     *
     * @param type The alert type (ALERTS or CONTROLS)
     */
    private void openLocationAlert(ControlsAlertsFragment.Type type) {
        Intent intent = new Intent(this, LocationAlertActivity.class);
        // Location screen, started like the others: 5 for ALERTS, 6 otherwise, then card id, group
        // id and card extras.
        intent.putExtra(XorStringDecoder.decode("", 3), type == ControlsAlertsFragment.Type.ALERTS ? 5 : 6);
        intent.putExtra(XorStringDecoder.decode("", 1275), cardId);
        intent.putExtra(XorStringDecoder.decode("", 3), groupId);
        putCardExtras(intent);
        getActivityLauncher().launchForResult(intent, 301, this);
    }

    /**
     * Handles the result of the loader query.
     */
    @Override
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {

        // Null cursors and any loader other than id 0 are ignored.
        if (cursor != null && loader.getId() == 0) {
            // Every row is bound in turn, so with several rows the last one decides cardSummary,
            // alertData and the pages shown.
            while (cursor.moveToNext()) {

                // Clearing per row keeps capabilityFlags at the single entry for the row being
                // read.
                capabilityFlags.clear();
                String cardNumMask = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(18, "")));
                String cardName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(73, "")));
                int cardAccess = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(3363, "")));
                capabilityFlags.put(StringDecryptor.decrypt(62, ""), cardAccess);
                groupId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(97, "")));

                if (null == groupId)
                    groupId = getString(R.string.app_default_group_id);

                String currencyCode = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-9, "")));
                String currencySymbol = OnDotAppUtils.getCardLabel(this, currencyCode, groupId);

                // Locked uses the stored threshold index, 29 when none is stored, and suspended
                // uses index 30; these are the same indices savePreference sends for NONE and ALL.
                boolean cardLocked = OnDotApiUtils.isBitSet(cardAccess, getStoredThreshold());
                boolean cardSuspended = OnDotApiUtils.isBitSet(cardAccess, 30);

                int trType = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(59, "")));
                int mcType = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(-79, "")));
                double monAmount = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(83, "")));
                double minAmount = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(561, "")));
                String thresholdValue = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(22, "")));

                boolean thresholdNoLimit = false;
                // The no-limit flag is set only when the threshold value matches the fixed string,
                // ignoring case; null counts as not matching.
                if (thresholdValue != null && thresholdValue.equalsIgnoreCase(StringDecryptor.decrypt(20, "")))
                    thresholdNoLimit = true;

                int fetchAuthEnabled = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(273, "")));
                int fetchTrType = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(405, "")));
                int fetchMcType = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(-19, "")));
                double fetchMonAmount = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(855, "")));
                double fetchMaxAmount = cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));

                int alertReadCapabilityBitmap = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(17, "")));
                int alertWriteCapabilityBitmap = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
                int authReadCapabilityBitmap = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
                int authWriteCapabilityBitmap = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(108, "")));

                String cardType = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(1595, "")));
                int statusCode = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(-64, "")));
                String enabledText = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                String visibleText = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(91, "")));
                String statusText = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(10, "")));

                // One app-wide feature flag is read for every row and passed into ControlAlertData
                // with the row values.
                boolean featureEnabled = FeatureFlagStore.getInstance(this).isFeatureEnabled(StringDecryptor.decrypt(55, ""));

                ControlAlertBitmap controlAlertBitmap = new ControlAlertBitmap();
                // The card access value doubles as the alert enabled bitmap; the read and write
                // capabilities come from the row, and the client-end values come from integer
                // resources.
                controlAlertBitmap.setAlertEnabledBitmap(cardAccess);
                controlAlertBitmap.setAlertTransactionTypeBitmap(trType);
                controlAlertBitmap.setAlertMerchantTypeBitmap(mcType);
                controlAlertBitmap.setAuthEnabledBitmap(fetchAuthEnabled);
                controlAlertBitmap.setAuthTransactionTypeBitmap(fetchTrType);
                controlAlertBitmap.setAuthMerchantTypeBitmap(fetchMcType);
                controlAlertBitmap.setAlertReadCapabilityBitmap(alertReadCapabilityBitmap);
                controlAlertBitmap.setAlertWriteCapabilityBitmap(alertWriteCapabilityBitmap);
                controlAlertBitmap.setAuthReadCapabilityBitmap(authReadCapabilityBitmap);
                controlAlertBitmap.setAuthWriteCapabilityBitmap(authWriteCapabilityBitmap);
                controlAlertBitmap.setClientEndReadCapabilityBitmap(getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value));
                controlAlertBitmap.setClientEndWriteCapabilityBitmap(getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value));

                cardSummary = new CardSummary();
                cardSummary.setCardNumberMask(cardNumMask);
                cardSummary.setCardHolderName(cardName);
                cardSummary.setCardType(cardType);
                cardSummary.setCurrencySymbol(currencySymbol);
                cardSummary.setGroupId(groupId);

                ControlAlertDynamicAttributeValue controlAlertDynamicAttributeValue = new ControlAlertDynamicAttributeValue();
                controlAlertDynamicAttributeValue.setAlertMonthlySpend(monAmount);
                controlAlertDynamicAttributeValue.setAlertMinimumTransactionAmount(minAmount);
                controlAlertDynamicAttributeValue.setAuthMonthlySpend(fetchMonAmount);
                controlAlertDynamicAttributeValue.setAuthMaxTransactionAmount(fetchMaxAmount);

                // Boolean.valueOf is true only for the text "true", ignoring case, so null or any
                // other text gives false for both flags.
                bindAlertData(new ControlAlertData(cardLocked, cardSuspended, thresholdNoLimit, controlAlertBitmap, cardSummary, controlAlertDynamicAttributeValue, Boolean.valueOf(enabledText), featureEnabled, Boolean.valueOf(visibleText), statusText, statusCode));
            }
        }
    }

    public void bindAlertData(ControlAlertData alertData) {
        // The summary from the row replaces the card text shown from the intent extras.
        CardSummary cardSummary = alertData.getCardSummary();
        bindCardSummary(cardSummary);
        ControlAlertBitmap bitmap = alertData.getControlAlertBitmap();
        int alertReadCapability = bitmap.getAlertReadCapabilityBitmap();
        int authReadCapability = bitmap.getAuthReadCapabilityBitmap();

        boolean alertReadCapabilityAvail = false;
        boolean authReadCapabilityAvail = false;

        String[] featureCodes = new String[7];

        featureCodes[0] = StringDecryptor.decrypt(153, "");
        featureCodes[1] = StringDecryptor.decrypt(136, "");
        featureCodes[2] = StringDecryptor.decrypt(-17, "");
        featureCodes[3] = StringDecryptor.decrypt(-55, "");
        featureCodes[4] = StringDecryptor.decrypt(5, "");
        featureCodes[5] = StringDecryptor.decrypt(3, "");
        featureCodes[6] = StringDecryptor.decrypt(102, "");

        // Both checks go through hasCapability, so both come out false until preferenceItems has
        // been loaded.
        alertReadCapabilityAvail = hasCapability(alertReadCapability, featureCodes);

        authReadCapabilityAvail = hasCapability(authReadCapability,
                StringDecryptor.decrypt(66, ""),
                StringDecryptor.decrypt(24, ""),
                StringDecryptor.decrypt(-16, ""),
                StringDecryptor.decrypt(3, ""),
                StringDecryptor.decrypt(987, ""),
                StringDecryptor.decrypt(44, ""),
                StringDecryptor.decrypt(90, ""));


        // Stored before the tabs change, so menu and row handlers see the data behind the current
        // pages.
        this.alertData = alertData;
        // The tab strip is shown only when both capabilities are present; with one page or none it
        // is hidden.
        if (alertReadCapabilityAvail && authReadCapabilityAvail) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // A single capability swaps in a matching title; with both or neither, the title set in
        // setupAccessibility stays.
        if (alertReadCapabilityAvail && !authReadCapabilityAvail) {
            configureTitleBar(true, true, true, this.getString(R.string.app_cards_alertsPreference_text));
        } else if (!alertReadCapabilityAvail && authReadCapabilityAvail) {
            configureTitleBar(true, true, true, getString(R.string.app_cards_controlsPreference_text));
        }

        // Update tabs based on capabilities
        List<ControlAlertKey> pageKeys = new ArrayList<>();
        
        // Controls is added before Alerts, so with both pages Alerts sits at position 1, the
        // position the exit and tab-leave checks test. With only the alert capability, Alerts is
        // at position 0.
        if (authReadCapabilityAvail) {
            pageKeys.add(new ControlAlertKey(getResources().getString(R.string.app_controls_text), ControlsAlertsFragment.Type.CONTROLS, alertData));
        }
        
        if (alertReadCapabilityAvail) {
            pageKeys.add(new ControlAlertKey(getResources().getString(R.string.app_alerts_text), ControlsAlertsFragment.Type.ALERTS, alertData));
        }
        
        // With neither capability the adapter receives an empty page list.
        pagerAdapter.setItems(pageKeys);
    }

}
