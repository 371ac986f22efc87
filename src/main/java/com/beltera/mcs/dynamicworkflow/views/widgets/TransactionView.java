package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.beltera.mcs.R;

/**
 * A transaction row: merchant icon (with its loading shimmer and count badge), title, time and
 * amount/status.
 */
public class TransactionView extends FrameLayout {

    public TransactionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.transaction_view, this, true);
    }

    public TransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.transaction_view, this, true);
    }
}
