package com.beltera.mcs;

/**
 * Spells a card or phone number out for screen readers: each character on its own, so the digits
 * are read one by one rather than as one large number.
 */
public final class CardNumberMasker {

    private CardNumberMasker() {
    }

    public static String mask(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder spoken = new StringBuilder();
        for (char c : number.trim().toCharArray()) {
            if (c == ' ') {
                continue;
            }
            if (spoken.length() > 0) {
                spoken.append(' ');
            }
            spoken.append(c);
        }
        return spoken.toString();
    }

    public static String maskCardNumber(String number) {
        return mask(number);
    }

    public static String maskDigits(String number) {
        return mask(number);
    }

    public static String toAccessibleDigits(String number) {
        return mask(number);
    }

    public static String toAccessibleText(String number) {
        return mask(number);
    }

    public static CharSequence toContentDescription(CharSequence number) {
        return mask(number == null ? null : number.toString());
    }
}
