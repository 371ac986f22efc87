/*
 * A terms reply with no fields beyond the inherited response status.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

public class TermsResponse extends BaseDcsResponse {
}
