/*
 * Formats an EditText as the user types, adding a dash when the text reaches 4 or 7 characters.
 * getText returns the text with all dashes removed. beforeTextChanged records whether the
 * character just before the edit point is a dash. afterTextChanged passes that flag to formatSsn,
 * writes the result back and moves the cursor.
 */
package com.beltera.mcs;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.beltera.mcs.dynamicworkflow.views.formatters.SsnFormatter$ArrayOutOfBoundsException;

public class SsnTextWatcher extends AbstractTextWatcher {
    private EditText editText;
    private boolean deletingDash;

    public SsnTextWatcher(EditText editText_) {
        this.editText = editText_;
    }

    @Override
    public String getText() {
        try {
            String ssnNumber = editText.getText().toString();
            if (TextUtils.isEmpty(ssnNumber))
                return "";
            // Every dash is removed, so "123-45-6789" comes back as "123456789". Empty text gives
            // "".
            ssnNumber = ssnNumber.replaceAll("-", "");
            return ssnNumber;
        } catch (SsnFormatter$ArrayOutOfBoundsException e) {
        }
        return null;
    }


    @Override
    public void afterTextChanged(Editable theString) {
        // The listener is detached so that setText below does not call afterTextChanged again; it
        // is re-added at the end.
        editText.removeTextChangedListener(this);

        int selectionStart = editText.getSelectionStart();

        String SSNString = "";

        SSNString = formatSsn(theString);

        editText.setText(SSNString);
        // The cursor moves forward by the number of characters formatting added. Typing "1234"
        // with the cursor at 4 gives "123-4", and the cursor goes to 4+5-4=5.
        editText.setSelection((selectionStart+SSNString.length())-theString.length());

        if (deletingDash) {
            deletingDash = false;
        }

        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (start > 0) {
            CharSequence charDeleted = s.subSequence(start - 1, start);
            // Deleting "4" from "123-4" gives start 4, and the character before it is "-", so the
            // flag is set. formatSsn then trims "123-" to "123".
            deletingDash = "-".equals(charDeleted.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Do nothing
    }

    private String formatSsn(CharSequence inputVal) {
        try {
            StringBuilder sb = new StringBuilder();
            // Lengths 4 and 7 are the points where a dash belongs before the last character typed.
            // "1234" becomes "123-4" and "123-456" becomes "123-45-6". When a dash was just before
            // the edit, the last character is dropped instead.
            if ((inputVal.length() == 4) || (inputVal.length() == 7)) {
                if (!deletingDash) {
                    sb.append(inputVal.subSequence(0, inputVal.length() - 1) + "-" + inputVal.charAt(inputVal.length() - 1));
                } else {
                    sb.append(inputVal.subSequence(0, inputVal.length() - 1));
                }
            } else {
                sb.append(inputVal);
            }
            return sb.toString();
        } catch (SsnFormatter$ArrayOutOfBoundsException e) {
        }
        return null;
    }
}
