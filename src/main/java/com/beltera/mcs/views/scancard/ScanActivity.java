/*
 * Hosts a card-scanning view for a single result: the view's life cycle follows the activity's,
 * and the view's callback ends the activity with either the card number and expiry that were read
 * or a cancel.
 */
package com.beltera.mcs.views.scancard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltera.mcs.StringDecoder;
import com.torrator.android.dyscan.CreditCard;
import com.torrator.android.dyscan.DyScanView;
import com.torrator.android.dyscan.R;

/**
 * The card-scan screen that CardScanLauncher starts for result 1012: it shows the scan view and
 * answers with the card read (number, expiry) under the extras CardScanLauncher.handleScanResult reads,
 * or cancels with no data.
 */
public class ScanActivity extends Activity implements DyScanView.Callback {
    private DyScanView scanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyscan_activity_dyscan);
        scanView = findViewById(R.id.dyscanview);
        // Registers this activity to receive the scan's outcome through onSuccess and onFailure.
        scanView.callback = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanView.onResume();
    }

    @Override
    protected void onPause() {
        // The scan view pauses and is destroyed before the activity's own pause and destroy, the
        // reverse of the resume order.
        scanView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSuccess(CreditCard card) {
        Intent data = new Intent();
        data.putExtra(StringDecoder.decrypt(0x29, ""), card.number);
        if (card.expiryMonth != null && card.expiryYear != null) {
            // Expiry is added only when both parts are known; %02d pads the month to two digits,
            // so month 3 gives "03", while the year is written unchanged.
            data.putExtra(StringDecoder.decrypt(0x33, ""), String.format("%02d/%d", card.expiryMonth, card.expiryYear));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFailure(int reason) {
        // The failure reason is dropped, so the caller sees only a cancel with no data.
        setResult(RESULT_CANCELED);
        finish();
    }
}
