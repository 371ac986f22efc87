package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;

/**
 * The card-number entry of a workflow page (as in forgotten-username), in its layout.
 */
public class CardEntryView extends DynamicEditTextLayout {

    public CardEntryView(Context context, CustomTextInputEditText field) {
        super(context, field);
    }
}
