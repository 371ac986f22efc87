package com.beltera.mcs.views;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.model.OndotPushTransaction;
import com.beltera.mcs.push.actions.ActionablePushReceiver;

import java.util.HashMap;

/**
 * Opened by a denied-transaction push's action button (PushIntentFactory): the passcode is asked for,
 * then the chosen action is handed to ActionablePushReceiver. The passcode dialog's retry count is held here.
 */
public class InstantAccessActivity extends FragmentActivity {
    static final int REQUEST_AUTHORIZATION = 100;
    private static int passcodeRetryCount;

    private DeniedTransactionAlertModel model;
    private String actionLabel;

    public static void incrementPasscodeRetryCount() { passcodeRetryCount++; }

    public static void resetPasscodeRetryCount() { passcodeRetryCount = 0; }

    public static int getPasscodeRetryCount() { return passcodeRetryCount; }

    // A button of the screen: with the flag the action waits for the passcode, without it the screen closes.
    static void handleClick(InstantAccessActivity activity, String firstText, String secondText, boolean flag, HashMap params, String label, OndotPushTransaction transaction, View view) {
        if (label != null) activity.actionLabel = label;
        if (flag) activity.startActivityForResult(new Intent(activity, InstantAccessAuthorizationDialogActivity.class), REQUEST_AUTHORIZATION);
        else activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int notificationId = intent.getIntExtra(StringDecryptor.decrypt(129, ""), -1);
        if (notificationId != -1) ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        // The model and the button's label travel under hidden keys; without the model the job stops here.
        Object extra = intent.getSerializableExtra(StringDecryptor.decrypt(-29, ""));
        if (!(extra instanceof DeniedTransactionAlertModel)) {
            finish();
            return;
        }
        model = (DeniedTransactionAlertModel) extra;
        actionLabel = intent.getStringExtra(StringDecryptor.decrypt(-99, ""));
        if (savedInstanceState == null) startActivityForResult(new Intent(this, InstantAccessAuthorizationDialogActivity.class), REQUEST_AUTHORIZATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTHORIZATION && resultCode == RESULT_OK && model != null) {
            Intent action = new Intent(this, ActionablePushReceiver.class);
            action.putExtra(StringDecryptor.decrypt(105, ""), model);
            action.putExtra(StringDecryptor.decrypt(-13, ""), actionLabel);
            sendBroadcast(action);
        }
        finish();
    }
}
