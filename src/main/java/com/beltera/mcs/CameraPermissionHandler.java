/*
 * Drives a card-scanning flow that needs the camera: it asks for the permission, launches the
 * scanner once the permission is granted, and forwards the scan result to the caller's listener.
 * The hosting Activity must route its permission results to handlePermissionResult and its
 * activity results to handleActivityResult. The context is cast to Activity throughout, so it must
 * be one. If the user has denied the permission and the system no longer offers a rationale, a
 * dialog offers to open the app's settings screen.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.views.scancard.ScanCardManager$ArrayOutOfBoundsException;

public class CameraPermissionHandler implements ScanResultCallback {
    private Context context;
    private ResultListener2 resultListener;
    private CustomAlertDialog permissionDialog;
    /**
     * Created by the factory in the constructor. It launches the scanner and receives activity
     * results, with this object passed as the ScanResultCallback.
     */
    private OcrFramework resultDispatcher;

    public CameraPermissionHandler(Context context) {
        this.context = context;
        resultDispatcher = new FrameworkFactory().create();
    }

    public boolean isCameraRequest(int requestCode) {
        return requestCode == 1012;
    }

    public void handleActivityResult(int requestCode, Intent data, ResultListener2 listener) {
        // The listener is stored before dispatching, because onScanResult reads this field to
        // deliver the result.
        resultListener = listener;
        resultDispatcher.handleScanResult(requestCode, data, this);
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission counts as granted only if the request code is 1022, at least one
        // permission came back and the first result is granted. For example, code 1022 with grant
        // results {GRANTED} re-enters requestCameraPermission, which now passes the check and
        // launches the scanner.
        boolean isPermissionGranted = (requestCode == 1022) && (permissions.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (isPermissionGranted) {
            requestCameraPermission();
        } else {
            // Each denied permission is checked on its own, so several denials can call
            // showSettingsDialog more than once. The dialog is built once and is shown only if it
            // is not already showing.
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = ((Activity) context).shouldShowRequestPermissionRationale(permission);
                    // permanently denied: only the app settings screen can grant it now
                    if (!showRationale) {
                        showSettingsDialog();
                    }
                }
            }
        }
    }

    private void showSettingsDialog() {
        if (permissionDialog == null) {
            permissionDialog = new CustomAlertDialog(context);
            permissionDialog.setCancelable(false);
            permissionDialog.setTitle(context.getString(R.string.camera_permission_denied_always_title));
            permissionDialog.setMessage(context.getResources().getString(R.string.camera_permission_denied_always));
            permissionDialog.setFirstButton(context.getResources().getString(R.string.camera_permission_setting).intern(),
                    view -> {
                        dismissDialog();
                        try {
                            openAppSettings((Activity) context);
                        } catch (ActivityNotFoundException e) {
                            // no settings screen available to open
                        }
                    });
            permissionDialog.setSecondButton(context.getResources().getString(R.string.app_global_later_text).intern(),
                    view -> dismissDialog());
        }
        // Skips showing the dialog while the Activity is finishing.
        if (!((Activity) context).isFinishing()) {
            if (!permissionDialog.isShowing())
                permissionDialog.show();
        }
    }

    public void requestCameraPermission() {
        // When the permission is missing, request code 1022 ties the system's answer back to
        // handlePermissionResult. Otherwise the scanner starts straight away.
        if (ContextCompat.checkSelfPermission(context, XorStringDecoder.decodeString("", 118)) == PackageManager.PERMISSION_DENIED) {
            ((Activity) context).requestPermissions(new String[]{XorStringDecoder.decodeString("", 1363)}, 1022);
        } else {
            resultDispatcher.launchScanner(context);
        }

    }

    private void dismissDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            // Clearing the field makes the next showSettingsDialog build a fresh dialog.
            permissionDialog = null;

        }
    }

    private static void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(XorStringDecoder.decodeString("", 3));
        settingsIntent.addCategory(XorStringDecoder.decodeString("", -69));
        settingsIntent.setData(Uri.parse(
                XorStringDecoder.decodeString("", 176)
                        + activity.getPackageName()));
        // The settings screen opens in its own task, leaves no history entry and stays out of the
        // recents list.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            activity.startActivity(settingsIntent);
        } catch (ActivityNotFoundException e) {
            throw new ActivityNotFoundException(e.toString());
        }
    }

    @Override
    public void onScanResult(ScanResult result) {
        try {
            resultListener.onScanResult(result);
        } catch (ScanCardManager$ArrayOutOfBoundsException e) {

        }
    }
}
