/*
 * Turns one option-list parameter model into a form widget. It scans the possible values: if any
 * allows user input, it returns an input list backed by a PossibleValuesAdapter over all values.
 * Otherwise it returns a plain selectable list fed with the values' labels. The model is set as
 * the tag on either widget.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltera.mcs.FormField;
import com.beltera.mcs.PossibleValuesAdapter;
import com.beltera.mcs.SelectionAdapter;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.CustomRecyclerView;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.UserInputRecyclerView;

import java.util.List;

/**
 * A workflow option list: one row per possible value, the first chosen. Where a value takes a typed
 * one, the list shows the values as selected by the server, and its selected row takes the entry.
 */
public class CustomRecyclerViewCreator {

    private final Context context;

    public CustomRecyclerViewCreator(Context context) {
        this.context = context;
    }

    public FormField createView(StateParameterModel model) {
        List<ValueItem> values = model.getValidPossibleValues();
        // With null values the plain list is returned with the model tag but no items set.
        if (values != null) {
            for (ValueItem value : values) {
                // The first value allowing input ends the scan, so the rest are not looked at.
                if (value.isUserInputAllowed()) {
                    UserInputRecyclerView inputView = new UserInputRecyclerView(context);
                    inputView.setLayoutManager(new LinearLayoutManager(context));
                    inputView.setAdapter(new PossibleValuesAdapter(context, values));
                    // The tag carries the model so that code reading the widget later can find its
                    // parameter.
                    inputView.setTag(model);
                    return inputView;
                }
            }
        }
        CustomRecyclerView view = new CustomRecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(new SelectionAdapter());
        view.setTag(model);
        if (values != null) {
            // Labels keep the order of the values, so three values give labels[0] to labels[2] in
            // that order, null labels included.
            String[] labels = new String[values.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = values.get(i).getDisplayLabel();
            }
            // The model's display label is passed first, before the row labels.
            view.setItems(model.getDisplayLabel(), labels);
        }
        return view;
    }
}
