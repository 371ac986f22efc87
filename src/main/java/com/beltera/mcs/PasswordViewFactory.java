/*
 * Builds a PasswordView for one StateParameterModel, using the model's label as the hint, its
 * optional flag and its minimum and maximum length, plus a full-width layout with side margins.
 * The Context given to the constructor is used both to create the view and to resolve the margin
 * dimensions.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.PasswordView;

public class PasswordViewFactory extends DynamicViewHolder<PasswordView, StateParameterModel> {

    private Context context;


    public PasswordViewFactory(Context context) {
        this.context = context;
    }


    public PasswordView createView(StateParameterModel employeeIdField) {

        PasswordView passwordView = new PasswordView(context);
        passwordView.setHintText(employeeIdField.getDisplayLabel());
        // Tagging the view with its model lets code that holds only the view get back to the field
        // it was built from.
        passwordView.setTag(employeeIdField);
        passwordView.setOptional(employeeIdField.isOptionalField());
        passwordView.setLengthRange(employeeIdField.getMinLength(), employeeIdField.getMaxLength());

        // setLengthRange receives both bounds, while this filter enforces only the maximum, so
        // typing stops at getMaxLength characters.
        InputFilter[] FilterArray = new InputFilter[1];
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(employeeIdField.getMaxLength());
        FilterArray[0] = lengthFilter;

        passwordView.setFilters(FilterArray);

        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins differ by side: the dim_16dp value on the right, dim_14dp on the left, and
        // none at top or bottom; getDimension returns pixels as a float, which the cast truncates.
        int rightMargin = (int) context.getResources().getDimension(R.dimen.dim_16dp);
        int leftMargin = (int) context.getResources().getDimension(R.dimen.dim_14dp);
        lp.setMargins(leftMargin, 0, rightMargin, 0);

        passwordView.setLayoutParams(lp);

        return passwordView;

    }   // END createView

}   // END PasswordViewFactory
