/*
 * Shows a passcode screen whose behaviour comes from the launch-mode extra. In mode 0 it compares
 * the entry with the passcode stored for the current identity through PasscodeProvider. In any
 * other mode it replaces that identity's stored row with the entry. Both paths end with RESULT_OK
 * and finish, so a caller waiting for a result learns only of success; a wrong passcode keeps the
 * screen open.
 */
package com.beltera.mcs.views;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.R;
import com.beltera.mcs.database.PasscodeProvider;

/**
 * The card app's passcode screen. Launch mode 0 unlocks the app: the passcode entered must be the one stored for
 * the signed-in subscriber, and the screen closes with RESULT_OK. Launch mode 1 sets the passcode up: the one
 * entered is stored for the subscriber.
 */
public class PasscodeActivity extends AppCompatActivity {

    /** Extra: 0 to unlock, 1 to set the passcode up. */
    public static final String EXTRA_LAUNCH_MODE = "launchMode";
    /**
     * These column names appear in the selection strings and as ContentValues keys, so the lookup,
     * delete and insert all address the same rows.
     */
    static final String COLUMN_SUBSCRIBER = "subscriber_id";
    static final String COLUMN_PASSCODE = "passcode";

    private EditText passcodeField;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        passcodeField = findViewById(R.id.passcode_input);
        messageView = findViewById(R.id.passcode_message);
        messageView.setText(getLaunchMode() == 0 ? R.string.passcode_enter_text : R.string.passcode_setup_text);
        Button submit = findViewById(R.id.passcode_submit);
        submit.setOnClickListener(v -> submit(passcodeField.getText().toString()));
    }

    /**
     * A missing extra defaults to 0 (unlock); any non-zero value takes the setup branch in submit.
     */
    public int getLaunchMode() {
        return getIntent().getIntExtra(EXTRA_LAUNCH_MODE, 0);
    }

    private void submit(String passcode) {
        // An empty entry only shows the prompt again; nothing is checked or stored.
        if (TextUtils.isEmpty(passcode)) {
            messageView.setText(R.string.passcode_enter_text);
            return;
        }
        String subscriberId = AppIdentity.getIdentity(this);
        if (getLaunchMode() == 0) {
            // With no stored row storedPasscode returns null, which never equals a non-empty
            // entry, so unlocking fails until a passcode has been set up.
            if (!passcode.equals(storedPasscode(subscriberId))) {
                passcodeField.setText("");
                messageView.setText(R.string.passcode_wrong_text);
                return;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put(COLUMN_SUBSCRIBER, subscriberId);
            values.put(COLUMN_PASSCODE, passcode);
            // The identity's old row is deleted before the insert, so a repeated setup replaces
            // the earlier passcode rather than adding a second row beside it.
            getContentResolver().delete(PasscodeProvider.CONTENT_URI, COLUMN_SUBSCRIBER + "=?",
                    new String[]{subscriberId});
            getContentResolver().insert(PasscodeProvider.CONTENT_URI, values);
        }
        setResult(RESULT_OK);
        finish();
    }

    private String storedPasscode(String subscriberId) {
        try (Cursor cursor = getContentResolver().query(PasscodeProvider.CONTENT_URI, new String[]{COLUMN_PASSCODE},
                COLUMN_SUBSCRIBER + "=?", new String[]{subscriberId}, null)) {
            // Only the first matching row is read; a null cursor or an empty result gives null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
