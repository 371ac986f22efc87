package com.beltera.mcs.views;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.database.OFWTransactionsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The overseas-transfer transactions an OFW message points at, read from the card app's store, one row each.
 */
public class OFWTransactionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(OFWTransactionsProvider.CONTENT_URI, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : " ").append(cursor.isNull(i) ? "" : cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
