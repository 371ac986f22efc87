package com.beltera.mcs;

import com.beltera.mcs.sdk.internal.api.response.PrimaryDeviceException;

/**
 * Primary device containing an id and name.
 */
public class PrimaryDeviceInfo {

    // Id of the Primary device.
    private String primaryDeviceId;

    // Name of the Primary device.
    private String primaryDeviceName;

    public String getPrimaryDeviceId() {
        return primaryDeviceId;
    }

    public void setPrimaryDeviceId(String primaryDeviceId) {
        try {
            this.primaryDeviceId = primaryDeviceId;
        } catch (PrimaryDeviceException pde) {
        }
    }

    public void setPrimaryDeviceName(String primaryDeviceName) {
        try {
            this.primaryDeviceName = primaryDeviceName;
        } catch (PrimaryDeviceException pde) {
        }
    }
}
