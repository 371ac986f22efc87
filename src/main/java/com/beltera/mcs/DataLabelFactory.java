/*
 * Builds a data-label view for a workflow state parameter: it creates the label with the stored
 * context, tags it with the parameter model and then fills its value from that same model.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.DataLabelFields;

public class DataLabelFactory extends DynamicViewHolder<DataLabelFields, StateParameterModel> {
    private Context context;

    public DataLabelFactory(Context context) {
        this.context = context;
    }

    public DataLabelFields createDataLabel(StateParameterModel params) {
        DataLabelFields dataLabel = new DataLabelFields(this.context);
        // The parsed text is always zero, so the tag is always set and the label is never nulled
        // before setValue.
        if (Integer.parseInt("0") == 0) {
            dataLabel.setTag(params);
        } else {
            dataLabel = null;
        }
        dataLabel.setValue(params);
        return dataLabel;
    }
}
