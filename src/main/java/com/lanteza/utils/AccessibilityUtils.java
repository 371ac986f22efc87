package com.lanteza.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The forms in which screen readers read the app's texts.
 */
public class AccessibilityUtils {

    private final DateFormatUtils mDateFormatUtils;

    public AccessibilityUtils(DateFormatUtils dateFormatUtils) {
        mDateFormatUtils = dateFormatUtils;
    }

    /**
     * Makes a view that acts as a button be announced as one.
     */
    public View.AccessibilityDelegate getButtonDelegate() {
        return new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        };
    }

    /**
     * "1234" is read "1 2 3 4", not "one thousand ...".
     */
    public String readNumberAsSingleDigits(String number) {
        StringBuilder sb = new StringBuilder();
        for (char c : number.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(sb.length() == 0 ? "" : " ").append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Account numbers in the text are read digit by digit; masking stars are left out.
     */
    public String readAccountInfo(String accountInfo) {
        StringBuilder sb = new StringBuilder();
        for (String word : accountInfo.replace("*", " ").trim().split("\\s+")) {
            String digits = word.replaceAll("\\D", "");
            sb.append(sb.length() == 0 ? "" : " ")
                    .append(!digits.isEmpty() && digits.length() == word.length() ? readNumberAsSingleDigits(word) : word);
        }
        return sb.toString();
    }

    public String readAmount(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    /**
     * Line breaks become pauses.
     */
    public String readInstruction(String instruction) {
        return instruction.replaceAll("\\s*\\n+\\s*", ". ");
    }

    public String readTab(String text, int index, int count) {
        return String.format(Locale.US, "%s, tab %d of %d", text, index + 1, count);
    }
}
