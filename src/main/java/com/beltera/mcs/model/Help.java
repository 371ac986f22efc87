/*
 * Lazily created, process-wide instance holding one operation id. getSharedInstance is
 * synchronized, so concurrent first calls still create only one instance.
 */
package com.beltera.mcs.model;

public class Help {

    private static Help sharedInstance;

    public static synchronized Help getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Help();
        }
        return sharedInstance;
    }

    private String opId;

    public void setOpId(String opId) {
        this.opId = opId;
    }
}
