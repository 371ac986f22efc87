/*
 * Shows and edits the alert settings of one card. refreshData reads the card id from the launch
 * intent, builds the page and list, and asks AdditionalAlertsPresenter to load. The result comes
 * back through AdditionalAlertResultReceiver on the main looper and fills two shared lists: the
 * category tree in categories and the flat row list in alertTypes, which the adapter shows. Row
 * events reach AlertTypeAdapterListener, which toggles a row or opens NumberPickerDialog to pick a
 * value. Submitting runs validateAlertTypes, which copies row state into the categories, and then
 * sendAlertUpdate. Leaving compares the categories with a JSON snapshot and offers to save if they
 * differ.
 */
package com.beltera.mcs.views.additionalalerts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.CardNumberMasker;
import com.beltera.mcs.JsonHelper;
import com.beltera.mcs.WorkflowActionHandler;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.AlertCategoryMapper;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdditionalAlertsActivity extends BaseActivity2 implements View.OnClickListener, AdditionalAlertsPresenter.AdditionalAlertsCallbacks {

    private AlertTypeAdapter alertTypeAdapter;
    /**
     * Category tree as loaded. validateAlertTypes updates it from the rows, and sendAlertUpdate
     * sends it.
     */
    private final List<AlertCategory> categories = new ArrayList<AlertCategory>();
    /**
     * Flat list of alert types shown in the RecyclerView. The toggles and the picker edit these
     * objects, and the adapter gets this same list after each edit.
     */
    private final List<AlertType> alertTypes = new ArrayList<>();
    private String selectedCardId;
    /**
     * Gson JSON of the category list as it was received. hasCategoryChanges parses it again on
     * each call.
     */
    private String savedCategoriesJson;

    // Answers of the "save changes?" dialog: save on confirm, otherwise leave
    NoOpListener callbacks = new NoOpListener() {
        @Override
        public void onStart() {
            trySubmit();
        }

        @Override
        public void onStop() {
            navigateBack(isBusy);
        }
    };


    @Override
    public void setupLayout() {
        // The handler is created lazily in three places, so whichever request method runs first
        // creates it and the others reuse it.
        if(activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }
        this.requestAdditionalAlerts();
    }

    protected void requestAdditionalAlerts() {
        if(activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        // The request carries a feature code and a one-element list holding the selected card id
        // as a BigInteger.
        Map<String, Object> params = new HashMap<>();
            params.put(XorStringDecoder.decodeString("", 75), FeatureCodeCalculator.computeFeatureCode(this));
            List<BigInteger> cardIds = new ArrayList<>();
                // new BigInteger throws NumberFormatException if selectedCardId is not a decimal
                // number, and NullPointerException if it is null.
                cardIds.add(new BigInteger(selectedCardId));
        params.put(XorStringDecoder.decodeString("", -4), cardIds);

        activityLock.handleRequest(XorStringDecoder.decodeString("", 1197), params);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Otherwise setLoading(false) either asks to
        // save unsaved changes or leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            setLoading(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_button) {
            this.trySubmit();
        }
    }

    private void setupActionButton() {
        FloatingActionButton fab = this.fab;
        fab.setVisibility(View.VISIBLE);
        InstrumentationCallbacks.setOnClickListenerCalled(this.fab, this);
    }

    /**
     * Validation can stop the submit. When it fails, it has already shown its own dialog.
     */
    private void trySubmit() {
        if (validateAlertTypes()) {
            sendAlertUpdate();
        }
    }

    /**
     * Rebuilds the original list from the snapshot and compares it to the current list by index,
     * using AlertCategory.equals. For example, with a snapshot of three categories where only the
     * second now differs, index 1 returns true. There is no snapshot or it parses to null, or the
     * current list is empty: in each of these cases it reports no change.
     */
    private boolean hasCategoryChanges() {
        if (this.savedCategoriesJson != null) {
            Gson gson = new Gson();
            List<AlertCategory> originalCategories = gson.fromJson(this.savedCategoriesJson, new TypeToken<List<AlertCategory>>() {
            }.getType());
            if (originalCategories != null && !categories.isEmpty()) {
                for (int i = 0; i < originalCategories.size(); i++) {
                    if (!originalCategories.get(i).equals(categories.get(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies each matching row's dynamic attribute and enabled flag into the category's own alert
     * types. A row matches when its category bitmap equals the category's bit position and its
     * code matches, ignoring case. A matching enabled row turns its category on, but a disabled
     * one never turns it off. Only categories with a dynamic-attribute type are visited. So if
     * none has one, this returns true without checking any row.
     */
    private boolean validateAlertTypes() {
        for (AlertCategory ac : categories) {
            if (ac.hasAlertTypeWithDynamicAttribute()) {
                for (AlertType at : ac.getAlertTypeList()) {
                    for (AlertType alert : alertTypes) {
                        if (alert.getCategoryBitmap() == ac.getBitPosition() &&
                            alert.getAlertTypeCode().equalsIgnoreCase(at.getAlertTypeCode())) {
                            at.setDynamicAttribute(alert.getDynamicAttribute());
                            at.setEnabled(alert.isEnabled());
                            if (alert.isEnabled()) {
                                ac.setEnabled(true);
                            }
                        }
                        // This check runs for every row, matched or not. An enabled row whose
                        // attribute has an empty selected value stops the submit with a prompt,
                        // and anything copied before that point stays copied.
                        if (alert.isEnabled() && (alert.getDynamicAttribute() != null)) {
                            if (TextUtils.isEmpty(alert.getDynamicAttribute().getSelectedValue())) {
                                showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value), getString(R.string.additional_alerts_enter_info), getString(R.string.app_global_ok_text), null, null);
                                return false;
                            }
                        } else if (!alert.isEnabled() && alert.getDynamicAttribute() != null && alert.getDynamicAttribute().getValue() == null) {
                            alert.setDynamicAttribute(null);
                        }
                    }
                }
            }
        }
        return true;
    }

    private void sendAlertUpdate() {
        if(activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        Map<String, Object> requestObj = new HashMap<>();
                // This local list shadows the field. What gets mapped is the field's category
                // tree, after validateAlertTypes updated it.
                List<AlertCategoryRequest> categories = AlertCategoryMapper.toRequestList(this.categories);
            requestObj.put(StringDecryptor.decrypt(133, ""), categories);
        Map<String, Object> params = new HashMap<>();
            params.put(StringDecryptor.decrypt(3, ""), OnDotApiUtils.bitmaskOf(new int[]{16}));
            params.put(StringDecryptor.decrypt(3, ""), selectedCardId);
            // The request object is turned into JSON and parsed back, so params carry the parsed
            // form rather than the request objects.
            String json = JsonHelper.toJson(requestObj);
            params.put(StringDecryptor.decrypt(903, ""), JsonHelper.parseMap(json));

        activityLock.handleRequest(StringDecryptor.decrypt(555, ""), params);
    }

    
    private void setupRecyclerView() {
        RecyclerView mRecyclerView;
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewAdditionalAlerts);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The item count changes through setItems, but setHasFixedSize only promises that the
        // list's own size does not depend on its content.
        mRecyclerView.setHasFixedSize(true);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_separator_line_background)));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        // Row callbacks go through AlertTypeAdapterListener, which holds this activity and calls
        // its private toggle and picker methods.
        this.alertTypeAdapter = new AlertTypeAdapter(new AlertTypeAdapterListener(this));
        mRecyclerView.setAdapter(this.alertTypeAdapter);
    }

    private void focusContent() {
        // Gives the second title view input and accessibility focus, so screen readers start there
        // when the page opens.
        this.titleText2.setFocusable(true);
        this.titleText2.requestFocus();
        this.titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        this.titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private void toggleTypeExpanded(int position) {
        AlertType alertType = alertTypes.get(position);
        // The item is the same object that set puts back. The whole list is then handed to the
        // adapter again to redraw.
        alertType.setExpanded(!alertType.isExpanded());
        alertTypes.set(position, alertType);
        this.alertTypeAdapter.setItems(alertTypes);
    }

    private void toggleTypeEnabled(int position) {
        AlertType alertType = alertTypes.get(position);
        boolean isEnabled = alertType.isEnabled();
        alertType.setEnabled(!isEnabled);
        // The expanded state follows the new enabled state: switching a row on opens it, and
        // switching it off closes it.
        alertType.setExpanded(alertType.isEnabled());
        alertTypes.set(position, alertType);
        this.alertTypeAdapter.setItems(alertTypes);
    }

    public void setLoading(boolean show) {
        // The flag is stored first because the dialog's onStop answer passes isBusy to
        // navigateBack later.
        isBusy = show;
        if (hasCategoryChanges()) {
            showConfirmDialog(callbacks, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text),
                    getString(R.string.app_global_no_text), null);
        } else {
            navigateBack(show);
        }
    }

    /**
     * Gives the picker's maximum. It is 100 unless the alert type has a dynamic attribute whose
     * category code matches the first constant. Then it is the attribute's own maximum when the
     * type code also matches the second constant, and 5 otherwise. Wrong indexes throw
     * IndexOutOfBoundsException.
     */
    private int getDynamicIntValue(int parent, int childType) {
        int result = 100;
        List<AlertCategory> categoryList = categories;
        AlertCategory categoryItem = categoryList.get(parent);
        List<AlertType> alertTypes = categoryItem.getAlertTypeList();
        AlertType alertType = alertTypes.get(childType);
        if (alertType.getDynamicAttribute() != null && XorStringDecoder.decodeString("", 146).equalsIgnoreCase(alertType.getDynamicAttribute().getCategoryCode())) {
            if (alertType.getAlertTypeCode().equalsIgnoreCase(XorStringDecoder.decodeString("", 5))) {
                result = alertType.getDynamicAttribute().getMaxValue();
            } else {
                result = 5;
            }
        }
        return result;
    }

    /**
     * Despite its name, this returns the attribute's current value as an int, and 0 when there is
     * none. An Integer is used as is, a Double is rounded (2.6 gives 3), and a String is parsed,
     * throwing NumberFormatException if it is not numeric. A value equal to the compared constant,
     * or of any other type, gives 0.
     */
    private int getMaxDynamicValue(int parent, int childType) {
        int result = 0;
        AlertCategory categoryItem = categories.get(parent);
        List<AlertType> alertTypes = categoryItem.getAlertTypeList();
        AlertType alertType = alertTypes.get(childType);
        if (alertType.getDynamicAttribute() != null) {
            Object val = alertType.getDynamicAttribute().getValue();
            if (val != null) {
                String value = val.toString();
                if (!value.equalsIgnoreCase(XorStringDecoder.decodeString("", 83))) {
                    if (val instanceof Integer) {
                        result = (Integer) val;
                    } else if (val instanceof Double) {
                        result = (int) Math.round((Double) val);
                    } else if (val instanceof String) {
                        result = Integer.parseInt((String) val);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The picker's listener, range and alert type live in fields rather than in fragment
     * arguments. They exist only while the instance that the activity created is alive.
     */
    public static class NumberPickerDialog extends DialogFragment {
        private final Context context;
        private final NumberPicker.OnValueChangeListener listener;
        private final PickerRange range;
        private final AlertType alertType;
        /**
         * Minimum, maximum and initial value for the NumberPicker. None of them is checked here.
         */
        static class PickerRange {
            private final int minValue;
            private final int maxValue;
            private final int selectedValue;

            public PickerRange(int minValue, int maxValue, int selectedValue) {
                this.minValue = minValue;
                this.maxValue = maxValue;
                this.selectedValue = selectedValue;
            }
        }

        /**
         * For the system, which recreates a shown picker (the screen turned or restored) without arguments: the
         * listener, range and alert type the screen handed in are gone with it, so that picker closes at once.
         */
        public NumberPickerDialog() {
            this(null, null, null, null);
        }

        public NumberPickerDialog(Context ctx, NumberPicker.OnValueChangeListener valueChangeListener, PickerRange pRange, AlertType currentAlertType) {
            context = ctx;
            listener = valueChangeListener;
            range = pRange;
            alertType = currentAlertType;
        }

        public static NumberPickerDialog newInstance(Context ctx, NumberPicker.OnValueChangeListener valueChangeListener, PickerRange pRange, AlertType currentAlertType) {
            return new NumberPickerDialog(ctx, valueChangeListener, pRange, currentAlertType);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A null listener marks the system-recreated instance. Turning off showsDialog before
            // dismissing keeps it from trying to build a dialog from the null range and context.
            if (listener == null) {
                setShowsDialog(false);
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.custom_number_picker, null);

            NumberPicker mNumberPicker = (NumberPicker) view.findViewById(R.id.id_number_picker);
            View lineViewUp = view.findViewById(R.id.id_line_up);
            View lineViewDown = view.findViewById(R.id.id_line_down);
            lineViewUp.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_icon_image));
            lineViewDown.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_icon_image));

            // The maximum is set before the value. NumberPicker clamps the value into the range,
            // so a selected value above the maximum shows as the maximum.
            mNumberPicker.setMinValue(range.minValue);
            mNumberPicker.setMaxValue(range.maxValue);
            mNumberPicker.setValue(range.selectedValue);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            String alertTypeAsLowercase = null;
            if (alertType != null && alertType.getDynamicAttribute() != null) {
                alertTypeAsLowercase = alertType.getDynamicAttribute().getCategoryCode();
                alertTypeAsLowercase = (alertTypeAsLowercase != null) ? alertTypeAsLowercase.toLowerCase() : null;
            }

            // The category code fills the title in lowercase. With no attribute or code,
            // String.format writes the text "null".
            builder.setTitle(String.format(context.getResources().getString(R.string.additional_alerts_select_days), alertTypeAsLowercase));
            builder.setMessage("");
            // The cancel button has no listener, so it only closes the dialog and the stored value
            // stays unchanged.
            builder.setNegativeButton(context.getResources().getString(R.string.app_global_cancel_text), null);

            final NumberPicker finalNumberPicker = mNumberPicker;
            // Save reports the picked value as both the old and the new value. The activity's
            // listener only reads the new one.
            builder.setPositiveButton(getString(R.string.additional_alerts_save_button), (dialog, id) ->
                    listener.onValueChange(finalNumberPicker, finalNumberPicker.getValue(), finalNumberPicker.getValue()));

            builder.setView(view);
            final AlertDialog alertDialog = builder.create();

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            // The dialog window is stretched to fill the screen in both directions.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog.getWindow().setAttributes(layoutParams);
            final AlertDialog finalAlertDialog = alertDialog;
            // The buttons can only be fetched once the dialog is shown, so they are recolored in
            // the show callback.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    TextView negativeButton = finalAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
                    TextView positiveButton = finalAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
                }
            });
            return alertDialog;
        }

        @Override
        public void onPause() {
            // Each lifecycle method reports to the instrumentation callbacks before calling the
            // superclass.
            InstrumentationCallbacks.onPauseCalled(this);
            super.onPause();
        }

        @Override
        public void onResume() {
            InstrumentationCallbacks.onResumeCalled(this);
            super.onResume();
        }

        @Override
        public void onStart() {
            InstrumentationCallbacks.onStartCalled(this);
            super.onStart();
        }

        @Override
        public void onStop() {
            InstrumentationCallbacks.onStopCalled(this);
            super.onStop();
        }
    }


    @Override
    public void refreshData() {
        String service = XorStringDecoder.decodeString("", 176);
        // The content view is inflated with no parent and handed to setPageView, which places it
        // on the page.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(service);
        View mContentView = mLayoutInflater.inflate(R.layout.activity_additional_alerts, null);
        setPageView(mContentView);

        boolean showTitleBar = true;
        boolean leftIconVisible = false;
        String title = getString(R.string.app_cards_additional_alerts_text);
        // The second argument is always true, while the title bar is shown and the left icon
        // hidden.
        configureTitleBar(showTitleBar, true, leftIconVisible, title);
        focusContent();
        setupActionButton();
        Intent intent = getIntent();

        String selectedCardIdKey = XorStringDecoder.decodeString("", -64);

        // The card id must be read before the presenter is called, because load and the later
        // requests all use it.
        this.selectedCardId = intent.getStringExtra(selectedCardIdKey);

        AdditionalAlertsPresenter presenter;
        presenter = new AdditionalAlertsPresenter();

        // The presenter is a local object. Its results arrive through the receiver, and its card
        // summary through onCardSummaryReceived on this activity.
        presenter.load(this, this.selectedCardId, new AdditionalAlertResultReceiver(new Handler(Looper.getMainLooper())), this);
        // The list is set up after load is called. The receiver posts its results through the
        // main-looper handler, so when this runs on the main thread the adapter exists before
        // onReceiveResult uses it.
        setupRecyclerView();
    }

    @Override
    public void onCardSummaryReceived(CardSummary cardSummary) {
        // A null summary leaves the card header as it is.
        if (cardSummary != null) {
            this.showCardSummary(cardSummary);
        }
    }

    

    class AdditionalAlertResultReceiver extends ResultReceiver {

        public AdditionalAlertResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // -1 is the value of Activity.RESULT_OK. Any other code is ignored and both lists stay
            // as they were.
            if (resultCode == -1) {
                CardSummary summary = (CardSummary) resultData.getSerializable(StringDecryptor.decrypt(14, ""));
                if (summary != null) {
                    showCardSummary(summary);
                }

                List<AlertCategory> currentCategories = (List<AlertCategory>)
                        resultData.getSerializable(StringDecryptor.decrypt(27, ""));
                // Snapshot of the loaded categories, used to detect unsaved changes
                savedCategoriesJson = new Gson().toJson(currentCategories);

                // The list is cleared even when no categories came back, leaving the screen with
                // an empty tree. The snapshot above is taken before the expanded flags are set.
                categories.clear();
                if (currentCategories != null) {

                    for (AlertCategory category : currentCategories) {
                        // Enabled categories that have a dynamic-attribute type start expanded.
                        if (category.isEnabled() && category.hasAlertTypeWithDynamicAttribute()) {
                            category.setExpanded(true);
                        }
                    }
                    categories.addAll(currentCategories);
                }

                List<AlertType> currentAlertTypes = (List<AlertType>)
                        resultData.getSerializable(StringDecryptor.decrypt(51, ""));

                alertTypes.clear();
                if (currentAlertTypes != null) {

                    for (AlertType type : currentAlertTypes) {
                        // Enabled rows start expanded, matching what toggleTypeEnabled does when a
                        // row is switched on.
                        if (type.isEnabled()) {
                            type.setExpanded(true);
                        }
                    }
                    alertTypes.addAll(currentAlertTypes);
                }
                alertTypeAdapter.setItems(alertTypes);
            }
        }
    }

    private void showCardSummary(CardSummary cardSummary) {
        String lastFour;
        TextView cardNumberText;
        String cardNumber = cardSummary.getCrdNoMask();
        if (cardNumber != null) {
            // Spaces are removed before cutting. For example, "1234 5678 9012 3456" becomes 16
            // digits and keeps "3456". A number of five characters or fewer, such as "12345", is
            // shown whole.
            lastFour = cardNumber.replace(" ", "");
            if (lastFour.length() > 5) {
                lastFour = lastFour.substring(lastFour.length() - 4);
            }
            cardNumberText = (TextView) findViewById(R.id.txtCardNumber);
            cardNumberText.setText(MessageCatalog.lookupText(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId())
                    + getString(R.string.app_card_number_prefix_text) + lastFour);

            // The spoken description uses the "ending in" text and the masked digits instead of
            // the visible prefix.
            cardNumberText.setContentDescription(MessageCatalog.lookupText(getApplicationContext(), cardSummary.getCardType(), cardSummary.getGroupId())
                    + getString(R.string.app_global_placeholderEndingIn_text) + CardNumberMasker.mask(lastFour));
            titleText2.requestFocus();
        }
        // The holder's name is set even when the card number is null.
        OnDotAppUtils.setUserName(this, cardSummary.getCardHolderName(),
                (ViewFlipper) findViewById(R.id.vfUserNames), null, true);
    }

    private void showDaysPicker(int currentCategoryIndex, int currentAlertTypeIndex, int minValue, int maxValue, int selectedValue) {
        NumberPickerDialog.PickerRange range;
        NumberPicker.OnValueChangeListener listener;
        List<AlertType> temp;
        NumberPickerDialog mNumberPickerFragment;

        int currentAlertTypeIndexCopy = currentAlertTypeIndex;

        // The listener finds the row by its index in the flat alertTypes list. It writes the
        // picked number as a string into both the attribute's value and its selected value, and
        // refreshes the list only when the row has an attribute.
        listener = (picker, oldVal, newVal) -> {
            DynamicAttribute dynamicAttribute;
            AlertType alertType = alertTypes.get(currentAlertTypeIndexCopy);
            if (alertType.getDynamicAttribute() != null) {
                dynamicAttribute = alertType.getDynamicAttribute();
                dynamicAttribute.setValue(String.valueOf(newVal));

                alertType.getDynamicAttribute().setSelectedValue(String.valueOf(newVal));
                alertTypeAdapter.setItems(alertTypes);
            }
            StringDecryptor.decrypt(53, "");
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decrypt(297, ""));
            builder.append(newVal);
            builder.toString();
        };
        range = new NumberPickerDialog.PickerRange(minValue, maxValue, selectedValue);
        temp = alertTypes;
        mNumberPickerFragment =
                NumberPickerDialog.newInstance(this, listener, range, temp.get(currentAlertTypeIndex));

        mNumberPickerFragment.show(getSupportFragmentManager(), XorStringDecoder.decodeString("", 49));
    }

    /**
     * Builds the intent that starts this screen, with the card id stored as an extra.
     */
    public static Intent createIntent(Context context, String selectedCardId) {
        Intent result = new Intent(context, AdditionalAlertsActivity.class);
        result.putExtra(StringDecryptor.decrypt(5, ""), selectedCardId);
        return result;
    }

    /** What the alert list's rows ask for: a switch flipped, a row opened or closed, a value to pick. */
    class AlertTypeAdapterListener {
        private final AdditionalAlertsActivity activity;

        AlertTypeAdapterListener(AdditionalAlertsActivity activity) {
            this.activity = activity;
        }

        void onToggle(int position) {
            activity.toggleTypeEnabled(position);
        }

        void onExpand(int position) {
            activity.toggleTypeExpanded(position);
        }

        void onValueClick(int position) {
            // Finds the category whose bit position equals the row's category bitmap and that
            // holds a type with the same code, ignoring case, then opens the picker for that pair.
            // If nothing matches, nothing happens.
            AlertType type = activity.alertTypes.get(position);
            for (int c = 0; c < activity.categories.size(); c++) {
                List<AlertType> types = activity.categories.get(c).getAlertTypeList();
                if (types == null || activity.categories.get(c).getBitPosition() != type.getCategoryBitmap()) continue;
                for (int t = 0; t < types.size(); t++) {
                    if (types.get(t).getAlertTypeCode().equalsIgnoreCase(type.getAlertTypeCode())) {
                        // The picker runs from 1 up to getDynamicIntValue. It starts at the
                        // current value raised to at least 1, so a row with no attribute gets a
                        // range of 1 to 100 starting at 1.
                        activity.showDaysPicker(c, position, 1, activity.getDynamicIntValue(c, t), Math.max(1, activity.getMaxDynamicValue(c, t)));
                        return;
                    }
                }
            }
        }
    }
}
