package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltera.mcs.FormWidget;

/**
 * A hidden workflow element that only carries a parameter's value to the server.
 */
public class HiddenLabelField extends AppCompatTextView implements FormWidget {

    private Object value;

    public HiddenLabelField(Context context) {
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
