package com.beltera.mcs.views;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltera.mcs.ResponseHandler;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.OFWTransactionsProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overseas-transfer transactions an OFW message points at, read from the card app's store, one row each; the
 * screen asks the server for them through its request presenter (ResponseHandler) and reads the store again when
 * the answer comes.
 */
public class OFWTransactionActivity extends BaseActivity2 {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        showRows();
        new ResponseHandler(this, this).handleRequest(XorStringDecoder.decodeString("", 3), new HashMap<String, Object>());
    }

    @Override
    public void onData(Map<String, Object> data) {
        showRows();
    }

    private void showRows() {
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
