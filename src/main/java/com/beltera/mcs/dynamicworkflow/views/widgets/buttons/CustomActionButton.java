/*
 * Button styled by wrapping the context in a ContextThemeWrapper with the given style.
 * setButtonActionListener installs a click handler that reports the view and the button's
 * FormActionButtonType to the form listener.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.beltera.mcs.FormActionListener;
import com.beltera.mcs.StateListener;

/**
 * A workflow form button (submit or cancel) in the given style; a click tells the form listener
 * the button's action.
 */
public class CustomActionButton extends AppCompatButton implements StateListener {

    /**
     * Null until setActionButtonType is called; the click handler reads it at click time, so the
     * type can be set before or after the listener.
     */
    private FormActionButtonType actionButtonType;

    public CustomActionButton(Context context, int styleId) {
        super(new ContextThemeWrapper(context, styleId), null, 0);
    }

    public FormActionButtonType getActionButtonType() {
        return actionButtonType;
    }

    public void setActionButtonType(FormActionButtonType actionButtonType) {
        this.actionButtonType = actionButtonType;
    }

    public void setButtonActionListener(final FormActionListener listener) {
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onActionClick(view, actionButtonType);
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
