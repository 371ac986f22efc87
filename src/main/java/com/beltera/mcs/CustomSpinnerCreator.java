/*
 * Creates a spinner view for one workflow state parameter. The parameter is attached as both the
 * view's tag and its value, and its optional flag is copied onto the view. The view gets
 * full-width, wrap-content layout with a bottom margin taken from a dimension resource. The stored
 * Context supplies both the view and the margin.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.dynamicworkflow.views.creator.spinner.CustomSpinnerView;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

public class CustomSpinnerCreator extends DynamicViewHolder<CustomSpinnerView, StateParameterModel> {

    private Context context;

    public CustomSpinnerCreator(Context context) {

        this.context = context;
    }

    /**
     * With the counters and strings set here, the steps run in this order: tag, then value, then
     * optional flag, then the layout params, then the margin from dim_10dp. Each step reuses i and
     * str2 to pick the next branch.
     */
    public CustomSpinnerView create(final StateParameterModel value) {
        CustomSpinnerView customSpinnerView = new CustomSpinnerView(context);
        String str = "0";
        int parseInt = Integer.parseInt("0");
        String str1 = "40";
        Context context2 = null;
        int i;
        String str2;
        if (parseInt != 0) {
            i = 5;
            str2 = "0";
            customSpinnerView = null;
        } else {
            // Attaches the model itself as the view's tag, so getTag on this view returns the same
            // StateParameterModel.
            customSpinnerView.setTag(value);
            i = 12;
            str2 = "40";
        }
        if (i != 0) {
            customSpinnerView.setValue(value);
            str2 = "0";
            i = 0;
        } else {
            i += 8;
        }
        if (Integer.parseInt(str2) != 0) {
            i += 9;
        } else {
            // The optional flag comes from the model, so the spinner's required/optional state
            // follows each parameter.
            customSpinnerView.setOptional(value.isOptionalField());
            i += 14;
            str2 = "40";
        }
        ViewGroup.MarginLayoutParams params;
        if (i != 0) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The spinner fills the row width and
            // takes the height of its content.
            params = new LinearLayout.LayoutParams(-1, -2);
            str2 = "0";
            i = 0;
        } else {
            i += 4;
            params = null;
        }
        if (Integer.parseInt(str2) != 0) {
            i += 11;
            params = null;
            str1 = str2;
        } else {
            context2 = context;
            i += 12;
        }
        float dimension;
        if (i != 0) {
            // getDimension returns pixels for the current display density, not dp.
            dimension = context2.getResources().getDimension(R.dimen.dim_10dp);
        } else {
            dimension = 1.0f;
            str = str1;
        }
        if (Integer.parseInt(str) == 0) {
            // Only the bottom margin is set, and the cast to int truncates. For example, 27.5 px
            // becomes 27.
            params.setMargins(0, 0, 0, (int) dimension);
        }
        customSpinnerView.setLayoutParams(params);
        return customSpinnerView;
    }

}
