/*
 * A terms update reply that carries only the inherited status.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

public class TermsUpdateResponse extends BaseDcsResponse {
}
