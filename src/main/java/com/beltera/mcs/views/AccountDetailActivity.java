package com.beltera.mcs.views;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.database.AccountProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriber's accounts as the card app stores them (AccountProvider): each account's name, number and
 * balance. The home page, the messages, the account links and account pushes open it.
 */
public class AccountDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(AccountProvider.CONTENT_URI,
                new String[]{"account_name", "account_number", "currency_symbol", "account_balance"},
                "subscriber_id=?", new String[]{AppIdentity.getIdentity(this)}, "account_name")) {
            while (cursor != null && cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getString(1) + "\n"
                        + (cursor.isNull(2) ? "" : cursor.getString(2)) + cursor.getString(3));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
