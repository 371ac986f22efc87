package com.beltera.mcs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lays the characters typed into a field over a presentation format such as "MM/DD/YYYY" or "XXX-XX-XXXX": each
 * letter, digit or '#' of the format takes one character typed, every other character of the format is put in
 * between as typed text reaches it.
 */
public class FormatTextWatcher implements TextWatcher {

    private final String format;
    private boolean formatting;

    public FormatTextWatcher(String format) {
        this.format = format;
    }

    /** The value laid over the format; characters beyond the format's places are dropped. */
    public static String applyFormat(String value, String format) {
        StringBuilder raw = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                raw.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length() && next < raw.length(); i++) {
            char place = format.charAt(i);
            out.append(Character.isLetterOrDigit(place) || place == '#' ? raw.charAt(next++) : place);
        }
        return out.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || format == null) {
            return;
        }
        String formatted = applyFormat(s.toString(), format);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
