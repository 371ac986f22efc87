/*
 * Turns a workflow state description into a form. buildStateView creates a FormValidator titled
 * with the state's page title. buildWidgets makes one widget per state parameter through
 * StateParameterViewFactory, splits the widgets into input fields and action listeners, and
 * appends a cancel and a submit button. The submit button takes its id and label from the first
 * matching submit parameter, if there is one. The last soft-keyboard field gets the Done IME
 * action, and clearFormValues resets every FormWidget in a built validator to null.
 */
package com.beltera.mcs;

import android.content.Context;
import android.util.Pair;
import android.view.inputmethod.EditorInfo;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine$Exception;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class WorkFlowViewBuilder {

    /**
     * Used for string resources and passed to each StateParameterViewFactory this class creates.
     */
    Context context;

    public WorkFlowViewBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds one standalone widget with a fresh factory. Returns null if building throws
     * WorkFlowUiBuildEngine$Exception.
     */
    public FormField createWidget(StateParameterModel stateParameterModel) {
        try {
            return new StateParameterViewFactory(context).createView(stateParameterModel);
        } catch (WorkFlowUiBuildEngine$Exception e) {
            return null;
        }
    }

    public FormValidator buildStateView(StateModel stateModel) {
        // A null state yields null, and so does a build failure caught below. With a null
        // parameter list, the validator gets only its title and no fields or rules.
        if (stateModel == null) {
            return null;
        }
        try {
            FormValidator formValidator = new FormValidator();
            formValidator = Integer.parseInt("0") != 0 ? null : formValidator;
            formValidator.setTitle(stateModel.getPageTitle());

            if (stateModel.getStateParameterList() != null) {
                Pair<List<FormField>, List<StateListener>> fieldsRules = buildWidgets(stateModel);
                // This runs before setFields on the same list, so the validator receives the
                // fields with the IME action already set.
                setLastFieldImeOptions(Integer.parseInt("0") != 0 ? null : fieldsRules.first);
                formValidator.setFields(fieldsRules.first);
                formValidator.setRules(fieldsRules.second);
            }
            return formValidator;

        } catch (WorkFlowUiBuildEngine$Exception e) {

        }
        return null;
    }

    /**
     * Returns the fields first and the listeners second. Parameter widgets keep the order of the
     * parameter list, and the cancel and then submit buttons are appended after the parameter
     * listeners.
     */
    private Pair<List<FormField>, List<StateListener>> buildWidgets(StateModel stateModel) {
        List<StateParameterModel> stateParameterList = stateModel.getStateParameterList();
        List<FormField> formFields = null;
        List<StateListener> stateListeners = null;
        formFields = Integer.parseInt("0") != 0 ? null : new ArrayList<>();
        stateListeners = Integer.parseInt("0") != 0 ? null : new ArrayList<>();

        StateParameterViewFactory stateParameterViewFactory = Integer.parseInt("0") != 0 ? null : new StateParameterViewFactory(
                context);

        for (StateParameterModel stateParameterModel : stateParameterList) {
            FormField field = Integer.parseInt("0") != 0 ? null : stateParameterViewFactory.createView(
                    stateParameterModel);
            // Only CustomActionButton widgets become listeners. Every other result, including a
            // null from the factory, goes into the field list.
            if (field instanceof CustomActionButton) {
                stateListeners.add((StateListener) field);
            } else {
                formFields.add(field);
            }
        }
        StateParameterModel cancelButton = Integer.parseInt("0") != 0 ? null : new StateParameterModel();
        cancelButton = Integer.parseInt("0") != 0 ? null : cancelButton;
        // The cancel button always has id -1. The submit button keeps -1 unless a submit parameter
        // is found below.
        cancelButton.setStateParamId(-1);
        cancelButton.setParamType(Integer.parseInt("0") != 0 ? null : StateParameterType.BUTTON.getType());
        cancelButton.setStateParamKey(Integer.parseInt("0") != 0 ? null : StateParameterName.CANCEL.getName());
        cancelButton.setDisplayLabel(Integer.parseInt("0") != 0 ? null : context.getString(R.string.app_global_cancel_text));

        StateParameterModel submitButton = Integer.parseInt("0") != 0 ? null : new StateParameterModel();
        submitButton = Integer.parseInt("0") != 0 ? null : submitButton;
        submitButton.setStateParamId(-1);
        submitButton.setParamType(Integer.parseInt("0") != 0 ? null : StateParameterType.BUTTON.getType());
        submitButton.setStateParamKey(Integer.parseInt("0") != 0 ? null : StateParameterName.SUBMIT.getName());
        submitButton.setDisplayLabel(Integer.parseInt("0") != 0 ? null : context.getString(R.string.app_global_submitButton_text));

        // For example, if the list holds a SUBMIT_BUTTON parameter with key NEXT_BUTTON, id 7 and
        // label "Continue", the appended submit button takes id 7 and label "Continue". It keeps
        // the SUBMIT key and BUTTON type set above.
        StateParameterModel submitparam = findSubmitParameter(stateParameterList);
        if (submitparam != null) {
            submitButton.setStateParamId(submitparam.getStateParamId());
            submitButton.setDisplayLabel(submitparam.getDisplayLabel());
        }


        FormField cancelField = stateParameterViewFactory.createView(cancelButton);
        // The instanceof check leaves out a generated button that is not a StateListener instead
        // of failing on the cast.
        if (cancelField instanceof StateListener) {
            stateListeners.add((StateListener) cancelField);
        }
        FormField submitField = stateParameterViewFactory.createView(submitButton);
        if (submitField instanceof StateListener) {
            stateListeners.add((StateListener) submitField);
        }

        return new Pair<>(formFields, stateListeners);
    }

    /**
     * Sets IME_ACTION_DONE on the last soft-keyboard input in the list.
     */
    private void setLastFieldImeOptions(List<FormField> formFields) {
        try {
            // The iterator starts past the end and walks backwards, so the first SoftKeyboardInput
            // it meets is the last one in the list. If there is no such field, nothing changes.
            ListIterator<FormField> iterator = formFields.listIterator(formFields.size());
            FormField formField = null;
            while (iterator.hasPrevious()) {
                formField = iterator.previous();
                if (formField instanceof SoftKeyboardInput) {
                    ((SoftKeyboardInput) formField).setSoftKeyboardImeOptions(EditorInfo.IME_ACTION_DONE);
                    return;
                }
            }
        } catch (WorkFlowUiBuildEngine$Exception e) {
        }
    }

    /**
     * Returns the first parameter whose type maps to SUBMIT_BUTTON and whose key maps to one of
     * seven next, submit, review or bank-account names. Returns null if none match or the lookup
     * throws.
     */
    private StateParameterModel findSubmitParameter(List<StateParameterModel> stateParameterList) {
        try {
            for (StateParameterModel stateParameterModel : stateParameterList) {
                if ((Integer.parseInt("0") != 0 ? null : StateParameterType.SUBMIT_BUTTON)
                        == StateParameterType.get(stateParameterModel.getParamType())
                        && (StateParameterName.NEXT_BUTTON
                        == StateParameterName.get(stateParameterModel.getStateParamKey())
                        || StateParameterName.FORGOT_PASS_NXT_BUTTON
                        == StateParameterName.get(stateParameterModel.getStateParamKey())
                        || StateParameterName.PAYMENT_SUBMIT_BUTTON
                        == StateParameterName.get(stateParameterModel.getStateParamKey())
                        || StateParameterName.PAYMENT_REVIEW_BUTTON
                        == StateParameterName.get(stateParameterModel.getStateParamKey())
                        || StateParameterName.ADD_BANK_ACCOUNT_BUTTON
                        == StateParameterName.get(stateParameterModel.getStateParamKey())
                        || StateParameterName.UPDATE_BANK_ACCOUNT_BUTTON
                        == StateParameterName.get(stateParameterModel.getStateParamKey())
                        || StateParameterName.FORGOT_USER_NXT_BUTTON
                        == StateParameterName.get(stateParameterModel.getStateParamKey()))) {
                    return stateParameterModel;
                }

            }
        } catch (WorkFlowUiBuildEngine$Exception e) {

        }
        return null;
    }

    /**
     * Sets each FormWidget's value to null and leaves other field types untouched. A null
     * validator or a null field list is ignored.
     */
    public static void clearFormValues(FormValidator formValidator) {
        try {
            if (formValidator != null) {
                List<FormField> formFields = formValidator.getFields();
                if (formFields != null) {
                    for (FormField formField : formFields) {
                        if (formField instanceof FormWidget)
                            ((FormWidget) formField).setValue(null);
                    }
                }
            }
        } catch (WorkFlowUiBuildEngine$Exception e) {

        }

    }

}
