/*
 * Builds a password field with a visual aid from a StateParameterModel and sizes it for a
 * LinearLayout parent. createView runs as a chain of guard checks in which each working step sets
 * the guard string or step counter so that the next check also takes its working branch. The view
 * is therefore set up in a fixed order: hint, tag, optional flag, length range, a maximum-length
 * input filter, full-width layout parameters with side margins, and finally the password
 * guidelines. The factory keeps only the Context it was given, which it uses to build the view,
 * read dimension resources and fetch the guidelines.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.PasswordViewWithVisualAid;
import com.beltera.mcs.utils.OnDotAppUtils;

public class PasswordViewFactory2 extends DynamicViewHolder<PasswordViewWithVisualAid, StateParameterModel> {
    /**
     * Used to construct every view and to resolve dimensions and guidelines, so all views from one
     * factory share this Context.
     */
    private final Context context;

    public PasswordViewFactory2(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new view and stores the model as its tag, so other code can map the view
     * back to its parameter.
     */
    public PasswordViewWithVisualAid createView(StateParameterModel stateParameterModel) {
        PasswordViewWithVisualAid editText = new PasswordViewWithVisualAid(context);
        String finalGuard = "0";
        // skip parses to 0, so the else branch sets the hint, and guard and step then alternate
        // between "0"/"10" and 0/non-zero so that each later check reaches the branch that does
        // the work.
        int skip = Integer.parseInt("0");
        String fallbackGuard = "10";
        Resources resources = null;
        String guard;
        int step;
        if (skip != 0) {
            step = 11;
            guard = "0";
            editText = null;
        } else {
            editText.setHintText(stateParameterModel.getDisplayLabel());
            guard = "10";
            step = 10;
        }
        if (step != 0) {
            editText.setTag(stateParameterModel);
            guard = "0";
            step = 0;
        } else {
            step += 6;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 15;
        } else {
            editText.setOptional(stateParameterModel.isOptionalField());
            step += 8;
            guard = "10";
        }
        if (step != 0) {
            // The view receives both bounds; the maximum is also enforced while typing by the
            // LengthFilter built below.
            editText.setLengthRange(stateParameterModel.getMinLength(), stateParameterModel.getMaxLength());
            guard = "0";
            step = 0;
        } else {
            step += 12;
        }
        int filterSkip = Integer.parseInt(guard);
        int marginLeft = 1;
        InputFilter[] filterArr;
        InputFilter[] filters;
        if (filterSkip != 0) {
            step += 7;
            filterArr = null;
            filters = null;
        } else {
            // The array has a single slot, filled at index 0 with the length filter before it is
            // handed to setFilters.
            filterArr = new InputFilter[1];
            step += 13;
            filters = filterArr;
            guard = "10";
        }
        InputFilter.LengthFilter lengthFilter;
        int filterIndex;
        if (step != 0) {
            // With a maxLength of 20, LengthFilter truncates typed or pasted input so the field
            // never holds more than 20 characters.
            lengthFilter = new InputFilter.LengthFilter(stateParameterModel.getMaxLength());
            guard = "0";
            step = 0;
            filterIndex = 0;
        } else {
            step += 12;
            lengthFilter = null;
            filterIndex = 1;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 13;
        } else {
            filterArr[filterIndex] = lengthFilter;
            editText.setFilters(filters);
            step += 13;
            guard = "10";
        }
        ViewGroup.MarginLayoutParams layoutParams;
        if (step != 0) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the field spans the parent's width
            // and is as tall as its content.
            layoutParams = new LinearLayout.LayoutParams(-1, -2);
            guard = "0";
            step = 0;
        } else {
            step += 15;
            layoutParams = null;
        }
        Context ctx;
        if (Integer.parseInt(guard) != 0) {
            step += 12;
            layoutParams = null;
            ctx = null;
        } else {
            ctx = context;
            step += 3;
            guard = "10";
        }
        float textMarginLR;
        if (step != 0) {
            // The right margin comes from dim_16dp, converted to pixels by getDimension and
            // truncated by the int cast below.
            textMarginLR = ctx.getResources().getDimension(R.dimen.dim_16dp);
            guard = "0";
            step = 0;
        } else {
            step += 4;
            textMarginLR = 1.0F;
        }
        PasswordViewFactory2 factory;
        int marginRight;
        if (Integer.parseInt(guard) != 0) {
            step += 15;
            factory = null;
            marginRight = 1;
        } else {
            marginRight = (int) textMarginLR;
            step += 15;
            factory = this;
            guard = "10";
        }
        int marginLeftRes;
        if (step != 0) {
            resources = factory.context.getResources();
            marginLeftRes = R.dimen.dim_14dp;
            guard = "0";
            step = 0;
        } else {
            step += 13;
            marginLeftRes = 1;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 4;
            fallbackGuard = guard;
        } else {
            // The left margin comes from dim_14dp: at a density of 2.625 it is 36.75 pixels, cast
            // to 36, while the 16dp right margin gives 42.
            marginLeft = (int) resources.getDimension(marginLeftRes);
            step += 6;
        }
        if (step != 0) {
            // Top and bottom margins stay 0, so only horizontal spacing is added.
            layoutParams.setMargins(marginLeft, 0, marginRight, 0);
        } else {
            finalGuard = fallbackGuard;
        }
        // finalGuard is still "0" on this path, so the parameters with margins are applied to the
        // view.
        if (Integer.parseInt(finalGuard) == 0) {
            editText.setLayoutParams(layoutParams);
        }
        // The guideline text shown by the visual aid comes from OnDotAppUtils, using this
        // factory's Context.
        editText.setPwdGuideLines(OnDotAppUtils.getPasswordGuidelines(context));
        return editText;
    }
}
