package com.beltera.mcs.views.cardonfile;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.MerchantItem;
import com.beltera.mcs.R;
import com.beltera.mcs.RecurringTransaction;
import com.beltera.mcs.database.MerchantRecentTransactionsProvider;
import com.beltera.mcs.views.BaseActivity2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * A merchant that keeps a card: its recent transactions, read from the card app's store
 * (MerchantRecentTransactionsProvider); a transaction opens its detail page.
 */
public class COFMerchantDetailsActivity extends BaseActivity2 {

    private static final Gson GSON = new Gson();

    /** The merchant of a merchant-store row, its columns read under the model's names. */
    public static MerchantItem readMerchant(Cursor row) {
        return GSON.fromJson(toJson(row), MerchantItem.class);
    }

    private static JsonObject toJson(Cursor row) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < row.getColumnCount(); i++) {
            json.addProperty(row.getColumnName(i), row.getString(i));
        }
        return json;
    }

    @Override
    public void refreshData() {
        View page = LayoutInflater.from(this).inflate(R.layout.item_cof_merchant_data, null);
        setPageView(page);
        // the merchant comes with the intent under the card-on-file screens' own (hidden) extra key
        String merchant = getIntent().getStringExtra("");
        configureTitleBar(true, true, false, merchant);
        ArrayList<RecurringTransaction> transactions = new ArrayList<>();
        try (Cursor rows = getContentResolver().query(MerchantRecentTransactionsProvider.CONTENT_URI, null, null, null, null)) {
            while (rows != null && rows.moveToNext()) {
                JsonObject row = toJson(rows);
                if (merchant == null || row.toString().contains(GSON.toJson(merchant))) {
                    transactions.add(GSON.fromJson(row, RecurringTransaction.class));
                }
            }
        }
        RecyclerView list = page.findViewById(R.id.merchant_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecentTransactionRecyclerAdapter(this, transactions));
        page.findViewById(R.id.no_merchant_available).setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
