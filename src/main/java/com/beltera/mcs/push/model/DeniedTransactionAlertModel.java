/*
 * Serializable push payload for a denied transaction, adding to the base message, image and
 * merchant type code a list of button actions, card reference, category, merchant class and id, a
 * send-location flag, and sid and tid values. All fields are read-only here; sendLocation reads
 * false and the rest null unless filled by means outside this class.
 */
package com.beltera.mcs.push.model;

import java.io.Serializable;
import java.util.List;

public class DeniedTransactionAlertModel extends PushNotificationModel implements Serializable {
    private List<ButtonAction> buttonAction;
    private String cardReferenceId;
    private String category;
    private String merchantClass;
    private String merchantClassId;
    private boolean sendLocation;
    private String sid;
    private String tid;

    public List<ButtonAction> getButtonAction() {
        return buttonAction;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public String getCategory() {
        return category;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

    public String getMerchantClassId() {
        return merchantClassId;
    }

    public boolean getSendLocation() {
        return sendLocation;
    }

    public String getSid() {
        return sid;
    }

    public String getTid() {
        return tid;
    }
}
