/*
 * Shows a parameter's label over a drop-down of its possible values and reports the chosen item's
 * key. setValue, given a StateParameterModel, rebuilds items and the adapter's labels side by
 * side, so a drop-down position indexes items directly. getValue looks up the spinner's current
 * position in that list.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.spinner;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.FormWidget;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.views.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A workflow drop-down: the parameter's label over a list of its possible values; the value is
 * the chosen item's key.
 */
public class CustomSpinnerView extends LinearLayout implements FormWidget {

    private final TextView label;
    private final CustomSpinner spinner;
    /**
     * Index i here is position i in the drop-down.
     */
    private final List<ValueItem> items = new ArrayList<>();
    private boolean optional;

    public CustomSpinnerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        label = new TextView(context);
        spinner = new CustomSpinner(context);
        addView(label);
        addView(spinner);
    }

    public void setOptional(Boolean optional) {
        // A null flag counts as false.
        this.optional = optional != null && optional;
    }

    public boolean isOptional() {
        return optional;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getValue() {
        int position = spinner.getSelectedItemPosition();
        // A position outside items, such as a negative one or any position after an empty list,
        // gives null.
        return position >= 0 && position < items.size() ? items.get(position).getKey() : null;
    }

    /** Takes the parameter model: its label and possible values fill the list. */
    @Override
    public void setValue(Object value) {
        if (!(value instanceof StateParameterModel)) {
            // Any other value leaves the label, the list and the selection unchanged.
            return;
        }
        StateParameterModel model = (StateParameterModel) value;
        label.setText(model.getDisplayLabel());
        // Cleared first so that a repeat call replaces the list rather than appending to it.
        items.clear();
        List<String> labels = new ArrayList<>();
        int selected = 0;
        if (model.getValidPossibleValues() != null) {
            for (ValueItem item : model.getValidPossibleValues()) {
                if (item.isSelected()) {
                    // The last item marked selected wins, else the first stays selected: flags
                    // false, true, true give position 2.
                    selected = items.size();
                }
                items.add(item);
                labels.add(item.getDisplayLabel());
            }
        }
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        spinner.setSelection(selected);
    }
}
