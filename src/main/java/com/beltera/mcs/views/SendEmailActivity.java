/*
 * Builds a mailto intent whose subject is the transaction-details title and whose body is the
 * current transaction's reference id. It starts the intent only when some app can handle it, and
 * finishes in either case.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.beltera.mcs.R;
import com.beltera.mcs.model.TransactionsCurrentValue;

/**
 * Offers the transaction on show to the user's e-mail app, then closes.
 */
public class SendEmailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_title_transaction_details));
        mail.putExtra(Intent.EXTRA_TEXT, TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        // Without this check, startActivity would throw ActivityNotFoundException when no app
        // handles mailto.
        if (mail.resolveActivity(getPackageManager()) != null) {
            startActivity(mail);
        }
        finish();
    }
}
