/*
 * Builds a tappable text row for a workflow parameter. createView sets the label, a right-hand
 * chevron and the model as the row's tag. Once the row is given a listener, it sends each tap on
 * as a manage-funding-account navigation with an empty bundle.
 */
package com.beltera.mcs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.dynamicworkflow.common.constant.NavigationType;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

/**
 * A workflow navigation row (label and chevron); a tap leads to the funding-account screens.
 */
public class NavigationRowViewCreator extends DynamicViewHolder<FormField, StateParameterModel> {

    private final Context context;

    public NavigationRowViewCreator(Context context) {
        this.context = context;
    }

    public FormField createView(StateParameterModel model) {
        NavigationRow row = new NavigationRow(context);
        row.setText(model.getDisplayLabel());
        // Only the end (right) drawable is set, so start, top and bottom stay empty, and intrinsic
        // bounds keep the chevron at its own size.
        row.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_gray), null);
        // The model rides on the row as its tag, so code that handles the row can read back which
        // parameter it shows.
        row.setTag(model);
        return row;
    }

    static class NavigationRow extends AppCompatTextView implements ItemClickableField {

        NavigationRow(Context context) {
            super(context);
        }

        @Override
        public void setItemClickListener(NavigationListener2 listener) {
            // Every tap sends the same navigation type and a new empty Bundle, whatever the model;
            // calling this again replaces the earlier click listener.
            setOnClickListener(view -> listener.onNavigate(view, NavigationType.NAVIGATION_TYPE_MANAGE_FUNDING_ACCOUNT, new Bundle()));
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
