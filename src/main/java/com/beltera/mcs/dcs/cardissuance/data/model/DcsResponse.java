/*
 * A generic reply that carries only the inherited response status and no data list.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

public class DcsResponse extends BaseDcsResponse {
}
