/*
 * Holds four plain double amounts: two for the alert side and two for the auth side. Each stays
 * 0.0 until it is set, and no sign or range is checked.
 */
package com.beltera.mcs.views.controlsalerts.model;

/** The amounts of a card's spend-limit control and alert. */
public class ControlAlertDynamicAttributeValue {

    private double alertMonthlySpend;
    private double alertMinimumTransactionAmount;
    private double authMonthlySpend;
    private double authMaxTransactionAmount;

    public double getAlertMonthlySpend() { return alertMonthlySpend; }
    public void setAlertMonthlySpend(double value) { alertMonthlySpend = value; }
    public double getAlertMinimumTransactionAmount() { return alertMinimumTransactionAmount; }
    public void setAlertMinimumTransactionAmount(double value) { alertMinimumTransactionAmount = value; }
    public double getAuthMonthlySpend() { return authMonthlySpend; }
    public void setAuthMonthlySpend(double value) { authMonthlySpend = value; }
    public double getAuthMaxTransactionAmount() { return authMaxTransactionAmount; }
    public void setAuthMaxTransactionAmount(double value) { authMaxTransactionAmount = value; }
}
