/*
 * Builds an alert dialog from the StateModel serialized in the fragment arguments under
 * RouteIntents.EXTRA_STATE_MODEL. Pressing OK calls the listener given to setPopupActionListener
 * and does nothing else.
 */
package com.beltera.mcs.dynamicworkflow.views.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.beltera.mcs.R;
import com.beltera.mcs.RouteIntents;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

/**
 * A workflow page shown as a popup: the state's title and description with an OK button, which
 * tells the listener that the popup was answered.
 */
public class DynamicPopupDialogFragment extends DialogFragment {

    public interface PopupActionListener {
        void onPopupAction();
    }

    /**
     * Read when OK is pressed, so it may be set after the dialog is built; while it is null, a
     * press goes unreported.
     */
    private PopupActionListener popupActionListener;

    public void setPopupActionListener(PopupActionListener popupActionListener) {
        this.popupActionListener = popupActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments or a missing state give a dialog with no title or message rather than
        // an exception.
        StateModel state = getArguments() == null ? null : (StateModel) getArguments().getSerializable(RouteIntents.EXTRA_STATE_MODEL);
        return new AlertDialog.Builder(requireContext())
                .setTitle(state == null ? null : state.getPageTitle())
                .setMessage(state == null ? null : state.getDescription())
                .setPositiveButton(R.string.app_global_ok_text, (dialog, which) -> {
                    if (popupActionListener != null) {
                        popupActionListener.onPopupAction();
                    }
                })
                .create();
    }
}
