/*
 * Carries one read-only string, opc, with a getter and no setter.
 */
package com.beltera.mcs.model.pushprovisioning;

public class OPCResponse {

    private String opc;

    public String getOpc() {
        return opc;
    }
}
