package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltera.mcs.push.actions.ActionablePushReceiver;

/**
 * Where a push notification's action button leads: hands the tap's extras on to the actionable-push
 * receiver and closes.
 */
public class PushClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent action = new Intent(this, ActionablePushReceiver.class);
        if (getIntent().getExtras() != null) {
            action.putExtras(getIntent().getExtras());
        }
        sendBroadcast(action);
        finish();
    }
}
