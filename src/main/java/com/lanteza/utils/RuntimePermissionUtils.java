package com.lanteza.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.utils.DynatraceEventConstants;

/**
 * Asks for a runtime permission and runs the action that needs it once it is granted (at once when it
 * already is). A refusal is explained in a dialog.
 */
public class RuntimePermissionUtils {

    static final int REQUEST_WRITE_EXTERNAL_STORAGE = 3001;
    static final int REQUEST_CAMERA = 3002;
    static final int REQUEST_LOCATION = 3003;
    static final int REQUEST_CALL_PHONE = 3004;
    static final int REQUEST_READ_CONTACTS = 3005;
    static final int REQUEST_NOTIFICATIONS = 3006;
    /** The request code under which MainActivity reads the picked contact. */
    static final int REQUEST_PICK_CONTACT = 2002;

    private final AlertDialogManager mAlertDialogManager;
    private final SparseArray<Runnable> mPending = new SparseArray<>();

    public RuntimePermissionUtils(AlertDialogManager alertDialogManager) {
        mAlertDialogManager = alertDialogManager;
    }

    public void requestWriteExternalStoragePermission(Activity activity, Runnable onGranted) {
        request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_EXTERNAL_STORAGE, onGranted);
    }

    public void requestCameraPermission(Activity activity, Runnable onGranted) {
        request(activity, Manifest.permission.CAMERA, REQUEST_CAMERA, onGranted);
    }

    public void requestLocationPermission(Activity activity, Runnable onGranted) {
        request(activity, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION, onGranted);
    }

    /**
     * Calls the number of the tel: link.
     */
    public void requestCallPhonePermission(Activity activity, String telUrl) {
        request(activity, Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE,
                () -> activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(telUrl))));
    }

    /**
     * Opens the contact picker; the picked contact comes back to the activity's onActivityResult.
     */
    public void requestReadContactsPermission(Activity activity) {
        request(activity, Manifest.permission.READ_CONTACTS, REQUEST_READ_CONTACTS,
                () -> activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT));
    }

    /**
     * Asks for notifications (Android 13 and later); nothing waits for the answer.
     */
    public void requestNotificationPermission(Fragment fragment) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATIONS);
        }
    }

    private void request(Activity activity, String permission, int requestCode, Runnable onGranted) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
        } else {
            mPending.put(requestCode, onGranted);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Runs the waiting action when every permission asked for was granted; else explains the refusal.
     */
    public void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Runnable action = mPending.get(requestCode);
        if (action == null) {
            return;
        }
        mPending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            action.run();
        } else {
            mAlertDialogManager.createDialogWithOneBtn(activity, "",
                    activity.getString(R.string.permission_denied_message), DynatraceEventConstants.ALERT_UNDEFINED);
        }
    }
}
