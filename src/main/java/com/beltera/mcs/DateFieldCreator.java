/*
 * Builds a date input for a dynamic workflow page. The field takes its hint, tag, optional flag,
 * validator and starting value from the StateParameterModel, and its text is set only through a
 * date picker that a tap opens.
 */
package com.beltera.mcs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

import java.util.Calendar;
import java.util.Locale;

/**
 * A workflow date field: a tap opens a date picker, which writes the date as MM/dd/yyyy.
 */
public class DateFieldCreator extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel> {

    private final Context context;

    public DateFieldCreator(Context context) {
        this.context = context;
    }

    public CustomTextInputEditText createField(StateParameterModel model) {
        CustomTextInputEditText field = new CustomTextInputEditText(context);
        field.setHint(model.getDisplayLabel());
        field.setTag(model);
        field.setOptional(model.isOptionalField());
        field.addValidators(new OnTextChangeValidator(field));
        // With no input type and no focus, no keyboard appears, and a tap goes to the click
        // listener instead of editing the text.
        field.setInputType(InputType.TYPE_NULL);
        field.setFocusable(false);
        field.setValue(model.getValue());
        field.setOnClickListener(view -> {
            Calendar today = Calendar.getInstance();
            // The picker opens on today's date and reports a zero-based month, hence month + 1.
            // For example, month 0 with day 7 is written as 01/07 followed by the four-digit year.
            new DatePickerDialog(context, (picker, year, month, day) ->
                    field.setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        return field;
    }
}
