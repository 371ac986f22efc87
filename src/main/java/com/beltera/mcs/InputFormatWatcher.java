/*
 * Keeps an expiry-date field in MM/YY form as the user types, and reports its value without the
 * slash.
 */
package com.beltera.mcs;

import android.text.Editable;
import android.widget.EditText;

/**
 * Formats an expiry date as MM/YY while it is typed; its text is the digits alone.
 */
public class InputFormatWatcher extends AbstractTextWatcher {

    private final EditText editText;

    public InputFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public String getText() {
        // For example, "12/25" is returned as "1225".
        return editText.getText().toString().replace("/", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String digits = text.toString().replace("/", "");
        // Slashes are stripped first, then one is put after the second digit, so "122" becomes
        // "12/2"; two digits or fewer stay unchanged.
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        if (!formatted.equals(text.toString())) {
            // Detaching during setText keeps this watcher from running again on its own change;
            // the cursor then moves to the end.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
