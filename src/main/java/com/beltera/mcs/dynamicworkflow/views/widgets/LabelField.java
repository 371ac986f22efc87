/*
 * Text view that stores the value given to setValue and returns it from getValue without changing
 * its text. Any text it shows must be set directly through TextView methods.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltera.mcs.FormWidget;

/**
 * A workflow text label; it holds the parameter's value without showing it.
 */
public class LabelField extends AppCompatTextView implements FormWidget {

    private Object value;

    public LabelField(Context context) {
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
    }
}
