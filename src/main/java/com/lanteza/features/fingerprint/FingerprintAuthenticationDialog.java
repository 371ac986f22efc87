/*
 * Dialog fragment shown during fingerprint authentication. onCreateView inflates a layout with a
 * status icon, a status message and a cancel button. Callers then switch the status with
 * showFingerprintError and resetFingerprintDialog, and any dismissal, including the cancel button,
 * is reported to the registered listener.
 */
package com.lanteza.features.fingerprint;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;

public class FingerprintAuthenticationDialog extends DialogFragment {

    private ImageView mStatusImage;
    private TextView mStatusText;

    private OnFingerprintDialogDismissListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the listener and status
        // views survive an activity recreation.
        setRetainInstance(true);
        setStyle(0, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.setTitle(R.string.fingerprint_title_fingerprint_dialog);
        // The dialog can only be closed with the cancel button or by calling code, not by tapping
        // outside it.
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.fragment_fingerprint_dialog, container, false);
        this.mStatusImage = (ImageView) rootView.findViewById(com.pridalia.cardhub.R.id.fingerprint_icon);
        this.mStatusText = (TextView) rootView.findViewById(R.id.fingerprint_status);
        View viewById = rootView.findViewById(com.pridalia.cardhub.R.id.cancel_button);

        // The click listener is registered through InstrumentationCallbacks so AppDynamics records
        // the tap. Cancelling goes through dismiss, which leads to onDismiss and the listener.
        InstrumentationCallbacks.setOnClickListenerCalled(viewById, v -> dismiss());

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, dismissal only closes the dialog.
        if (mListener != null) {
            mListener.onFingerprintDialogDismiss();
        }
    }

    /**
     * Requires onCreateView to have run, because the status views are assigned there and are null
     * before it.
     */
    public void showFingerprintError(String errorMessage) {
        this.mStatusImage.setImageResource(R.drawable.fingerprint_error);
        this.mStatusText.setText(errorMessage);
    }

    public void resetFingerprintDialog() {
        // Default fingerprint icon drawable resource
        this.mStatusImage.setImageResource(2131231139);
        this.mStatusText.setText(R.string.fingerprint_message_fingerprint_hint);
    }

    /**
     * A later call replaces the earlier listener, and passing null stops dismissal notifications.
     */
    public void setOnFingerprintDialogDismissListener(OnFingerprintDialogDismissListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }

    public interface OnFingerprintDialogDismissListener {
        void onFingerprintDialogDismiss();
    }
}
