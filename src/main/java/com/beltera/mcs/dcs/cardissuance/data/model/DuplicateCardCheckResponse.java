/*
 * A duplicate card check reply that holds only the inherited status and no fields of its own.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

public class DuplicateCardCheckResponse extends BaseDcsResponse {
}
