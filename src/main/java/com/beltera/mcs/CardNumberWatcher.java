/*
 * Inserts a separator into a card-number EditText as the user types, and returns the text with
 * separators removed. beforeTextChanged records whether the character just before the edit point
 * is a separator. formatGrouped uses that flag to decide whether to add a separator, and
 * afterTextChanged writes the result back and moves the cursor. The watcher detaches itself while
 * rewriting the text, so its own setText does not trigger it again.
 */
package com.beltera.mcs;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

public class CardNumberWatcher extends AbstractTextWatcher {

    private EditText editText;
    private String separator = " ";
    private boolean textChanged;

    @Override
    public String getText() {
        String text = editText.getText().toString();
        // replaceAll treats the separator as a regex; a single space matches itself, so "1234 5"
        // returns "12345".
        return !TextUtils.isEmpty(text) ? text.replaceAll(separator, "") : "";
    }
    public CardNumberWatcher(EditText editText) {
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // At position 0 there is no preceding character, so the flag keeps its previous value.
        if (start > 0) {
            String charsBeforeH = s.subSequence(start - 1, start).toString();
            this.textChanged = separator.equals(charsBeforeH);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.editText.removeTextChangedListener(this);

        int cursorPosition = 1;
        if (Integer.parseInt("0") == 0) {
            // The cursor is read before setText replaces the text, because setText resets the
            // selection.
            cursorPosition = this.editText.getSelectionStart();
        }
        String text = formatGrouped(s);
        EditText editText = null;
        if (Integer.parseInt("0") != 0) {
            text = null;
        } else {
            editText = this.editText;
        }
        int selectionOffset = text.length();
        if (Integer.parseInt("0") == 0) {
            editText.setText(text);
            // The offset is how many characters formatGrouped added: 1 when it inserted a
            // separator, 0 when it left the text alone, and -1 when it dropped the last character.
            selectionOffset -= s.length();
            editText = this.editText;
        }
        // Example: typing a fifth digit with the cursor at 5 turns "12341" into "1234 1", so the
        // offset is 1 and the cursor moves to 6.
        editText.setSelection(cursorPosition + selectionOffset);
        if (this.textChanged) {
            this.textChanged = false;
        }

        // The watcher is re-attached only after setText and setSelection, so neither call
        // re-enters afterTextChanged.
        this.editText.addTextChangedListener(this);
    }

    // Inserts the separator before the last character whenever the length is a multiple of 5,
    // unless the previous character was a separator that is being removed.
    private String formatGrouped(CharSequence s) {

        StringBuilder sb = new StringBuilder();
        if (s.length() <= 0 || s.length() % 5 != 0) {
            sb.append(s);
        } else if (!this.textChanged) {
            sb.append(s.subSequence(0, s.length() - 1));
            if (Integer.parseInt("0") == 0) {
                sb.append(this.separator);
            }
            sb.append(s.charAt(s.length() - 1));
        } else {
            sb.append(s.subSequence(0, s.length() - 1));
        }
        return sb.toString();
    }
}
