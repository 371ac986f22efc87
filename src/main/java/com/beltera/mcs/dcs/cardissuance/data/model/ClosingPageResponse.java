/*
 * A closing-page reply that adds nothing to the inherited response status.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

public class ClosingPageResponse extends BaseDcsResponse {
}
