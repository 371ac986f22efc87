/*
 * Builds a RadioGroup for a workflow parameter, with one RadioButton per valid possible value,
 * each tagged with its ValueItem. The group's value is read and written as that item's key.
 * createView checks each item marked selected as it adds it. setValue checks the first child whose
 * key equals the value, and clears the group when none does.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

/**
 * A workflow radio list: one button per possible value; the value is the chosen item's key.
 */
public class RadioButtonListCreator extends DynamicViewHolder<FormWidget, StateParameterModel> {

    private final Context context;

    public RadioButtonListCreator(Context context) {
        this.context = context;
    }

    public FormWidget createView(StateParameterModel model) {
        RadioList list = new RadioList(context);
        list.setTag(model);
        // A null list of values leaves an empty group whose value is null.
        if (model.getValidPossibleValues() != null) {
            for (ValueItem item : model.getValidPossibleValues()) {
                RadioButton button = new RadioButton(context);
                // RadioGroup.check and getCheckedRadioButtonId work by view id, so each button
                // needs its own id.
                button.setId(View.generateViewId());
                button.setText(item.getDisplayLabel());
                button.setTag(item);
                list.addView(button);
                // If several items are marked selected, each check moves the selection, so the
                // last one wins.
                if (item.isSelected()) {
                    list.check(button.getId());
                }
            }
        }
        return list;
    }

    static class RadioList extends RadioGroup implements FormWidget {

        RadioList(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public Object getValue() {
            // With nothing checked the id is -1, no view is found and the value is null.
            View checked = findViewById(getCheckedRadioButtonId());
            return checked == null ? null : ((ValueItem) checked.getTag()).getKey();
        }

        @Override
        public void setValue(Object value) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Keys are compared with value.equals, so a value of another type, such as Integer
                // 1 against the key "1", matches nothing and the group is cleared.
                if (value != null && value.equals(((ValueItem) child.getTag()).getKey())) {
                    check(child.getId());
                    return;
                }
            }
            clearCheck();
        }
    }
}
