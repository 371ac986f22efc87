/*
 * Text view whose setValue accepts either a StateParameterModel or a plain value. A model is shown
 * as its label, followed by ": " and its value when that value is not null, and getValue then
 * returns only the model's value. Any other object is shown through toString and kept as it is.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltera.mcs.FormWidget;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

/**
 * A workflow data row: the parameter's label and its value.
 */
public class DataLabelFields extends AppCompatTextView implements FormWidget {

    private Object value;

    public DataLabelFields(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (value instanceof StateParameterModel) {
            StateParameterModel model = (StateParameterModel) value;
            this.value = model.getValue();
            setText(model.getValue() == null ? model.getDisplayLabel() : model.getDisplayLabel() + ": " + model.getValue());
        } else {
            this.value = value;
            setText(value == null ? "" : value.toString());
        }
    }
}
