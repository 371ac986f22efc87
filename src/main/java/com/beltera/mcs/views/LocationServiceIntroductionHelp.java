/*
 * An introduction screen for a permission request that closes itself once the required permissions
 * are held. Each onStart checks the permissions, using a combined check from Android 10 (API 29)
 * onward, and logs and finishes when they are granted. refreshData inflates the page, reads a
 * boolean extra from the launching intent into fromLanding, and wires two buttons. The first
 * button shows one lazily created, non-cancelable loading dialog. The second button either reopens
 * the landing page or sets result 101, then finishes. onDestroy dismisses the dialog.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.LoadingDialog;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;

public class LocationServiceIntroductionHelp extends BaseActivity2 {
    /**
     * Filled in refreshData from a boolean extra of the launching intent and left false when the
     * intent has no extras; option 2 reads it to decide whether to go back to the landing page.
     */
    private boolean fromLanding = false;
    /**
     * Created on the first tap of option 1 and reused on later taps, so repeated taps show the
     * same dialog instead of stacking new ones.
     */
    private LoadingDialog dialogHolder;

    @Override
    protected void onStart() {
        super.onStart();

        BaseActivity2 activity;
        String permission;

        if(Integer.parseInt("") != 0) {
            activity = null;
            permission = XorStringDecoder.decodeString(null, 17);
        } else {
            activity = this;
            permission = XorStringDecoder.decodeString("", 5 * 17);
        }

        // This single-permission result decides the outcome only below API 29; from Q on, the
        // combined check below replaces it.
        boolean basePermissionGranted = activity.hasPermission(permission);

        boolean permissionsGranted;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Either of the first two permissions, plus the third one
            permissionsGranted = (hasPermission(XorStringDecoder.decodeString("", Integer.parseInt("") != 0 ? 1 : -11))
                    || hasPermission(XorStringDecoder.decodeString("", Integer.parseInt("") != 0 ? 1 : 96)))
                    && hasPermission(XorStringDecoder.decodeString("", Integer.parseInt("") != 0 ? 1 : 54));
        } else {
            permissionsGranted = basePermissionGranted;
        }

        // The isFinishing guard keeps an activity that is already closing from logging and calling
        // finish again.
        if (permissionsGranted && !isFinishing()) {
            String TAG;
            String message;

            if(Integer.parseInt("") != 0) {
                TAG = XorStringDecoder.decodeString(null, 0);
                message = XorStringDecoder.decodeString(null, 0);
            } else {
                TAG = XorStringDecoder.decodeString("", 27 * 5);
                message = XorStringDecoder.decodeString("", 22 - 13);
            }

            logger.log(TAG, message);

            finish();
        }

    }
    @Override
    protected void onDestroy() {
        // The first option's loading dialog, never cancelable, goes with the screen
        if (dialogHolder != null) {
            dialogHolder.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public void setupLayout() {
    }
    @Override
    public void refreshData() {

        // The help layout is inflated with no parent and installed through setPageView before
        // findViewById looks up the two option buttons.
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService((Integer.parseInt("") != 0) ?
                StringDecryptor.decrypt(1, null) : StringDecryptor.decrypt(59, ""));

        View pageView = (Integer.parseInt("") != 0) ?
                null : layoutInflater.inflate(R.layout.layout_location_service_help_initial, null);

        setPageView(pageView);

        if (getIntent() != null && getIntent().getExtras() != null) {
            BaseBundle extras;
            int keyIndex;

            if (Integer.parseInt("") != 0) {
                extras = null;
                keyIndex = 0;
            } else {
                extras = getIntent().getExtras();
                keyIndex = 51 * 63;
            }

            // Bundle.getBoolean returns false when the key is absent, so a missing extra leaves
            // fromLanding false.
            fromLanding = extras.getBoolean(StringDecryptor.decrypt(keyIndex, ""));
        }

        Button button = (Integer.parseInt("") != 0) ?
                null : (Button)findViewById(R.id.button_option_1);

        // The click listener is registered through the AppDynamics instrumentation helper rather
        // than directly on the button.
        InstrumentationCallbacks.setOnClickListenerCalled(button, view -> {
            if (dialogHolder == null) {
                LoadingDialog dialog = new LoadingDialog(LocationServiceIntroductionHelp.this, true);
                if (Integer.parseInt("") != 0) {
                    dialog = null;
                } else {
                    dialogHolder = dialog;
                }
                // With both cancel options off, back presses and outside taps cannot close the
                // dialog; in this class only onDestroy dismisses it.
                dialog.setCancelable(false);
                dialogHolder.setCanceledOnTouchOutside(false);
            }
            dialogHolder.show();
        });

        button = (Integer.parseInt("") != 0) ?
                null : (Button)findViewById(R.id.button_option_2);

        InstrumentationCallbacks.setOnClickListenerCalled(button, view -> {
            // The landing page is reopened only when the screen came from there and the stored
            // flag reads false. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
            // LandingPageActivity. Otherwise, result 101 tells the caller that this option was
            // chosen.
            if (fromLanding && !AppStateHelper.readStoredFlag(this)) {
                Intent landingPageActivity = new Intent(this, LandingPageActivity.class);

                if(Integer.parseInt("") != 0) {
                    landingPageActivity = null;
                } else {
                    landingPageActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                startActivity(landingPageActivity);
            } else {
                setResult(101);
            }

            // Both branches close this screen, so option 2 always leaves it.
            finish();
        });
    }
}
