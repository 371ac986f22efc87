package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardEntryView;

/**
 * The card entry of a workflow page: a card-number field that screens can fill from a scan.
 */
public class CardEntryFieldCreator extends DynamicViewHolder<CardEntryView, StateParameterModel> {

    private final Context context;

    public CardEntryFieldCreator(Context context) {
        this.context = context;
    }

    public CardEntryView createView(StateParameterModel model) {
        CardEntryView view = new CardEntryView(context, CardNumberFieldCreator.createCardNumberField(context, model));
        view.setTag(model);
        return view;
    }
}
