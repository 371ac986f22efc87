/*
 * Builds single workflow fields and whole pages through WorkFlowViewBuilder under Robolectric,
 * types into them, and compares the text each field shows with the value it reports or submits.
 * The helpers make a parameter model, a selected amount row that takes user input, and a page
 * holding one amount option list. Option-list tests measure and lay out the list before reaching
 * its rows, because a list creates its row views only during layout. Each check then runs
 * focusFirstInvalid before reading isValid, and a valid form is submitted through FormSubmitHelper
 * so the model's value can be read.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The workflow form's fields, each built as a workflow page builds it (WorkFlowViewBuilder). */
@RunWith(RobolectricTestRunner.class)
public class WorkflowFieldsTest {

    /**
     * The fields are inflated in a Material Components theme context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light_NoActionBar);

    /**
     * A minimal parameter: the key, the type string from the enum, and the key reused as the
     * label. Tests that check the hint set a label of their own.
     */
    private static StateParameterModel parameter(String key, StateParameterType type) {
        StateParameterModel model = new StateParameterModel();
        model.setStateParamKey(key);
        model.setParamType(type.getType());
        model.setDisplayLabel(key);
        return model;
    }

    /** A selected row that takes an amount: the input type for which the adapter's rows do, as the adapter names it. */
    private static ValueItem otherAmount() {
        ValueItem other = new ValueItem();
        other.setKey("OTHER");
        other.setDisplayLabel("Other amount");
        // Allowing user input and marking the row selected make it show a text box. The amount
        // typed there is what validation and submit read.
        other.setUserInputAllowed(true);
        other.setInputType(XorStringDecoder.decodeString("vcej|txe", 105 + 76));
        other.setSelected(true);
        return other;
    }

    /** A page with one amount option list of these rows. */
    private static StateModel amountPage(ValueItem... values) {
        // The page holds only this parameter, so getFields().get(0) in the tests is always its
        // list.
        StateParameterModel amount = parameter(StateParameterName.PAYMENT_AMOUNT_TYPE.getName(), StateParameterType.OPTION_LIST);
        amount.setValidPossibleValues(Arrays.asList(values));
        StateModel state = new StateModel();
        state.setStateParameterList(Arrays.asList(amount));
        return state;
    }

    private DynamicEditTextLayout typeInto(StateParameterModel model, String digits) {
        // createWidget returns the bare field for one model, without building a page or a
        // validator.
        DynamicEditTextLayout field = (DynamicEditTextLayout) new WorkFlowViewBuilder(context).createWidget(model);
        // Appending one character at a time, rather than calling setText once, lets a formatting
        // watcher react to each insertion as it would to a keyboard.
        for (char digit : digits.toCharArray()) {
            field.getField().append(String.valueOf(digit));
        }
        return field;
    }

    @Test
    public void boxedSsnFieldShowsDashesAndGivesDigits() {
        StateParameterModel ssn = parameter(StateParameterName.SSN.getName(), StateParameterType.BOXED_TEXT);
        // A maximum of 11 leaves room for the two dashes: 9 digits show as 123-45-6789, which is
        // 11 characters.
        ssn.setMinLength(9);
        ssn.setMaxLength(11);
        DynamicEditTextLayout field = typeInto(ssn, "123456789");
        assertEquals("123-45-6789", field.getField().getText().toString());
        // getValue drops the dashes, so the submitted value is the 9 bare digits.
        assertEquals("123456789", field.getValue());
    }

    @Test
    public void boxedFieldWithAnotherKnownKeyShowsItsLabelAndCarriesItsParameter() {
        StateParameterModel zip = parameter(StateParameterName.ZIP.getName(), StateParameterType.BOXED_TEXT);
        zip.setDisplayLabel("Zip code");
        DynamicEditTextLayout field = typeInto(zip, "30301");
        // The hint is the display label, not the key.
        assertEquals("Zip code", String.valueOf(field.getHint()));
        // The edit text carries its own model instance as its tag, so code that holds only the
        // view can find its parameter.
        assertSame(zip, field.getField().getTag());
        assertEquals("30301", field.getValue());
    }

    @Test
    public void cardNumberFieldGroupsDigitsAndGivesThemUngrouped() {
        StateParameterModel card = parameter(StateParameterName.CARD_NUMBER.getName(), StateParameterType.CARD_NUMBER);
        DynamicEditTextLayout field = typeInto(card, "4111111111111111");
        // The 16 digits show as four groups of four joined by spaces, 19 characters in all.
        // getValue removes the spaces again.
        assertEquals("4111 1111 1111 1111", field.getField().getText().toString());
        assertEquals("4111111111111111", field.getValue());
    }

    @Test
    public void passwordFieldWithAKeyOfItsOwnIsAMaskedTextField() {
        // a password-type parameter whose key is none of StateParameterName's, e.g. a card PIN
        StateParameterModel pin = parameter("cardPin", StateParameterType.PASSWORD);
        pin.setMinLength(4);
        pin.setMaxLength(4);
        DynamicEditTextLayout field = typeInto(pin, "2468");
        // The masking changes only what is displayed; getValue still gives the typed digits.
        assertTrue(field.getField().getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("2468", field.getValue());
    }

    @Test
    public void optionListTakesTheAmountTypedInItsSelectedRow() {
        ValueItem statement = new ValueItem();
        statement.setKey("STATEMENT");
        statement.setDisplayLabel("Statement balance");
        ValueItem other = otherAmount();
        StateModel state = amountPage(statement, other);
        StateParameterModel amount = state.getStateParameterList().get(0);

        FormValidator form = new WorkFlowViewBuilder(context).buildStateView(state);
        // The first field's view is the option list, a ViewGroup whose children are the rows.
        ViewGroup list = (ViewGroup) form.getFields().get(0).getView();
        // The width is exactly 1080 and the height at most 1920, so both rows are created and laid
        // out. Without layout, getChildAt would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ((TextView) list.getChildAt(1).findViewById(R.id.text_input1)).setText("30");

        form.focusFirstInvalid();
        assertTrue(form.isValid());
        FormSubmitHelper.submitForm(form, state);
        // The typed 30 comes back as 30.0, so the amount is parsed as a number and written back in
        // decimal form.
        assertEquals("30.0", amount.getValue());
    }

    @Test
    public void optionListFlagsALoneDecimalPointTypedInItsSelectedRow() {
        ValueItem other = otherAmount();
        StateModel state = amountPage(other);

        FormValidator form = new WorkFlowViewBuilder(context).buildStateView(state);
        ViewGroup list = (ViewGroup) form.getFields().get(0).getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // the row's filter lets a decimal point be typed before any digit
        ((TextView) list.getChildAt(0).findViewById(R.id.text_input1)).setText(".");

        form.focusFirstInvalid();
        // A lone "." is no amount, so the form is invalid and the row itself holds the
        // mandatory-field message as its input error.
        assertFalse(form.isValid());
        assertEquals(context.getString(R.string.message_mendetory_fields), other.getInputError());
    }

    @Test
    public void travelDestinationTapListsTheDestinationsUntilTheHiddenInflaterName() {
        ValueItem france = new ValueItem();
        france.setKey("FR");
        france.setDisplayLabel("France");
        StateParameterModel destinations = parameter("destinations", StateParameterType.TRAVEL_DESTINATION_CONTROL);
        destinations.setValidPossibleValues(Arrays.asList(france));
        // The destinations parameter is built as a text field, and clicking it opens a list dialog
        // of the valid values' labels.
        DynamicEditTextLayout field = (DynamicEditTextLayout) new WorkFlowViewBuilder(context).createWidget(destinations);

        field.getField().performClick();

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        // The first list item is the label France, not the key FR.
        assertEquals("France", picker.getListView().getAdapter().getItem(0));
        // the list's rows ask for the inflater by a hidden name
        NullPointerException stop = assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(DestinationPickerAdapter.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void optionListTakesTheAmountOfItsSelectedRowScrolledIntoView() {
        // Thirty rows in a list 600 pixels high do not all fit, so the last row exists as a view
        // only after scrolling.
        ValueItem[] values = new ValueItem[30];
        for (int i = 0; i < values.length; i++) {
            values[i] = new ValueItem();
            values[i].setKey("FIXED" + i);
            values[i].setDisplayLabel("Fixed amount " + i);
        }
        // The last of the 30 rows is replaced by the selected amount row.
        values[values.length - 1] = otherAmount();
        StateModel state = amountPage(values);
        StateParameterModel amount = state.getStateParameterList().get(0);

        FormValidator form = new WorkFlowViewBuilder(context).buildStateView(state);
        RecyclerView list = (RecyclerView) form.getFields().get(0).getView();
        // This first pass lays out only the rows that fit from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // the list scrolled to its end: the last row is the last view it holds
        list.scrollToPosition(values.length - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.text_input1)).setText("30");

        form.focusFirstInvalid();
        assertTrue(form.isValid());
        FormSubmitHelper.submitForm(form, state);
        assertEquals("30.0", amount.getValue());
    }
}
