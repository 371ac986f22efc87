/*
 * Same fields and accessors as OndotTransaction, under a separate type.
 */
package com.beltera.mcs.model;

public class OndotPushTransaction extends OndotTransaction {
}
