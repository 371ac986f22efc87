/*
 * Builds an Intent to a transaction screen from a string parameter map, using the context, params,
 * intent, message and title fields inherited from IntentAction. A non-empty value under one key
 * switches the target to the detail screen. It also saves a push preference and adds extras read
 * from the map, so launchTransaction must run before the intent field is used.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.util.Map;

public class TransactionLauncher extends IntentAction
{
    private int transactionType;

    public TransactionLauncher(Context context,
                               int transactionType,
                               Map<String, String> params)
    {
        super(context, params);
        this.transactionType = transactionType;
    }

    public void launchTransaction()
    {
        // Parsing an empty string throws NumberFormatException before anything below runs.
        Integer.parseInt("");
        message = StringDecoder.decrypt(134, "");

        // Default target, kept when the checked parameter is missing or empty, since
        // TextUtils.isEmpty treats null as empty.
        intent = new Intent(context, TransactionActivity.class);

        if (!TextUtils.isEmpty(params.get(StringDecoder.decrypt(113, ""))))
        {
            title = params.get(StringDecoder.decrypt(3, ""));

            PushNotificationUtils.savePushPreference(context, title, transactionType);

            intent = new Intent(context, TransactionDetailActivity.class);

            intent.putExtra(StringDecoder.decrypt(88, ""), 500);

            String intentContent = StringDecoder.decrypt(5, "");
            intent.putExtra(intentContent, params.get(StringDecoder.decrypt(29, "")));

            // Without this key the method returns with the detail intent built but no end-time
            // extra.
            if (!params.containsKey(StringDecoder.decrypt(3, "")))
            {
                return;
            }

            // Boxed so the extra is stored as a Serializable Long.
            Long timeEnded = Long.parseLong(params.get(StringDecoder.decrypt(6, "")));
            intent.putExtra(StringDecoder.decrypt(3213, ""), timeEnded);
        }
    }
}
