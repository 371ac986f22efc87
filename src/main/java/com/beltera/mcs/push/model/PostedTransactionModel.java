/*
 * Adds nothing to PushNotificationModel; it only gives this payload a type of its own.
 */
package com.beltera.mcs.push.model;


public class PostedTransactionModel extends PushNotificationModel {
}
