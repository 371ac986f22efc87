/*
 * Serializable, read-only data for an in-app notification: push type, reference id and key, card
 * and subscriber reference ids, merchant class and id, and a transaction time. transactionTime is
 * a primitive long, so an unset time reads as 0 rather than null, while every string reads null
 * until filled.
 */
package com.beltera.mcs.push.model;

import java.io.Serializable;

public class InAppNotificationData implements Serializable {
    private String pushType;
    private String refId;
    private String refKey;
    private String cardRefId;
    private String subscriberRefId;
    private String merchantClass;
    private String merchantClassId;
    private long transactionTime;

    public String getPushType() {
        return pushType;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefKey() {
        return refKey;
    }

    public String getCardRefId() {
        return cardRefId;
    }

    public String getSubscriberRefId() {
        return subscriberRefId;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

    public String getMerchantClassId() {
        return merchantClassId;
    }

    public long getTransactionTime() {
        return transactionTime;
    }
}
