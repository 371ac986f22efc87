/*
 * Read-only opening hours held as one two-level string array per weekday. The getters hand back
 * the arrays themselves, so changes a caller makes to them show up in this object, and any day may
 * be null.
 */
package com.beltera.mcs.model.transactionenrichment;

public class MerchantHour {

    private String[][] friday;
    private String[][] monday;
    private String[][] saturday;
    private String[][] sunday;
    private String[][] thursday;
    private String[][] tuesday;
    private String[][] wednesday;

    public String[][] getFriday() {
        return friday;
    }

    public String[][] getMonday() {
        return monday;
    }

    public String[][] getSaturday() {
        return saturday;
    }

    public String[][] getSunday() {
        return sunday;
    }

    public String[][] getThursday() {
        return thursday;
    }

    public String[][] getTuesday() {
        return tuesday;
    }

    public String[][] getWednesday() {
        return wednesday;
    }
}
