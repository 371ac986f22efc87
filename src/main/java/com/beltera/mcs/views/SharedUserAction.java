package com.beltera.mcs.views;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A shared-card user's message (an invitation to a card): shows the message's text, which comes with the intent.
 */
public class SharedUserAction extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        setContentView(text);
        for (String key : getIntent().getExtras() == null ? new java.util.HashSet<String>() : getIntent().getExtras().keySet()) {
            Object value = getIntent().getExtras().get(key);
            if (value instanceof String && ((String) value).length() > text.getText().length()) text.setText((String) value);
        }
    }
}
