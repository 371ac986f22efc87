/*
 * Serializable, read-only description of one push button: its id, the label shown and an action op
 * id.
 */
package com.beltera.mcs.push.model;

import java.io.Serializable;

public class ButtonAction implements Serializable {
    private String buttonId;
    private String displayLabel;
    private String actionOpId;

    public String getButtonId() {
        return buttonId;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getActionOpId() {
        return actionOpId;
    }
}
