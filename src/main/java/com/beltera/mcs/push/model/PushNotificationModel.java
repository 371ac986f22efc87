/*
 * Serializable base for push payloads, holding an HTML message, an image URL and a merchant type
 * code, all read-only and null until filled.
 */
package com.beltera.mcs.push.model;

import java.io.Serializable;

public class PushNotificationModel implements Serializable {
    private String messageHtml;
    private String imageUrl;
    private String merchantTypeCode;

    public String getMessageHtml() {
        return messageHtml;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMerchantTypeCode() {
        return merchantTypeCode;
    }
}
