package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.beltera.mcs.R;

/**
 * A row of a workflow option list: selection mark, title, subtitle and value, and an amount field
 * for options that take one.
 */
public class RadioListItem extends FrameLayout {

    public RadioListItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.row_radio_list, this, true);
    }
}
