/*
 * Covers the workflow form from server response to submitted value. A response map is parsed with
 * JsonHelper, a server State is mapped to a StateModel, and a wrapped text field is validated by
 * FormValidator before FormSubmitHelper writes values back into the model. The remaining tests
 * check pieces of that pipeline in isolation: length and zip rules, optional fields, formatted
 * input, copying a value to a target parameter, enum lookups, option values without an order, and
 * the fraud transaction list.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.FraudAlertsRecyclerView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowFormTest {

    /** The screens that hold workflow forms use a Material theme. */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light_NoActionBar);

    /**
     * A server-side parameter as a response would carry it: id, key, type string, the key as
     * label, length limits, and marked required.
     */
    private static StateParameter parameter(int id, String key, StateParameterType type, Integer min, Integer max) {
        StateParameter parameter = new StateParameter();
        parameter.setStateParamId(id);
        parameter.setStateParamKey(key);
        parameter.setParamType(type.getType());
        parameter.setDisplayLabel(key);
        parameter.setMinLength(min);
        parameter.setMaxLength(max);
        parameter.setOptionalField(false);
        return parameter;
    }

    /** The form field that the workflow builds for a text parameter: a text field in its layout. */
    private DynamicEditTextLayout textField(StateParameterModel model) {
        // TextFieldCreator makes the bare edit text and InputFieldWrapperCreator wraps it in the
        // layout. That wrapper is the FormField that gets validated and submitted.
        return new InputFieldWrapperCreator(context, new TextFieldCreator(context).createField(model)).createView(model);
    }

    @Test
    public void serverStateBuildsFormWhoseValidatorsRejectBadValue() {
        // The response body as a map: a responseStatus with code 0, and one transition whose
        // nextStateId is 7.
        Map<String, Object> status = new HashMap<>();
        status.put("responseCode", 0);
        Map<String, Object> transition = new HashMap<>();
        transition.put("operationCompleted", false);
        transition.put("nextStateId", 7);
        Map<String, Object> body = new HashMap<>();
        body.put("responseStatus", status);
        body.put("responseDataList", Arrays.asList(transition));
        // JsonHelper types the list elements as StateMachineResponseData, which is why the cast
        // below holds.
        McsApiResponse<?> response = JsonHelper.parseResponse(body, McsApiResponse.class, StateMachineResponseData.class);
        StateMachineResponseData data = (StateMachineResponseData) response.getResponseDataList().get(0);
        assertEquals(0, response.getResponseStatus().getResponseCode());

        State state = new State();
        // The next state id, 7, becomes this state's id and is checked again after submit.
        state.setStateId(data.getNextStateId());
        state.setPageTitle("Verify");
        // A required ZIP text parameter of 5 to 10 characters.
        state.setStateParameterList(Arrays.asList(parameter(3, StateParameterName.ZIP.getName(), StateParameterType.TEXT, 5, 10)));
        StateModel model = StateModelMapper.toStateModel(state);
        StateParameterModel zip = model.getStateParameterList().get(0);

        DynamicEditTextLayout field = textField(zip);
        FormValidator form = new FormValidator();
        form.setFields(new ArrayList<>(Arrays.<FormField>asList(field)));

        // "1234" is four characters, below the minimum of 5, so the form is invalid.
        field.setValue("1234");
        form.focusFirstInvalid();
        assertFalse(form.isValid());

        // Five digits pass, and the leading zero survives because the value is text.
        field.setValue("02134");
        form.focusFirstInvalid();
        assertTrue(form.isValid());
        FormSubmitHelper.submitForm(form, model);
        // Submit writes the field's value into the model's parameter as a string.
        assertEquals("02134", zip.getValue());
        assertEquals(Integer.valueOf(7), model.getStateId());
    }

    @Test
    public void lengthAndZipRules() {
        // The bounds are inclusive: with 2 and 4, lengths 2 and 4 pass while 1 and 5 fail. The
        // empty string fails too.
        MinMaxLengthValidator length = new MinMaxLengthValidator(null, 2, 4);
        assertFalse(length.validate("a"));
        assertTrue(length.validate("ab"));
        assertTrue(length.validate("abcd"));
        assertFalse(length.validate("abcde"));
        assertFalse(length.validate(""));
        ZipCodeFieldValidator zip = new ZipCodeFieldValidator(null);
        // A ZIP+4 with a dash passes, and a letter among the digits fails.
        assertTrue(zip.validate("02134-1234"));
        assertFalse(zip.validate("0213A"));
    }

    @Test
    public void optionalEmptyFieldIsNotChecked() {
        StateParameterModel model = new StateParameterModel();
        model.setStateParamKey(StateParameterName.ZIP.getName());
        model.setParamType(StateParameterType.TEXT.getType());
        model.setMinLength(5);
        model.setMaxLength(10);
        model.setOptionalField(true);
        DynamicEditTextLayout field = textField(model);
        FormValidator form = new FormValidator();
        form.setFields(new ArrayList<>(Arrays.<FormField>asList(field)));
        // The field is optional and still empty, so the 5-character minimum is not applied and the
        // form is valid.
        form.focusFirstInvalid();
        assertTrue(form.isValid());
        // Once text is present, the rules apply: "12" is under 5 characters and fails.
        field.setValue("12");
        form.focusFirstInvalid();
        assertFalse(form.isValid());
    }

    @Test
    public void formattedFieldGivesUnformattedValue() {
        CustomTextInputEditText ssn = new CustomTextInputEditText(context);
        // The watcher is attached through setFormatter. getValue then reports the digits without
        // the dashes the watcher inserts.
        ssn.setFormatter(new SsnTextWatcher(ssn));
        for (char digit : "123456789".toCharArray()) {
            ssn.append(String.valueOf(digit));
        }
        assertEquals("123-45-6789", ssn.getText().toString());
        assertEquals("123456789", ssn.getValue());
    }

    @Test
    public void submitCopiesValueToTargetParameter() {
        StateParameterModel source = new StateParameterModel();
        source.setStateParamKey(StateParameterName.AMOUNT.getName());
        source.setParamType(StateParameterType.TEXT.getType());
        // With assignValueToTarget set and target id 9, submit copies this value to the parameter
        // whose stateParamId is 9.
        source.setAssignValueToTarget(true);
        source.setTargetParamId(9);
        StateParameterModel target = new StateParameterModel();
        target.setStateParamId(9);
        StateModel model = new StateModel();
        List<StateParameterModel> parameters = Arrays.asList(source, target);
        model.setStateParameterList(parameters);
        DynamicEditTextLayout field = textField(source);
        field.setValue("25.00");
        FormValidator form = new FormValidator();
        form.setFields(new ArrayList<>(Arrays.<FormField>asList(field)));
        FormSubmitHelper.submitForm(form, model);
        // Only the source has a field, and the target receives "25.00" unchanged, as text.
        assertEquals("25.00", target.getValue());
    }

    @Test
    public void unknownTypesAndKeysAreNotMapped() {
        // An unknown type string gives null, "text" gives TEXT, and a name lookup of null gives
        // null rather than an exception.
        assertNull(StateParameterType.get("NO_SUCH_TYPE"));
        assertEquals(StateParameterType.TEXT, StateParameterType.get("text"));
        assertNull(StateParameterName.get(null));
    }

    @Test
    public void assetValuesWithoutDisplayOrderAreStillListed() {
        // an asset's option entries, none carrying a display order
        Map<String, Object> assets = new HashMap<>();
        // Both entries are empty maps with no displayOrder. Both are still returned, and each has
        // a null order.
        assets.put("first", new HashMap<String, Object>());
        assets.put("second", new HashMap<String, Object>());
        List<ValueItem> items = DataParsingUtils.toSortedValueItems(assets);
        assertEquals(2, items.size());
        assertNull(items.get(0).getDisplayOrder());
    }

    /**
     * A selectable transaction row keyed by its id, checked when selected is true.
     */
    private static ValueItem transaction(String id, boolean selected) {
        ValueItem item = new ValueItem();
        item.setKey(id);
        item.setDisplayLabel("Merchant " + id);
        item.setSelectable(true);
        item.setSelected(selected);
        return item;
    }

    @Test
    public void fraudTransactionListGivesCheckedIdsOrAsksForOne() {
        StateParameterModel transactions = new StateParameterModel();
        transactions.setParamType(StateParameterType.FRAUD_TRANSACTION_CHECKBOX_LIST.getType());
        transactions.setValidPossibleValues(Arrays.asList(transaction("12", true), transaction("14", false), transaction("15", true)));
        StateModel model = new StateModel();
        model.setStateParameterList(Arrays.asList(transactions));
        // The built page's only field is the fraud list itself.
        FraudAlertsRecyclerView list = (FraudAlertsRecyclerView) new WorkFlowViewBuilder(context).buildStateView(model).getFields().get(0);
        // Rows 12 and 15 are checked, so their keys come out in list order joined by a comma; 14
        // is left out.
        assertEquals("12,15", list.getValue());

        // Once every record is inactive, getValue gives null and a dialog is shown.
        for (ContactRecord record : ((FraudAlertsAdapter) list.getAdapter()).getAlerts()) {
            record.setActive(false);
        }
        assertNull(list.getValue());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
