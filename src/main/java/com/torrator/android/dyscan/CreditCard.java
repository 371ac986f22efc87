package com.torrator.android.dyscan;

/** A scanned card: its number and, when read, its expiry month and year. */
public final class CreditCard {
    public final String number;
    public final Integer expiryMonth;
    public final Integer expiryYear;

    public CreditCard(String number, Integer expiryMonth, Integer expiryYear) {
        this.number = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }
}
