/*
 * Builds a vertical list at run time, with one text row per portfolio entry stored under the card
 * reference id from the launching intent, beneath a title bar showing the card's alias.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.views.BaseActivity2;

/**
 * A card's payment portfolio, opened from the home screen with the card's id, currency symbol and alias: the
 * portfolio entries stored for the card, one row each.
 */
public class PaymentPortfolioActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this extra is missing, String.valueOf below turns it into the text "null" for the
        // query.
        String cardId = getIntent().getStringExtra(XorStringDecoder.decodeString("", 67));
        String alias = getIntent().getStringExtra(XorStringDecoder.decodeString("", 222));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        setPageView(page);
        configureTitleBar(true, true, false, alias);
        // The query runs on the main thread, and try-with-resources closes the cursor even if
        // reading a row throws.
        try (Cursor cursor = getContentResolver().query(PaymentPortfolioProvider.CONTENT_URI, null,
                "card_reference_id = ?", new String[]{String.valueOf(cardId)}, null)) {
            // A null or empty cursor adds no rows, leaving only the title bar.
            while (cursor != null && cursor.moveToNext()) {
                TextView row = new TextView(this);
                // Throws IllegalArgumentException if the provider's rows have no portfolio_data
                // column.
                row.setText(cursor.getString(cursor.getColumnIndexOrThrow("portfolio_data")));
                page.addView(row);
            }
        }
    }
}
