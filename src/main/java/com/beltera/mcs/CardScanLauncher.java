/*
 * Starts the card-scan activity for a result under request code 1012 and turns the intent it
 * returns into a ScanResult that is handed to a callback. launchScanner goes through the
 * activity's menu helper when the context is a BaseActivity2 and calls startActivityForResult
 * directly otherwise, so the context must be an Activity.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.scancard.DyScan$ParseException;
import com.beltera.mcs.views.scancard.ScanActivity;

public class CardScanLauncher implements OcrFramework
{

    public CardScanLauncher()
    {
    }

    @Override
    public void launchScanner(Context context)
    {
        try
        {
            Intent intent = new Intent(context, ScanActivity.class);

            // The BaseActivity2 path requires that activity to also implement NavigationListener,
            // since it is cast to one.
            if (context instanceof BaseActivity2)
                ((BaseActivity2) context).getMenuHelper().launchForResult(intent,
                        1012, (ActivityLauncher.NavigationListener) context);
            else
                ((Activity) context).startActivityForResult(intent, 1012);
        }
        catch (DyScan$ParseException e)
        {


        }

    }

    @Override
    public void handleScanResult(int requestCode, Intent data, ScanResultCallback callback) {

        // Results with any other request code, and null data, are ignored and the callback is not
        // called.
        if (requestCode == 1012 && data != null)
        {
            ScanResult result = new ScanResult();

            result.setPrimaryValue(data.getStringExtra(StringDecoder.decrypt(0x29, "")));

            result.setSecondaryValue(data.getStringExtra(StringDecoder.decrypt(0x33, "")));

            callback.onScanResult(result);

        }

    }
}
