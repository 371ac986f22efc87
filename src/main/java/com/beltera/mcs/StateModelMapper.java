/*
 * Converts a workflow State into a StateModel for the view layer. It copies the scalar fields,
 * joins the parameter order into one string, and maps each StateParameter to a
 * StateParameterModel. Each model's display label then has its placeholders filled from the
 * state's additionalInfo map. fillPlaceholders is public, so it can also be used on its own. The
 * additionalInfo map is only read, never changed.
 */
package com.beltera.mcs;

import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StateModelMapper {


    /**
     * A null parameter order or parameter list is skipped, leaving the model's default for that
     * field. A null state throws NullPointerException at the first getter.
     */
    public static final StateModel toStateModel(State state) {
        StateModel stateModel = new StateModel();
        stateModel.setStateId(state.getStateId());
        stateModel.setStateName(state.getStateName());
        stateModel.setStateToken(state.getStateToken());
        stateModel.setDescription(state.getDescription());
        stateModel.setOperationCompleted(state.isOperationCompleted());

        if (state.getParameterOrder() != null) {
            stateModel.setParameterOrder(joinParameterOrder(state));
        }

        stateModel.setPageReference(state.getPageReference());
        stateModel.setPageTitle(state.getPageTitle());

        if (state.getStateParameterList() != null) {
            List<StateParameterModel> modelList = new ArrayList<>();
            for (StateParameter parameter : state.getStateParameterList()) {
                // The label copied during mapping is rewritten right away, so the model never
                // keeps the raw placeholder text.
                StateParameterModel parameterModel = toParameterModel(parameter);
                // Fill placeholders in labels
                String label = parameterModel.getDisplayLabel();
                label = fillPlaceholders(label, state.getAdditionalInfo());
                parameterModel.setDisplayLabel(label);

                modelList.add(parameterModel);
            }
            stateModel.setStateParameterList(modelList);
        }

        state.setFinalStatus(state.getFinalStatus());
        stateModel.setCardReferenceId(state.getCardReferenceId());
        stateModel.setOptionalParam(state.getOptionalParam());
        stateModel.setFinalStatus(state.getFinalStatus());

        // The masked mail is copied only when additionalInfo exists and contains the checked key.
        // The value is cast to String, so a value of any other type throws ClassCastException.
        if (state.getAdditionalInfo() != null) {
            Map<String, Object> additionalInfo = state.getAdditionalInfo();
            if (additionalInfo.containsKey(StringDecoder.decode("", 3))) {
                stateModel.setMaskedMail((String) state.getAdditionalInfo().get(StringDecoder.decode("", 217)));

            }
        }

        return stateModel;
    }


    /**
     * Fills placeholders in a string using values from additionalInfo map.
     *
     * @param text           The label text containing placeholders
     * @param additionalInfo Key-value map from state.getAdditionalInfo()
     * @return String with placeholders replaced by values
     */
    public static String fillPlaceholders(String text, Map<String, Object> additionalInfo) {
        // Null text or a null map returns the text unchanged. Each substitution runs only when its
        // key is present; replace swaps every occurrence, and the result is trimmed after each
        // step.
        if (text == null || additionalInfo == null) return text;
        if (additionalInfo.containsKey(StringDecryptor.decrypt(1519, ""))) {
            String pattern = StringDecryptor.decrypt(39, "");
            Object value = additionalInfo.get(StringDecryptor.decrypt(1073, ""));
            text = text.replace(pattern, value.toString()).trim();
        }
        if (additionalInfo.containsKey(StringDecryptor.decrypt(4, ""))) {
            String pattern = StringDecryptor.decrypt(163, "");
            Object value = additionalInfo.get(StringDecryptor.decrypt(585, ""));
            text = text.replace(pattern, value.toString()).trim();
        }
        // The line-break conversion runs last, so markers that arrive through substituted values
        // also become newlines.
        if (text.contains(StringDecryptor.decrypt(-37, ""))) {
            text = text.replace(StringDecryptor.decrypt(6, ""), "\n");
        }
        return text;
    }



    /**
     * Copies each field as it is; toStateModel then rewrites the display label set here.
     */
    private static StateParameterModel toParameterModel(StateParameter parameter) {
        StateParameterModel parameterModel = new StateParameterModel();
        parameterModel.setStateParamId(parameter.getStateParamId());
        parameterModel.setStateParamKey(parameter.getStateParamKey());
        parameterModel.setParamType(parameter.getParamType());
        parameterModel.setDisplayLabel(parameter.getDisplayLabel());
        parameterModel.setHelpText(parameter.getHelpText());
        parameterModel.setMinLength(parameter.getMinLength());
        parameterModel.setMaxLength(parameter.getMaxLength());
        parameterModel.setHasDefaultValue(parameter.isHasDefaultValue());
        parameterModel.setValidPossibleValues(parameter.getValidPossibleValues());
        parameterModel.setOptionalField(parameter.isOptionalField());
        parameterModel.setValue(parameter.getValue());
        parameterModel.setAssignValueToTarget(parameter.isAssignValueToTarget());

        parameterModel.setTargetParamId(parameter.getTargetParamId());

        return parameterModel;
    }

    /**
     * Appends each id followed by the separator. The trailing separator is then cut off by its
     * length, but only when the result is non-empty. An empty order list gives an empty string.
     */
    private static String joinParameterOrder(State state) {
        StringBuilder sb = new StringBuilder();
        String CONJOINING_CHARACTER = "";
        for (String paramId : state.getParameterOrder()) {
            sb.append(paramId);
            sb.append(CONJOINING_CHARACTER);
        }
        String orderString = sb.toString();
        if (!TextUtils.isEmpty(orderString)) {
            orderString = orderString.substring(0, orderString.length() - CONJOINING_CHARACTER.length());
        }
        return orderString;
    }

}
