/*
 * Builds an EnrollmentLinkView for a workflow state parameter, with the parameter model stored as
 * the view's tag and its display label shown as the view's value.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.EnrollmentLinkView;

public class EnrollmentLinkFactory extends DynamicViewHolder<EnrollmentLinkView, StateParameterModel> {

    private Context context;

    public EnrollmentLinkFactory(Context context) {
        this.context = context;
    }

    /**
     * Creates a new view on every call; the tag keeps the model reachable from the view.
     */
    public EnrollmentLinkView createView(StateParameterModel stateParameterModel) {
        EnrollmentLinkView enrollmentLinkView = new EnrollmentLinkView(context);
        if(Integer.parseInt("0") == 0) {
            enrollmentLinkView.setTag(stateParameterModel);
        }
        enrollmentLinkView.setValue(stateParameterModel.getDisplayLabel());
        return enrollmentLinkView;
    }
}
