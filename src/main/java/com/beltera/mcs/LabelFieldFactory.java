/*
 * Builds a LabelField for a workflow state parameter, showing the display label as text, holding
 * the value and tagging the view with the model. Option-description and page-description
 * parameters also get a full-width, wrap-content layout with margins, extra line spacing and a
 * shared text style.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.LabelField;

public class LabelFieldFactory extends DynamicViewHolder<LabelField, StateParameterModel> {

    private Context context;

    public LabelFieldFactory(Context context) {
        this.context = context;
    }

    public LabelField createView(StateParameterModel stateParameterModel) {
        LabelField labelField = new LabelField(context);
        if(Integer.parseInt("0") == 0) {
            labelField.setText(stateParameterModel.getDisplayLabel());
        }
        labelField.setValue(stateParameterModel.getValue());
        labelField.setTag(stateParameterModel);
        // StateParameterName.get maps the raw key. Only these two description kinds get the custom
        // layout; all other labels keep their default layout params.
        if(StateParameterName.get(stateParameterModel.getStateParamKey()) == StateParameterName.OPTION_DESCRIPTION
                || StateParameterName.get(stateParameterModel.getStateParamKey()) == StateParameterName.PAGE_DESCRIPTION) {
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            float messageSize = this.context.getResources().getDimension(R.dimen.dim_25dp);
            int messageGap = (int) this.context.getResources().getDimension(R.dimen.dim_16dp);
            // Left, top and bottom use the 16dp gap. The right margin uses the 25dp dimension,
            // truncated to int.
            layoutParams.setMargins(messageGap, messageGap, (int)messageSize, messageGap);
            labelField.setLayoutParams(layoutParams);
            // Adds the 7dp dimension as extra spacing with a multiplier of 1, so each line grows
            // by exactly that amount.
            labelField.setLineSpacing(context.getResources().getDimension(R.dimen.dim_7dp), 1);
            labelField.setTextAppearance(R.style.style_text_view);
        }
        return labelField;
    }
}
