/*
 * Text view that shows the value it is given through toString, and returns that same object from
 * getValue rather than the text it shows. A null value is shown as empty text and is returned as
 * null.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltera.mcs.FormWidget;

/**
 * A workflow address: shows the address the parameter holds.
 */
public class AddressView extends AppCompatTextView implements FormWidget {

    private Object value;

    public AddressView(Context context) {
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
        this.value = value;
        setText(value == null ? "" : value.toString());
    }
}
