package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

/**
 * Writes what the user entered in a workflow form back into its state model: each field's value
 * goes to the parameter it was built from, and to the target parameter where one is named.
 */
public final class FormSubmitHelper {

    private FormSubmitHelper() {
    }

    public static void submitForm(FormValidator form, StateModel stateModel) {
        if (form == null || form.getFields() == null) {
            return;
        }
        for (FormField field : form.getFields()) {
            if (field instanceof FormWidget && field.getView().getTag() instanceof StateParameterModel) {
                StateParameterModel model = (StateParameterModel) field.getView().getTag();
                Object value = ((FormWidget) field).getValue();
                model.setValue(value);
                if (model.isAssignValueToTarget() && stateModel != null && stateModel.getStateParameterList() != null) {
                    for (StateParameterModel target : stateModel.getStateParameterList()) {
                        if (target.getStateParamId() != null && target.getStateParamId() == model.getTargetParamId()) {
                            target.setValue(value);
                        }
                    }
                }
            }
        }
    }

    public static void applyFormValues(FormValidator form, StateModel stateModel) {
        submitForm(form, stateModel);
    }
}
