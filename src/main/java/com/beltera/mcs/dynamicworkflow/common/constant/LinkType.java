package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * What a workflow link opens.
 */
public enum LinkType {
    REPORT_LOST_STOLEN, CONTACT_US, MANAGE_PAYMENT_ACCOUNT, HAVING_TROUBLE
}
