/*
 * Builds a form for adding or updating a bank funding account from the parameters of a workflow
 * state, placing each generated widget into a fixed container of the inflated layout. onCreate
 * creates the presenter and view builder and looks up the containers and buttons. bindState then
 * takes each parameter through configureParameter (label and widget type), the view builder, and
 * addParameterView (placement), and registers every widget with a fresh FormValidator. On submit,
 * a valid form's values are copied into the shared stateModel, which is handed to the workflow
 * presenter; responses arrive through onData. Drop-down choices reach onResult, which copies a
 * chosen item's stored strings into the bank and name fields. Text watchers clear dependent number
 * fields, but only when the state token switches the screen to update mode.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.ActivityCallback;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.DynamicWorkflowPresenter;
import com.beltera.mcs.FormField;
import com.beltera.mcs.FormSubmitHelper;
import com.beltera.mcs.FormValidator;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.ResultCallback5;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkFlowViewBuilder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.creator.spinner.CustomSpinnerView;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setupButtons registers this activity as the click listener of both buttons, and bindFormFields
 * routes every drop-down choice into its onResult.
 */
public class PaymentManageFundingAccountActivity extends BaseActivity2 implements ActivityCallback, ResultCallback5 {

    private TextView groupBankDetails;
    private TextView groupPersonalInfo;
    private TextView groupAddress;

    /**
     * Empty containers from the layout, one per known parameter. addParameterView appends each
     * generated widget to its matching container, and onResult reads back the first child of
     * several of them as a DynamicEditTextLayout.
     */
    private LinearLayout fiNameLayout;
    private LinearLayout nameOnAccountLayout;
    private LinearLayout accountTypeLayout;
    private LinearLayout accountMetadataLayout;
    private LinearLayout paymentTypeLayout;

    private LinearLayout bankAccountNumberLayout;
    private LinearLayout bankAccountConfirmationLayout;
    private LinearLayout routingNumberLayout;
    private LinearLayout nickNameLayout;
    private LinearLayout firstNameLayout;
    private LinearLayout lastNameLayout;
    private LinearLayout emailLayout;
    private LinearLayout addressLine1Layout;
    private LinearLayout addressLine2Layout;
    private LinearLayout cityLayout;
    private LinearLayout stateLayout;
    private LinearLayout postalCodeLayout;
    private LinearLayout countryLayout;
    private LinearLayout infoLabelLayout;

    /**
     * Kept as fields because watchers are attached to them and onResult writes to them. Each stays
     * null if the state has no matching parameter.
     */
    private DynamicEditTextLayout routingNumberField;
    private DynamicEditTextLayout bankAccountNumberField;
    private DynamicEditTextLayout bankAccountConfirmationField;

    private Button submitButton;
    /**
     * Set only by bindState, and before any widget is built, because addParameterView reads it to
     * decide whether to attach the watchers; setting it later would leave the fields without
     * watchers.
     */
    private boolean textWatchersEnabled;

    /**
     * Recreated by each bindState call. While it is null, onSubmit does nothing.
     */
    private FormValidator validator;

    /**
     * Map keys used to read the label and the key of each country entry returned by
     * MessageCatalog, both for sorting and for building ValueItems.
     */
    private String labelField = StringDecryptor.decrypt(5,"");
    private String keyField = StringDecryptor.decrypt(106,"");

    /**
     * Orders catalog entries by their label string. Each entry must be a HashMap holding a
     * non-null String under labelField; otherwise the cast or compareTo throws during
     * Collections.sort.
     */
    Comparator<Object> labelComparator = new Comparator<Object>() {
        @Override
        public int compare(Object object1, Object object2) {
            HashMap map1 = (HashMap) object1;
            HashMap map2 = (HashMap) object2;

            String label1 = (String) map1.get(labelField);
            String label2 = (String) map2.get(labelField);

            return label1.compareTo(label2);
        }
    };

    /**
     * onResult ignores the first callback that carries no ValueItem and sets this flag; only later
     * such callbacks clear the account number fields.
     */
    boolean initialValueSkipped = false;

    /**
     * Attached to the account number field in update mode. Any edit empties the confirmation, so a
     * changed number is never left beside the old confirmation.
     */
    TextWatcher clearConfirmationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The confirmation widget exists only if the state supplied that parameter.
            if (bankAccountConfirmationField != null) {
                bankAccountConfirmationField.setText("");
            }
        }
    };

    /**
     * Attached to the routing number field in update mode. Any edit empties both the account
     * number and its confirmation; emptying the number also fires clearConfirmationWatcher if it
     * is attached.
     */
    TextWatcher clearAccountNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (bankAccountNumberField != null) {
                bankAccountNumberField.setText("");
            }

            if (bankAccountConfirmationField != null) {
                bankAccountConfirmationField.setText("");
            }
        }
    };

    /**
     * Runs from findViews, before bindState. The submit label starts as the add text, and
     * bindState may later replace it with the update text, so this order must hold.
     */
    private void setupButtons() {
        LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.buttonContainer);
        buttonContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.Transparent));

        submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setAllCaps(false);
        submitButton.setText(R.string.app_text_add_funding_button_name);
        submitButton.setOnClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.buttonCancel);
        cancelButton.setText(R.string.app_global_cancel_text);
        cancelButton.setAllCaps(false);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Creates each collaborator only while it is still null, so repeated calls keep the existing
     * instances. bindState needs workFlowViewBuilder and onSubmit needs dynamicWorkflowPresenter.
     */
    private void initPresenters() {
        if (dynamicWorkflowPresenter == null) {
            dynamicWorkflowPresenter = new DynamicWorkflowPresenter(this,this);
        }

        if (workFlowViewBuilder == null) {
            workFlowViewBuilder = new WorkFlowViewBuilder(this);
        }
    }

    private void onCancel() {
        closeFlow();
    }

    /**
     * focusFirstInvalid runs before the validity check, so even a valid form gets the call. Values
     * must be copied into stateModel before presenter.submit, so that the submitted model carries
     * what the user entered.
     */
    private void onSubmit() {
        if (validator != null) {
            validator.focusFirstInvalid();

            if (validator.isValid()) {
                hideKeyboard();
                FormSubmitHelper.submitForm(validator,stateModel);
                dynamicWorkflowPresenter.submit(stateModel);
            }
        }
    }

    /**
     * Any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonCancel) {
            onCancel();
        } else if (view.getId() == R.id.buttonSubmit) {
            onSubmit();
        }
    }

    /**
     * The order is required: the presenters come first because bindState builds widgets with
     * workFlowViewBuilder, and findViews comes before bindState because placement writes into the
     * found containers and may change submitButton's text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPresenters();
        findViews();
        bindState(stateModel);
    }

    /**
     * Reads an optional nested map and a status code from the response. statusCode stays an empty
     * string when its value is null, so that case goes through the same comparisons as any other
     * code.
     */
    @Override
    public void onData(Map<String,Object> map) {
        super.onData(map);

        Map dataMap = null;
        Object dataObj = map.get(XorStringDecoder.decodeString("",4));

        if (dataObj instanceof Map) {
            dataMap = (Map) dataObj;
        }

        String statusCode = "";
        if (map.containsKey(XorStringDecoder.decodeString("",77)) && map.get(XorStringDecoder.decodeString("",-39)) != null) {
            statusCode = map.get(XorStringDecoder.decodeString("",-38)).toString();
        }

        // Two status codes end handling at once, a third calls requestStartupCheck(false), and
        // every other code falls to the last branch, which only looks into the nested map.
        if (statusCode.equalsIgnoreCase(XorStringDecoder.decodeString("",126)) || statusCode.equalsIgnoreCase(XorStringDecoder.decodeString("",3))) {
            // These status codes need no further handling here.
        } else if (statusCode.equalsIgnoreCase(XorStringDecoder.decodeString("",6))) {
            requestStartupCheck(false);

        } else {
            if (dataMap != null && dataMap.containsKey(XorStringDecoder.decodeString("",68))) {
                int errorStringId = Integer.parseInt(dataMap.get(XorStringDecoder.decodeString("",5)).toString());
            }
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            // Clears the entered form values through the view builder once the activity stops, so
            // they are not left in the fields.
            WorkFlowViewBuilder.clearFormValues(validator);
        } catch (PaymentManageFundingAccountActivity$ArrayOutOfBoundsException ex) {
        }
    }

    /**
     * Drops parameters whose key is unknown and widgets that are null without any error.
     * First-name and last-name keys each have two variants that share one container.
     */
    private void addParameterView(FormField formField, StateParameterModel parameterModel) {
        StateParameterName paramName = StateParameterName.get(parameterModel.getStateParamKey());

        if (paramName == null) {
            return;
        }

        if (formField != null) {
            switch (paramName) {
                case BANK_NAME:
                    fiNameLayout.addView(formField.getView());
                    break;

                case NAME_ON_ACCOUNT:
                    nameOnAccountLayout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_TYPE_ID:
                    accountTypeLayout.addView(formField.getView());
                    break;

                // The metadata drop-down replaces the plain account type one: any account type
                // view already added is removed and its container hidden. If the account type
                // parameter arrives later, its view goes into the hidden container and stays
                // invisible.
                case PAYMENT_ACC_TYPE_METADATA:
                    accountTypeLayout.removeAllViews();
                    accountTypeLayout.setVisibility(View.GONE);

                    accountMetadataLayout.addView(formField.getView());
                    break;

                case FUNDING_PAYMENT_TYPE:
                    paymentTypeLayout.addView(formField.getView());
                    break;

                case BANK_ACCOUNT_NUMBER:
                    // The cast assumes the builder makes a DynamicEditTextLayout for this
                    // parameter; the same holds for the confirmation and routing cases below.
                    bankAccountNumberField = (DynamicEditTextLayout) formField.getView();

                    if (textWatchersEnabled) {
                        bankAccountNumberField.getField().addTextChangedListener(clearConfirmationWatcher);
                    }

                    bankAccountNumberLayout.addView(bankAccountNumberField);

                    groupBankDetails.setVisibility(View.GONE);
                    break;

                case BANK_ACCOUNT_CONFIRMATION:
                    // The confirmation has no watcher of its own; the watchers on the number and
                    // routing fields clear it.
                    bankAccountConfirmationField = (DynamicEditTextLayout) formField.getView();

                    bankAccountConfirmationLayout.addView(bankAccountConfirmationField);
                    break;

                case ADD_BANK_ROUTING_NUMBER:
                    routingNumberField = (DynamicEditTextLayout) formField.getView();

                    if (textWatchersEnabled) {
                        routingNumberField.getField().addTextChangedListener(clearAccountNumberWatcher);
                    }

                    routingNumberLayout.addView(routingNumberField);
                    break;

                case ACCOUNT_NICK_NAME:
                    nickNameLayout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_FIRST_NAME:
                case FIRST_NAME:
                    firstNameLayout.addView(formField.getView());

                    groupPersonalInfo.setVisibility(View.GONE);
                    break;

                case FUNDING_ACCOUNT_LAST_NAME:
                case LAST_NAME:
                    lastNameLayout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_EMAIL:
                    emailLayout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_ADDRESS_LINE1:
                    addressLine1Layout.addView(formField.getView());

                    groupAddress.setVisibility(View.GONE);
                    break;

                case FUNDING_ACCOUNT_ADDRESS_LINE2:
                    addressLine2Layout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_CITY:
                    cityLayout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_STATE:
                    stateLayout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_POSTAL_CODE:
                    postalCodeLayout.addView(formField.getView());
                    break;

                case FUNDING_ACCOUNT_COUNTRY:
                    countryLayout.addView(formField.getView());
                    break;

                case ACCOUNT_DISCLOSURE_INFO_LABEL:
                    infoLabelLayout.addView(formField.getView());
                    break;
            }
        }
    }

    /**
     * Widgets are built and placed in the order of the parameter list. A null widget from
     * createWidget is still added to the list given to the validator, and bindFormFields skips it
     * because instanceof fails on null.
     */
    private void bindState(StateModel stateModel) {
        validator = new FormValidator();

        if (stateModel != null) {
            // Either of two state tokens turns the screen into update mode: the update button text
            // and title, plus the watchers that clear dependent number fields.
            if ((stateModel.getStateToken() != null && stateModel.getStateToken().equalsIgnoreCase(XorStringDecoder.decodeString("",67))) || (stateModel.getStateToken() != null && stateModel.getStateToken().equalsIgnoreCase(XorStringDecoder.decodeString("",5)))) {
                submitButton.setText(R.string.app_text_update_option);
                configureTitleBar(true,false,true,getString(R.string.app_text_manage_bank_account_title));
                textWatchersEnabled = true;
            }

            List<StateParameterModel> allParams = stateModel.getStateParameterList();
            List<FormField> fields = new ArrayList<>();

            if (allParams != null) {
                for (StateParameterModel param : allParams) {
                    FormField field;
                    // configureParameter changes the same model in place and returns it.
                    param = configureParameter(param);
                    field = workFlowViewBuilder.createWidget(param);
                    addParameterView(field,param);
                    fields.add(field);
                }
            }

            validator.setFields(fields);
            bindFormFields(fields);
        }
    }

    /** Each drop-down of the form tells the screen (onResult) the possible value chosen in it, and its field. */
    private void bindFormFields(List<FormField> fields) {
        for (final FormField field : fields) {
            if (!(field instanceof CustomSpinnerView)) {
                continue;
            }
            // The spinner's tag must hold its StateParameterModel. The adapter position is used as
            // an index into getValidPossibleValues, so that list must match the spinner's items
            // one to one, or get throws.
            final StateParameterModel model = (StateParameterModel) ((View) field).getTag();
            for (int i = 0; i < ((ViewGroup) field).getChildCount(); i++) {
                // Every AdapterView child gets this listener, which replaces any listener it had
                // before.
                if (((ViewGroup) field).getChildAt(i) instanceof AdapterView) {
                    ((AdapterView<?>) ((ViewGroup) field).getChildAt(i)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            onResult(model.getValidPossibleValues().get(position), field);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            onResult(null, field);
                        }
                    });
                }
            }
        }
    }

    /**
     * Only looks up views; all must exist in the inflated layout, or a later addView or
     * setVisibility on a null view throws. It ends by setting up the buttons.
     */
    private void findViews() {
        fiNameLayout = (LinearLayout) findViewById(R.id.layout_fi_name);
        nameOnAccountLayout = (LinearLayout) findViewById(R.id.layout_name_on_account);
        accountMetadataLayout = (LinearLayout) findViewById(R.id.layout_account_metadata_type);
        accountTypeLayout = (LinearLayout) findViewById(R.id.layout_account_type);
        paymentTypeLayout = (LinearLayout) findViewById(R.id.layout_payment_type);
        bankAccountNumberLayout = (LinearLayout) findViewById(R.id.bank_account_number);
        bankAccountConfirmationLayout = (LinearLayout) findViewById(R.id.bank_account_number_confirmation);
        routingNumberLayout = (LinearLayout) findViewById(R.id.routing_number);
        nickNameLayout = (LinearLayout) findViewById(R.id.account_nick_name);
        firstNameLayout = (LinearLayout) findViewById(R.id.account_first_name);
        lastNameLayout = (LinearLayout) findViewById(R.id.account_last_name);
        emailLayout = (LinearLayout) findViewById(R.id.account_email);
        addressLine1Layout = (LinearLayout) findViewById(R.id.account_address_street1);
        addressLine2Layout = (LinearLayout) findViewById(R.id.account_address_street2);
        cityLayout = (LinearLayout) findViewById(R.id.account_address_city);
        stateLayout = (LinearLayout) findViewById(R.id.account_address_state);
        postalCodeLayout = (LinearLayout) findViewById(R.id.account_address_zip);
        countryLayout = (LinearLayout) findViewById(R.id.account_address_country);
        groupBankDetails = (TextView) findViewById(R.id.group_bank_details);
        groupPersonalInfo = (TextView) findViewById(R.id.group_personal_info);
        groupAddress = (TextView) findViewById(R.id.group_address);
        infoLabelLayout = (LinearLayout) findViewById(R.id.layout_info_label);

        setupButtons();
    }

    /**
     * Inflates the form under the add-account title; bindState may later swap in the update title.
     * Focus and a focus accessibility event are sent to the title, so accessibility services start
     * there. Removing the background image's listener makes taps on it do nothing.
     */
    @Override
    public void setupLayout() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(StringDecryptor.decrypt(81,""));

        if (inflater != null) {
            View view = inflater.inflate(R.layout.layout_funding_account_initial,null);
            setPageView(view);
            configureTitleBar(true,false,true,getString(R.string.app_text_add_bank_account_title));
            titleText2.setFocusable(true);
            titleText2.requestFocus();
            titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

            backgroundImage.setOnClickListener(null);
        }
    }

    /**
     * Back only dismisses the dialog through dismissDcsDialog; the Cancel button is what calls
     * closeFlow.
     */
    @Override
    public void goBack() {
        dismissDcsDialog();
    }

    /**
     * Sets a localized label for each known key and makes the account type, metadata, payment type
     * and country parameters drop-downs. A model whose key is unknown is returned unchanged.
     */
    private StateParameterModel configureParameter(StateParameterModel parameterModel) {
        StateParameterName paramName = StateParameterName.get(parameterModel.getStateParamKey());

        if (paramName == null) {
            return parameterModel;
        }

        List<ValueItem> possibleValues = new ArrayList<>();

        switch (paramName) {
            case BANK_NAME:
                parameterModel.setDisplayLabel(getString(R.string.app_text_account_fi_name_label));
                break;

            case NAME_ON_ACCOUNT:
                parameterModel.setDisplayLabel(getString(R.string.app_text_funding_account_name));
                break;

            case FUNDING_ACCOUNT_TYPE_ID:
                parameterModel.setParamType(StateParameterType.SPINNER.getType());
                parameterModel.setDisplayLabel(getString(R.string.app_text_payment_account_type_label));
                // The options come from two parallel string arrays: the pos array gives the keys
                // and the other gives the labels, so the label array needs at least as many
                // entries or indexing it throws.
                String[] account_type_array = getResources().getStringArray(R.array.array_funding_account_type);
                String[] account_type_pos_array = getResources().getStringArray(R.array.array_funding_account_type_pos);

                for (int x = 0 ; x < account_type_pos_array.length ; x++) {
                    ValueItem valueItem = new ValueItem();

                    // The entry whose key equals the current value, ignoring case, is preselected.
                    // For example, with a pos array of {"0","1"} and a value of 1, only the second
                    // item is marked selected.
                    if (parameterModel.getValue() != null && account_type_pos_array[x].equalsIgnoreCase(parameterModel.getValue().toString())) {
                        valueItem.setSelected(true);
                    }

                    valueItem.setKey("" + account_type_pos_array[x]);
                    valueItem.setDisplayLabel(account_type_array[x]);
                    possibleValues.add(valueItem);
                }

                parameterModel.setValidPossibleValues(possibleValues);
                break;

            case PAYMENT_ACC_TYPE_METADATA:
                // Only the type and label change here; this drop-down and the payment type one
                // keep whatever possible values the state supplied.
                parameterModel.setParamType(StateParameterType.SPINNER.getType());
                parameterModel.setDisplayLabel(getString(R.string.app_text_payment_account_type_label));
                break;

            case FUNDING_PAYMENT_TYPE:
                parameterModel.setParamType(StateParameterType.SPINNER.getType());
                parameterModel.setDisplayLabel(getString(R.string.app_text_payment_type_label));
                break;

            case BANK_ACCOUNT_NUMBER:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_number));
                break;

            case BANK_ACCOUNT_CONFIRMATION:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_number_confirm));
                break;

            case ADD_BANK_ROUTING_NUMBER:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_routing_number));
                break;

            case ACCOUNT_NICK_NAME:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_nick_name));
                break;

            case FUNDING_ACCOUNT_FIRST_NAME:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_first_name));
                break;

            case FUNDING_ACCOUNT_LAST_NAME:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_last_name));
                break;

            case FUNDING_ACCOUNT_EMAIL:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_email));
                break;

            case FUNDING_ACCOUNT_ADDRESS_LINE1:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_address_1));
                break;

            case FUNDING_ACCOUNT_ADDRESS_LINE2:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_address_2));
                break;

            case FUNDING_ACCOUNT_CITY:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_city));
                break;

            case FUNDING_ACCOUNT_STATE:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_state));
                break;

            case FUNDING_ACCOUNT_POSTAL_CODE:
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_zip));
                break;

            case FUNDING_ACCOUNT_COUNTRY:
                parameterModel.setParamType(StateParameterType.SPINNER.getType());
                parameterModel.setDisplayLabel(getString(R.string.app_text_adding_bank_account_country));
                // Country options come from MessageCatalog entries, sorted by label before they
                // become ValueItems. If the catalog returns null or an empty list, the drop-down
                // gets an empty option list.
                List<Object> mapList = MessageCatalog.getInstance().getEntryList(getApplicationContext(),StringDecryptor.decrypt(6,""),StringDecryptor.decrypt(158,""),getApplicationContext().getString(R.string.app_default_group_id));

                if (mapList != null && !mapList.isEmpty()) {
                    Collections.sort(mapList,labelComparator);

                    for (Object obj : mapList) {

                        // Entries that are not HashMaps are skipped. Each remaining entry needs
                        // non-null values under keyField and labelField, or toString throws.
                        if (obj instanceof HashMap) {
                            HashMap<String,String> map = (HashMap<String,String>) obj;
                            ValueItem valueItem = new ValueItem();

                            if (parameterModel.getValue() != null) {
                                // Selection matches the entry key against the current value,
                                // ignoring case.
                                if (map.get(keyField).toString().equalsIgnoreCase(parameterModel.getValue().toString())) {
                                    valueItem.setSelected(true);
                                }
                            }

                            valueItem.setKey(map.get(keyField).toString());
                            valueItem.setDisplayLabel(map.get(labelField).toString());
                            possibleValues.add(valueItem);
                        }
                    }
                }

                parameterModel.setValidPossibleValues(possibleValues);
                break;
        }

        return parameterModel;
    }

    @Override
    public void showLoading() {
        try {
            // Shows the loading dialog on this activity.
            showLoadingDialog(this);
        } catch (PaymentManageFundingAccountActivity$ArrayOutOfBoundsException ex) {
        }
    }

    /**
     * Copies a selected stored account into the form. Each non-null string of the ValueItem goes
     * to its field, and each null string clears that field if the field exists: StrField1 is the
     * bank name, 3 the routing number, 4 and 5 the first and last name, 6 the nickname, 7 the name
     * on account, and 8 both the account number and its confirmation. StrField2 plays no part.
     */
    @Override
    public void onResult(Object selectedObj, Object callingObj) {
        if (selectedObj != null && callingObj != null && selectedObj instanceof ValueItem) {
            ValueItem valueItem = (ValueItem) selectedObj;

            // Every drop-down tells its choice here (bindFormFields): a plain one (account type, country) carries none of a
            // stored account's data, and leaves the fields as they are
            if (valueItem.getStrField1() == null && valueItem.getStrField3() == null && valueItem.getStrField4() == null && valueItem.getStrField5() == null
                    && valueItem.getStrField6() == null && valueItem.getStrField7() == null && valueItem.getStrField8() == null) {
                return;
            }

            // The routing number goes in first: its watcher clears the account number and its confirmation
            if (valueItem.getStrField3() != null) {
                routingNumberField.setValue(valueItem.getStrField3());
            } else if (routingNumberField != null) {
                routingNumberField.setValue(null);
            }

            // The confirmation is written after the number, because in update mode the number
            // field's watcher empties the confirmation on each change of the number.
            if (valueItem.getStrField8() != null) {
                bankAccountNumberField.setValue(valueItem.getStrField8());

                bankAccountConfirmationField.setValue(valueItem.getStrField8());
            } else {
                if (bankAccountNumberField != null && bankAccountConfirmationField != null) {
                    bankAccountNumberField.setValue(null);
                    bankAccountConfirmationField.setValue(null);
                }
            }

            // These fields are reached as child 0 of their container, which assumes the widget
            // placed there is a DynamicEditTextLayout. The clearing branches first check that such
            // a child exists.
            if (valueItem.getStrField4() != null) {
                ((DynamicEditTextLayout) firstNameLayout.getChildAt(0)).setValue(valueItem.getStrField4());
            } else if (firstNameLayout.getChildAt(0) != null) {
                ((DynamicEditTextLayout)firstNameLayout.getChildAt(0)).setValue(null);
            }

            if (valueItem.getStrField5() != null) {
                ((DynamicEditTextLayout)lastNameLayout.getChildAt(0)).setValue(valueItem.getStrField5());
            } else if (lastNameLayout.getChildAt(0) != null) {
                ((DynamicEditTextLayout)lastNameLayout.getChildAt(0)).setValue(null);
            }

            if (valueItem.getStrField1() != null) {
                ((DynamicEditTextLayout)fiNameLayout.getChildAt(0)).setValue(valueItem.getStrField1());
            } else if (fiNameLayout.getChildAt(0) != null) {
                ((DynamicEditTextLayout)fiNameLayout.getChildAt(0)).setValue(null);
            }

            if (valueItem.getStrField6() != null) {
                ((DynamicEditTextLayout)nickNameLayout.getChildAt(0)).setValue(valueItem.getStrField6());
            } else if (nickNameLayout.getChildAt(0) != null) {
                ((DynamicEditTextLayout)nickNameLayout.getChildAt(0)).setValue(null);
            }

            if (valueItem.getStrField7() != null) {
                ((DynamicEditTextLayout)nameOnAccountLayout.getChildAt(0)).setValue(valueItem.getStrField7());
            } else if (nameOnAccountLayout.getChildAt(0) != null) {
                ((DynamicEditTextLayout)nameOnAccountLayout.getChildAt(0)).setValue(null);
            }
        } else {
            // The first callback without a selection is ignored.
            if (!initialValueSkipped) {
                // Also reached when either argument is null or the selection is not a ValueItem,
                // as on onNothingSelected.
                initialValueSkipped = true;
            } else {
                // Later empty selections clear the account number and its confirmation, but only
                // in update mode.
                if (bankAccountNumberField != null && textWatchersEnabled) {
                    bankAccountNumberField.setText("");
                }

                if (bankAccountConfirmationField != null && textWatchersEnabled) {
                    bankAccountConfirmationField.setText("");
                }
            }
        }
    }

    /**
     * Nothing happens here; all setup is done in onCreate.
     */
    @Override
    public void onPageReady() {
    }
}
