package com.beltera.mcs.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.model.TransactionsCurrentValue;

/**
 * Edits the memo of the transaction on show; saving keeps it as the current memo and tells the transaction page
 * (result 100) to fetch the transaction again.
 */
public class TransactionMemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        EditText memo = new EditText(this);
        memo.setHint(R.string.txt_add_a_memo_edit_desc);
        Button save = new Button(this);
        save.setText(R.string.app_global_save_text);
        save.setOnClickListener(v -> {
            TransactionsCurrentValue.getSharedInstance().setCurrentMemo(memo.getText().toString());
            setResult(100);
            finish();
        });
        page.addView(memo);
        page.addView(save);
        setContentView(page);
    }
}
