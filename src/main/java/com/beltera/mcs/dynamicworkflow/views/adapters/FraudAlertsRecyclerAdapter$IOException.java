/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

public class FraudAlertsRecyclerAdapter$IOException extends RuntimeException {
}
