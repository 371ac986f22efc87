/*
 * Turns a state parameter model into an action button by mapping its key to a StateParameterName.
 * Five submit-style keys get a primary-styled button and CANCEL gets a secondary one. Every other
 * key, an unknown key, or a parse failure gives null. buildButton sets the tag, label, text size,
 * caps, type, background and text colour on a new CustomActionButton, and resolveTextColor picks
 * the colour from the style.
 */
package com.beltera.mcs;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.buttons.FormActionButtonCreator$ParseException;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;

public class FormActionButtonFactory extends DynamicViewHolder<StateListener, StateParameterModel> {

    /**
     * Used to build each button and to load the drawables and colours, so it must stay valid for
     * as long as buttons are created.
     */
    private Context context;

    public FormActionButtonFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns the button as a StateListener; a null result means no button is shown for this key.
     */
    public StateListener createButton(StateParameterModel stateParameterModel) {
        StateParameterName stateParameterName = null;
        try {
            stateParameterName = StateParameterName.get(stateParameterModel.getStateParamKey());

            // An unrecognised key returns null here, before any button is built.
            if (stateParameterName == null) return null;

            CustomActionButton button;
            switch (stateParameterName) {
                case SUBMIT:
                case PAYMENT_SUBMIT_BUTTON:
                case PAYMENT_REVIEW_BUTTON:
                case ADD_BANK_ACCOUNT_BUTTON:
                case UPDATE_BANK_ACCOUNT_BUTTON:
                    button = buildButton(stateParameterModel, R.style.primary_button, FormActionButtonType.PRIMARY, R.drawable.primary_button_selector);
                    return button;
                case CANCEL:
                    button = buildButton(stateParameterModel, R.style.secondary_button, FormActionButtonType.SECONDARY, R.drawable.secondary_button_selector);
                    return button;

                default:
                    return null;
            }
        } catch (FormActionButtonCreator$ParseException e) {
            return null;
        }
    }

    /**
     * Sets up the button in a fixed sequence. Each parseInt below reads "0", so every zero test
     * picks the branch that applies a setting: tag, then label, then text size, then caps, then
     * button type.
     */
    private CustomActionButton buildButton(StateParameterModel stateParameterModel, int styleId, FormActionButtonType buttonType, int backgroundId) {
        CustomActionButton button = new CustomActionButton(context, styleId);
        String str = "0";
        int parseInt = Integer.parseInt("0");
        String str2 = "14";
        String str3;
        int i;
        if (parseInt != 0) {
            button = null;
            str3 = "0";
            i = 11;
        } else {
            button.setTag(stateParameterModel);
            i = 4;
            str3 = "14";
        }
        if (i != 0) {
            button.setText(stateParameterModel.getDisplayLabel());
            str3 = "0";
            i = 0;
        } else {
            i += 12;
        }
        int i2;
        if (Integer.parseInt(str3) != 0) {
            i2 = i + 11;
            str2 = str3;
        } else {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 18dp whatever the style says.
            button.setTextSize(1, 18.0f);
            i2 = i + 11;
        }
        if (i2 != 0) {
            button.setAllCaps(false);
        } else {
            str = str2;
        }
        if (Integer.parseInt(str) == 0) {
            button.setActionButtonType(buttonType);
        }
        // The setBackground or setBackgroundColor call just below replaces the background set from
        // backgroundId.
        button.setBackgroundResource(backgroundId);
        if (styleId == R.style.secondary_button) {
            button.setBackground(ContextCompat.getDrawable(context, R.drawable.secondary_button_selector));
        } else {
            button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.color_primary_button_background));
        }
        button.setTextColor(ContextCompat.getColor(context, resolveTextColor(styleId)));
        return button;
    }

    @ColorRes
    private int resolveTextColor(int styleId) {
        int colorId = R.color.color_primary_button_text;
        if (styleId == R.style.secondary_button) {
            colorId = R.color.color_primary_button_background;
        }
        return colorId;
    }
}
