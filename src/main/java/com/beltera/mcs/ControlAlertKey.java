/*
 * Holds an alert id, a fragment type and alert data, all set only in the constructor, and defines
 * equality and hashing over those three values together.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.controlsalerts.ControlsAlertsFragment;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertTab$IOException;

import java.util.Objects;

public class ControlAlertKey {

    private String alertId;
    private ControlsAlertsFragment.Type type;
    private ControlAlertData alertData;

    public ControlAlertKey(String alertId, ControlsAlertsFragment.Type type, ControlAlertData alertData) {
        this.alertId = alertId;
        this.type = type;
        this.alertData = alertData;
    }

    public ControlAlertData getAlertData() {
        return alertData;
    }

    public String getAlertId() {
        return alertId;
    }

    public ControlsAlertsFragment.Type getType() {
        return type;
    }

    /**
     * Id and data are compared with Objects.equals, so two nulls count as equal; type is compared
     * by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        try {
            if (!(o instanceof ControlAlertKey)) return false;
            ControlAlertKey that = (ControlAlertKey) o;
            return Objects.equals(getAlertId(), that.getAlertId()) && getType() == that.getType() && Objects.equals(getAlertData(), that.getAlertData());
        } catch (ControlAlertTab$IOException e) {
            return false;
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal keys give equal hashes; a null
     * field adds 0 through Objects.hash.
     */
    @Override
    public int hashCode() {
        Object[] bindObjects = new Object[3];
        bindObjects[0] = getAlertId();
        bindObjects[1] = getType();
        bindObjects[2] = getAlertData();
        return Objects.hash(bindObjects);
    }
}
